/*
 * Forwards a long press on a post row to callback.onItemLongClick with the post and row captured
 * at bind time.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumPostData;

class ForumPostLongClickListener implements View.OnLongClickListener {
	
	final ForumPostAdapter adapter;
	final ForumPostData post;
	final View itemView;
	
	ForumPostLongClickListener(ForumPostAdapter adapter, ForumPostData post, View itemView) {
		this.adapter = adapter;
		this.post = post;
		this.itemView = itemView;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.callback.onItemLongClick(post, itemView);
		
		// Returns false, so Android does not count the long press as consumed.
		return false;
	}

}
