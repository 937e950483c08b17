/*
 * Builds and shows one AlertDialog chosen by a String key, and reports the user's choice back
 * through a ConfirmDialogListener. A caller creates the fragment with newInstance, stores the key
 * and listener with setDialogData, and adds it with show. onCreateDialog then passes a fresh
 * AlertDialog.Builder to buildDialog, whose switch hands it to one show method that sets the
 * title, message and buttons. Click handlers read the listener field at click time and call
 * onConfirm or onCancel on it. A few dialogs take their text from the listener when it also
 * implements MessageListener, DetailProvider or TitleProvider, and three lookup methods turn an
 * error key into a string resource.
 */
package co.jalmenix.jalmenix.confirm_dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * DialogFragment that turns a String key into one AlertDialog and sends button clicks to a
 * ConfirmDialogListener through onConfirm and onCancel. Call setDialogData before the dialog is created.
 */
public class ConfirmDialogFragment extends DialogFragment implements ConfirmDialog.View {

    /**
     * Each key's value is the same as its constant's name. buildDialog compares the incoming key
     * to these values with String equality, so any equal string selects the same dialog as the
     * constant does.
     */
    public static final String ASK_DELETE_RECORDING = "ASK_DELETE_RECORDING";
    public static final String AUDIO_RECORDING_SIZE_OVER_LIMIT = "AUDIO_RECORDING_SIZE_OVER_LIMIT";
    public static final String CASE_OWNER_CHANGED = "CASE_OWNER_CHANGED";
    public static final String CLOSE = "CLOSE";
    public static final String CONTACT_ACTION = "CONTACT_ACTION";
    public static final String CUSTOMER = "CUSTOMER";
    /**
     * The three add-contact keys share one dialog layout. getFailedAddContactMessage then picks
     * the message text from the key.
     */
    public static final String FAILED_ADD_CONTACT_400_108 = "FAILED_ADD_CONTACT_400_108";
    public static final String FAILED_ADD_CONTACT_400_110 = "FAILED_ADD_CONTACT_400_110";
    public static final String FAILED_ADD_CONTACT_400_61 = "FAILED_ADD_CONTACT_400_61";
    public static final String FAILED_CHAT_WITH_CUSTOMER_MESSAGE = "FAILED_CHAT_WITH_CUSTOMER_MESSAGE";
    public static final String FAILED_CHANGE_AVAILABILITY_400_14002 = "FAILED_CHANGE_AVAILABILITY_400_14002";
    public static final String FAILED_CLOSE_CASE_400_60 = "FAILED_CLOSE_CASE_400_60";
    public static final String FAILED_FOLLOW_UP_500_210001 = "FAILED_FOLLOW_UP_500_210001";
    public static final String FAILED_GENERAL = "FAILED_GENERAL";
    public static final String FAILED_GET_CASE_4XX_18001 = "FAILED_GET_CASE_4XX_18001";
    public static final String FAILED_MESSAGE_ACTION = "FAILED_MESSAGE_ACTION";
    public static final String FAILED_OWNER_TRANSFER_400_5 = "FAILED_OWNER_TRANSFER_400_5";
    public static final String FAILED_OWNER_TRANSFER_400_50 = "FAILED_OWNER_TRANSFER_400_50";
    public static final String FAILED_OWNER_TRANSFER_400_51 = "FAILED_OWNER_TRANSFER_400_51";
    public static final String FAILED_OWNER_TRANSFER_400_52 = "FAILED_OWNER_TRANSFER_400_52";
    public static final String FAILED_OWNER_TRANSFER_400_53 = "FAILED_OWNER_TRANSFER_400_53";
    public static final String FAILED_OWNER_TRANSFER_400_54 = "FAILED_OWNER_TRANSFER_400_54";
    public static final String FAILED_OWNER_TRANSFER_400_55 = "FAILED_OWNER_TRANSFER_400_55";
    public static final String FAILED_OWNER_TRANSFER_400_56 = "FAILED_OWNER_TRANSFER_400_56";
    public static final String FAILED_OWNER_TRANSFER_400_57 = "FAILED_OWNER_TRANSFER_400_57";
    public static final String FAILED_OWNER_TRANSFER_400_58 = "FAILED_OWNER_TRANSFER_400_58";
    public static final String FAILED_OWNER_TRANSFER_400_59 = "FAILED_OWNER_TRANSFER_400_59";
    /**
     * PASSCASE is declared among the owner-transfer keys, but buildDialog sends it to
     * showPassCase, not to the owner-transfer failure dialog.
     */
    public static final String PASSCASE = "PASSCASE";
    /**
     * buildDialog routes this key to showFailedAlneDor along with 400_50 to 400_58. Its message
     * comes from the batch_owner_transfer_pass_case_failed_limit_exceed_message resource instead
     * of a resource named after its code.
     */
    public static final String FAILED_OWNER_TRANSFER_400_22001 = "FAILED_OWNER_TRANSFER_400_22001";
    /**
     * These are the send-message failure keys. All of them except 400_14001 share
     * showFailedSendMessage, and 400_14001 has a method of its own.
     */
    public static final String FAILED_SEND_MESSAGE_100025 = "FAILED_SEND_MESSAGE_100025";
    public static final String FAILED_SEND_MESSAGE_400_14001 = "FAILED_SEND_MESSAGE_400_14001";
    public static final String FAILED_SEND_MESSAGE_400_64 = "FAILED_SEND_MESSAGE_400_64";
    public static final String FAILED_SEND_MESSAGE_403_FB = "FAILED_SEND_MESSAGE_403_FB";
    public static final String FAILED_SEND_MESSAGE_403_LINE = "FAILED_SEND_MESSAGE_403_LINE";
    /**
     * These five 4XX_5XX keys are the exact set that isFailed4xx5xx accepts. Only these keys can
     * take their message text from a listener that implements MessageListener.
     */
    public static final String FAILED_SEND_MESSAGE_4XX_5XX_LINE = "FAILED_SEND_MESSAGE_4XX_5XX_LINE";
    public static final String FAILED_SEND_MESSAGE_4XX_5XX_FB = "FAILED_SEND_MESSAGE_4XX_5XX_FB";
    public static final String FAILED_SEND_MESSAGE_4XX_5XX_WHATSAPP = "FAILED_SEND_MESSAGE_4XX_5XX_WHATSAPP";
    public static final String FAILED_SEND_MESSAGE_4XX_5XX_WECHAT = "FAILED_SEND_MESSAGE_4XX_5XX_WECHAT";
    public static final String FAILED_SEND_MESSAGE_4XX_5XX_IG = "FAILED_SEND_MESSAGE_4XX_5XX_IG";
    public static final String FAILED_SEND_MESSAGE_500_40001 = "FAILED_SEND_MESSAGE_500_40001";
    public static final String FAILED_SEND_MESSAGE_500_90003 = "FAILED_SEND_MESSAGE_500_90003";
    public static final String FAILED_SEND_MESSAGE_500_90013 = "FAILED_SEND_MESSAGE_500_90013";
    public static final String FAILED_SEND_MESSAGE_500_90014 = "FAILED_SEND_MESSAGE_500_90014";
    public static final String FAILED_SEND_MESSAGE_500_100003 = "FAILED_SEND_MESSAGE_500_100003";
    public static final String FAILED_SEND_MESSAGE_500_100005 = "FAILED_SEND_MESSAGE_500_100005";
    public static final String FAILED_SEND_MESSAGE_500_100013 = "FAILED_SEND_MESSAGE_500_100013";
    public static final String FAILED_SEND_MESSAGE_500_120009 = "FAILED_SEND_MESSAGE_500_120009";
    public static final String FAILED_SEND_MESSAGE_500_190001 = "FAILED_SEND_MESSAGE_500_190001";
    public static final String FAILED_SEND_MESSAGE_500_220004 = "FAILED_SEND_MESSAGE_500_220004";
    public static final String FAILED_SEND_MESSAGE_500_220005 = "FAILED_SEND_MESSAGE_500_220005";
    public static final String FAILED_SEND_MESSAGE_500_220006 = "FAILED_SEND_MESSAGE_500_220006";
    public static final String FAILED_SEND_MESSAGE_500_5008 = "FAILED_SEND_MESSAGE_500_5008";
    public static final String FAILED_SEND_MESSAGE_500_5009 = "FAILED_SEND_MESSAGE_500_5009";
    public static final String FAILED_SEND_MESSAGE_500_5011 = "FAILED_SEND_MESSAGE_500_5011";
    public static final String FAILED_SEND_MESSAGE_500_704 = "FAILED_SEND_MESSAGE_500_704";
    public static final String FAILED_SEND_TEMPLATE_MESSAGE = "FAILED_SEND_TEMPLATE_MESSAGE";
    public static final String FAILED_SEND_TEMPLATE_OFCA_400_19105 = "FAILED_SEND_TEMPLATE_OFCA_400_19105";
    public static final String FAILED_TEMPLATE_MESSAGE_ACTION = "FAILED_TEMPLATE_MESSAGE_ACTION";
    public static final String FB_MEDIA_SUSPENDED = "FB_MEDIA_SUSPENDED";
    public static final String FACEBOOK_TEXTING_SUSPENDED = "FACEBOOK_TEXTING_SUSPENDED";
    /**
     * The three INFORMATION keys each map to an OK-only dialog whose title and content are fixed
     * string resources.
     */
    public static final String INFORMATION_AOV = "INFORMATION_AOV";
    public static final String INFORMATION_MESSAGE_COST = "INFORMATION_MESSAGE_COST";
    public static final String INFORMATION_ROAS = "INFORMATION_ROAS";
    public static final String FOLLOWUP = "FOLLOWUP";
    public static final String LARGE_AUDIO_VIDEO = "LARGE_AUDIO_VIDEO";
    public static final String LARGE_DOCUMENT = "LARGE_DOCUMENT";
    public static final String LOGOUT = "LOGOUT";
    public static final String MAKE_VIDEO_CALL = "MAKE_VIDEO_CALL";
    public static final String NOT_AVAILABLE_USE_BATCH_PROCESSING = "NOT_AVAILABLE_USE_BATCH_PROCESSING";
    public static final String REOPEN = "REOPEN";
    public static final String RESYNCHRONIZATION = "RESYNCHRONIZATION";
    /**
     * The batch-message keys are split three ways. CONFIRM and DISCARD give two-button dialogs,
     * FAILED and SUCCESS give message-only OK dialogs, and ONLY_SUPPORT_LINE gives a title-only OK
     * dialog.
     */
    public static final String SEND_BATCH_MESSAGE_CONFIRM = "SEND_BATCH_MESSAGE_CONFIRM";
    public static final String SEND_BATCH_MESSAGE_DISCARD = "SEND_BATCH_MESSAGE_DISCARD";
    public static final String SEND_BATCH_MESSAGE_FAILED = "SEND_BATCH_MESSAGE_FAILED";
    public static final String SEND_BATCH_MESSAGE_ONLY_SUPPORT_LINE = "SEND_BATCH_MESSAGE_ONLY_SUPPORT_LINE";
    public static final String SEND_BATCH_MESSAGE_SUCCESS = "SEND_BATCH_MESSAGE_SUCCESS";
    public static final String SEND_MULTI_IMAGES_FAILED = "SEND_MULTI_IMAGES_FAILED";
    public static final String SEND_MULTI_IMAGES_DISCARD = "SEND_MULTI_IMAGES_DISCARD";
    public static final String TAKEOVER = "TAKEOVER";
    public static final String WECHAT_TEXTING_SUSPENDED = "WECHAT_TEXTING_SUSPENDED";
    public static final String WHATSAPP_TEXTING_SUSPENDED = "WHATSAPP_TEXTING_SUSPENDED";
    /**
     * This key shows an OK/Cancel prompt. The dialog requests nothing itself, and what happens
     * after a button press is left to the listener.
     */
    public static final String ASK_PUSH_NOTIFICATION_PERMISSION = "ASK_PUSH_NOTIFICATION_PERMISSION";
    public static final String UNASSIGN_SALES = "UNASSIGN_SALES";

