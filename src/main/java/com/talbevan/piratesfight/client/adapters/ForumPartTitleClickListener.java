/*
 * Forwards a tap on a part's title to callback.onItemClick with the part and its whole row,
 * matching the row's own click.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumPartData;

class ForumPartTitleClickListener implements View.OnClickListener {
	
	final ForumPartAdapter adapter;
	final ForumPartData part;
	final View itemView;
	
	ForumPartTitleClickListener(ForumPartAdapter adapter, ForumPartData part, View itemView) {
		this.adapter = adapter;
		this.part = part;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		// itemView is the row, so the callback can't tell a title tap from a row tap.
		adapter.callback.onItemClick(part, itemView);
	}

}
