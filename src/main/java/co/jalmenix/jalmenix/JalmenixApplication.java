package co.jalmenix.jalmenix;

import android.app.Activity;
import app.bootstrap.InjectableApplication;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: gives the app-wide context to code without one, and tracks which activities are
 * alive and whether one is resumed, so a push message is shown as a notification only while the
 * app is out of sight.
 * <p>
 * Its base, app.bootstrap.InjectableApplication, builds the Hilt component that MainActivity and
 * the Hilt screens are injected from.
 */
public class JalmenixApplication extends InjectableApplication {

    private static JalmenixApplication instance;

    /** Set by MainActivity on pause and cleared on resume/destroy; a resume from background refreshes. */
    private boolean inBackground = false;

    /** True while MainActivity is resumed (MainActivity calls onActivityResumed/onActivityPaused). */
    private boolean mainActivityVisible = false;

    /** Number of activities between onResume and onPause. */
    private int resumedActivities = 0;

    /** Classes of the activities created and not yet destroyed, one entry per instance. */
    private final List<Class<?>> liveActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                liveActivities.add(activity.getClass());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivities++;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                resumedActivities--;
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                liveActivities.remove(activity.getClass());
            }
        });
    }

    public static JalmenixApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static boolean isInBackground() {
        return instance.inBackground;
    }

    public static void setInBackground(boolean inBackground) {
        instance.inBackground = inBackground;
    }

    /** Called by MainActivity from onResume. */
    public static void onActivityResumed() {
        instance.mainActivityVisible = true;
    }

    /** Called by MainActivity from onPause. */
    public static void onActivityPaused() {
        instance.mainActivityVisible = false;
    }

    /** Whether MainActivity is resumed, as it reported through onActivityResumed/onActivityPaused. */
    public static boolean getFlagState() {
        return instance.mainActivityVisible;
    }

    /** Whether any activity of the app is resumed. */
    public static boolean isAppInForeground() {
        return instance.resumedActivities > 0;
    }

    /** Whether an activity of the given class has been created and not yet destroyed. */
    public boolean hasActivity(Class<?> activityClass) {
        return liveActivities.contains(activityClass);
    }
}
