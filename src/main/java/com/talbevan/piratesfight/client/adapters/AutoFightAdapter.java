/*
 * Builds the list rows for auto-fight commands: each row shows a ship-type icon, the player's
 * login and the ship title taken from one AutoFightCommand. A row is inflated only when the list
 * offers none to recycle, and its child views are cached in an AutoFightHolder stored as the row's
 * tag. A reused row therefore runs only the binding step.
 */
package com.talbevan.piratesfight.client.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.game.AutoFightCommand;

public class AutoFightAdapter extends AbstractListAdapter<AutoFightCommand> {

    public AutoFightAdapter(ListCallback callback) {
        super(callback);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched from the inherited activity on every call, but it is used only
        // when no recycled row is passed in.
        LayoutInflater vi = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final AutoFightCommand item = (AutoFightCommand) getItem(position);

        AutoFightHolder holder;

        // A null convertView means the list has no row to recycle. findViewById runs only in this
        // branch, and setTag lets later calls for a recycled row skip it.
        if (convertView == null) {
            convertView = vi.inflate(R.layout.auto_fight_players_enemies_item, parent, false);

            holder = new AutoFightHolder(this);

            holder.shipType = (ImageView) convertView.findViewById(R.id.shipType);
            holder.shipLvl = (TextView) convertView.findViewById(R.id.shipLvl);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.shipTitle = (TextView) convertView.findViewById(R.id.shipTitle);
            holder.ping = (TextView) convertView.findViewById(R.id.ping);

            convertView.setTag(holder);
        } else {
            holder = (AutoFightHolder) convertView.getTag();
        }

        // Each of the four ship types maps to its own drawable, fetched through SoftResources by
        // resource id.
        switch (item.getShipType()) {
            case ARTILLERY:
                holder.shipType.setImageDrawable(SoftResources.get(R.drawable.ship_artillery));
                break;
            case LIGHT:
                holder.shipType.setImageDrawable(SoftResources.get(R.drawable.ship_light));
                break;
            case MIDDLE:
                holder.shipType.setImageDrawable(SoftResources.get(R.drawable.ship_middle));
                break;
            case HARD:
                holder.shipType.setImageDrawable(SoftResources.get(R.drawable.ship_hard));
                break;
        }

        // Login and ship title are set on every bind, so a recycled row shows the current command
        // and not the one it was built for.
        holder.name.setText(item.getLogin());
        holder.shipTitle.setText(item.getShipTitle());

        return convertView;
    }

}
