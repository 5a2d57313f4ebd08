/*
 * Resolves image sources in HTML text to a small set of bundled icons, each scaled to a size
 * chosen from the display height. Names outside the set return null.
 */
package com.talbevan.piratesfight.client.gui.dialogs.html;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Display;

import com.talbevan.core.SoftResources;
import com.talbevan.piratesfight.client.R;

public class SmallIconImageGetter implements Html.ImageGetter {
	
	Activity activity;
	
	public SmallIconImageGetter(Activity activity) {
		this.activity = activity;
	}
	
    @Override
    public Drawable getDrawable(String source) {
    	// Only these eight exact names are recognised, and -1 marks any other.
    	int id;
    	if(source.equals("coin.png")) {
    		id = R.drawable.silver_icon;
    	}
    	else if(source.equals("real_coin.png")) {
    		id = R.drawable.gold_icon;
    	}
    	else if(source.equals("voice_icon.png")) {
    		id = R.drawable.voice_icon;
    	}
    	else if(source.equals("heart_icon.png")) {
    		id = R.drawable.heart_icon;
    	}
    	else if(source.equals("damage_icon.png")) {
    		id = R.drawable.damage_icon;
    	}
    	else if(source.equals("boarding_hit_icon.png")) {
    		id = R.drawable.boarding_hit_icon;
    	}
    	else if(source.equals("flexibility_icon.png")) {
    		id = R.drawable.flexibility_icon;
    	}
    	else if(source.equals("speed_icon.png")) {
    		id = R.drawable.speed_icon;
    	}
    	else id = -1;
    	
        Display display = activity.getWindowManager().getDefaultDisplay(); 
        
        if(id == -1) return null;
        else {
        	Drawable d = SoftResources.get(id);
        	
        	// Smaller tiers than in ResourceImageGetter: up to 320 px tall gives 28, up to 480
        	// gives 32, up to 800 gives 50, and anything taller gives 60. For example, a 1080 px
        	// display gives 60x60.
        	if(display.getHeight() <= 320) {
        		d.setBounds(0, 0, 28, 28);
        	}
        	else if(display.getHeight() <= 480) {
        		d.setBounds(0, 0, 32, 32);
        	}
        	else if(display.getHeight() <= 800) {
        		d.setBounds(0, 0, 50, 50);
        	}
        	else if(display.getHeight() <= 1200) {
        		d.setBounds(0, 0, 60, 60);
        	}
        	else {
        		d.setBounds(0, 0, 60, 60);
        	}
        	return d;
        }
    }
}
