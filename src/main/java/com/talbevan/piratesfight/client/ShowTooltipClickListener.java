/*
 * Shows a two-second PopupToast tooltip beside a view and can close it early; the listener
 * registers itself for popup clicks, and its click handler does nothing.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.view.View;

import com.talbevan.piratesfight.client.currency.PopupToast;

public class ShowTooltipClickListener implements View.OnClickListener {

    private PopupToast popup;

    /**
     * positionY is passed on, but width and height are not: the popup is sized from attachToView's
     * current width and height.
     */
    public void show(Activity activity, View attachToView, String text, int positionY, int width, int height) {
        popup = new PopupToast(attachToView.getContext());
        popup.setText(text);
        popup.setDuration(2 * 1000);
        popup.setOnClickListener(this);
        popup.show(activity, attachToView, attachToView.getWidth(), attachToView.getHeight(), positionY);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Does nothing before the first show; afterwards it dismisses the most recently created popup.
     */
    public void hide() {
        if (popup != null) {
            popup.dismiss();
        }
    }

}
