/*
 * Image getter for CustomToast's HTML that supplies only the player level icon, sized by the
 * screen width of the activity held in CustomToast's static field.
 */
package com.talbevan.piratesfight.client.currency;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Display;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;

class LevelIconGetter implements Html.ImageGetter {
    final CustomToast owner;

    LevelIconGetter(CustomToast customToast) {
        this.owner = customToast;
    }

    /**
     * Any other source returns null. Widths above 1200 give 45 px, above 800 give 35, above 480
     * give 25, and anything else gives 17; exactly 800 falls to 25.
     */
    public Drawable getDrawable(String source) {

        Drawable d = null;

        if (source.equals("player_lvl_icon.png")) {

            Display display = CustomToast.activity.getWindowManager().getDefaultDisplay();
            d = SoftResources.get(R.drawable.player_lvl_icon);

            if (display.getWidth() > 1200) {
                d.setBounds(0, 0, 45, 45);
            } else if (display.getWidth() > 800) {
                d.setBounds(0, 0, 35, 35);
            } else if (display.getWidth() > 480) {
                d.setBounds(0, 0, 25, 25);
            } else {
                d.setBounds(0, 0, 17, 17);
            }
        }

        return d;
    }
}
