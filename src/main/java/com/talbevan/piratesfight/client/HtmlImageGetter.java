/*
 * Resolves image sources named in HTML text into sized drawables for Html's image callback. A file
 * of that name in the external "resources" folder takes priority; otherwise the name is matched
 * against a fixed set of bundled icons, and an unmatched name yields null. Both paths size square
 * bounds by display height in pixels, and bundled icons get a step smaller than external files.
 */
package com.talbevan.piratesfight.client;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Display;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.bean.resource.FileUtils;

public class HtmlImageGetter implements Html.ImageGetter {

	final TabsMainActivity activity;

	public HtmlImageGetter(TabsMainActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public Drawable getDrawable(String source) {
		// The display height is read on each call, so the bounds follow the current default
		// display; getHeight is deprecated, hence the suppression on the method.
		Display display = activity.getWindowManager().getDefaultDisplay();
		// The path is the external resources directory, then "/", then the source name; a null
		// result here sends control to the bundled-icon fallback below.
		Drawable result = SoftResources.get(FileUtils
				.createExternalDir(activity, "resources").toString()
				+ "/" + source);

		if (result != null) {
			// Bounds must be set because a drawable starts with empty bounds and would take no
			// space in the text. The tiers include their upper limit, so a 480-pixel display gets
			// 40x40 and a 481-pixel one gets 60x60; heights above 1200 keep 75x75.
			if (display.getHeight() <= 320) {
				result.setBounds(0, 0, 30, 30);
			} else if (display.getHeight() <= 480) {
				result.setBounds(0, 0, 40, 40);
			} else if (display.getHeight() <= 800) {
				result.setBounds(0, 0, 60, 60);
			} else if (display.getHeight() <= 1200) {
				result.setBounds(0, 0, 75, 75);
			} else {
				result.setBounds(0, 0, 75, 75);
			}

		} else {
			int resource;
			// Several names share one drawable: progress_bar_real_coin, real_coin and
			// progress_money2 map to gold_icon; progress_bar_coin, coin and progress_money1 map to
			// silver_icon; progress_exp2, exp_in_battle and client_exp_icon map to
			// client_exp_icon.
			if (source.equals("player_lvl_icon.png")) {
				resource = R.drawable.player_lvl_icon;
			} else if (source.equals("progress_bar_real_coin.png")) {
				resource = (R.drawable.gold_icon);
			} else if (source.equals("progress_bar_coin.png")) {
				resource = (R.drawable.silver_icon);
			} else if (source.equals("accuracy_icon.png")) {
				resource = R.drawable.accuracy_icon;
			} else if (source.equals("renew_icon.png")) {
				resource = R.drawable.renew_icon;
			} else if (source.equals("range_icon.png")) {
				resource = R.drawable.range_icon;
			} else if (source.equals("damage_icon.png")) {
				resource = R.drawable.damage_icon;
			} else if (source.equals("armor_penetration_icon.png")) {
				resource = R.drawable.armor_penetration_icon;
			} else if (source.equals("armor_icon.png")) {
				resource = R.drawable.armor_icon;
			} else if (source.equals("speed_icon.png")) {
				resource = R.drawable.speed_icon;
			} else if (source.equals("number_icon.png")) {
				resource = R.drawable.number_icon;
			} else if (source.equals("heart_icon.png")) {
				resource = R.drawable.heart_icon;
			} else if (source.equals("real_coin.png")) {
				resource = (R.drawable.gold_icon);
			} else if (source.equals("coin.png")) {
				resource = (R.drawable.silver_icon);
			} else if (source.equals("progress_money2.png")) {
				resource = (R.drawable.gold_icon);
			} else if (source.equals("progress_money1.png")) {
				resource = (R.drawable.silver_icon);
			} else if (source.equals("angle_icon.png")) {
				resource = R.drawable.angle_icon;
			} else if (source.equals("flexibility_icon.png")) {
				resource = R.drawable.flexibility_icon;
			} else if (source.equals("boarding_hit_icon.png")) {
				resource = R.drawable.boarding_hit_icon;
			} else if (source.equals("progress_exp2.png")) {
				resource = R.drawable.client_exp_icon;
			} else if (source.equals("progress_exp1.png")) {
				resource = R.drawable.ship_exp_icon;
			} else if (source.equals("tree_exp_price.png")) {
				resource = R.drawable.tree_exp_price;
			} else if (source.equals("exp_in_battle.png")) {
				resource = R.drawable.client_exp_icon;
			} else if (source.equals("client_exp_icon.png")) {
				resource = R.drawable.client_exp_icon;
			} else if (source.equals("gold_icon.png")) {
				resource = R.drawable.gold_icon;
			} else if (source.equals("silver_icon.png")) {
				resource = R.drawable.silver_icon;
			} else if (source.equals("ship_exp_icon.png")) {
				resource = R.drawable.ship_exp_icon;
			} else if (source.equals("lvl_1.png")) {
				resource = R.drawable.lvl_1;
			} else if (source.equals("lvl_2.png")) {
				resource = R.drawable.lvl_2;
			} else if (source.equals("lvl_3.png")) {
				resource = R.drawable.lvl_3;
			} else if (source.equals("lvl_4.png")) {
				resource = R.drawable.lvl_4;
			} else if (source.equals("lvl_5.png")) {
				resource = R.drawable.lvl_5;
			} else if (source.equals("lvl_6.png")) {
				resource = R.drawable.lvl_6;
			} else if (source.equals("lvl_7.png")) {
				resource = R.drawable.lvl_7;
			} else if (source.equals("lvl_8.png")) {
				resource = R.drawable.lvl_8;
			} else if (source.equals("lvl_9.png")) {
				resource = R.drawable.lvl_9;
			} else if (source.equals("lvl_10.png")) {
				// Any name not listed returns null at once, so no drawable is sized for it.
				resource = R.drawable.lvl_10;
			} else
				return null;

			result = SoftResources.get(resource);
			// Bundled icons use the smaller size set; a 720-pixel-high display gets 45x45 here,
			// against 60x60 for an external file with the same name.
			if (display.getHeight() <= 320) {
				result.setBounds(0, 0, 22, 22);
			} else if (display.getHeight() <= 480) {
				result.setBounds(0, 0, 30, 30);
			} else if (display.getHeight() <= 800) {
				result.setBounds(0, 0, 45, 45);
			} else if (display.getHeight() <= 1200) {
				result.setBounds(0, 0, 55, 55);
			} else {
				result.setBounds(0, 0, 55, 55);
			}
		}

		return result;
	}
}
