/*
 * Binds forum parts to rows showing an order number and an HTML title, with alternating
 * backgrounds. Clicks on the row or the title both reach callback.onItemClick with the part and
 * the row. The title HTML uses the ForumActivity's parts controller as image getter, so the
 * adapter must be hosted by a ForumActivity.
 */
package com.talbevan.piratesfight.client.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevan.core.SoftResources;
import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;
import com.talbevan.piratesfight.client.ForumActivity;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.forum.ForumPartData;

public class ForumPartAdapter extends AbstractListAdapter {

    public ForumPartAdapter(ListCallback callback) {
        super(callback);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		ForumPartData data = (ForumPartData) getItem(position);
		
		View v = convertView;
		
		ForumPartViewHolder holder;
		
        // New rows inflate item_forum_topic and keep their views in a tagged holder; recycled rows
        // read it back.
        if (v == null) {
        	v = inflater.inflate(R.layout.item_forum_topic, parent, false);
        	
			holder = new ForumPartViewHolder();
			
			holder.titleView = (TextView) v.findViewById(R.id.title);
			holder.ordView   = (TextView) v.findViewById(R.id.ord);
			
			v.setTag(holder);
        } else {
        	holder = (ForumPartViewHolder) v.getTag();
        }
        
        // filling row
        if (position % 2 == 0) {
        	v.setBackgroundDrawable(SoftResources.get(R.drawable.forum_back_1));
        } else {
        	v.setBackgroundDrawable(null);
        }
        
        // Replaced on each bind so a recycled row reports its current part.
        v.setOnClickListener(new ForumPartClickListener(this, data, v));
        
        // ord
        holder.ordView.setText(data.getOrd() + ".");
        
        // userData
        if (data.getForumUserData() != null && data.getForumUserData().getLogin() != null){
        	if(data.getForumUserData().getLogin().length()>20){
        		holder.titleView.setText(Html.fromHtml(data.getTitle().substring(0, Math.min(20, data.getTitle().length()))));
        	}
        	else{
        		holder.titleView.setText(Html.fromHtml(data.getTitle(), ((ForumActivity)activity).getPartsController(), null));
        	}
        	
        } else if (data.getTitle() != null) {
        	holder.titleView.setText(Html.fromHtml(data.getTitle(), ((ForumActivity)activity).getPartsController(), null));
        } else {
        	// Clears any title left on a recycled row when the part has none.
        	holder.titleView.setText("");
        }
        
        // title data
        holder.titleView.setOnClickListener(new ForumPartTitleClickListener(this, data, v));
        
        return v;
	}
}
