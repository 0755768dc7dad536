/* Keeps the adhan times, sets an exact alarm for each one ahead, and posts it when it fires. */
package com.zennonor.app;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdhanScheduler extends BroadcastReceiver {
    /**
     * Cancels the alarm of every kept time before storing the new list, so an id dropped from the
     * list no longer fires. Cancel matches on the request code and intent, not the extras, so
     * titles need not agree. Returns how many of the new times got an alarm.
     */
    public static int schedule(Context context, JSONArray times) {
        JSONArray old = kept(context);
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        for (int i = 0; i < old.length(); i++) {
            alarmManager.cancel(alarm(context, old.optJSONObject(i)));
        }
        // apply updates the in-memory preferences at once, so the read in rescheduleAlarms already
        // sees the new list.
        prefs(context).edit().putString("times", times.toString()).apply();
        return rescheduleAlarms(context);
    }

    public static int rescheduleAlarms(Context context) {
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        // On Android 12 and later without exact-alarm permission, nothing is set and 0 is
        // returned. The list stays stored for a later call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            return 0;
        }
        JSONArray times = kept(context);
        int set = 0;
        for (int i = 0; i < times.length(); i++) {
            JSONObject time = times.optJSONObject(i);
            // Only times still ahead get an alarm; past times and entries lacking a time, which
            // read as 0, are skipped. For example, times 1 and now + 1000 set one alarm.
            if (time.optLong("time") > System.currentTimeMillis()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time.optLong("time"), alarm(context, time));
                set++;
            }
        }
        Log.i("NativeAdhan", "exact alarms set: " + set);
        return set;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Notification notification = new Notification.Builder(context, notifications.NotificationChannels.DEFAULT_ID)
                .setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
                .setContentTitle(intent.getStringExtra("title"))
                .build();
        // The id extra doubles as the notification id, so a repeated id replaces the one already
        // shown; a missing extra gives 0.
        context.getSystemService(NotificationManager.class).notify(intent.getIntExtra("id", 0), notification);
    }

    private static PendingIntent alarm(Context context, JSONObject time) {
        Intent intent = new Intent(context, NativeAdhanScheduler.class).putExtra("id", time.optInt("id")).putExtra("title", time.optString("title"));
        // The id is the request code, which keeps each time's PendingIntent apart. Times sharing
        // an id share one PendingIntent, and FLAG_UPDATE_CURRENT overwrites its extras with the
        // latest title.
        return PendingIntent.getBroadcast(context, time.optInt("id"), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static JSONArray kept(Context context) {
        try {
            // Unparseable stored text counts as an empty list.
            return new JSONArray(prefs(context).getString("times", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("native_adhan", Context.MODE_PRIVATE);
    }
}
