/*
 * Posts a "more levels waiting" notification when a broadcast arrives during the local 19:00 hour,
 * at most once per day of the year. The day last reminded is kept in the default shared
 * preferences under "GameDAY" and compared with today's yearDay. Tapping the notification opens
 * GameSplashActivity on top of its declared parent stack.
 */
package com.calsavik.musicball;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.format.Time;
import android.util.Log;

public class RequestAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

        // Time.setToNow uses the device's current time zone, so hour is local and ranges 0 to 23.
        Time t=new Time();
        t.setToNow();
        int hour=t.hour;
        // An unset preference reads as 0, which equals yearDay on January 1, so that day posts
        // nothing until a value is saved.
        int showDay=PreferenceManager.getDefaultSharedPreferences(context).getInt("GameDAY", 0);

        // Remind at most once a day, during the 19:00 hour
        if(showDay!=t.yearDay){

            Log.v("baidu", hour+"");
            if(hour==19){
                // The day is recorded before posting, so any later broadcast in the same day fails
                // the check above; commit writes synchronously.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("GameDAY", t.yearDay).commit();
                Bitmap bm1 = BitmapFactory.decodeResource(context.getResources(),R.drawable.app_icon);


                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.app_icon)
                        .setContentTitle("Music Ball")
                        .setAutoCancel(true)
                                .setLargeIcon(bm1)
                        .setContentText("Hi,More levels waiting to challenge.");

                Intent resultIntent = new Intent(context, GameSplashActivity.class);
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
// Adds the back stack for the Intent (but not the Intent itself)
                stackBuilder.addParentStack(GameSplashActivity.class);

// Adds the Intent that starts the Activity to the top of the stack
                stackBuilder.addNextIntent(resultIntent);
                // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent
                // is reused and its extras replaced.
                PendingIntent resultPendingIntent =
                        stackBuilder.getPendingIntent(
                                0,
                                PendingIntent.FLAG_UPDATE_CURRENT
                        );
                mBuilder.setContentIntent(resultPendingIntent);
                NotificationManager mNotificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
// The id allows you to update the notification later on.
                mNotificationManager.notify(2, mBuilder.build());
            }


        }
	}



}
