/*
 * Binds FAQ items to list rows, showing the numbered question in bold and the answer as HTML, and
 * passes row clicks to the list callback. Order 3 with question "How?" renders "<b>3.How?</b>".
 * Answers use the ForumActivity's parts controller as image getter, so the adapter must be hosted
 * by a ForumActivity.
 */
package com.talbevan.piratesfight.client.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbevan.paging.AbstractListAdapter;
import com.talbevan.paging.ListCallback;
import com.talbevan.piratesfight.client.ForumActivity;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemData;

public class ForumFaqAdapter extends AbstractListAdapter {
	public ForumFaqAdapter(ListCallback callback) {
        super(callback);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		ForumFaqItemData data = (ForumFaqItemData) getItem(position);
		
		View v = convertView;
		
		ForumFaqViewHolder holder;
		
        // New rows inflate item_forum_faq and store the holder in the tag; recycled rows reuse the
        // cached views.
        if (v == null) {
        	v = inflater.inflate(R.layout.item_forum_faq, parent, false);
        	
			holder = new ForumFaqViewHolder();
			
			holder.questionView = (TextView) v.findViewById(R.id.question);
			holder.answerView = (TextView) v.findViewById(R.id.answer);
			
			v.setTag(holder);
        } else {
        	holder = (ForumFaqViewHolder) v.getTag();
        }
        
        // A new listener on every bind makes a recycled row report the item it shows now.
        v.setOnClickListener(new ForumFaqClickListener(this, data, v));
        
        // question
        holder.questionView.setText(Html.fromHtml("<b>" 
        		+ data.getOrd() + "." + data.getQuestion() + "</b>"));
        
        // answer
        holder.answerView.setText(Html.fromHtml(data.getAnswer(), ((ForumActivity)activity).getPartsController(), null));
        
        return v;
     }
}
