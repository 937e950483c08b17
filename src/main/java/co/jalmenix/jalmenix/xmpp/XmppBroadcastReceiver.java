package co.jalmenix.jalmenix.xmpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import casestatus.CaseStatusListener;

/**
 * Receives the "Case_Status_Change" broadcasts that the XMPP and push-message code send, and hands
 * their extras to the listener (MainActivity posts the notification and the snackbar).
 */
public class XmppBroadcastReceiver extends BroadcastReceiver {

    public final CaseStatusListener listener;

    public XmppBroadcastReceiver(CaseStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"Case_Status_Change".equals(intent.getAction())) {
            return;
        }
        // The push-message sender puts the title as a string resource id, the XMPP side as text.
        Object title = intent.getExtras() != null ? intent.getExtras().get("title") : null;
        String headline = title instanceof Integer ? context.getString((Integer) title)
                : title != null ? title.toString() : null;
        listener.onCaseStatusChanged(
                intent.getStringExtra("caseId"),
                headline,
                intent.getStringExtra("contentText"),
                intent.getBooleanExtra("showSnackbar", false),
                intent.getBooleanExtra("hasRemoved", false));
    }
}
