/*
 * Steps the news view forward one item and updates the title counter, the HTML text and the arrow
 * visibility.
 */
package com.talbevan.piratesfight.client.social;

import android.text.Html;
import android.view.View;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.client.News;

class NextNewsClickListener implements View.OnClickListener {
    final RatingFragment fragment;

    NextNewsClickListener(RatingFragment parent) {
        fragment=parent;
    }

    @Override
    public void onClick(View view) {
        // newsIndex counts from 1 and never goes past the list size: with 5 items at index 5, the
        // check 6<=5 fails and the click does nothing.
        if (fragment.newsList!=null && !fragment.newsList.isEmpty() && fragment.newsIndex+1<=fragment.newsList.size()) {
            fragment.newsIndex++;
            fragment.title.setText(fragment.resources.getString(R.string.pieceOfNews)+fragment.newsIndex+fragment.resources.getString(R.string.fromNews)+fragment.newsList.size());
            // Items are read from the end: index 1 shows the last element, so with 5 items, index
            // 2 reads element 3.
            fragment.newsTextView.setText(Html.fromHtml(((News)fragment.newsList.get(fragment.newsList.size()-fragment.newsIndex)).getTextNews(), fragment.activity.getImageGetter(), null));
            if (fragment.newsIndex==fragment.newsList.size()) {
                fragment.newsArrowRight.setVisibility(View.INVISIBLE);
            }
            if (fragment.newsIndex>1) {
                fragment.newsArrowLeft.setVisibility(View.VISIBLE);
            }
        }
    }
}
