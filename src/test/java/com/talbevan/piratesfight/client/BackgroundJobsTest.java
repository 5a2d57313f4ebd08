package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.talbevan.host.Start;
import com.talbevan.piratesfight.client.bean.client.ClientUtils;
import com.talbevan.piratesfight.client.logger.Logger;
import com.talbevan.piratesfight.client.notification.NotificationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

/**
 * Jobs (background): message polling and push notifications, error log to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

	@Before
	public void freshInstall() {
		StartJobsTest.clear();
	}

	@After
	public void noPushRegistration() {
		GCMRegistrar.setRegistrationId(null);
	}

	static List notifications() {
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(manager).getAllNotifications();
	}

	/** Steps until the app has put up a notification with this text; null after the host's wait. */
	static Notification waitForNotification(String text) {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (System.currentTimeMillis() < end) {
			for (Object next : notifications()) {
				Notification notification = (Notification) next;
				if (text.equals(String.valueOf(shadowOf(notification).getContentText()))) {
					return notification;
				}
			}
			Start.step();
		}
		return null;
	}

	@Test
	public void withoutPushThePollServiceAsksForUnreadMessages_andNotifies() throws Exception {
		MainTabsJobsTest.state().newPlayer("sailor44", "secret44");
		StartJobsTest.logIn(StartJobsTest.startScreen(), "sailor44", "secret44");
		assertNotNull(Start.waitForIntent(true));
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull("no push id: the poll service is started", service);
		assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());

		// Android starts the service; it sets the repeating alarm; the alarm goes off
		Robolectric.buildService(NotificationService.class, service).create();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertNotNull("repeating alarm", alarm);
		assertEquals(300000, alarm.getIntervalMs());

		MainTabsJobsTest.state().notice("sailor44", "The harbour is closed");
		alarm.operation.send();
		assertNotNull(waitForNotification("The harbour is closed"));

		// the same message is not told twice
		int shown = notifications().size();
		alarm.operation.send();
		Start.settle(500);
		assertEquals(shown, notifications().size());
	}

	@Test
	public void pushIdGoesWithTheLogin_andAPushMessageNotifies() throws Exception {
		MainTabsJobsTest.state().newPlayer("sailor45", "secret45");
		GCMRegistrar.setRegistrationId("push-45");
		StartJobsTest.logIn(StartJobsTest.startScreen(), "sailor45", "secret45");
		assertNotNull(Start.waitForIntent(true));
		assertEquals("push-45", MainTabsJobsTest.state().gcmId("sailor45"));
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertTrue("no poll service with push", service == null || !NotificationService.class.getName().equals(service.getComponent().getClassName()));

		// the push comes as a broadcast to the manifest's receiver; Android runs the service it starts
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
		push.addCategory(RuntimeEnvironment.getApplication().getPackageName());
		push.putExtra("c", "3");
		RuntimeEnvironment.getApplication().sendBroadcast(push);
		Start.step();
		service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull("the receiver starts the app's service", service);
		assertEquals(GCMIntentService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(GCMIntentService.class, service).create().startCommand(0, 1);
		String text = StartJobsTest.text(R.string.contentText1) + " 3 " + StartJobsTest.text(R.string.contentText2);
		assertNotNull("chat count notification", waitForNotification(text));
	}

	/** Steps until the server has this many reports with this message; false after the host's wait. */
	static boolean waitForReports(String message, int count) throws Exception {
		long end = System.currentTimeMillis() + Start.WAIT_MS;
		while (MainTabsJobsTest.state().errorLogCount(message) < count && System.currentTimeMillis() < end) {
			Start.step();
		}
		return MainTabsJobsTest.state().errorLogCount(message) == count;
	}

	@Test
	public void reportsReachTheServersErrorLog_andAnUncleanExitSendsTheLogTheAppWrote() throws Exception {
		// an info report (a login the server does not know) and an error report
		StartJobsTest.logIn(StartJobsTest.startScreen(), "nobody46", "secret46");
		assertTrue("info report stored", waitForReports("auth login=nobody46", 1));
		Logger.error("j46 broken rigging", new IllegalStateException("mast"));
		assertTrue("error report stored", waitForReports("j46 broken rigging", 1));

		// the engine dies in native code: the device's crash reporter adds the trace to the log
		Log.e("DEBUG", "Build fingerprint: 'host/j46'");
		Log.e("DEBUG", "pid: 46, tid: 46, name: GLThread  >>> com.talbevan.piratesfight.client <<<");
		// the fresh install above emptied the flag the app's start set: a start on a clear flag sets it and sends
		// nothing, though the log holds a trace
		int before = MainTabsJobsTest.state().errorLogCount("stacktrace");
		ClientUtils.checkApplicationStatus(RuntimeEnvironment.getApplication());
		assertTrue(StartJobsTest.userPrefs().getBoolean("app_status", false));
		Start.settle(300);
		assertEquals(before, MainTabsJobsTest.state().errorLogCount("stacktrace"));
		// the next start finds the flag set and sends the log
		ClientUtils.checkApplicationStatus(RuntimeEnvironment.getApplication());
		assertTrue("crash log sent", waitForReports("stacktrace", before + 1));
	}
}
