/*
 * Callback that reports a slide panel's new position as an int.
 */
package com.talbevan.casinosdk.activity.component2d;

public interface SlidePanelPositionListener {
    void onChangeSlidePosition(int position);
}
