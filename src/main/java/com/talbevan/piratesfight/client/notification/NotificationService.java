/*
 * Keeps a repeating wake-up alarm that broadcasts to RepeatingAlarmService for as long as this
 * service exists: onCreate schedules it and onDestroy cancels it.
 */
package com.talbevan.piratesfight.client.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

public class NotificationService extends Service {

    AlarmManager alarmManager;

    /**
     * Scheduling and cancelling use the same request code and target, so the PendingIntent built
     * in onDestroy matches the scheduled one.
     */
    int alarmRequestCode = 11223344;

    @Override
    public void onCreate() {
        super.onCreate();
        startRepeatingAlarm();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;  
    }

    @Override
    public void onDestroy() {
        if (alarmManager != null) {
            Intent intent = new Intent (NotificationService.this, RepeatingAlarmService.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast (NotificationService.this, alarmRequestCode,
                    intent, 0) ;
            alarmManager.cancel(pendingIntent);
        }
    }

    private void startRepeatingAlarm() {

        Intent intent = new Intent (getApplicationContext(), RepeatingAlarmService.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast (getApplicationContext(), alarmRequestCode, intent, 0) ;

        alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);

        // setRepeating takes milliseconds: the first poll comes 30 s after scheduling, then one
        // every 300000 ms, which is five minutes.
        long start_time = 30000;
        long inSeconds = 300000;

        alarmManager.setRepeating (AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()+start_time,
                inSeconds, pendingIntent);
    }
}
