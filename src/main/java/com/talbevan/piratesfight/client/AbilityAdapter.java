/*
 * Fills a list whose rows each show two abilities side by side, so row i holds abilities 2i and
 * 2i+1 of activity.abilities, with descriptions taken from activity.abilityRows. Each slot that
 * has an ability gets its text, an icon loaded from the external resources folder, and a click
 * listener that reports that ability's index back to the activity.
 */
package com.talbevan.piratesfight.client;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.game.AbilityInfo;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AbilityAdapter extends SimpleAdapter {
    public AbilityAdapter(Activity3D activity, Context context,
            List<? extends Map<String, ?>> data,
            int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.activity = activity;
    }

    @Override
    public View getView(final int index, View view, ViewGroup viewGroup) {
        View row;
        // A recycled row is reused as it is, and ability_row is inflated only when no view is
        // passed in.
        if (view == null) {
            row = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ability_row, viewGroup, false);
        } else {
            row = view;
        }
        ImageView imageView;
        // The first slot is filled only when ability 2i exists. With five abilities, row 2 fills
        // this slot with ability 4, and the second check, 5 < 5, fails, so the second slot is
        // skipped.
        if (index * 2 < activity.abilities.size()) {
            TextView textView = (TextView)row.findViewById(R.id.textViewAbilityDescription1);
            textView.setText((CharSequence)((HashMap)activity.abilityRows.get(index)).get("textViewAbilityDescription1"));
            imageView = (ImageView)row.findViewById(R.id.ivAbility1);
            // The icon path is the external "resources" directory, a slash, then the ability's
            // picture name, and SoftResources turns that path into the drawable.
            Drawable drawable = SoftResources.get(FileUtils.createExternalDir(activity, "resources").toString() + "/" + ((AbilityInfo) activity.abilities.get(index * 2)).getPicture());
            activity.setAbilityIcon(textView, imageView, drawable);
            imageView.setOnClickListener(new FirstAbilityClickListener(this, index));
        }
        if (index * 2 + 1 < activity.abilities.size()) {
            TextView textView = (TextView)row.findViewById(R.id.textViewAbilityDescription2);
            textView.setText((CharSequence)((HashMap)activity.abilityRows.get(index)).get("textViewAbilityDescription2"));
            imageView = (ImageView)row.findViewById(R.id.ivAbility2);
            Drawable drawable = SoftResources.get(FileUtils.createExternalDir(activity, "resources").toString() + "/" + ((AbilityInfo) activity.abilities.get(index * 2 + 1)).getPicture());
            activity.setAbilityIcon(textView, imageView, drawable);
            imageView.setOnClickListener(new SecondAbilityClickListener(this, index));
        }
        return row;
    }

    final Activity3D activity;
}
