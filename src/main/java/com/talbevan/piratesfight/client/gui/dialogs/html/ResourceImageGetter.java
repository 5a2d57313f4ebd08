/*
 * Resolves image sources in HTML text for Html rendering. Each source is first looked up as a file
 * under the app's external resources directory. If found, it is sized by screen height, with
 * larger fixed bounds for the first-win and congratulation banners. Only when that lookup yields
 * null does it fall back to a fixed table of bundled drawables, sized by the same height tiers. A
 * name matching neither returns null.
 */
package com.talbevan.piratesfight.client.gui.dialogs.html;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Display;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;

public class ResourceImageGetter implements Html.ImageGetter {

    private Activity activity;

    public ResourceImageGetter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source) {

        // The bounds below depend on the pixel height of the default display.
        Display display = activity.getWindowManager().getDefaultDisplay();

        // The path is the external resources directory plus the source as given, so a source may
        // carry a subfolder such as battle/.
        Drawable d = SoftResources.get(FileUtils.createExternalDir(activity, "resources").toString() + "/" + source);
        boolean checked = false;

        if (d != null) {
            // Size tiers by display height: up to 320 px gives 30, up to 480 gives 40, up to 800
            // gives 60, and anything taller gives 75. For example, a 720 px tall display gives
            // 60x60.
            if (display.getHeight() <= 320) {
                d.setBounds(0, 0, 30, 30);
            } else if (display.getHeight() <= 480) {
                d.setBounds(0, 0, 40, 40);
            } else if (display.getHeight() <= 800) {
                d.setBounds(0, 0, 60, 60);
            } else if (display.getHeight() <= 1200) {
                d.setBounds(0, 0, 75, 75);
            } else {
                d.setBounds(0, 0, 75, 75);
            }
            checked = true;
            // Banner images replace the square bounds just set. On a 720 px display,
            // battle/firstwin_icon1.png ends up 280x120 instead of 60x60.
            if (source.equals("battle/firstwin_icon1.png") || source.equals("battle/firstwin_icon2.png")) {
                if (display.getHeight() <= 320) {
                    d.setBounds(0, 0, 189, 89);
                } else {
                    d.setBounds(0, 0, 280, 120);
                }
                checked = true;
            } else if (source.equals("battle/grats_icon1.png") || source.equals("battle/grats_icon2.png")) {
                if (display.getHeight() <= 320) {
                    d.setBounds(0, 0, 220, 46);
                } else {
                    d.setBounds(0, 0, 340, 70);
                }
                checked = true;
            }
        }

        // checked is set whenever the file lookup returned a drawable, so this table is reached
        // only when that lookup returned null.
        if (!checked) {
            int id;
            if (source.equals("player_lvl_icon.png")) {
                id = R.drawable.player_lvl_icon;
            } else if (source.equals("progress_bar_real_coin.png")) {
                id = R.drawable.progress_money2;
            } else if (source.equals("progress_bar_coin.png")) {
                id = R.drawable.progress_money1;
            } else if (source.equals("accuracy_icon.png")) {
                id = R.drawable.accuracy_icon;
            } else if (source.equals("renew_icon.png")) {
                id = R.drawable.renew_icon;
            } else if (source.equals("range_icon.png")) {
                id = R.drawable.range_icon;
            } else if (source.equals("range_icon.png")) {
                id = R.drawable.range_icon;
            } else if (source.equals("damage_icon.png")) {
                id = R.drawable.damage_icon;
            } else if (source.equals("armor_penetration_icon.png")) {
                id = R.drawable.armor_penetration_icon;
            } else if (source.equals("armor_icon.png")) {
                id = R.drawable.armor_icon;
            } else if (source.equals("speed_icon.png")) {
                id = R.drawable.speed_icon;
            } else if (source.equals("number_icon.png")) {
                id = R.drawable.number_icon;
            } else if (source.equals("heart_icon.png")) {
                id = R.drawable.heart_icon;
            } else if (source.equals("real_coin.png")) {
                id = R.drawable.progress_money2;
            } else if (source.equals("coin.png")) {
                id = R.drawable.progress_money1;
            } else if (source.equals("exp_in_battle.png")) {
                id = R.drawable.client_exp_icon;
            } else {
                return null;
            }
            // Several names share a drawable: real_coin.png and progress_bar_real_coin.png both
            // map to progress_money2, and coin.png and progress_bar_coin.png both map to
            // progress_money1.
            d = SoftResources.get(id);

            if (display.getHeight() <= 320) {
                d.setBounds(0, 0, 30, 30);
            } else if (display.getHeight() <= 480) {
                d.setBounds(0, 0, 40, 40);
            } else if (display.getHeight() <= 800) {
                d.setBounds(0, 0, 60, 60);
            } else if (display.getHeight() <= 1200) {
                d.setBounds(0, 0, 75, 75);
            } else {
                d.setBounds(0, 0, 75, 75);
            }
        }
        return d;
    }
}