    /**
     * This key selects the dialog in buildDialog. It is null until setDialogData runs, and a null
     * value makes onCreateDialog dismiss the fragment instead of building anything.
     */
    public String dialogKey;
    /**
     * The click lambdas read this field when a button or row is tapped, not when the dialog is
     * built. Replacing it with setDialogData after creation therefore changes which listener
     * receives the click. showPassCase is the exception, because it reads the provider interfaces
     * while it builds.
     */
    public ConfirmDialog.ConfirmDialogListener listener;
    /**
     * message is the text shown by the CUSTOMER dialog and is set through setCustomerMessage. Both
     * strings start as "" rather than null.
     */
    public String extraText = "", message = "";

    /**
     * This field is filled by accept. A null value is rejected there, so once set it is never
     * null.
     */
    public ConfirmDialog.Payload payload;

    /**
     * Returns a bare instance with no key and no listener. setDialogData has to run before the
     * fragment is shown, or onCreateDialog closes it at once.
     */
    public static ConfirmDialogFragment newInstance() {
        return new ConfirmDialogFragment();
    }

    /**
     * Builds a list dialog with a title, two rows and no buttons, so the row tap is the only way a
     * choice reaches the listener. Tapping a row in a setItems list also closes the dialog. For
     * example, which = 0 is the phone row, whose text differs from the email text, so onConfirm
     * runs. which = 1 is the email row, so onCancel runs.
     */
    public final void showContactActionDialog(AlertDialog.Builder builder) {
        String subTitle = getString(R.string.contact_action_dialog_title);
        String[] items = new String[]{
                getString(R.string.contact_action_action_phone_call_dialog_item),
                getString(R.string.contact_action_action_send_email_dialog_item)
        };
        builder.setTitle(subTitle)
                .setItems(items, (dialog, which) -> {
                    // The tapped row is matched by comparing its text with the email string, not
                    // by its index. Any row that does not match, including the phone row, calls onConfirm.
                    if (items[which].equals(getString(R.string.contact_action_action_send_email_dialog_item))) listener.onCancel();
                    else listener.onConfirm();
                });
    }

