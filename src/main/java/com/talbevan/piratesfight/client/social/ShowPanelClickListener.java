/*
 * Click handler that makes the content view visible, hides the friends header and asks the
 * RatingFragment to show news.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {
	final RatingFragment screen;

	ShowPanelClickListener(RatingFragment screen){
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.contentView.setVisibility(View.VISIBLE);
		screen.friendsHeader.setVisibility(View.GONE);
		screen.showNews();
	}
}
