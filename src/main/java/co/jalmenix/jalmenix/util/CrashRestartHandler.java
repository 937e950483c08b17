/*
 * Acts as an uncaught-exception handler that schedules LaunchActivity to reopen and then ends the
 * process. The activity passed to the constructor serves only to reach a Context for the intent
 * and the alarm service.
 */
package co.jalmenix.jalmenix.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.launch.LaunchActivity;
import androidx.annotation.NonNull;

public class CrashRestartHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "EasychatUncaughtExcepti";
    public Activity activity;

    public CrashRestartHandler(Activity act) {
        activity = act;
    }

    // Schedules a relaunch of LaunchActivity shortly after the crash, then exits the process
    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable exception) {
        Log.d(TAG, "uncaughtException: ");

        try {
            Intent intent = new Intent(activity.getBaseContext(), LaunchActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(JalmenixApplication.getInstance().getBaseContext(), 0, intent,
              PendingIntent.FLAG_IMMUTABLE);
            // The alarm is set half a second ahead so that it fires after the process has exited.
            long millis = System.currentTimeMillis() + 500L;
            AlarmManager alarmManager = (AlarmManager) activity.getBaseContext().getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC, millis, pendingIntent);
            System.exit(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
