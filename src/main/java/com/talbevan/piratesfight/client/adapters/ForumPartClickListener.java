/*
 * Forwards a click on a forum part row to the adapter's callback.onItemClick, with the part
 * captured when the row was bound.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumPartData;

class ForumPartClickListener implements View.OnClickListener {
	
	final ForumPartAdapter adapter;
	final ForumPartData part;
	final View itemView;
	
	ForumPartClickListener(ForumPartAdapter adapter, ForumPartData part, View itemView) {
		this.adapter = adapter;
		this.part = part;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		// Passes the stored row view, not the clicked view v.
		adapter.callback.onItemClick(part, itemView);
	}

}
