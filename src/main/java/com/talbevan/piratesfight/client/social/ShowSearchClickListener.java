/*
 * Click handler that makes the content view visible, hides the friends header and calls
 * showMessages on the RatingFragment.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;

class ShowSearchClickListener implements View.OnClickListener {
	final RatingFragment screen;

	ShowSearchClickListener(RatingFragment screen){
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.contentView.setVisibility(View.VISIBLE);
		screen.friendsHeader.setVisibility(View.GONE);
		screen.showMessages();
	}
}
