/*
 * Builds the training grid of sub-location buttons from a server response on the UI thread. It
 * clears locationLayout and keeps the finished count in the screen's unlockedLevel. It then adds
 * one row for every two sub-locations, labelling each button with its one-based task number and
 * binding it through bindLocationView. Empty rows are added until eight slots exist. Finally it
 * hides progress and swaps the main content for the training view.
 */
package com.talbevan.piratesfight.client.social;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.quests.SubLocationInfo;
import com.talbevan.piratesfight.client.bean.quests.SubLocationResponse;

import java.util.List;

class SubLocationRenderer implements Runnable {
    final SubLocationResponseListener handler;
    final SubLocationResponse response;

    SubLocationRenderer(SubLocationResponseListener handler, SubLocationResponse subLocationResponse) {
        this.handler = handler;
        this.response = subLocationResponse;
    }

    @Override
    public void run() {
        handler.screen.locationLayout.removeAllViews();
        // A null finished count keeps the previous unlockedLevel, so the buttons are bound with
        // the last known value.
        if (response.getFinished() != null) {
            handler.screen.unlockedLevel = response.getFinished();
        }
        // The integer division runs before the multiply: a display height of 700 gives 700/7 =
        // 100, then 100 × 5.2 = 520.0, minus 10 gives 510.
        int screenHeight = (int) (((double) (handler.screen.display.getHeight() / 7)) * 5.2d) - 10;
        // With no sub-location list, no rows or padding are added, but the progress and view
        // switch below still run.
        if (response.getSubLocations() != null) {
            List subLocations = response.getSubLocations();
            int requiredViews;
            LinearLayout linearLayout;
            LinearLayout leftSide;
            LinearLayout rightSide;
            View locationButton;
            LinearLayout.LayoutParams params;
            // The loop steps by two, and row i holds items i and i+1; five items make rows for
            // items 0–1, 2–3 and 4.
            for (requiredViews = 0; requiredViews < subLocations.size(); requiredViews += 2) {
                linearLayout = (LinearLayout) handler.screen.layoutInflater.inflate(R.layout.item_location, handler.screen.locationLayout, false);
                leftSide = (LinearLayout) linearLayout.findViewById(R.id.leftSide);
                rightSide = (LinearLayout) linearLayout.findViewById(R.id.rightSide);
                locationButton = handler.screen.layoutInflater.inflate(R.layout.button_location, linearLayout, false);
                ((TextView) locationButton.findViewById(R.id.level)).setText(handler.screen.resources.getString(R.string.task, new Object[]{Integer.valueOf(requiredViews + 1)}));
                // Uses unlockedLevel, which holds the last known finished count.
                handler.screen.bindLocationView(locationButton, requiredViews, response.isOpen(), handler.screen.unlockedLevel, (SubLocationInfo) subLocations.get(requiredViews));
                leftSide.addView(locationButton);
                // The right button is added only when item i+1 exists, so for an odd count the
                // last row keeps an empty right side.
                if (requiredViews + 1 <= subLocations.size() - 1) {
                    locationButton = handler.screen.layoutInflater.inflate(R.layout.button_location, linearLayout, false);
                    ((TextView) locationButton.findViewById(R.id.level)).setText(handler.screen.resources.getString(R.string.task, new Object[]{Integer.valueOf(requiredViews + 2)}));
                    handler.screen.bindLocationView(locationButton, requiredViews + 1, response.isOpen(), handler.screen.unlockedLevel, (SubLocationInfo) subLocations.get(requiredViews + 1));
                    rightSide.addView(locationButton);
                }
                // Each row is a quarter of screenHeight, e.g. 510/4 = 127 pixels, with a 1-pixel
                // bottom margin.
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 4);
                params.setMargins(0, 0, 0, 1);
                linearLayout.setLayoutParams(params);
                handler.screen.locationLayout.addView(linearLayout);
            }
            // An odd count is rounded up to the slots its last row takes, e.g. 5 becomes 6.
            if (subLocations.size() % 2 != 0) {
                requiredViews = subLocations.size() + 1;
            } else {
                requiredViews = subLocations.size();
            }
            // Pad the grid with empty rows up to eight slots
            while (requiredViews < 8) {
                // Each padding row takes two slots: from 6 slots one row is added, from 0 four
                // rows, and from 8 or more none.
                linearLayout = (LinearLayout) handler.screen.layoutInflater.inflate(R.layout.item_location, handler.screen.locationLayout, false);
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 4);
                params.setMargins(0, 0, 0, 1);
                linearLayout.setLayoutParams(params);
                handler.screen.locationLayout.addView(linearLayout);
                requiredViews += 2;
            }
        }
        // Runs for every response, including one without sub-locations.
        handler.screen.activity.setProgressVisible(false);
        handler.screen.mainContentView.setVisibility(View.GONE);
        handler.screen.trainingView.setVisibility(View.VISIBLE);
    }
}
