/*
 * Caches a forum part row's title and order text views.
 */
package com.talbevan.piratesfight.client.adapters;

import android.widget.TextView;

class ForumPartViewHolder {
	
	TextView titleView;
	TextView ordView;

}
