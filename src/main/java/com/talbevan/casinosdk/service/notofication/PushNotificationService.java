/*
 * While this unbound service exists, it schedules NotificationRepeatingAlarmService broadcasts
 * through AlarmManager, first 30 seconds after creation and then every five minutes. It cancels
 * them when the service is destroyed.
 */
package com.talbevan.casinosdk.service.notofication;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

public class PushNotificationService extends Service {
    /**
     * The same request code and target build an equal PendingIntent in onDestroy, which lets
     * cancel find this alarm.
     */
    private int REQUEST_CODE = 11223344;
    private AlarmManager alarmManager;

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("S2W", "PushNotificationService.onBind");
        return null;
    }

    /**
     * 1000 * 60 * 5 = 300000 ms, five minutes between polls.
     */
    public static final int INTERVAL = 1000 * 60 * 5;
    public static final int FIRST_RUN = 30000;

    @Override
    public void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        if (applicationContext != null) {
            Intent receiverIntent = new Intent(applicationContext, NotificationRepeatingAlarmService.class);
            PendingIntent recurringReminderPendingIntent = PendingIntent.getBroadcast(applicationContext,
                    REQUEST_CODE,
                    receiverIntent,
                    0);
            alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // Elapsed-realtime alarms count from boot, ignore wall-clock changes and wake the
            // device when they fire.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + FIRST_RUN,
                    INTERVAL, recurringReminderPendingIntent);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (alarmManager != null) {
            Intent intent = new Intent(this, NotificationRepeatingAlarmService.class);
            PendingIntent broadcast = PendingIntent.getBroadcast(this, REQUEST_CODE, intent, 0);
            alarmManager.cancel(broadcast);
        }
    }
}
