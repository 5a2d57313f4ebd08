/*
 * Turns the answer to a message-count poll into at most one status-bar notification.
 * RepeatingAlarmService builds it with the values saved after the previous poll, and the shared
 * web session then calls onResponse or onError. handleResponse compares the answer with those
 * values, saves the new value under the preference key the receiver reads, and posts a
 * notification that opens CheckActivity.
 */
package com.talbevan.piratesfight.client.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.talbevan.piratesfight.client.CheckActivity;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.ResponseCallback;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesCountResponse;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.net.WebSessionHolder;

class NewMessageNotifier implements ResponseCallback {

    final RepeatingAlarmService service;
    /**
     * Values saved after earlier polls, as read from preferences by the receiver; they are null
     * and 0 when nothing has been stored yet.
     */
    final String lastMessage;
    final int lastCount;
    final Context context;

    final int lastVersion;

    NewMessageNotifier(RepeatingAlarmService service, String lastMessage, int lastCount, Context context, int lastVersion) {
        this.service = service;
        this.lastMessage = lastMessage;
        this.lastCount = lastCount;
        this.context = context;
        this.lastVersion = lastVersion;
    }

    /**
     * The poll switched error logging off on the shared session; the answer switches it on again.
     */
    @Override
    public void onResponse(Object response) {
        WebSessionHolder.getWebSession().setLogErrors(true);
        // The request was enqueued with MessagesCountResponse.class, which is what this cast
        // relies on.
        handleResponse((MessagesCountResponse) response);
    }

    /**
     * Only the first matching case produces text, in this order: a new message text, a changed
     * non-zero count, then a server version that differs from both the app's own version and the
     * last one announced. Each case saves its value, so the same answer does not notify twice.
     */
    public void handleResponse(MessagesCountResponse response) {
        String text = null;
        if (response.getMessage() != null && !response.getMessage().equals(lastMessage)) {
            text = response.getMessage();
            PrefsStore.putValue("lastMessage", response.getMessage());
        } else if (response.getCount() > 0 && lastCount != response.getCount()) {
            // A count that drops to 0 is not saved, so lastCount keeps the old number; if the
            // count later returns to exactly that number, no notification follows.
            PrefsStore.putValue("lastCount", response.getCount());

            // Example: a count of 3 after a stored 2 gives contentText1, " 3 ", contentText2; a
            // count of 1 uses the single-message string.
            if (response.getCount() == 1) {
                text = context.getResources().getString(R.string.contentText);
            } else {
                text = context.getResources().getString(R.string.contentText1) + " "
                        + response.getCount() + " " + context.getResources().getString(R.string.contentText2);
            }
        } else if (response.getServerVersion() != null
                    && !response.getServerVersion().equals(context.getResources().getInteger(R.integer.version))
                    && lastVersion != response.getServerVersion()) {
            PrefsStore.putValue("lastVersion", response.getServerVersion());
            text = context.getResources().getString(R.string.newVersionAvailable);
        }
        if (text != null) {
            String ns = Context.NOTIFICATION_SERVICE;
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);

            int icon = R.drawable.social_chat_icon;
            CharSequence tickerText = context.getResources().getString(R.string.tickerText);
            long when = System.currentTimeMillis();
            Notification notification = new Notification(icon, tickerText, when);
        
            String title = Spring.getInstance().getConst().getTitle();  
            CharSequence contentText = text;
            Intent notificationIntent = new Intent(context, CheckActivity.class);
                    
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
        
            notification.setLatestEventInfo(context, title, contentText, contentIntent);
            notification.defaults |= Notification.DEFAULT_LIGHTS;
            // Tapping the notification opens CheckActivity and also removes the notification.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        
            // A fixed id makes each new notification replace the one still shown rather than
            // stack.
            final int HELLO_ID = 1;
        
            mNotificationManager.notify(HELLO_ID, notification);
        }
    }

    /**
     * Errors are ignored. No stored value changes, so the next poll compares against the same
     * values. Error logging on the shared session is switched on again.
     */
    @Override
    public void onError(ErrorResponse error) {
        WebSessionHolder.getWebSession().setLogErrors(true);
    }
}
