/*
 * Supplies images for Html text by file name. It looks first in the external resources directory;
 * if nothing is found there, three known names fall back to bundled drawables, and any other name
 * returns null. Every image returned gets a square size chosen from the display height.
 */
package com.talbevan.piratesfight.client;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;

public class ResourceImageGetter implements Html.ImageGetter {

    final StartActivity activity;

    public ResourceImageGetter(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable d = SoftResources.get(FileUtils.createExternalDir(activity, "resources").toString() + "/" + source);
        if(d!= null) {
            // The size steps by display height: up to 320 gives 30, up to 480 gives 35, up to 800
            // gives 50, and anything taller gives 55. For example, a display 720 pixels high gets
            // 50 by 50.
            if(activity.display.getHeight() <= 320)
                d.setBounds(0, 0, 30, 30);
            else if(activity.display.getHeight() <= 480)
                d.setBounds(0, 0, 35, 35);
            else if(activity.display.getHeight() <= 800)
                d.setBounds(0, 0, 50, 50);
            else
                d.setBounds(0, 0, 55, 55);

        } else {
            // Only these three names have a bundled fallback, and the sizing after it uses the
            // same height steps as above.
            int id;
            if (source.equals("real_coin.png")) {
                id = R.drawable.gold_icon;
            } else if(source.equals("coin.png")) {
                id = R.drawable.silver_icon;
            } else if(source.equals("exp_in_battle.png")) {
                id = R.drawable.client_exp_icon;
            } else {
                return null;
            }

            d = SoftResources.get(id);
            if(activity.display.getHeight() <= 320)
                d.setBounds(0, 0, 30, 30);
            else if(activity.display.getHeight() <= 480)
                d.setBounds(0, 0, 35, 35);
            else if(activity.display.getHeight() <= 800)
                d.setBounds(0, 0, 50, 50);
            else
                d.setBounds(0, 0, 55, 55);
        }

        return d;

    }
};
