/*
 * Builds, without registering, a high-importance channel with id DEFAULT_ID named Adhan.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannels {
    public static final String DEFAULT_ID = "default";

    public static NotificationChannel createDefault() {
        return new NotificationChannel(DEFAULT_ID, "Adhan", NotificationManager.IMPORTANCE_HIGH);
    }
}