    /**
     * Only showCustomerDialog reads this field, and it does so while buildDialog runs inside
     * onCreateDialog. A call made after the dialog has been created does not change the text on
     * screen.
     */
    public void setCustomerMessage(String message){
        this.message = message;
    }

    /**
     * Shows the text set by setCustomerMessage, which must be called before the dialog is built. The
     * field starts as "", so if it is never set the dialog has no visible message.
     */
    public final void showCustomerDialog(AlertDialog.Builder builder) {
        // The OK handler is the onOkClicked method reference rather than an inline lambda. Like
        // the others, it reads listener when clicked.
        builder.setMessage(message)
                .setPositiveButton(R.string.ok_button, this::onOkClicked);
    }

    /**
     * Dispatches on dialogKey through a String switch. A null key would throw NullPointerException
     * here, which is why onCreateDialog checks for null first. Groups of keys fall through to one
     * shared method, and the methods that choose text per key receive dialogKey as an argument. A
     * key that matches no case adds nothing to the builder, so the created dialog has no title,
     * message or buttons.
     */
    public final void buildDialog(AlertDialog.Builder builder) {
        switch (dialogKey) {
            case ASK_PUSH_NOTIFICATION_PERMISSION:
                showAskPushPermission(builder);
                break;
            case LOGOUT:
                showLogout(builder);
                break;
            case CASE_OWNER_CHANGED:
                showCaseOwnerChanged(builder);
                break;
            case REOPEN:
                showReopen(builder);
                break;
            case CLOSE:
                showCloseCase(builder);
                break;
            case CUSTOMER:
                showCustomerDialog(builder);
                break;
            // For example, FAILED_ADD_CONTACT_400_110 falls through to showFailedAddContact, which
            // asks getFailedAddContactMessage for the failed_add_contact_400_110 text and shows it
            // under the add-contact title.
            case FAILED_ADD_CONTACT_400_108:
            case FAILED_ADD_CONTACT_400_110:
            case FAILED_ADD_CONTACT_400_61:
                showFailedAddContact(builder, dialogKey);
                break;
            case FAILED_GENERAL:
                showFailedGeneral(builder);
                break;
            case FAILED_CHAT_WITH_CUSTOMER_MESSAGE:
                showFailedChatWithCustomer(builder);
                break;
            case FAILED_CHANGE_AVAILABILITY_400_14002:
                showFailedChangeAvailability(builder);
                break;
            case FACEBOOK_TEXTING_SUSPENDED:
                showFacebookTextingSuspended(builder);
                break;
            case FOLLOWUP:
                showFollowUp(builder);
                break;
            case LARGE_AUDIO_VIDEO:
                showLargeAudioVideo(builder);
                break;
            case LARGE_DOCUMENT:
                showLargeDocument(builder);
                break;
            case NOT_AVAILABLE_USE_BATCH_PROCESSING:
                showNotAvailableBatchProcessing(builder);
                break;
            case FB_MEDIA_SUSPENDED:
                showFbMediaSuspended(builder);
                break;
            case RESYNCHRONIZATION:
                showResynchronization(builder);
                break;
            case CONTACT_ACTION:
                showContactActionDialog(builder);
                break;
            // For example, FAILED_SEND_MESSAGE_500_704 reaches showFailedSendMessage.
            // isFailed4xx5xx returns false for it, so its text comes from getFailedSendMessageText
            // and is the failed_send_message_500_704 resource.
            case FAILED_SEND_MESSAGE_403_LINE:
            case FAILED_SEND_MESSAGE_4XX_5XX_LINE:
            case FAILED_SEND_MESSAGE_403_FB:
            case FAILED_SEND_MESSAGE_400_64:
            case FAILED_SEND_MESSAGE_4XX_5XX_FB:
            case FAILED_SEND_MESSAGE_4XX_5XX_WHATSAPP:
            case FAILED_SEND_MESSAGE_4XX_5XX_WECHAT:
            case FAILED_SEND_MESSAGE_4XX_5XX_IG:
            case FAILED_SEND_MESSAGE_100025:
            case FAILED_SEND_MESSAGE_500_40001:
            case FAILED_SEND_MESSAGE_500_90003:
            case FAILED_SEND_MESSAGE_500_90013:
            case FAILED_SEND_MESSAGE_500_90014:
            case FAILED_SEND_MESSAGE_500_100003:
            case FAILED_SEND_MESSAGE_500_100005:
            case FAILED_SEND_MESSAGE_500_100013:
            case FAILED_SEND_MESSAGE_500_120009:
            case FAILED_SEND_MESSAGE_500_190001:
            case FAILED_SEND_MESSAGE_500_220004:
            case FAILED_SEND_MESSAGE_500_220005:
            case FAILED_SEND_MESSAGE_500_220006:
            case FAILED_SEND_MESSAGE_500_5008:
            case FAILED_SEND_MESSAGE_500_5009:
            case FAILED_SEND_MESSAGE_500_5011:
            case FAILED_SEND_MESSAGE_500_704:
                showFailedSendMessage(builder, dialogKey);
                break;
            // This key stays outside the shared group above. getFailedSendMessageText has no case
            // for it and would return "", so it needs its own method with a fixed message.
            case FAILED_SEND_MESSAGE_400_14001:
                showFailedSendMessage14001(builder);
                break;
            case FAILED_SEND_TEMPLATE_MESSAGE:
                showFailedSendTemplateMessage(builder);
                break;
            case FAILED_SEND_TEMPLATE_OFCA_400_19105:
                showFailedSendTemplateOfca(builder);
                break;
            case TAKEOVER:
                showTakeover(builder);
                break;
            // The template action list offers only the delete row, while FAILED_MESSAGE_ACTION
            // below offers both delete and resend.
            case FAILED_TEMPLATE_MESSAGE_ACTION:
                showFailedMessageActionDeleteOnly(builder);
                break;
            case FAILED_MESSAGE_ACTION:
                showFailedMessageAction(builder);
                break;
            case FAILED_FOLLOW_UP_500_210001:
                showFailedFollowUp(builder);
                break;
            case FAILED_CLOSE_CASE_400_60:
                showFailedCloseCase(builder, dialogKey);
                break;
            // For example, FAILED_OWNER_TRANSFER_400_53 goes to showFailedAlneDor, which calls
            // getFailedAlneDorMessage and shows the failed_owner_transfer_400_53 text under the
            // owner-transfer title.
            case FAILED_OWNER_TRANSFER_400_50:
            case FAILED_OWNER_TRANSFER_400_51:
            case FAILED_OWNER_TRANSFER_400_52:
            case FAILED_OWNER_TRANSFER_400_53:
            case FAILED_OWNER_TRANSFER_400_54:
            case FAILED_OWNER_TRANSFER_400_55:
            case FAILED_OWNER_TRANSFER_400_56:
            case FAILED_OWNER_TRANSFER_400_57:
            case FAILED_OWNER_TRANSFER_400_58:
            case FAILED_OWNER_TRANSFER_400_22001:
                showFailedAlneDor(builder, dialogKey);
                break;
            // Code 400_59 does not use the shared owner-transfer layout. It gets a message-only
            // dialog with no title.
            case FAILED_OWNER_TRANSFER_400_59:
                showAlneDorNoPermission(builder);
                break;
            case INFORMATION_AOV:
                showInformationAov(builder);
                break;
            case INFORMATION_ROAS:
                showInformationRoas(builder);
                break;
            case SEND_BATCH_MESSAGE_ONLY_SUPPORT_LINE:
                showSendBatchOnlySupportLine(builder);
                break;
            case SEND_BATCH_MESSAGE_FAILED:
                showSendBatchFailed(builder);
                break;
            case SEND_BATCH_MESSAGE_SUCCESS:
                showSendBatchSuccess(builder);
                break;
            case SEND_BATCH_MESSAGE_CONFIRM:
                showSendBatchConfirm(builder);
                break;
            case SEND_BATCH_MESSAGE_DISCARD:
                showSendBatchDiscard(builder);
                break;
            case SEND_MULTI_IMAGES_FAILED:
                showSendMultiImagesFailed(builder);
                break;
            case SEND_MULTI_IMAGES_DISCARD:
                showSendMultiImagesDiscard(builder);
                break;
            case INFORMATION_MESSAGE_COST:
                showInformationMessageCost(builder);
                break;
            case UNASSIGN_SALES:
                showUnassignSales(builder);
                break;
            case WHATSAPP_TEXTING_SUSPENDED:
                showWhatsappTextingSuspended(builder);
                break;
            case WECHAT_TEXTING_SUSPENDED:
                showWechatTextingSuspended(builder);
                break;
            case ASK_DELETE_RECORDING:
                showAskDeleteRecording(builder);
                break;
            case AUDIO_RECORDING_SIZE_OVER_LIMIT:
                showAudioRecordingSizeOverLimit(builder);
                break;
            case MAKE_VIDEO_CALL:
                showMakeVideoCall(builder);
                break;
            // The last case. Keys added to the constants above show nothing until a case for them
            // is added here.
            case PASSCASE:
                showPassCase(builder);
                break;
        }
    }

