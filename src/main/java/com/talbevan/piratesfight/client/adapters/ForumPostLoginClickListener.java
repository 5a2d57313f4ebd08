/*
 * Forwards a tap on a post's author login to callback.onItemClick with the post and the login text
 * view.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumPostData;

class ForumPostLoginClickListener implements View.OnClickListener {
	
	final ForumPostAdapter adapter;
	final ForumPostData post;
	final ThreeTextHolder holder;
	
	ForumPostLoginClickListener(ForumPostAdapter adapter, ForumPostData post, ThreeTextHolder holder) {
		this.adapter = adapter;
		this.post = post;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// holder.firstView is read at click time; it is the row's cached login view.
		adapter.callback.onItemClick(post, holder.firstView);
	}

}
