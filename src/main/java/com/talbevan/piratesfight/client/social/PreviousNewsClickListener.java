/*
 * Steps the news view back one item and updates the title counter, the HTML text and the arrow
 * visibility.
 */
package com.talbevan.piratesfight.client.social;

import android.text.Html;
import android.view.View;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.News;

class PreviousNewsClickListener implements View.OnClickListener {
    final RatingFragment fragment;

    PreviousNewsClickListener(RatingFragment parent) {
        fragment=parent;
    }

    @Override
    public void onClick(View view) {
        // The index never drops below 1: at index 1, the check 0>0 fails and nothing changes.
        if (fragment.newsList!=null && !fragment.newsList.isEmpty() && fragment.newsIndex-1>0) {
            fragment.newsIndex--;
            fragment.title.setText(fragment.resources.getString(R.string.pieceOfNews)+fragment.newsIndex+fragment.resources.getString(R.string.fromNews)+fragment.newsList.size());
            // As in the forward step, items are read from the end: with 5 items, index 1 reads
            // element 4, the last one.
            fragment.newsTextView.setText(Html.fromHtml(((News)fragment.newsList.get(fragment.newsList.size()-fragment.newsIndex)).getTextNews(), fragment.activity.getImageGetter(), null));
            if (fragment.newsIndex==1) {
                fragment.newsArrowLeft.setVisibility(View.INVISIBLE);
            }
            if (fragment.newsIndex<fragment.newsList.size()) {
                fragment.newsArrowRight.setVisibility(View.VISIBLE);
            }
        }
    }
}
