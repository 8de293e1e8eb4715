/*
 * Checks the daily reminder under Robolectric: starting GameSplashActivity schedules the alarm,
 * the test takes that alarm's PendingIntent from the shadow AlarmManager, and fireAt moves the
 * clock and sends it. Results are read back as active notifications and the "GameDAY" preference,
 * so alarm and manager must be set before fireAt runs.
 */
package com.calsavik.musicball;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestAlarmReceiverTest {
	private PendingIntent alarm;
	private NotificationManager manager;

	// Fires the alarm at that time today; returns how many notifications show.
	private int fireAt(int hour, int minute) throws Exception {
		Calendar c = Calendar.getInstance();
		c.set(2026, Calendar.DECEMBER, 16, hour, minute);
		SystemClock.setCurrentTimeMillis(c.getTimeInMillis());
		alarm.send();
		// The broadcast is delivered only when the paused main looper runs, so without this the
		// count would be read before the receiver acts.
		shadowOf(Looper.getMainLooper()).idle();
		return manager.getActiveNotifications().length;
	}

	@Test
	public void remindsOnceADayInThe19Hour() throws Exception {
		Context app = Robolectric.setupActivity(GameSplashActivity.class).getApplication();
		alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.peekNextScheduledAlarm().operation;
		manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		// Before 19:00 nothing shows and no day is recorded.
		assertEquals(0, fireAt(18, 30));
		assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(app).getInt("GameDAY", -1));

		assertEquals(1, fireAt(19, 0));
		Notification n = manager.getActiveNotifications()[0].getNotification();
		assertEquals("Music Ball", shadowOf(n).getContentTitle());
		assertEquals("Hi,More levels waiting to challenge.", shadowOf(n).getContentText());
		assertEquals(GameSplashActivity.class.getName(),
				shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(349, PreferenceManager.getDefaultSharedPreferences(app).getInt("GameDAY", 0));

		// With the first reminder cleared, a zero at 19:30 means the receiver declined a second
		// one that day.
		manager.cancelAll();
		assertEquals(0, fireAt(19, 30));
	}
}
