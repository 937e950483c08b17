/*
 * Turns a Firebase data message into an in-app broadcast limited to this app's package, for use
 * while the app handles messages itself instead of posting system notifications. The payload is
 * parsed into a status. Transfer cases and chat messages go out under the action
 * "Case_Status_Change" with caseId, title and contentText extras. Order chats go out under
 * "Chat_To_Order" with the parsed object in a bundle. One shared instance holds lastCaseId, so
 * chat messages for that case are dropped until the id is changed or cleared.
 */
package co.jalmenix.jalmenix.service;

import android.content.Intent;
import android.os.Bundle;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.service.FirebasePayloadStatus.ChatToOrder;
import co.jalmenix.jalmenix.service.FirebasePayloadStatus.NotificationMessage;
import co.jalmenix.jalmenix.service.FirebasePayloadStatus.NotificationTransfer;
import co.jalmenix.jalmenix.service.NotificationTransferStatus.FollowupYourCase;
import co.jalmenix.jalmenix.service.NotificationTransferStatus.InviteFollowupCase;
import co.jalmenix.jalmenix.service.NotificationTransferStatus.NewOpenCase;

import com.google.firebase.messaging.RemoteMessage;

public class FirebaseStatusBroadcaster {

    /**
     * The holder class is initialized on first use, so the single instance is created once, the
     * first time getInstance runs.
     */
    public static class InstanceHolder {
        public static final FirebaseStatusBroadcaster instance = new FirebaseStatusBroadcaster();

        public static FirebaseStatusBroadcaster getInstance() {
            return instance;
        }

    }

    public static FirebaseStatusBroadcaster getInstance() {
        return InstanceHolder.getInstance();
    }

    // Chat messages for this case id are not broadcast.
    public String lastCaseId = "";

    /**
     * The id set here is compared with each incoming chat message's case id in broadcastStatus,
     * and it stays on the shared instance until it is replaced or cleared.
     */
    public void setLastCaseId(String caseId) {
        this.lastCaseId = caseId;
    }

    public void clearLastCaseId() {
        this.lastCaseId = "";
    }

    public void broadcastStatus(RemoteMessage remoteMessage) {
        FirebasePayloadStatus payloadStatus = new FirebaseMessageParser().parsePayload(remoteMessage.getData());

        if (payloadStatus instanceof NotificationTransfer) {
            NotificationTransferStatus transScase = ((NotificationTransfer) payloadStatus).getTransferCase();

            // A transfer whose type matches none of the three branches still broadcasts, with only
            // the action and package set and no extras.
            Intent intent = new Intent("Case_Status_Change");
            if (transScase instanceof InviteFollowupCase) {

                String caseId = ((InviteFollowupCase) transScase).getCaseId();
                int titleRid = ((InviteFollowupCase) transScase).getTitleRid();
                int contentTextRid = ((InviteFollowupCase) transScase).getContentTextRid();

                intent.putExtra("caseId", caseId);
                // For transfer cases the title extra is a string resource id (an int), while the
                // chat-message branch puts an already formatted String, so a receiver reading
                // "title" must accept both.
                intent.putExtra("title", titleRid);
                // Same five-character short id as in the notification service; a shorter id is
                // shown whole.
                intent.putExtra("contentText", JalmenixApplication.getAppContext().getString(contentTextRid, caseId.substring(0, Math.min(5, caseId.length()))));
            } else if (transScase instanceof FollowupYourCase) {

                String caseId = ((FollowupYourCase) transScase).getCaseId();
                int titleRid = ((FollowupYourCase) transScase).getTitleRid();
                int contentTextRid =((FollowupYourCase) transScase).getContentTextRid();
                String assistantName =((FollowupYourCase) transScase).getNewAgentName();

                intent.putExtra("caseId", caseId);
                intent.putExtra("title", titleRid);
                // The format arguments are the new agent name first, then the short id; for case
                // "abcdefgh" the second argument is "abcde".
                intent.putExtra("contentText", JalmenixApplication.getAppContext().getString(contentTextRid, assistantName, caseId.substring(0, Math.min(5, caseId.length()))));
            } else if (transScase instanceof NewOpenCase) {

                String caseId = ((NewOpenCase) transScase).getCaseId();
                int titleRid = ((NewOpenCase) transScase).getTitleRid();
                int contentTextRid =((NewOpenCase) transScase).getContentTextRid();

                intent.putExtra("caseId", caseId);
                intent.putExtra("title", titleRid);
                intent.putExtra("contentText", JalmenixApplication.getAppContext().getString(contentTextRid, caseId.substring(0, Math.min(5, caseId.length()))));
            }
            // Setting the package restricts delivery to receivers inside this app.
            intent.setPackage(JalmenixApplication.getAppContext().getPackageName());
            JalmenixApplication.getAppContext().sendBroadcast(intent);
        } else if (payloadStatus instanceof NotificationMessage) {

            String caseId = ((NotificationMessage) payloadStatus).getCaseId();

            // Only NotificationMessage is checked against lastCaseId; transfer and order
            // broadcasts are sent regardless of it.
            if (caseId.equals(lastCaseId ))
                return;

            Intent intent = new Intent("Case_Status_Change");

            String messageContent =((NotificationMessage) payloadStatus).getMessageContent();

            // Unlike the system-notification path, this branch uses notification_title_new_message
            // for the title, with the payload's title as its argument.
            String title = JalmenixApplication.getAppContext().getString(R.string.notification_title_new_message, ((NotificationMessage) payloadStatus).getTitle());

            intent.putExtra("caseId", caseId);
            intent.putExtra("title", title);
            intent.putExtra("contentText", messageContent);
            intent.setPackage(JalmenixApplication.getAppContext().getPackageName());
            JalmenixApplication.getAppContext().sendBroadcast(intent);
        } else if (payloadStatus instanceof ChatToOrder) {
            Intent intent = new Intent("Chat_To_Order");
            ((ChatToOrder) payloadStatus).getOrderId();
            Bundle mBundle = new Bundle();
            // The ChatToOrder object itself goes in as a Parcelable under "order", so receivers
            // get its fields rather than formatted text.
            mBundle.putParcelable("order", (ChatToOrder) payloadStatus);
            intent.putExtras(mBundle);
            intent.setPackage(JalmenixApplication.getAppContext().getPackageName());
            JalmenixApplication.getAppContext().sendBroadcast(intent);
        }
    }
}
