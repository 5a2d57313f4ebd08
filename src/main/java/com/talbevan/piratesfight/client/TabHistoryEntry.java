/*
 * Holds one tab-history record for the main tabs activity: the tree tab item with its content and
 * footer views, each set through a setter and null until then.
 */
package com.talbevan.piratesfight.client;

import android.view.View;

import com.talbevan.piratesfight.client.social.TreeTabBase;

public class TabHistoryEntry {
	
	final TabsMainActivity activity;
	
	public TabHistoryEntry(TabsMainActivity activity) {
		super();
		this.activity = activity;
	}
	
	private TreeTabBase item;
	private View contentView;
	private View footerView;



	public void setFooterView(View footerView) {
		this.footerView = footerView;
	}

	public View getContentView() {
		return contentView;
	}

	public void setContentView(View contentView) {
		this.contentView = contentView;
	}
	
	public TreeTabBase getItem() {
		return item;
	}

	public void setItem(TreeTabBase item) {
		this.item = item;
	}
	
}