    /**
     * Positive calls onConfirm and negative calls onCancel. This is the same mapping used by every two-button
     * dialog in this class.
     */
    public final void showPassCase(AlertDialog.Builder builder) {
        String title = getString(R.string.pass_case_dialog_title);
        // The title and message can come from the listener when it also implements DetailProvider
        // or TitleProvider. A null from getMessage() or getTitle() keeps the default, so with no providers the
        // dialog has the default title and no message. Each provider method is called twice and
        // must return the same value both times.
        if ((listener instanceof ConfirmDialog.DetailProvider) && (((ConfirmDialog.DetailProvider) listener).getMessage() != null)) {
            builder.setMessage(((ConfirmDialog.DetailProvider) listener).getMessage());
        }
        if ((listener instanceof ConfirmDialog.TitleProvider) && (((ConfirmDialog.TitleProvider) listener).getTitle() != null)) {
            title = ((ConfirmDialog.TitleProvider) listener).getTitle();
        }

        // Neither handler checks listener for null, so setDialogData must have supplied a listener
        // before the user taps a button.
        builder.setTitle(title)
                .setPositiveButton(R.string.ok_button, (dialog, which) -> {
                    listener.onConfirm();
                })
                .setNegativeButton(R.string.cancel_button, (dialog, which) -> {
                    listener.onCancel();
                });
    }

