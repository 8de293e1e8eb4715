package com.calsavik.musicball;

// Stand-in for the game's start screen: the game is not in this project. Its one job here is to
// set the alarm that RequestAlarmReceiver reminds on.

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

public class GameSplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Half-hourly, so that an alarm falls in each 19:00 hour.
		PendingIntent alarm = PendingIntent.getBroadcast(this, 0,
				new Intent(this, RequestAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
		((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC,
				System.currentTimeMillis(), AlarmManager.INTERVAL_HALF_HOUR, alarm);
	}
}
