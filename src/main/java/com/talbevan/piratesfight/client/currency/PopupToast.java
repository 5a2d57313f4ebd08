/*
 * Shows a text message in a PopupWindow centered over a parent view for a set number of
 * milliseconds. show sizes the window from the measured text, posts a ShowPopupTask to the parent
 * and schedules a DismissPopupTask; both tasks reach the popup field directly. When a listener is
 * set, a click on the text runs it and then dismisses the popup.
 */
package com.talbevan.piratesfight.client.currency;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talbevan.piratesfight.client.R;

public class PopupToast implements View.OnClickListener {
    PopupWindow popup;
    private TextView textView;
    private View.OnClickListener clickListener;
    private int duration;
    private Context context;

    /**
     * Inflates the toast layout without a parent. The window is made focusable and touchable so it
     * can take clicks on the text.
     */
    public PopupToast(Context context) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View toastLayout = inflater.inflate(R.layout.toast, null);

        textView = (TextView) toastLayout.findViewById(R.id.text);
        textView.setGravity(Gravity.CENTER);

        popup = new PopupWindow(toastLayout);

        popup.setFocusable(true);
        popup.setTouchable(true);
    }

    /**
     * Each call also reapplies white 16sp text.
     */
    public void setText(String text) {
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    /**
     * The text view reports to this object, so onClick can forward to the given listener and then
     * dismiss.
     */
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        textView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        clickListener.onClick(v);
        dismiss();
    }

    /**
     * Delay in milliseconds before DismissPopupTask runs; it stays 0 until set.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Measures the text at exactly width and at most height; for example, width 400 and height 200
     * yield a window 400 wide and no taller than 200. Nothing is scheduled once the activity is
     * finishing. The dismissal goes to a Handler on the calling thread's Looper, so that thread
     * must have one.
     */
    public void show(Activity activity, View parent, int width, int height, int gravity) {
        int measureWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measureHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        textView.measure(measureWidth, measureHeight);

        int w =  textView.getMeasuredWidth();
        int h =  textView.getMeasuredHeight();


        // Offsets are computed from the gravity but not applied; the popup is shown centered.
        int xpos = 0;
        int ypos = -height;

        final int hgrav = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        switch (hgrav) {
            case Gravity.LEFT:
                xpos = 0;
                break;
            case Gravity.CENTER_HORIZONTAL:
                xpos = (width - w) / 2;
                break;
            case Gravity.RIGHT:
                xpos = width - w;
                break;
        }

        final int vgrav = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        switch (vgrav) {
            case Gravity.TOP:
                ypos = -height;
                break;
            case Gravity.CENTER_VERTICAL:
                ypos = -height + (height - h) / 2;
                break;
            case Gravity.BOTTOM:
                ypos = -h;
                break;
        }


        popup.setWidth(w);
        popup.setHeight(h);
        if (!activity.isFinishing()) {
            parent.post(new ShowPopupTask(this, activity, parent));
            new Handler().postDelayed(new DismissPopupTask(this, activity), duration);
        }
    }

    /**
     * Does nothing when the popup is not showing; an IllegalArgumentException from the window is
     * swallowed.
     */
    public void dismiss() {
        if (popup.isShowing()) {
            try {
                popup.dismiss();
            } catch (IllegalArgumentException ignore) {
            }
        }
    }
}
