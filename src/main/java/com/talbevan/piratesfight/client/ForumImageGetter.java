package com.talbevan.piratesfight.client;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.talbevan.core.SoftResources;

/**
 * Loads an HTML image source of a forum text from the external resources folder, sized to the
 * display height. A source that is not there gives null.
 */
public class ForumImageGetter implements Html.ImageGetter {

    final ForumActivity activity;

    ForumImageGetter(ForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable d = SoftResources.get(activity.resourcesDir + "/" + source);
        if (d != null) {
            int height = activity.display.getHeight();
            if (height <= 320) {
                d.setBounds(0, 0, 30, 30);
            } else if (height <= 480) {
                d.setBounds(0, 0, 40, 40);
            } else if (height <= 800) {
                d.setBounds(0, 0, 60, 60);
            } else {
                d.setBounds(0, 0, 75, 75);
            }
        }
        return d;
    }
}
