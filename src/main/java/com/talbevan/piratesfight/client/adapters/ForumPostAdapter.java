/*
 * Binds forum posts to three-text rows: bold author login, formatted date and HTML text, with
 * alternating backgrounds. If the author is ignored for forum messages, or the post is banned, the
 * text is replaced by a fixed string. A long press forwards to onItemLongClick, and a tap on the
 * login forwards to onItemClick. The text uses the ForumActivity's parts controller as image
 * getter.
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
import com.talbevan.piratesfight.client.ForumActivity;
import com.talbevan.piratesfight.client.PiratesFightApp;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.forum.ForumPostData;
import com.talbevan.piratesfight.client.currency.DateUtils;

public class ForumPostAdapter extends AbstractListAdapter {
	
	/**
	 * App singleton used here to convert dates and look up ignored users.
	 */
	private PiratesFightApp app = PiratesFightApp.getInstance();
	
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		ForumPostData data = (ForumPostData) getItem(position);
		
		View v = convertView;
		
		ThreeTextHolder holder;
		
        if (v == null) {
        	v = inflater.inflate(R.layout.item_forum_post, parent, false);
        	
			holder = new ThreeTextHolder();
			
			holder.firstView = (TextView) v.findViewById(R.id.login);
			holder.secondView = (TextView) v.findViewById(R.id.date);
			holder.thirdView = (TextView) v.findViewById(R.id.text);
			
			v.setTag(holder);
        } else {
        	holder = (ThreeTextHolder) v.getTag();
        }
        
        // filling row
        if (position % 2 == 0) {
        	// Even rows shaded, odd rows cleared, so recycled rows don't keep a stale background.
        	v.setBackgroundDrawable(SoftResources.get(R.drawable.forum_back_1));
        } else {
        	v.setBackgroundDrawable(null);
        }
        
        
        // Replaced on each bind so a long press reports the post this row shows now.
        v.setOnLongClickListener(new ForumPostLongClickListener(this, data, v));
        
        // user
        if (data.getUser() != null) {
            holder.firstView.setText(Html.fromHtml("<b>"
                    + data.getUser().getLogin() + "</b>"));
            
            holder.firstView.setOnClickListener(new ForumPostLoginClickListener(this, data, holder));
        } else {
            // Rows without a user clear text, listener and clickable state, so a recycled row
            // doesn't keep the previous author's login action.
            holder.firstView.setText("");
            holder.firstView.setOnClickListener(null);
            holder.firstView.setClickable(false);
        }
        
        // date
        String text = DateUtils.formatDate(app.toDate(data.getDate()));
        // The raw date goes through app.toDate, then DateUtils formats it.
        holder.secondView.setText(text);
        
        // ignored author
        if (data.getUser() != null) {
        	// Looks up by author id; an ignored author returns early with the ignore text, so the
        	// ban check is skipped.
        	IgnoreItem ignoreItem = app.findIgnoreItem(data.getUser().getUserId());
        	if (ignoreItem != null && ignoreItem.isForumMessage()) {
        		holder.thirdView.setText(activity.getResources()
        				.getString(R.string.textIgnore));
        		
        		return v;
        	}
        }
        // A banned post shows the moderator text instead of its own text.
        if(data.isBan()){
            holder.thirdView.setText(activity.getResources()
                    .getString(R.string.textModeratorRemove));
        }
        else{
        holder.thirdView.setText(Html.fromHtml(data.getText(), ((ForumActivity)activity).getPartsController(), null));
        }
        return v;
	}
}
