/*
 * Runs each time the alarm fires. It reads the saved login and the last notified values from the
 * private "user_preference" preferences and, when a login is present, queues a message-count
 * request on the shared web session. The answer goes to a NewMessageNotifier that carries the
 * saved values for comparison.
 */
package com.talbevan.piratesfight.client.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.talbevan.piratesfight.client.ServerConnection;
import com.talbevan.piratesfight.client.RequestTask;
import com.talbevan.piratesfight.client.R;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesCountRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesCountResponse;
import com.talbevan.piratesfight.client.net.PrefsStore;
import com.talbevan.piratesfight.client.net.WebSessionHolder;

public class RepeatingAlarmService extends BroadcastReceiver {

    @Override
	public void onReceive(Context context, Intent intent) {
        SharedPreferences preferences = PrefsStore.initPrefs(context.getSharedPreferences(
                "user_preference", Context.MODE_PRIVATE));
        String login = preferences.getString("login", null);
        String lastMessage = preferences.getString("lastMessage", null);
        // Missing keys give null for the message and 0 for count and version, so the first
        // non-zero count or any server version counts as new.
        int lastCount = preferences.getInt("lastCount", 0);
        int lastVersion = preferences.getInt("lastVersion", 0);
        // Without a saved login, no request is sent and nothing is reported.
        if (login != null) {
            MessagesCountRequest request = new MessagesCountRequest();
            // The notifier compares the server's version against this same resource.
            request.setClientVersion(context.getResources().getInteger(R.integer.version));
            request.setLogin(login);

            // Error logging is switched off on the shared session while the poll runs; the
            // notifier switches it back on when the answer or the error arrives.
            WebSessionHolder.getWebSession().setLogErrors(false);
            WebSessionHolder.getWebSession().enqueue(new RequestTask(ServerConnection.messageCenterUrl,
                    request, MessagesCountResponse.class, new NewMessageNotifier(this, lastMessage, lastCount, context,
                    lastVersion)));
        }
    }
}
