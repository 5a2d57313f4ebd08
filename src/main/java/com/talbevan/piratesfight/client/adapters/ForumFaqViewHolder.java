/*
 * Caches a FAQ row's question and answer text views for reuse.
 */
package com.talbevan.piratesfight.client.adapters;

import android.widget.TextView;

class ForumFaqViewHolder {
	
	TextView questionView;
	TextView answerView;

}
