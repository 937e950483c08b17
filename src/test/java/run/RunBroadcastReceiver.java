package run;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.robolectric.Shadows.shadowOf;

/**
 * In the run only: a registered receiver gets the context that registered it (for one an activity
 * registers, that activity), as on a device; Robolectric hands it the sender's context instead (the
 * application's plain ContextImpl, from which an activity cannot be started without a new task).
 */
@Implements(BroadcastReceiver.class)
public class RunBroadcastReceiver extends ShadowBroadcastReceiver {

    @RealObject
    BroadcastReceiver self;

    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.broadcastReceiver == self) {
                // registerReceiver keeps the registering context's ContextImpl, whose outer context is the activity
                context = ReflectionHelpers.callInstanceMethod(w.context, "getOuterContext");
                break;
            }
        }
        super.onReceive(context, intent, abort);
    }
}
