/*
 * Forwards a click on a FAQ row to the adapter's callback, with the FAQ item captured when the row
 * was bound and the row view.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemData;

class ForumFaqClickListener implements View.OnClickListener {
	
	final ForumFaqAdapter adapter;
	final ForumFaqItemData faq;
	final View itemView;
	
	ForumFaqClickListener(ForumFaqAdapter adapter, ForumFaqItemData faq, View itemView) {
		this.adapter = adapter;
		this.faq = faq;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v) {
		adapter.callback.onItemClick(faq, itemView);
	}

}
