/*
 * Receives Firebase Cloud Messaging messages and decides, for each data payload, whether to post a
 * system notification or to hand it to FirebaseStatusBroadcaster for an in-app broadcast. A
 * notification is posted only when the app is not in the foreground and JalmenixApplication's flag
 * is false; otherwise the broadcaster handles it. sendNotification parses the payload into the
 * same status types the broadcaster uses and formats a title and text from string resources.
 * showNotification then builds a tap intent to LaunchActivity carrying caseId or orderId and posts
 * it. Token refreshes are passed to sendTokenToServer.
 */
package co.jalmenix.jalmenix.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.launch.LaunchActivity;
import co.jalmenix.jalmenix.service.FirebasePayloadStatus.ChatToOrder;
import co.jalmenix.jalmenix.service.FirebasePayloadStatus.NotificationMessage;
import co.jalmenix.jalmenix.service.FirebasePayloadStatus.NotificationTransfer;
import co.jalmenix.jalmenix.service.NotificationTransferStatus.FollowupYourCase;
import co.jalmenix.jalmenix.service.NotificationTransferStatus.InviteFollowupCase;
import co.jalmenix.jalmenix.service.NotificationTransferStatus.NewOpenCase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.annotation.NonNull;

import logging.AppLogger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppLogger.log("onMessageReceived: ");

        AppLogger.log("From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            AppLogger.log("Message data payload: " + remoteMessage.getData());


            // Both conditions must hold for a system notification: with the app in the background
            // but the flag set, for example, the message is broadcast instead.
            if (!JalmenixApplication.isAppInForeground() && !JalmenixApplication.getFlagState()) {
                sendNotification(remoteMessage);
            } else {
                FirebaseStatusBroadcaster.getInstance().broadcastStatus(remoteMessage);
            }

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            AppLogger.log("Message Notification : " + remoteMessage.getNotification().getTitle());
            AppLogger.log("Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLogger.log("FCMService onCreate:" );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.log("FCMService onDestroy: " );
    }

    /**
     * Called when the FCM registration token is generated or updated.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        AppLogger.log( "Refreshed token");

        sendTokenToServer(token);
    }

    public final void sendTokenToServer(String token) {
        // Does nothing with the token.
    }

    /**
     * Builds a notification from the data payload of the received FCM message.
     */
    public final void sendNotification(RemoteMessage remoteMessage) {

        // This value is read only for the log line; the notification itself is built from the
        // parsed payload.
        String testNotification = remoteMessage.getData().get("message");

        AppLogger.log("sendNotification: " + testNotification);


        FirebasePayloadStatus payloadStatus = new FirebaseMessageParser().parsePayload(remoteMessage.getData());

        if (payloadStatus instanceof NotificationTransfer) {
            NotificationTransferStatus transScase = ((NotificationTransfer) payloadStatus).getTransferCase();

            // A transfer subtype other than the three below shows nothing.
            if (transScase instanceof InviteFollowupCase) {
                AppLogger.log("InviteFollowupCase");

                String caseId = ((InviteFollowupCase) transScase).getCaseId();
                int titleRid = ((InviteFollowupCase) transScase).getTitleRid();
                int contentTextRid =((InviteFollowupCase) transScase).getContentTextRid();

                // The parser refuses an empty case id; a shorter one is shown whole.
                String content = JalmenixApplication.getAppContext().getString(contentTextRid, caseId.substring(0, Math.min(5, caseId.length())));
                // The title resource takes no format arguments, and caseId is passed so that
                // tapping the notification opens that case.
                showNotification(JalmenixApplication.getAppContext().getString(titleRid),content, caseId, null);

            } else if (transScase instanceof FollowupYourCase) {
                AppLogger.log("FollowupYourCase");

                String caseId = ((FollowupYourCase) transScase).getCaseId();
                int titleRid = ((FollowupYourCase) transScase).getTitleRid();
                int contentTextRid =((FollowupYourCase) transScase).getContentTextRid();
                String assistantName =((FollowupYourCase) transScase).getNewAgentName();

                String content = JalmenixApplication.getAppContext().getString(contentTextRid, assistantName, caseId.substring(0, Math.min(5, caseId.length())));
                showNotification(JalmenixApplication.getAppContext().getString(titleRid),content, caseId, null);
            } else if (transScase instanceof NewOpenCase) {
                AppLogger.log("NewOpenCase");
                String caseId = ((NewOpenCase) transScase).getCaseId();
                int titleRid = ((NewOpenCase) transScase).getTitleRid();
                int contentTextRid =((NewOpenCase) transScase).getContentTextRid();

                String content = JalmenixApplication.getAppContext().getString(contentTextRid, caseId.substring(0, Math.min(5, caseId.length())));
                showNotification(JalmenixApplication.getAppContext().getString(titleRid),content, caseId,null);
            }
        }

        if(payloadStatus instanceof NotificationMessage) {
            AppLogger.log("NotificationMessage");

            String caseId = ((NotificationMessage) payloadStatus).getCaseId();
            // Here the title comes from the payload's own resource id, formatted with the payload
            // title, whereas the in-app broadcast uses notification_title_new_message.
            int titleRid = ((NotificationMessage) payloadStatus).getTitleRid();
            String messageContent =((NotificationMessage) payloadStatus).getMessageContent();

            String content = messageContent;
            String title = JalmenixApplication.getAppContext().getString(titleRid, ((NotificationMessage) payloadStatus).getTitle());
            showNotification(title,content, caseId, null);


        } else if (payloadStatus instanceof ChatToOrder) {
            AppLogger.log("ChatToOrder");

            String orderId = ((ChatToOrder) payloadStatus).getOrderId();
            int stateRid = ((ChatToOrder) payloadStatus).getStateRid();
            // The value from getSenderId is used as a string resource id for the body format.
            int senderRid =((ChatToOrder) payloadStatus).getSenderId();
            String senderName = ((ChatToOrder) payloadStatus).getSenderName();
            String orderIdValue = ((ChatToOrder) payloadStatus).getOrderId();
            String currencyValue =((ChatToOrder) payloadStatus).getCurrency();
            String totalValue = ((ChatToOrder) payloadStatus).getTotal();

            // The state text is wrapped in corner brackets, so a state string "Paid" becomes
            // "【Paid】".
            String title = "【" + getString(stateRid) + "】";
            // The arguments are sender name, order id, currency and total in that order; the total
            // is the payload's text.
            String content = getString(senderRid, senderName, orderIdValue, currencyValue, totalValue);
            // Passing a null caseId and a non-null orderId makes the tap intent carry orderId
            // instead of caseId.
            showNotification(title,content, null, orderId);
        }
    }


    /**
     * Either id may be null. Each non-null id adds its own extra plus actionType "enter_case", so
     * cases and orders use the same action type.
     */
    public final void showNotification(String title, String content, String caseId, String orderId) {
        AppLogger.log( "sendNotification: " + title + " " + content + "caseId: " + caseId + "orderId: " + orderId);
        Intent intent = new Intent(this, LaunchActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing LaunchActivity, so the
        // launch lands on that activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (caseId != null) {
            intent.putExtra("caseId", caseId);
            intent.putExtra("actionType", "enter_case");
        }
        if (orderId != null){
            intent.putExtra("orderId", orderId);
            intent.putExtra("actionType", "enter_case");
        }

        // The request code is the hash of all four values joined as text, with nulls becoming
        // "null"; for example, title "A", content "B", caseId null and orderId "7" hash the string
        // "ABnull7". Different codes keep the PendingIntents separate, so each one-shot intent
        // keeps its own extras instead of replacing another's. Identical inputs give the same
        // code.
        int requestID = (title + content + caseId + orderId).hashCode();

        // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added
        // there; FLAG_ONE_SHOT lets the intent be used only once.
        int PENDING_INTENT_FLAG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT;

        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestID, intent, PENDING_INTENT_FLAG);

        String channelId = "5555";
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.img_jalmenix_logo_25x25px)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        // Since android Oreo notification channel is needed.
        NotificationManager notificationManager =
                (NotificationManager)  getSystemService(this.NOTIFICATION_SERVICE);
        // Because the id is fixed, each new notification replaces the one shown before rather than
        // adding to the list.
        int notificationId = 5555;
        // Creating a channel whose id already exists does not make a second channel, so repeating
        // this on every call adds nothing new.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());



    }
}