    /**
     * This is the single-button pattern that most methods below follow: a title, a message and an
     * OK button that calls onConfirm. A builder button press also closes the dialog, so no handler
     * calls dismiss itself.
     */
    public final void showFacebookTextingSuspended(AlertDialog.Builder builder) {
        String tittle = getString(R.string.texting_suspended_tittle);
        String message = getString(R.string.facebook_texting_suspended_message);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    /**
     * The only button uses the booking_got_it label instead of OK. The message depends on the key
     * passed down from buildDialog, and all three add-contact keys share the title.
     */
    public final void showFailedAddContact(AlertDialog.Builder builder, String dialogKey) {
        String tittle = getString(R.string.failed_add_contact_tittle);
        String message = getFailedAddContactMessage(dialogKey);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.booking_got_it, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    /**
     * Both the title and the message are fixed resources, because only one availability key
     * reaches this method.
     */
    public final void showFailedChangeAvailability(AlertDialog.Builder builder) {
        String tittle = getString(R.string.failed_change_availability_tittle);
        String message = getString(R.string.failed_change_availability_400_14002);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    /**
     * The dialog shows a title and an OK button but no message.
     */
    public final void showFailedChatWithCustomer(AlertDialog.Builder builder) {
        String tittle = getString(R.string.failed_chat_with_customer_tittle);
        builder.setTitle(tittle)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    public final void showFailedCloseCase(AlertDialog.Builder builder, String dialogKey) {
        String tittle = getString(R.string.failed_close_case_tittle);
        String message = getString(R.string.failed_close_case_400_60);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    /**
     * The dialog shows a fixed title and message with OK, and it is used only for the
     * FAILED_FOLLOW_UP_500_210001 key.
     */
    public final void showFailedFollowUp(AlertDialog.Builder builder) {
        String tittle = getString(R.string.failed_follow_up_tittle);
        String message = getString(R.string.failed_follow_up_message);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    public final void showFailedGeneral(AlertDialog.Builder builder) {
        String tittle = getString(R.string.failed_general);
        String message = getString(R.string.failed_general);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    /**
     * Shows a two-row list with no buttons. For example, which = 0 is the delete row and calls
     * onCancel, and which = 1 is the resend row and calls onConfirm. Matching is by text, so
     * reordering the array does not change which callback each row fires.
     */
    public final void showFailedMessageAction(AlertDialog.Builder builder) {
        String subTitle = getString(R.string.failed_message_action_dialog_title);
        String[] items = new String[]{
                getString(R.string.failed_message_action_delete_dialog_item),
                getString(R.string.failed_message_action_resend_dialog_item)
        };
        builder.setTitle(subTitle)
                .setItems(items, (dialog, which) -> {
                    // Rows are matched by text, the same way as in showContactActionDialog. Delete
                    // calls onCancel and any other row, meaning resend, calls onConfirm.
                    if (items[which].equals(getString(R.string.failed_message_action_delete_dialog_item))) listener.onCancel();
                    else listener.onConfirm();
                });
    }

    /**
     * Ten owner-transfer keys share this method. The title is fixed, and only the message changes
     * with dialogKey. A key with no case in getFailedAlneDorMessage would get an empty message.
     */
    public final void showFailedAlneDor(AlertDialog.Builder builder, String dialogKey) {
        String tittle = getString(R.string.failed_owner_transfer_tittle);
        String message = getFailedAlneDorMessage(dialogKey);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    /**
     * Handles the 25 keys grouped in buildDialog and gives all of them the same title. Only the
     * message depends on the key and on the listener's type.
     */
    public final void showFailedSendMessage(AlertDialog.Builder builder, String dialogKey) {
        String tittle = getString(R.string.failed_send_message_tittle);
        String message;
        // Only the five 4XX_5XX keys take their text from the listener, and only when it
        // implements MessageListener. In that case the message is exactly what getMessage() returns,
        // with no fallback to the string resource. Every other key, or a listener without that
        // interface, uses the text from getFailedSendMessageText.
        if (isFailed4xx5xx(dialogKey) && listener instanceof ConfirmDialog.MessageListener) {
            // getMessage() is called once here, and its result goes straight to setMessage. If it
            // returns null, the dialog shows only the title and OK.
            message = ((ConfirmDialog.MessageListener) listener).getMessage();
        } else {
            message = getFailedSendMessageText(dialogKey);
        }

        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    /**
     * Uses the shared send-failure title with a fixed message for code 400_14001.
     */
    public final void showFailedSendMessage14001(AlertDialog.Builder builder) {
        String tittle = getString(R.string.failed_send_message_tittle);
        String message = getString(R.string.failed_send_message_400_14001);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    /**
     * Uses the same send-failure title as the message dialogs, with a message about template
     * sending.
     */
    public final void showFailedSendTemplateMessage(AlertDialog.Builder builder) {
        String tittle = getString(R.string.failed_send_message_tittle);
        String message = getString(R.string.failed_send_template_message);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    /**
     * Uses the send-failure title again, this time with the fixed message for the template code
     * 400_19105.
     */
    public final void showFailedSendTemplateOfca(AlertDialog.Builder builder) {
        String tittle = getString(R.string.failed_send_message_tittle);
        String message = getString(R.string.failed_send_template_message_ofca_400_19105);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    /**
     * Shows a one-row list with no buttons. No row calls onConfirm, so this dialog can only ever
     * report onCancel.
     */
    public final void showFailedMessageActionDeleteOnly(AlertDialog.Builder builder) {
        String subTitle = getString(R.string.failed_message_action_dialog_title);
        String[] items = new String[]{
                getString(R.string.failed_message_action_delete_dialog_item)
        };
        builder.setTitle(subTitle)
                .setItems(items, (dialog, which) -> {
                    // which can only be 0 here, so the equality check always holds for the single
                    // delete row.
                    if (items[which].equals(getString(R.string.failed_message_action_delete_dialog_item))) listener.onCancel();
                });
    }

    /**
     * The dialog has no title, only the unassign_failed_no_permission_content message and an OK
     * that calls onConfirm.
     */
    public final void showAlneDorNoPermission(AlertDialog.Builder builder) {
        builder.setMessage(getString(R.string.unassign_failed_no_permission_content))
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    /**
     * A fixed title and message with OK, used for the FB_MEDIA_SUSPENDED key.
     */
    public final void showFbMediaSuspended(AlertDialog.Builder builder) {
        String tittle = getString(R.string.fb_media_message_suspended_tittle);
        String message = getString(R.string.fb_media_message_suspended_message);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    /**
     * Holds the key and listener that are read later by onCreateDialog and the click handlers. Calling it
     * again before creation replaces both.
     */
    @Override
    public void setDialogData(String dialogKey, ConfirmDialog.ConfirmDialogListener listener) {
        // Neither argument is checked. A null key makes onCreateDialog dismiss, and a null
        // listener is tolerated only by showFollowUp's handlers; every other handler would throw
        // on click.
        this.dialogKey = dialogKey;
        this.listener = listener;
    }

    /**
     * This is the only dialog whose handlers test listener for null. FOLLOWUP can therefore be
     * shown without a listener, and its buttons simply close the dialog.
     */
    public final void showFollowUp(AlertDialog.Builder builder) {
        String tittle = getString(R.string.follow_up_dialog_title);
        String message = getString(R.string.follow_up_dialog_message);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialog, which) -> {
                    if (listener != null) listener.onConfirm();
                })
                .setNegativeButton(R.string.cancel_button, (dialog, which) -> {
                    if (listener != null) listener.onCancel();
                });
    }

    /**
     * An information dialog with fixed title and content resources and OK only.
     */
    public final void showInformationAov(AlertDialog.Builder builder) {
        String tittle = getString(R.string.informance_aov_title);
        String message = getString(R.string.informance_aov_content);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    /**
     * Another information dialog with fixed title and content resources and OK only.
     */
    public final void showInformationMessageCost(AlertDialog.Builder builder) {
        String tittle = getString(R.string.informance_message_cost_title);
        String message = getString(R.string.informance_message_cost_content);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    /**
     * Like the other information dialogs, this one has fixed title and content and OK only.
     */
    public final void showInformationRoas(AlertDialog.Builder builder) {
        String tittle = getString(R.string.informance_roas_title);
        String message = getString(R.string.informance_roas_content);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    /**
     * The title is shared with showLargeDocument. The default message is the resource text without
     * a file size.
     */
    public final void showLargeAudioVideo(AlertDialog.Builder builder) {
        String tittle = getString(R.string.large_file_tittle);
        String message = getString(R.string.large_file_message_wo_file_size);
        // The resource text is the default, and getMessage() replaces it only when it returns a non-null
        // value. getMessage() is called twice, once for the null check and once for the value, so both
        // calls need to return the same result.
        if (listener instanceof ConfirmDialog.MessageListener && ((ConfirmDialog.MessageListener) listener).getMessage() != null)
            message = ((ConfirmDialog.MessageListener) listener).getMessage();

        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    /**
     * Uses the same large-file title as showLargeAudioVideo but a fixed document message, with no
     * listener override.
     */
    public final void showLargeDocument(AlertDialog.Builder builder) {
        String tittle = getString(R.string.large_file_tittle);
        String message = getString(R.string.large_document_message);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    /**
     * The fragment calls this when it needs its dialog, so everything shown is decided here from
     * the fields set earlier. No cancel listener is put on the builder, so closing by back press
     * or an outside tap reaches neither onConfirm nor onCancel.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The builder is created from the Context that getActivity() returns.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Rebuilt by the system (rotation, restore), the dialog has no key or listener, as they
        // are not saved: it closes instead of being built.
        if (dialogKey == null) dismissAllowingStateLoss();
        else buildDialog(builder);
        // A Dialog is returned on both paths because the method is declared @NonNull. On the
        // null-key path the builder has nothing set.
        return builder.create();
    }

    /**
     * Positive (logout) calls onConfirm and Cancel calls onCancel.
     */
    public final void showLogout(AlertDialog.Builder builder) {
        String tittle = getString(R.string.logout_dialog_title);
        String message = getString(R.string.logout_dialog_message);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.logout_button, (dialogInterface, i) -> listener.onConfirm())
                .setNegativeButton(R.string.cancel_button, (dialogInterface, i) -> listener.onCancel());
    }

    /**
     * Shows only a title, with OK calling onConfirm and Cancel calling onCancel.
     */
    public final void showMakeVideoCall(AlertDialog.Builder builder) {
        // The dialog has no message, and both handlers call listener without a null check.
        String tittle = getString(R.string.make_video_call_tittle);
        builder.setTitle(tittle)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> listener.onConfirm())
                .setNegativeButton(R.string.cancel_button, (dialogInterface, i) -> listener.onCancel());
    }

    /**
     * A fixed title and message with OK, used when batch processing is not available.
     */
    public final void showNotAvailableBatchProcessing(AlertDialog.Builder builder) {
        String tittle = getString(R.string.not_available_batch_processing_tittle);
        String message = getString(R.string.not_available_batch_processing_message);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    /**
     * Shared OK handler for the CUSTOMER dialog. It calls onConfirm just like the inline handlers do.
     */
    private void onOkClicked(DialogInterface dialog, int which) {
        listener.onConfirm();
    }

    @Override
    public void accept(ConfirmDialog.Payload payload) {
        // GsonPreconditions.checkNotNull throws NullPointerException on null and otherwise returns
        // its argument. A null payload therefore fails here and never replaces a stored one.
        this.payload = com.google.gson.internal.GsonPreconditions.checkNotNull(payload);
    }

    /**
     * Shows a fixed title and message. OK calls onConfirm and Cancel calls onCancel.
     */
    public final void showReopen(AlertDialog.Builder builder) {
        String tittle = getString(R.string.reopen_dialog_title);
        String message = getString(R.string.reopen_dialog_message);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialog, which) -> {
                    listener.onConfirm();
                })
                .setNegativeButton(R.string.cancel_button, (dialog, which) -> {
                    listener.onCancel();
                });
    }

    /**
     * Uses the same OK/Cancel mapping as showReopen, with the resynchronization title and message.
     */
    public final void showResynchronization(AlertDialog.Builder builder) {
        String tittle = getString(R.string.resynchronization_dialog_title);
        String message = getString(R.string.resynchronization_dialog_message);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialog, which) -> {
                    listener.onConfirm();
                })
                .setNegativeButton(R.string.cancel_button, (dialog, which) -> {
                    listener.onCancel();
                });
    }

    /**
     * Shows only a message, with OK calling onConfirm and Cancel calling onCancel.
     */
    public final void showSendBatchConfirm(AlertDialog.Builder builder) {
        builder.setMessage(getString(R.string.send_message_batch_confirm_message))
                .setPositiveButton(R.string.ok_button, (dialog, which) -> {
                    listener.onConfirm();
                })
                .setNegativeButton(R.string.cancel_button, (dialog, which) -> {
                    listener.onCancel();
                });
    }

    /**
     * Leave calls onConfirm and Cancel calls onCancel.
     */
    public final void showSendBatchDiscard(AlertDialog.Builder builder) {
        String tittle = getString(R.string.send_message_batch_discard_title);
        String message = getString(R.string.send_message_batch_discard_message);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.leave_button, (dialog, which) -> {
                    listener.onConfirm();
                })
                .setNegativeButton(R.string.cancel_button, (dialog, which) -> {
                    listener.onCancel();
                });
    }

    /**
     * The dialog has a message and OK but no title.
     */
    public final void showSendBatchFailed(AlertDialog.Builder builder) {
        builder.setMessage(getString(R.string.send_message_batch_failed_message))
                .setPositiveButton(R.string.ok_button, (dialog, which) -> {
                    listener.onConfirm();
                });
    }

    /**
     * The dialog has a title and OK but no message.
     */
    public final void showSendBatchOnlySupportLine(AlertDialog.Builder builder) {
        builder.setTitle(getString(R.string.send_message_batch_only_support_line_title))
                .setPositiveButton(R.string.ok_button, (dialog, which) -> {
                    listener.onConfirm();
                });
    }

    /**
     * Adds the fragment in its own transaction and commits with commitAllowingStateLoss. A call
     * made after the host has saved its state does not throw IllegalStateException, but the add
     * can be lost if that state is restored later. tag may be null.
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * The dialog has a message and OK but no title, matching showSendBatchFailed.
     */
    public final void showSendBatchSuccess(AlertDialog.Builder builder) {
        builder.setMessage(getString(R.string.send_message_batch_success_message))
                .setPositiveButton(R.string.ok_button, (dialog, which) -> {
                    listener.onConfirm();
                });
    }

    /**
     * Yes calls onConfirm and No calls onCancel.
     */
    public final void showSendMultiImagesDiscard(AlertDialog.Builder builder) {
        builder.setMessage(getString(R.string.send_multi_image_messages_discard_message))
                .setPositiveButton(R.string.yes_button, (dialog, which) -> {
                    listener.onConfirm();
                })
                .setNegativeButton(R.string.no_button, (dialog, which) -> {
                    listener.onCancel();
                });
    }

    /**
     * The dialog has a message and OK but no title, and OK calls onConfirm.
     */
    public final void showSendMultiImagesFailed(AlertDialog.Builder builder) {
        builder.setMessage(getString(R.string.send_multi_image_messages_failed_message))
                .setPositiveButton(R.string.ok_button, (dialog, which) -> {
                    listener.onConfirm();
                });
    }

    /**
     * Shows a fixed title and message, with OK calling onConfirm and Cancel calling onCancel.
     */
    public final void showTakeover(AlertDialog.Builder builder) {
        String tittle = getString(R.string.take_over_dialog_title);
        String message = getString(R.string.take_over_dialog_message);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialog, which) -> {
                    listener.onConfirm();
                })
                .setNegativeButton(R.string.cancel_button, (dialog, which) -> {
                    listener.onCancel();
                });
    }

    /**
     * Starts from "" and returns it for any key outside the three cases. buildDialog only passes
     * add-contact keys here. A null key would throw from the switch.
     */
    public final String getFailedAddContactMessage(String dialogKey) {

        String message = "";
        switch (dialogKey) {
            case FAILED_ADD_CONTACT_400_108:
                message = getString(R.string.failed_add_contact_400_108);
                break;
            case FAILED_ADD_CONTACT_400_110:
                message = getString(R.string.failed_add_contact_400_110);
                break;
            case FAILED_ADD_CONTACT_400_61:
                message = getString(R.string.failed_add_contact_400_61);
                break;
        }
        return message;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    /**
     * Returns "" for any key not listed here. FAILED_OWNER_TRANSFER_400_59 never reaches this
     * method because buildDialog sends it to showAlneDorNoPermission.
     */
    public final String getFailedAlneDorMessage(String dialogKey) {
        // For example, FAILED_OWNER_TRANSFER_400_50 returns the failed_owner_transfer_400_50 text
        // and FAILED_OWNER_TRANSFER_400_22001 returns the limit-exceeded text. Any other key keeps
        // the initial "".
        String message = "";
        switch (dialogKey) {
            case FAILED_OWNER_TRANSFER_400_50:
                message = getString(R.string.failed_owner_transfer_400_50);
                break;
            case FAILED_OWNER_TRANSFER_400_51:
                message = getString(R.string.failed_owner_transfer_400_51);
                break;
            case FAILED_OWNER_TRANSFER_400_52:
                message = getString(R.string.failed_owner_transfer_400_52);
                break;
            case FAILED_OWNER_TRANSFER_400_53:
                message = getString(R.string.failed_owner_transfer_400_53);
                break;
            case FAILED_OWNER_TRANSFER_400_54:
                message = getString(R.string.failed_owner_transfer_400_54);
                break;
            case FAILED_OWNER_TRANSFER_400_55:
                message = getString(R.string.failed_owner_transfer_400_55);
                break;
            case FAILED_OWNER_TRANSFER_400_56:
                message = getString(R.string.failed_owner_transfer_400_56);
                break;
            case FAILED_OWNER_TRANSFER_400_57:
                message = getString(R.string.failed_owner_transfer_400_57);
                break;
            case FAILED_OWNER_TRANSFER_400_58:
                message = getString(R.string.failed_owner_transfer_400_58);
                break;
            case FAILED_OWNER_TRANSFER_400_22001:
                message = getString(R.string.batch_owner_transfer_pass_case_failed_limit_exceed_message);
                break;
        }
        return message;
    }

    /**
     * Shows only a title, with OK calling onConfirm and Cancel calling onCancel.
     */
    public final void showUnassignSales(AlertDialog.Builder builder) {
        // The dialog has a title but no message, with OK calling onConfirm and Cancel calling
        // onCancel.
        builder.setTitle(getString(R.string.unassign_sales_dialog_title))
                .setPositiveButton(R.string.ok_button, (dialog, which) -> {
                    listener.onConfirm();
                })
                .setNegativeButton(R.string.cancel_button, (dialog, which) -> {
                    listener.onCancel();
                });
    }

    /**
     * This lookup serves the showFailedSendMessage group. Any key without a case, such as
     * FAILED_SEND_MESSAGE_400_14001, returns "". For the five 4XX_5XX keys, this text is used only
     * when the listener is not a MessageListener.
     */
    public final String getFailedSendMessageText(String dialogKey) {
        String message = "";
        switch (dialogKey) {
            case FAILED_SEND_MESSAGE_100025:
                message = getString(R.string.failed_send_message_100025);
                break;

            case FAILED_SEND_MESSAGE_400_64:
                message = getString(R.string.failed_send_message_400_64);
                break;
            case FAILED_SEND_MESSAGE_403_FB:
                message = getString(R.string.failed_send_message_403_fb);
                break;
            case FAILED_SEND_MESSAGE_403_LINE:
                message = getString(R.string.failed_send_message_403_line);
                break;
            case FAILED_SEND_MESSAGE_4XX_5XX_LINE:
                message = getString(R.string.failed_send_message_4xx_5xx_line);
                break;
            case FAILED_SEND_MESSAGE_4XX_5XX_FB:
                message = getString(R.string.failed_send_message_4xx_5xx_fb);
                break;
            case FAILED_SEND_MESSAGE_4XX_5XX_WHATSAPP:
                message = getString(R.string.failed_send_message_4xx_5xx_whatsapp);
                break;
            case FAILED_SEND_MESSAGE_4XX_5XX_WECHAT:
                message = getString(R.string.failed_send_message_4xx_5xx_wechat);
                break;
            case FAILED_SEND_MESSAGE_4XX_5XX_IG:
                message = getString(R.string.failed_send_message_4xx_5xx_ig);
                break;
            case FAILED_SEND_MESSAGE_500_40001:
                message = getString(R.string.failed_send_message_500_40001);
                break;
            case FAILED_SEND_MESSAGE_500_90003:
                message = getString(R.string.failed_send_message_4xx_5xx_fb);
                break;
            case FAILED_SEND_MESSAGE_500_90013:
                message = getString(R.string.failed_send_message_500_90013);
                break;
            case FAILED_SEND_MESSAGE_500_90014:
                message = getString(R.string.failed_send_message_500_90014);
                break;
            case FAILED_SEND_MESSAGE_500_100003:
                message = getString(R.string.failed_send_message_500_100003);
                break;
            case FAILED_SEND_MESSAGE_500_100005:
                message = getString(R.string.failed_send_message_500_100005);
                break;
            case FAILED_SEND_MESSAGE_500_100013:
                message = getString(R.string.failed_send_message_500_100013);
                break;
            case FAILED_SEND_MESSAGE_500_120009:
                message = getString(R.string.failed_send_message_500_120009);
                break;
            case FAILED_SEND_MESSAGE_500_190001:
                message = getString(R.string.failed_send_message_500_190001);
                break;
            case FAILED_SEND_MESSAGE_500_220004:
                message = getString(R.string.failed_send_message_500_220004);
                break;
            case FAILED_SEND_MESSAGE_500_220005:
                message = getString(R.string.failed_send_message_500_220005);
                break;
            case FAILED_SEND_MESSAGE_500_220006:
                message = getString(R.string.failed_send_message_500_220006);
                break;
            case FAILED_SEND_MESSAGE_500_5008:
                message = getString(R.string.failed_send_message_500_5008);
                break;
            case FAILED_SEND_MESSAGE_500_5009:
                message = getString(R.string.failed_send_message_500_5009);
                break;
            case FAILED_SEND_MESSAGE_500_5011:
                message = getString(R.string.failed_send_message_500_5011);
                break;
            case FAILED_SEND_MESSAGE_500_704:
                message = getString(R.string.failed_send_message_500_704);
                break;
        }
        return message;
    }

    /**
     * Uses exact, case-sensitive equals against the five keys, so dialogKey must be non-null. For
     * example, FAILED_SEND_MESSAGE_4XX_5XX_IG gives true and FAILED_SEND_MESSAGE_403_FB gives
     * false.
     */
    public final boolean isFailed4xx5xx(String dialogKey) {
        return dialogKey.equals(FAILED_SEND_MESSAGE_4XX_5XX_LINE) ||
                dialogKey.equals(FAILED_SEND_MESSAGE_4XX_5XX_FB) ||
                dialogKey.equals(FAILED_SEND_MESSAGE_4XX_5XX_WECHAT) ||
                dialogKey.equals(FAILED_SEND_MESSAGE_4XX_5XX_WHATSAPP) ||
                dialogKey.equals(FAILED_SEND_MESSAGE_4XX_5XX_IG);
    }

    /**
     * The negative button, labelled as a send-template action, calls onCancel. OK calls onConfirm. The WeChat
     * version below has OK only.
     */
    public final void showWhatsappTextingSuspended(AlertDialog.Builder builder) {
        String tittle = getString(R.string.texting_suspended_tittle);
        String message = getString(R.string.whatsapp_texting_suspended_message);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                })
                .setNegativeButton(R.string.send_message_template_button, (dialogInterface, i) -> {
                    listener.onCancel();
                });
    }

    /**
     * This one shares the texting-suspended title with the Facebook and WhatsApp versions but has
     * only OK, which calls onConfirm.
     */
    public final void showWechatTextingSuspended(AlertDialog.Builder builder) {
        String tittle = getString(R.string.texting_suspended_tittle);
        String message = getString(R.string.wechat_texting_suspended_message);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialogInterface, i) -> {
                    listener.onConfirm();
                });
    }

    /**
     * Delete calls onConfirm and Cancel calls onCancel.
     */
    public final void showAskDeleteRecording(AlertDialog.Builder builder) {
        builder.setMessage(getString(R.string.ask_delete_recording_message))
                .setPositiveButton(R.string.delete_button, (dialog, which) -> {
                    listener.onConfirm();
                })
                .setNegativeButton(R.string.cancel_button, (dialog, which) -> {
                    listener.onCancel();
                });
    }

    /**
     * Both buttons use one-line lambdas without a null check on listener.
     */
    public final void showAskPushPermission(AlertDialog.Builder builder) {
        String tittle = getString(R.string.ask_push_notification_permission_dialog_title);
        String message = getString(R.string.ask_push_notification_permission_dialog_message);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(R.string.cancel_button, (dialog, which) -> listener.onCancel());
    }

    /**
     * The dialog has a message and OK but no title.
     */
    public final void showAudioRecordingSizeOverLimit(AlertDialog.Builder builder) {
        builder.setMessage(getString(R.string.audio_recording_size_over_limit_message))
                .setPositiveButton(R.string.ok_button, (dialog, which) -> {
                    listener.onConfirm();
                });
    }

    /**
     * A fixed title and message with OK only. Like most dialogs here, it assumes a listener was
     * supplied.
     */
    public final void showCaseOwnerChanged(AlertDialog.Builder builder) {
        String tittle = getString(R.string.case_owner_changed_dialog_title);
        String message = getString(R.string.case_owner_changed_dialog_message);
        builder.setTitle(tittle)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button, (dialog, which) -> {
                    listener.onConfirm();
                });
    }

    /**
     * Close calls onConfirm and Cancel calls onCancel. The dialog has a title but no message.
     */
    public final void showCloseCase(AlertDialog.Builder builder) {
        builder.setTitle(getString(R.string.close_case_dialog_title))
                .setPositiveButton(R.string.close_button, (dialog, which) -> {
                    listener.onConfirm();
                })
                .setNegativeButton(R.string.cancel_button, (dialog, which) -> {
                    listener.onCancel();
                });
    }

    /**
     * A marker annotation with no members. Its SOURCE retention means it is not available through
     * reflection at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogType {}
}
