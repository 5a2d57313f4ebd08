/*
 * Shows a long, full-screen toast whose HTML text is rendered into the inflated custom_toast
 * layout, with image tags resolved by LevelIconGetter. The activity sits in a static field that
 * every instance shares and LevelIconGetter reads, so the no-argument constructor and show rely on
 * an earlier one-argument construction.
 */
package com.talbevan.piratesfight.client.currency;

import android.app.Activity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;

public class CustomToast {
    static Activity activity;
    private View layout;
    private Toast toast;


    public CustomToast(Activity activity) {
        CustomToast.activity = activity;
        toast = new Toast(CustomToast.activity);
    }

    public CustomToast() {
        toast = new Toast(activity);
    }

    /**
     * A fresh layout is inflated on each call, and a null message shows empty text. A
     * RuntimeException while filling or showing is printed and passed to
     * ClientUtils.onErrorAction, and the toast is returned either way.
     */
    public Toast show(String msg) {
        layout = activity.getLayoutInflater().inflate(R.layout.custom_toast,
                (ViewGroup) activity.findViewById(R.id.custom_toast_id));

        if (msg == null) {
            msg = "";
        }

        try {

            TextView text = (TextView) layout.findViewById(R.id.text_custom_toast);
            text.setText(Html.fromHtml(msg, new LevelIconGetter(this), null));

            toast.setGravity(Gravity.FILL, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();

        } catch (RuntimeException e) {

            e.printStackTrace();
            ClientUtils.onErrorAction(new ErrorResponse(), activity);

        }

        return toast;

    }
}
