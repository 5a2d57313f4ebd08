/*
 * Receives GCM push messages and turns them into a status-bar notification. String extras are read
 * as v (a version number), m (a text) and c (a chat count). A non-empty text wins; without one, a
 * positive chat count builds a chat text, and otherwise a non-zero version that differs from the
 * stored lastVersion is saved and announced. The notification opens the current activity's class,
 * or CheckActivity when none is known. Registration, unregistration and error callbacks do
 * nothing.
 */
package com.talbevan.piratesfight.client;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gcm.GCMBaseIntentService;
import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.net.PrefsStore;

public class GCMIntentService extends GCMBaseIntentService {

    public GCMIntentService() {
        // The sender id comes from the Spring constants when the service is constructed.
        super(Spring.getInstance().getConst().getGcmSenderId());
    }

    /**
     * Method called on device registered
     **/
    @Override
    protected void onRegistered(Context context, String registrationId) {
    }

    /**
     * Method called on device unregistred
     */
    @Override
    protected void onUnregistered(Context context, String registrationId) {
       
    }

    /**
     * Method called on Receiving a new message
     */
    @Override
    protected void onMessage(Context context, Intent intent) {
    	Activity activity = null;
    	// The current activity may be null; it only picks which activity class the notification
    	// opens.
    	if(PiratesFightApp.getInstance() != null) {
        	activity = PiratesFightApp.getInstance().getCurrentActivity();
        }
        String message = null;
        int chatCount = 0;
        int version = 0;
        if(intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            if (extras.containsKey("v")) {
                // parseInt throws on a missing or non-numeric value, which ends onMessage without
                // a notification.
                version = Integer.parseInt(intent.getExtras().getString("v"));
            }
            if (extras.containsKey("m")) {
    	    	message = intent.getExtras().getString("m");
            }
            if (extras.containsKey("c")) {
	            chatCount = Integer.parseInt(intent.getExtras().getString("c"));
            }
        } 
        if(message == null || message.length() == 0) { 
    	    if(chatCount > 0) { 	
    		    // One chat uses the single-chat text; a count of 3 gives contentText1 + " 3 " +
    		    // contentText2.
    		    if (chatCount == 1) {
    	    	    message = context.getResources().getString(R.string.contentText);
    		    } else {
    	    	    message = context.getResources().getString(R.string.contentText1) + " " + chatCount + " " 
    	    		    + context.getResources().getString(R.string.contentText2);
    		    }
    	    } else if(version != 0 && 
                    version != PrefsStore.initPrefs(context.getSharedPreferences("user_preference", Context.MODE_PRIVATE)).
    				getInt("lastVersion", 0)) {
    		    // Saving the version first means the same version pushed again produces no message
    		    // and no notification.
    		    PrefsStore.putValue("lastVersion", version);
    			message = context.getResources().getString(R.string.newVersionAvailable);
    	    }
    	}
        // With no text from any source, nothing is shown.
        if (message != null) {
    	    NotificationManager notificationManager = (NotificationManager) context.getSystemService
                (Context.NOTIFICATION_SERVICE);
		    String tickerText = context.getResources().getString(R.string.tickerText);
		    long when = System.currentTimeMillis();
    		// Notification.Builder with BigTextStyle needs API 16, so older devices use the
    		// Notification constructor and setLatestEventInfo.
    		if (Build.VERSION.SDK_INT >= 16) {
    			Class cls = null;
    			if(activity != null) {
    				cls = activity.getClass();
				} else {
					cls = CheckActivity.class;
				}
    			Intent resultIntent = new Intent(context, cls);
    			TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
    			stackBuilder.addParentStack(cls);
    			stackBuilder.addNextIntent(resultIntent);

    			PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);
    			Notification.Builder builder = new Notification.Builder(this)
    			.setContentTitle(Spring.getInstance().getConst().getAppTitle())
    			.setContentText(message)
    			.setTicker(tickerText)
    			.setSmallIcon(R.drawable.social_chat_icon)
    			.setWhen(when)
    			.setContentIntent(resultPendingIntent);
    			builder.setStyle(new Notification.BigTextStyle().bigText(message));
    			final Notification notification = builder.build();
    			// Lights come from the defaults, and auto-cancel removes the notification once it
    			// is tapped.
    			notification.defaults |= Notification.DEFAULT_LIGHTS;
    			notification.flags |= Notification.FLAG_AUTO_CANCEL;
    			// Both branches use id 1, so each new notification replaces the previous one
    			// instead of stacking.
    			notificationManager.notify(1, notification);
    		} else {
    			Notification notification = new Notification(R.drawable.social_chat_icon, tickerText, when);
    			Class cls = null;
    			if(activity != null) {
    				cls = activity.getClass();
				} else {
					cls = CheckActivity.class;
				}
    			notification.setLatestEventInfo(context, Spring.getInstance().getConst().getAppTitle(), message,
    				PendingIntent.getActivity(context, 0, new Intent(context, cls), 0));
    			notification.defaults |= Notification.DEFAULT_LIGHTS;
    			notification.flags |= Notification.FLAG_AUTO_CANCEL;
    			notificationManager.notify(1, notification);
    		}
    	}
    }

    @Override
    protected void onError(Context context, String errorId) {
    }
}
