/*
 * Static helpers, each setting one property on a notification channel object: description,
 * vibration, lights and public lock-screen visibility. They change the object only, not a channel
 * already registered.
 */
package com.capacitorjs.plugins.localnotifications;

import android.app.Notification;
import android.app.NotificationChannel;

public final class e_2 {
    public static void C(NotificationChannel channel) {
        channel.setDescription("Adhan alarms");
    }

    public static void D(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void z(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void A(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }
}
