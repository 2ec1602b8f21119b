package mob.app.field.services;

import android.app.NotificationManager;
import android.content.Context;

import com.syvanor.field.MainActivity;

/**
 * The app's status-bar notifications.
 */
public class NotifyService {
    /**
     * Id of the "attendance pending upload" notification.
     */
    public static final int PENDING_ATTENDANCE_NOTIFICATION_ID = 1001;

    /**
     * Clears the pending-attendance notification once the stored attendance was uploaded. Uses the
     * running MainService or MainActivity as context; does nothing when neither exists.
     */
    public static void unNotityForPendingAttendance() {
        Context context = MainService.Current != null ? MainService.Current : MainActivity.Current;
        if (context == null)
            return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null)
            manager.cancel(PENDING_ATTENDANCE_NOTIFICATION_ID);
    }
}
