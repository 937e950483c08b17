package co.jalmenix.jalmenix.chatting;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.dialog.ChatMessage;
import app.chat.dialog.EasychatDialog;
import app.realm.RealmDbManager;

import co.jalmenix.jalmenix.MainPresenter;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.case_log.FragmentCaseLog;
import co.jalmenix.jalmenix.chatting.collaborate.CollaborateMemberListFragment;
import co.jalmenix.jalmenix.chatting.frequency.FrequencyTaggingFragment;
import co.jalmenix.jalmenix.chatting.frequency.FrequencyTaggingUiBundle;
import co.jalmenix.jalmenix.chatting.group_information.GroupInformationFragment;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconElement;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconListener;
import co.jalmenix.jalmenix.custom_view.OmniAi1On1.OmniAi1On1Callback;
import co.jalmenix.jalmenix.custom_view.OmniAi1On1.domain.RePhraseTone;
import co.jalmenix.jalmenix.custom_view.OmniAi1On1.domain.RePhraseType;
import co.jalmenix.jalmenix.custom_view.input.InputListToolsAiButtonStatus;
import co.jalmenix.jalmenix.custom_view.input.InputListToolsControlStatus;
import co.jalmenix.jalmenix.custom_view.input.InputListToolsMenuClickStatus;
import co.jalmenix.jalmenix.custom_view.input.InputListToolsUiSetting;
import co.jalmenix.jalmenix.custom_view.sticker.StickerPlatform;
import co.jalmenix.jalmenix.api.struct.request.BookingSettingPanel;
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement;
import co.jalmenix.jalmenix.api.struct.response.Sticker;
import co.jalmenix.jalmenix.api.struct.status.PlatformType;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.chatting.CustomChatkitViewHolders.BaseCustomViewHolder;
import co.jalmenix.jalmenix.chatting.default_reply.ChatDefaultReplyListener;
import co.jalmenix.jalmenix.chatting.default_reply.DefaultReplyFragment;
import co.jalmenix.jalmenix.chatting.template_previewer.TemplatePreviewerFragment;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.ChatRoom;
import co.jalmenix.jalmenix.data.bean.MessageGroup;
import co.jalmenix.jalmenix.data.bean.ReplyToMessage;
import co.jalmenix.jalmenix.databinding.FragmentChattingBinding;
import co.jalmenix.jalmenix.service.FirebaseStatusBroadcaster;
import co.jalmenix.jalmenix.twilio.VideoRoomParams;
import co.jalmenix.jalmenix.util.AttachmentHelper;
import co.jalmenix.jalmenix.util.BitmapStore;
import co.jalmenix.jalmenix.util.EasychatDialogUtil;
import co.jalmenix.jalmenix.util.ImagePickerFactory;
import co.jalmenix.jalmenix.util.TemplateMessageHelper;
import co.jalmenix.jalmenix.util.UrlOpener;
import co.jalmenix.jalmenix.util.permission.SystemPermission;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.video_call.VideoCallActivity;
import co.jalmenix.jalmenix.video_call.VideoCallFragment;

import com.sangcomz.fishbun.FishBun;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import errors.ErrorDetail;

import rephrase.RephraseDomain;

import io.realm.RealmObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import v6.AttachmentElement;

/**
 * The chat room of one case: its message history (paged upward), the input panel, the case actions
 * (follow, close, reopen) and the long-press actions on messages. Built on fragment_chatting and
 * driven by ChattingPresenter through the ChattingContracts.ChattingView that FragmentNavigator
 * hands over (MainPresenter, which forwards to the ChattingPresenter of the open case).
 */
public class ChattingFragment extends Fragment implements ChattingContracts.ChattingView {

    /** Case status values the presenter writes: 2 in progress (followed or reopened), 3 closed. */
    private static final int STATUS_PROGRESSING = 2;
    private static final int STATUS_CLOSED = 3;

    public ChattingContracts.ChattingPresenter presenter;
    public FragmentChattingBinding binding;
    public MessagesListAdapter<ChatMessage> adapter;
    public EasychatDialog currentDialog;

    public boolean isHighlightKeyword = false;
    public String highlightKeyword = "";

    /** Set once the presenter reports a page of fewer than 50 messages: no older history is left. */
    public boolean isLastPage = false;
    public boolean isLoadingOlder = false;
    /** Id of the oldest message shown, where the next older page starts. */
    public String oldestMessageId;

    /** Messages picked by long press; the action bar works on this selection. */
    public final ArrayList<ChatMessage> selectedMessages = new ArrayList<>();
    /** Message the next text quotes, or null. */
    public ChatMessage replyTo;

    public static ChattingFragment newInstance() {
        return new ChattingFragment();
    }

    public void setPresenter(ChattingContracts.ChattingPresenter presenter) {
        this.presenter = presenter;
    }

    /** Keyword from a message search that the opened room highlights. */
    public void setHighlightKeyword(boolean isHighlightKeyword, String highlightKeyword) {
        this.isHighlightKeyword = isHighlightKeyword;
        this.highlightKeyword = highlightKeyword == null ? "" : highlightKeyword;
    }

    @Override
    public void accept(ChattingContracts.ChattingPresenter value) {
        setPresenter(value);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentChattingBinding.inflate(inflater, container, false);
        // Set before the panel is attached: its AI button is watched only when this is there then.
        binding.messageInputPanel.setAiButtonListener((icon, text, status) -> onAiButtonClicked(text, status));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String selfId = UserManager.getInstance().getUserName();
        // Text rows are the code's own holder, which quotes the message a reply answers.
        ChattingDependencies dependencies = new ChattingDependencies();
        dependencies.formatter = new RoomMessageFormatter(this);
        adapter = new MessagesListAdapter<>(selfId, new ChatMessageHolders()
                .setIncomingTextConfig(BaseCustomViewHolder.class, R.layout.item_custom_chatkit_incoming_message, dependencies)
                .setOutcomingTextConfig(BaseCustomViewHolder.class, R.layout.item_custom_chatkit_outcoming_message, dependencies), null);
        adapter.setOnMessageLongClickListener(this::onMessageLongClick);
        adapter.setOnMessageClickListener(this::onMessageClicked);
        binding.listChatting.setAdapter(adapter);
        // The list is drawn newest first from the bottom; reaching its top end asks for older pages.
        binding.listChatting.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager != null && manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadMoreMessages();
                }
            }
        });
        binding.messageInputPanel.setInputListToolsEditListener(this::sendText);
        binding.chattingButtonFollowOrReopen.setOnClickListener(v -> onFollowOrReopenClicked());
        binding.imageCloseCaseChatting.setOnClickListener(v -> onCloseCaseClicked());
        binding.imageCancelReplyToBtnChatting.setOnClickListener(v -> setReplyTo(null));
        onClick(v -> copySelected(), binding.consLayoutBtnCopyChatting, binding.imageBtnCopyChatting, binding.textBtnCopyChatting);
        onClick(v -> replySelected(), binding.consLayoutBtnReplyToChatting, binding.imageBtnReplyToChatting,
                binding.textBtnReplyToChatting);
        binding.attachmentMenu.setOnAttachmentItemClicked(this::onAttachmentClicked);
        // The input panel's menu icon shows Close while its tools menu is open: the attachment menu is that menu,
        // hidden until the icon opens it.
        binding.attachmentMenu.setVisibility(View.GONE);
        binding.messageInputPanel.setInputListToolsMenuListener((icon, status) -> {
            if (binding != null) {
                binding.attachmentMenu.setVisibility(status == InputListToolsMenuClickStatus.Close ? View.VISIBLE : View.GONE);
            }
        });
        // The header's entries, each reachable by its icon and its title.
        onClick(v -> openCustomerInformation(), binding.consLayoutCustomerInformationChatting,
                binding.imageCustomerInformationChatting, binding.textTitleCustomerInformationChatting);
        onClick(v -> openCaseLog(), binding.consLayoutCaseLogChatting, binding.imageCaseLogChatting,
                binding.textTitleCaseLogChatting);
        onClick(v -> openFrequencyTagging(), binding.consLayoutFrequencyTaggingChatting,
                binding.imageFrequencyTaggingChatting, binding.textTitleFrequencyTaggingChatting);
        onClick(v -> openGroupInformation(), binding.consLayoutGroupInformation,
                binding.imageGroupInformationChatting, binding.textTitleGroupInformationChatting);
        onClick(v -> startVideoCall(), binding.consLayoutVideoCallChatting, binding.imageVideoCallChatting,
                binding.textTitleVideoCallChatting);
        binding.viewMoreButtonChatting.setOnClickListener(v -> showRoomMenu());
        // The rephrase tool and the sticker picker show only when their buttons open them.
        binding.omniAi1On1ContentRephraseTool.hide();
        binding.omniAi1On1ContentRephraseTool.setOmniAi1On1Callback(new OmniAi1On1Callback() {
            @Override
            public void onEditContent(@NonNull String content) {
                useRephrased(content);
            }

            @Override
            public void onApplyContent(@NonNull String content) {
                useRephrased(content);
            }

            @Override
            public void onUsageLimitReached() {
            }

            @Override
            public void onDismiss() {
                binding.omniAi1On1ContentRephraseTool.hide();
            }
        });
        binding.stickerPicker.setVisibility(View.GONE);
        binding.stickerPicker.setOnStickerSelectListener(this::sendSticker);
        setReplyTo(replyTo);
        updateSelectionBar();
        binding.consLayoutNewIncomingMessageChatting.setOnClickListener(v -> {
            binding.consLayoutNewIncomingMessageChatting.setVisibility(View.GONE);
            binding.listChatting.scrollToPosition(0);
        });
        if (currentDialog != null) {
            showRoom();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        adapter = null;
    }

    /** Leaving the room lets its presenter go, so MainPresenter's calls meant for an open room (the reopen) no longer reach it. */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter instanceof MainPresenter main && main.chattingView != null && main.chattingView.chattingView == this) {
            main.detachChattingView();
        }
    }

    // ---- ChattingContracts.ChattingView: what ChattingPresenter asks of the screen ----

    /**
     * The case's new presenter tells its room before FragmentNavigator hands it to MainPresenter (and
     * before it holds the room itself), so an open room shows the case once that has run. A room
     * reused for another case drops the old case's messages at once (they stayed until the new
     * case's page came, and for good when it failed).
     */
    @Override
    public void onChatOpened(EasychatDialog currentDialog) {
        this.currentDialog = currentDialog;
        keepPushesInRoom();
        isLastPage = false;
        oldestMessageId = null;
        selectedMessages.clear();
        replyTo = null;
        if (binding != null) {
            adapter.clear();
            binding.getRoot().post(() -> {
                if (binding != null) {
                    showRoom();
                }
            });
        }
    }

    /**
     * Reloads the room's messages: cached ones first, then the server's page. Older pages wait for
     * that page (onMessagesLoaded), which replaces the cached list, so they start at its oldest message.
     */
    @Override
    public void loadMessages() {
        if (binding == null || currentDialog == null || presenter == null) {
            return;
        }
        binding.progressBarLoadingMessagesChatting.setVisibility(View.VISIBLE);
        presenter.loadRoomMessages(currentDialog.getId());
        isLoadingOlder = true;
    }

    /** Asks for the page older than the oldest message shown, unless the history is complete. */
    @Override
    public void loadMoreMessages() {
        if (isLastPage || isLoadingOlder || adapter == null || adapter.getItemCount() == 0 || presenter == null) {
            return;
        }
        if (oldestMessageId != null) {
            isLoadingOlder = true;
            presenter.loadOlderMessages(oldestMessageId, currentDialog.getId());
        }
    }

    /** Shows a notice with a title and a text. */
    @Override
    public void showNotice(String title, String content) {
        if (getContext() == null) {
            return;
        }
        new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(content)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** Moves the room's read marker to the newest message. */
    @Override
    public void moveReadMarker() {
        if (presenter != null) {
            presenter.moveReadMarker();
        }
    }

    /** A fresh page (or the cached list) replaces what is shown. */
    @Override
    public void onMessagesLoaded(ArrayList<ChatMessage> resultList) {
        if (binding == null) {
            return;
        }
        binding.progressBarLoadingMessagesChatting.setVisibility(View.GONE);
        isLoadingOlder = false;
        adapter.clear();
        adapter.addToEnd(resultList, false);
        noteOldest(resultList);
    }

    /** Hint of the input panel. */
    @Override
    public void showHint(String hint) {
        if (binding != null) {
            binding.messageInputPanel.setHintText(hint);
        }
    }

    /** Shows an error the user has to confirm; the presenter's listener decides what follows. */
    @Override
    public void onConfirmed(String message, ConfirmDialog.ConfirmDialogListener listener) {
        if (presenter != null) {
            presenter.showConfirmDialog(message, listener);
        }
    }

    /**
     * A tap toggles the message while a selection is open; otherwise it opens what the message
     * holds: a video in the player, an image, a file or a link in the browser.
     */
    @Override
    public void onMessageClicked(ChatMessage message) {
        if (!selectedMessages.isEmpty()) {
            toggleSelection(message);
            return;
        }
        String media = message.getMediaUrl();
        if (presenter != null && media != null && !media.isEmpty() && isVideo(message)) {
            presenter.showTitle(media);
        } else if (message.getImageUrl() != null && !message.getImageUrl().isEmpty()) {
            new UrlOpener(requireContext()).openUrl(message.getImageUrl());
        } else if (media != null && !media.isEmpty()) {
            new UrlOpener(requireContext()).openUrl(media);
        } else if (presenter != null && message.getText() != null) {
            ArrayList<String> urls = ChattingPresenter.extractUrls(message.getText());
            if (!urls.isEmpty()) {
                new UrlOpener(requireContext()).openUrl(urls.get(0));
            }
        }
    }

    /** A video message: its file name or address ends as a video's does. */
    public static boolean isVideo(ChatMessage message) {
        String name = message.getFileName() != null && !message.getFileName().isEmpty() ? message.getFileName() : message.getMediaUrl();
        String type = URLConnection.guessContentTypeFromName(name == null ? "" : name.toLowerCase(Locale.ROOT));
        return type != null && type.startsWith("video/");
    }

    /** Puts a chosen template's text in the input. */
    @Override
    public void onTemplateSelected(String imageUrl, int position, String title) {
        if (binding != null && title != null) {
            binding.messageInputPanel.setMessageText(title);
        }
    }

    /** Reports the message as read. */
    @Override
    public void onMessageRead(ChatMessage message) {
        if (presenter != null) {
            presenter.sendReadReceipt(message);
        }
    }

    @Override
    public void onForwardSelected(ArrayList<ChatMessage> messages) {
        selectedMessages.clear();
        selectedMessages.addAll(messages);
        updateSelectionBar();
    }

    /** Short message from the presenter. */
    @Override
    public void showToast(String message) {
        if (getContext() != null) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Newly listed messages: the presenter picks the one whose read receipt is due. */
    @Override
    public void onMessagesSelected(ArrayList<ChatMessage> messages) {
        if (presenter != null) {
            presenter.selectMessages(messages, 0);
        }
    }

    /** An older page arrives; it goes below the oldest message shown. */
    @Override
    public void onOlderMessagesLoaded(ArrayList<ChatMessage> messages) {
        isLoadingOlder = false;
        if (adapter != null) {
            adapter.addToEnd(messages, false);
            noteOldest(messages);
        }
    }

    /** Lists come newest first, so their last message is the oldest one. */
    public void noteOldest(ArrayList<ChatMessage> messages) {
        if (!messages.isEmpty()) {
            oldestMessageId = messages.get(messages.size() - 1).getId();
        }
    }

    /** Unread messages of the room: a banner tells how many wait below. */
    @Override
    public void showUnreadMessages(ArrayList<ChatMessage> messages) {
        if (binding == null || messages.isEmpty()) {
            return;
        }
        binding.textNewIncomingMessageChatting.setText(String.valueOf(messages.size()));
        binding.consLayoutNewIncomingMessageChatting.setVisibility(View.VISIBLE);
    }

    /** The presenter found the message to acknowledge; its read receipt goes out once. */
    @Override
    public void onMessageRetried(ChatMessage message, int position) {
        if (presenter != null) {
            presenter.sendReadReceipt(message);
        }
    }

    /**
     * A file of the room's sendFile came back uploaded, as its address alone: it goes to the customer
     * as the agent's message, a photo as an image message (sendImageMessage, every platform), a video
     * or document as a media message (sendMediaMessage: the LINE, Facebook and WhatsApp rooms that offer them).
     */
    @Override
    public void onFileUploaded(ChatMessage data) {
        String url = data == null ? null : data.getImageUrl() != null ? data.getImageUrl() : data.getMediaUrl();
        if (url == null || presenter == null || currentDialog == null) {
            return;
        }
        String name = data.getFileName() != null ? data.getFileName() : Uri.parse(url).getLastPathSegment();
        String type = URLConnection.guessContentTypeFromName(name.toLowerCase(Locale.ROOT));
        String id = data.getMediaId() != null ? data.getMediaId() : data.getPhotoId();
        ChatMessage message = newOwnMessage(name);
        if (type != null && type.startsWith("image/")) {
            message.setType(2);
            message.setImageUrl(url);
            message.setPhotoId(id);
            presenter.sendImageMessage(message);
        } else {
            message.setMediaUrl(url);
            message.setMediaId(id);
            message.setFileName(name);
            message.setType(isVideo(message) ? 11 : 13);
            presenter.sendMediaMessage(message);
        }
    }

    /** A sent voice message came back from the server. */
    @Override
    public void onMessageUpdated(ChatMessage message, int position) {
        showMessage(message);
    }

    @Override
    public void onNetworkChanged(boolean isNetworkEnabled, String sessionKey) {
        if (isNetworkEnabled) {
            loadMessages();
        }
    }

    /** The booking settings of the channel are loaded: the booking panel opens with them. */
    @Override
    public void onBookingSettingsLoaded(BookingSettingPanel bookingSettingPanel) {
        if (presenter != null) {
            presenter.showBookingPanel(currentDialog, bookingSettingPanel);
        }
    }

    /** TRUE: the last page was shorter than a full one, so there is no older history. */
    @Override
    public void onLastPageChanged(Boolean lastPage) {
        isLoadingOlder = false;
        isLastPage = Boolean.TRUE.equals(lastPage);
    }

    /** The server made the case's call room: the call screen joins that room, named by the case, as the agent. */
    @Override
    public void onVideoCallStarted(VideoRoomParams params) {
        if (getContext() != null && currentDialog != null) {
            startActivity(new Intent(requireContext(), VideoCallActivity.class)
                    .putExtra(VideoCallFragment.ARG_ROOM_NAME, currentDialog.getId())
                    .putExtra(VideoCallFragment.ARG_USER_NAME, UserManager.getInstance().getUserName())
                    .putExtra(VideoCallFragment.ARG_ROOM_PARAMS, params));
        }
    }

    /** The room's status may have changed: the bottom area follows it. */
    @Override
    public void onStatusChanged(String status) {
        onRefreshRequested();
    }

    /** Shows what the case status allows: the input, or the follow / reopen button. */
    @Override
    public void onRefreshRequested() {
        if (binding == null || currentDialog == null || !currentDialog.isValid()) {
            return;
        }
        int status = currentDialog.getStatus();
        boolean mine = UserManager.getInstance().getUserName().equals(currentDialog.getAgentUserName());
        boolean canType = status == STATUS_PROGRESSING && mine;
        binding.messageInputPanel.setVisibility(canType ? View.VISIBLE : View.GONE);
        binding.chattingButtonFollowOrReopen.setVisibility(canType ? View.GONE : View.VISIBLE);
        binding.chattingButtonFollowOrReopen.setText(getString(status == STATUS_CLOSED
                ? R.string.chatting_reopen_case : R.string.chatting_follow_case));
        binding.imageCloseCaseChatting.setVisibility(status == STATUS_CLOSED ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onErrorReceived(ErrorDetail<CamelotErrorElement> error) {
        showToast(error.getErrorMessage());
    }

    @Override
    public boolean canSendMessage() {
        return currentDialog != null && currentDialog.isValid() && currentDialog.getStatus() == STATUS_PROGRESSING;
    }

    /** The room's messages could not be loaded. */
    @Override
    public void onMessagesLoadFailed() {
        isLoadingOlder = false;
        if (binding != null) {
            binding.progressBarLoadingMessagesChatting.setVisibility(View.GONE);
        }
    }

    /**
     * The agent signed in, as the author of what is sent from here: a copy of the stored team's
     * member (a message stored with a bare author would overwrite that member's name and role).
     */
    @Override
    public Author getCurrentAuthor() {
        Author member = RealmDbManager.getInstance().findTeamMember(UserManager.getInstance().getUserName());
        if (member != null) {
            return RealmDbManager.getInstance().getRealm().copyFromRealm(member);
        }
        Author author = new Author();
        author.setId(UserManager.getInstance().getUserName());
        author.setName(UserManager.getInstance().getUserName());
        author.setAvatar(UserManager.getInstance().getUserAvatar());
        return author;
    }

    /**
     * A message was made or changed: it is stored and shown; once the server took it ("S"), it is
     * the room's last message, which the case lists show.
     */
    @Override
    public <E extends RealmObject> void onRealmUpdate(E element) {
        if (element instanceof ChatMessage) {
            RealmDbManager.getInstance().saveMessage((ChatMessage) element);
            showMessage((ChatMessage) element);
            if ("S".equals(((ChatMessage) element).getStatus())) {
                moveReadMarker();
            }
        }
    }

    @Override
    public boolean isAttached() {
        return isAdded();
    }

    @Override
    public boolean isChatVisible() {
        return isVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        keepPushesInRoom();
    }

    /** Also called by the presenter after the case changed, to refresh the header. */
    @Override
    public void onResume() {
        super.onResume();
        refreshAll();
        keepPushesInRoom();
    }

    /**
     * While the room shows its case, FirebaseStatusBroadcaster keeps that case's new-message pushes
     * to the room (no snackbar, no notification); a room paused, hidden or left lets them notify.
     */
    private void keepPushesInRoom() {
        if (isResumed() && !isHidden() && currentDialog != null && currentDialog.isValid()) {
            FirebaseStatusBroadcaster.getInstance().setLastCaseId(currentDialog.getId());
        } else {
            FirebaseStatusBroadcaster.getInstance().clearLastCaseId();
        }
    }

    @Override
    public void onAttachPressed() {
        if (binding != null) {
            binding.attachmentMenu.setVisibility(binding.attachmentMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /** The key the presenter routes sends by: easychat, fb, line, whatsapp, instagram or wechat. */
    @Override
    public String getChatTitle(EasychatDialog currentDialog) {
        if (currentDialog.getIsLineRoom()) {
            return "line";
        } else if (currentDialog.getIsFbRoom()) {
            return "fb";
        } else if (currentDialog.getIsWhatsappRoom()) {
            return "whatsapp";
        } else if (currentDialog.getIsIGRoom()) {
            return "instagram";
        } else if (currentDialog.getIsWechatRoom()) {
            return "wechat";
        }
        return "easychat";
    }

    /**
     * A template to send was filled in: it goes to the customer and shows in the room, with its body's
     * text, the values in place of the placeholders, as the message's text.
     */
    @Override
    public void onOrderUpdated(ChatRoom templateObj) {
        if (presenter == null || currentDialog == null) {
            return;
        }
        String text = "";
        for (MessageGroup group : templateObj.getGroups()) {
            if ("BODY".equals(group.getType())) {
                ArrayList<String> values = new ArrayList<>(group.getTags());
                TemplateMessageHelper.padParamList(values, group.getText());
                text = TemplateMessageHelper.fillPlaceholders(group.getText(), values).replace("{{", "").replace("}}", "");
            }
        }
        ChatMessage message = newOwnMessage(text);
        presenter.sendTemplateMessage(message, templateObj);
        showMessage(message);
    }

    /** Header of the room: the customer's or group's name and what the agent may do. */
    @Override
    public void refreshAll() {
        if (binding == null || currentDialog == null || !currentDialog.isValid()) {
            return;
        }
        boolean isGroup = EasychatDialogUtil.INSTANCE.isGroup(currentDialog);
        setShown(isGroup, binding.consLayoutGroupInformation, binding.imageGroupInformationChatting,
                binding.textTitleGroupInformationChatting);
        // Video calls exist only on LINE and WhatsApp.
        boolean canCall = currentDialog.getIsLineRoom() || currentDialog.getIsWhatsappRoom();
        setShown(canCall, binding.consLayoutVideoCallChatting, binding.imageVideoCallChatting,
                binding.textTitleVideoCallChatting);
    }

    /** Shows or hides each of an entry's views. */
    public static void setShown(boolean shown, View... views) {
        for (View view : views) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the case-closed or reopened message, with its string resource. */
    @Override
    public void showCaseStatusMessage(int messageResId, boolean closed) {
        showToast(getString(messageResId));
        if (closed) {
            setReplyTo(null);
        }
    }

    @Override
    public void onDeleteSelected(ArrayList<ChatMessage> deleteList) {
        if (adapter != null) {
            for (ChatMessage message : deleteList) {
                adapter.deleteById(message.getId());
            }
        }
        clearSelection();
    }

    // ---- the screen's own actions ----

    /** Sends the typed text as the agent, quoting the message picked for reply. */
    public void sendText(String text) {
        if (presenter == null || currentDialog == null || text.trim().isEmpty()) {
            return;
        }
        ChatMessage message = newOwnMessage(text);
        if (replyTo != null) {
            ReplyToMessage quoted = new ReplyToMessage();
            quoted.setReplyToMessageId(replyTo.getId());
            quoted.setMessageContent(replyTo.getText());
            quoted.setMessageType(replyTo.getType());
            message.setReplyToMessage(quoted);
            message.setHasReplyToMessage(true);
        }
        setReplyTo(null);
        // Text holding links of the channel's shop is sent once its tracking links are made, with its quote.
        if (presenter.hasShopLinks(text)) {
            linkReply = message.getReplyToMessage();
            presenter.openUrl(text);
        } else {
            presenter.sendMessage(message);
        }
    }

    /** The quote of the text handed to openUrl, until the presenter takes it. */
    public ReplyToMessage linkReply;

    @Override
    public ReplyToMessage takeLinkReply() {
        ReplyToMessage quoted = linkReply;
        linkReply = null;
        return quoted;
    }

    /** A message of the agent, not yet sent ("U"), in the open room. */
    public ChatMessage newOwnMessage(String text) {
        ChatMessage message = new ChatMessage();
        message.setId(UUID.randomUUID().toString());
        message.setText(text);
        message.setDate(new Date());
        message.setCaseId(currentDialog.getId());
        message.setAuthor(getCurrentAuthor());
        message.setSenderId(UserManager.getInstance().getUserName());
        message.setType(1);
        message.setStatus("U");
        return message;
    }

    public void showRoom() {
        onRefreshRequested();
        refreshAll();
        fillAttachmentMenu();
        offerPhotos();
        offerStickers();
        loadMessages();
    }

    /** Request codes of the gallery picker and the camera, told apart in onActivityResult. */
    public static final int REQUEST_GALLERY = 11;
    public static final int REQUEST_CAMERA = 2;
    /** Photos at most picked at once, as a message's images are elsewhere in the app. */
    public static final int PHOTO_LIMIT = 10;
    /** Picked photos that still wait for the editor, first picked first. */
    public final ArrayDeque<Uri> photosToEdit = new ArrayDeque<>();
    /** Where the camera writes the photo it takes. */
    public Uri cameraUri;

    /** The input panel's gallery and camera icons. */
    public void offerPhotos() {
        binding.messageInputPanel.setPickerUiSetting(new InputListToolsUiSetting(null, null, (icon, isShowing) -> pickPhotos()));
        binding.messageInputPanel.setCameraUiSetting(new InputListToolsUiSetting(null, null, (icon, isShowing) -> takePhoto()));
    }

    public void pickPhotos() {
        ImagePickerFactory.buildImagePicker(requireContext(), this, new ArrayList<>(), PHOTO_LIMIT, REQUEST_GALLERY).startAlbum();
    }

    /** Without the camera permission this only asks for it; the icon is tapped again once it is given. */
    public void takePhoto() {
        SystemPermission.Permission permission = SystemPermission.Permission.CAMERA;
        if (SystemPermission.INSTANCE.hasPermission(requireContext(), permission)) {
            cameraUri = BitmapStore.getUriForFile(requireContext(), BitmapStore.createTempImageFile(requireContext()));
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), REQUEST_CAMERA);
        } else {
            SystemPermission.INSTANCE.requestPermission(requireActivity(), permission);
        }
    }

    /** Picked or taken photos go through the image editor, one after another, and are sent as edited. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_GALLERY && data != null) {
            ArrayList<Uri> picked = data.getParcelableArrayListExtra(FishBun.INTENT_PATH);
            if (picked != null) {
                photosToEdit.addAll(picked);
            }
        } else if (requestCode == REQUEST_CAMERA && cameraUri != null) {
            photosToEdit.add(cameraUri);
        }
        editNextPhoto();
    }

    public void editNextPhoto() {
        Uri next = photosToEdit.poll();
        if (next != null && presenter instanceof MainPresenter) {
            editingPhoto = true;
            ((MainPresenter) presenter).openImageEditor(next, bitmap -> {
                if (presenter != null && getContext() != null) {
                    presenter.sendFile(BitmapStore.saveBitmapAsJpeg(requireContext(), "photo_" + UUID.randomUUID(), bitmap));
                }
            });
        }
    }

    /** Set while a picked photo's image editor is open over the room (editNextPhoto). */
    public boolean editingPhoto;

    /**
     * The room shows again after a screen on top closed: it reloads, so what that screen sent (a
     * product referral) is listed. After the image editor (Done or Cancel), whose photo may still be
     * on its way, the next picked photo's editor opens instead, once that close has run (an editor
     * still there would be reused with its photo).
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        keepPushesInRoom();
        if (hidden || getView() == null) {
            return;
        }
        if (editingPhoto) {
            editingPhoto = false;
            getView().post(this::editNextPhoto);
        } else {
            loadMessages();
        }
    }

    /** The platform whose sticker packs the picker holds, once loaded. */
    public StickerPlatform stickersLoaded;

    /** LINE and WhatsApp rooms offer stickers: the panel's additional button opens the picker. */
    public void offerStickers() {
        StickerPlatform platform = currentDialog.getIsLineRoom() ? StickerPlatform.Line
                : currentDialog.getIsWhatsappRoom() ? StickerPlatform.WhatsApp : null;
        binding.stickerPicker.setVisibility(View.GONE);
        binding.messageInputPanel.setAdditionalUiSetting(platform == null ? null : new InputListToolsUiSetting(
                R.drawable.ic_stickers_blue_20px, R.color.blue_70abff, (icon, isShowing) -> showStickers(isShowing, platform)));
    }

    /** Opens or closes the sticker picker; its packs load the first time it opens for a platform. */
    public void showStickers(boolean isShowing, StickerPlatform platform) {
        if (binding == null) {
            return;
        }
        binding.stickerPicker.setVisibility(isShowing ? View.VISIBLE : View.GONE);
        if (isShowing && stickersLoaded != platform) {
            stickersLoaded = platform;
            binding.stickerPicker.setStickerPlatform(platform);
            binding.stickerPicker.refresh();
        }
    }

    /**
     * Sends the picked sticker to the room, quoting the message picked for reply. The presenter's
     * sticker send reports nothing back, so the sticker is shown and kept as the room's last message
     * here, as the sticker message (type 21) the history gives back.
     */
    public void sendSticker(Sticker sticker) {
        if (presenter == null || currentDialog == null) {
            return;
        }
        presenter.showBookingSlot(sticker.getPackId(), sticker.getId(), getChatTitle(currentDialog),
                replyTo == null ? null : replyTo.getId());
        setReplyTo(null);
        ChatMessage message = newOwnMessage("Sticker");
        message.setType(21);
        message.setImageUrl(sticker.getStickerImgUrl());
        message.setStatus("S");
        onRealmUpdate(message);
    }

    /**
     * The input panel's AI button: with text to work on, the rephrase types are offered (a tone
     * too for switching the tone), and the rephrase tool writes the text that way; otherwise the
     * tool closes.
     */
    public void onAiButtonClicked(String text, InputListToolsAiButtonStatus status) {
        if (binding == null) {
            return;
        }
        if (status != InputListToolsAiButtonStatus.Enable || text.isEmpty() || !(presenter instanceof MainPresenter)) {
            binding.omniAi1On1ContentRephraseTool.hide();
            return;
        }
        MainPresenter mainPresenter = (MainPresenter) presenter;
        Context context = requireContext();
        mainPresenter.showActionIcons(RephraseDomain.INSTANCE.buildTypeItems(context), getString(R.string.omni_ai), false, true,
                new ActionIconListener() {
                    @Override
                    public void onItemSelected(@NonNull ActionIconElement element) {
                        RePhraseType type = RephraseDomain.INSTANCE.typeFromString(context, element.getDisplayTitle());
                        if (type == RePhraseType.SWITCH_TONE) {
                            mainPresenter.showOptionList(new ArrayList<>(RephraseDomain.INSTANCE.getToneNames(context)),
                                    element.getDisplayTitle(), new ActionSheetContract.ActionSheetListener() {
                                        @Override
                                        public void onActionChosen(String title) {
                                            rephrase(text, type, RephraseDomain.INSTANCE.toneFromString(context, title));
                                        }

                                        @Override
                                        public void onDismiss() {
                                        }
                                    });
                        } else if (type != null) {
                            rephrase(text, type, null);
                        }
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
    }

    /** Opens the rephrase tool on the text. */
    public void rephrase(String text, RePhraseType type, RePhraseTone tone) {
        if (binding == null) {
            return;
        }
        binding.omniAi1On1ContentRephraseTool.setVisibility(View.VISIBLE);
        binding.messageInputPanel.setAiButtonIsClicked();
        binding.omniAi1On1ContentRephraseTool.setRephraseKeywords(text, type, tone);
    }

    /** The rephrased text replaces the input's, and the tool closes. */
    public void useRephrased(String content) {
        if (binding != null) {
            binding.messageInputPanel.setMessageText(content);
            binding.omniAi1On1ContentRephraseTool.hide();
            binding.messageInputPanel.setAiButtonEnable();
        }
    }

    /** The attachment menu offers what the room's platform and type and the agent's plan allow. */
    public void fillAttachmentMenu() {
        if (binding == null || currentDialog == null || !currentDialog.isValid()) {
            return;
        }
        String platform = EasychatDialogUtil.INSTANCE.platformOf(currentDialog).getType();
        binding.attachmentMenu.setAttachmentItems(AttachmentHelper.INSTANCE.getAttachmentItems(
                platform, UserManager.getInstance(), requireContext(), true, currentDialog.getType()));
    }

    /**
     * Opens the screen of the attachment picked in the menu, for the open room: voice recording,
     * templates and booking through the chat's contract (the booking opens once the channel's order
     * settings arrive, in onBookingSettingsLoaded); saved replies, coupons and product referral through
     * MainPresenter. A picked saved reply opens the quick-edit sheet (ChatDefaultReplyListener).
     */
    public void onAttachmentClicked(AttachmentElement item) {
        if (binding == null || presenter == null || currentDialog == null) {
            return;
        }
        closeAttachmentMenu();
        PlatformType platform = EasychatDialogUtil.INSTANCE.platformOf(currentDialog);
        MainPresenter mainPresenter = presenter instanceof MainPresenter ? (MainPresenter) presenter : null;
        switch (item.getAttachmentAction()) {
            case "attachment_voice":
                presenter.startRecording(currentDialog, this::showMessage);
                break;
            case "attachment_template":
                presenter.showFormStatus(TemplatePreviewerFragment.FormViewStatus.Chatting, currentDialog);
                break;
            case "attachment_product_booking":
                presenter.sendTextMessage(Locale.getDefault().toLanguageTag(), platform.getType(), currentDialog.getChannelId());
                break;
            case "attachment_default_reply":
                if (mainPresenter != null) {
                    mainPresenter.showDefaultReplies(DefaultReplyFragment.StatusView.Chat,
                            new ChatDefaultReplyListener(getParentFragmentManager(), mainPresenter, platform), platform);
                }
                break;
            case "attachment_coupon":
                if (mainPresenter != null) {
                    mainPresenter.openTemplateSelector(currentDialog, null);
                }
                break;
            case "attachment_product_referral":
                if (mainPresenter != null) {
                    mainPresenter.openShoppingCart(currentDialog);
                }
                break;
            case "attachment_video":
                pickFile.launch("video/*");
                break;
            case "attachment_document":
                pickFile.launch("*/*");
                break;
            case "attachment_video_call":
                startVideoCall();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the attachment menu and puts the input panel's menu icon back to its closed state, so
     * that the next tap on the icon opens the menu again.
     */
    public void closeAttachmentMenu() {
        binding.attachmentMenu.setVisibility(View.GONE);
        binding.messageInputPanel.setInputListToolsControlStatus(InputListToolsControlStatus.Expand);
    }

    /** A video or document picked on the device: copied to the app's cache and sent as a file. */
    public final ActivityResultLauncher<String> pickFile = registerForActivityResult(
            new ActivityResultContracts.GetContent(), uri -> {
                if (uri == null || presenter == null || getContext() == null) {
                    return;
                }
                File file = copyToCache(uri);
                if (file != null) {
                    presenter.sendFile(file);
                }
            });

    /** The picked content under its own file name in the cache, or null when it cannot be read. */
    public File copyToCache(Uri uri) {
        String name = uri.getLastPathSegment();
        try (Cursor cursor = requireContext().getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        } catch (RuntimeException ignored) {
            // A file: Uri has no columns; its last segment is the name.
        }
        File file = new File(requireContext().getCacheDir(), name == null ? "attachment" : new File(name).getName());
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            showToast(e.getMessage());
            return null;
        }
    }

    // ---- the header's entries ----

    /** Sets one click handler on each of an entry's views. */
    public static void onClick(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /** The customer's information, through MainPresenter. */
    public void openCustomerInformation() {
        if (presenter instanceof MainPresenter && currentDialog != null) {
            ((MainPresenter) presenter).openCustomerInfo(currentDialog);
        }
    }

    /** The case's status-change log. */
    public void openCaseLog() {
        if (presenter != null && currentDialog != null) {
            presenter.replaceFragment(FragmentCaseLog.Companion.newInstance(currentDialog.getId()), FragmentCaseLog.TAG);
        }
    }

    /** How often the customer was tagged, on the room's channel. */
    public void openFrequencyTagging() {
        if (presenter == null || currentDialog == null) {
            return;
        }
        String avatar = currentDialog.getDialogPhoto() == null ? "" : currentDialog.getDialogPhoto();
        presenter.replaceFragment(FrequencyTaggingFragment.Companion.newInstance(new FrequencyTaggingUiBundle(
                currentDialog.getCustomerUserName(), EasychatDialogUtil.INSTANCE.platformOf(currentDialog).getType(),
                currentDialog.getChannelId(), avatar, currentDialog.getCustomerUserName())), FrequencyTaggingFragment.TAG);
    }

    /** A WhatsApp group room's group: its details and members. */
    public void openGroupInformation() {
        if (presenter == null || currentDialog == null || currentDialog.getGroup() == null) {
            return;
        }
        // The group's changes are sent with its channel's id (groupType is the page's channelId).
        presenter.replaceFragment(GroupInformationFragment.newInstance(currentDialog.getGroup().getId(),
                currentDialog.getChannelId()), GroupInformationFragment.TAG);
    }

    /** The room's menu: the case actions that have no icon of their own (owner transfer, collaborators). */
    public void showRoomMenu() {
        if (!(presenter instanceof MainPresenter) || currentDialog == null) {
            return;
        }
        MainPresenter mainPresenter = (MainPresenter) presenter;
        String transfer = getString(R.string.chatting_owner_transfer);
        String collaborators = getString(R.string.chatting_collaborators);
        ArrayList<String> actions = new ArrayList<>();
        actions.add(transfer);
        actions.add(collaborators);
        mainPresenter.showOptionList(actions, currentDialog.getDialogName(), new ActionSheetContract.ActionSheetListener() {
            @Override
            public void onActionChosen(String title) {
                if (currentDialog == null) {
                    return;
                }
                if (transfer.equals(title)) {
                    mainPresenter.openAlneDor(currentDialog);
                } else if (collaborators.equals(title)) {
                    mainPresenter.replaceFragment(CollaborateMemberListFragment.Companion.newInstance(currentDialog.getId(),
                            currentDialog.getAgentUserName()), CollaborateMemberListFragment.TAG);
                }
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Asks the server for a video room for the case, as the agent; the call screen opens with it
     * (onVideoCallStarted).
     */
    public void startVideoCall() {
        if (presenter != null && currentDialog != null) {
            presenter.startVideoCall(currentDialog.getId(), UserManager.getInstance().getUserName(), "");
        }
    }

    public void showMessage(ChatMessage message) {
        if (adapter != null && !adapter.update(message)) {
            adapter.addToStart(message, true);
        }
    }

    public void onFollowOrReopenClicked() {
        if (presenter == null || currentDialog == null) {
            return;
        }
        if (currentDialog.getStatus() == STATUS_CLOSED) {
            presenter.hideKeyboard();
        } else {
            presenter.followCase();
        }
    }

    /** Closes the case, telling the customer. */
    public void onCloseCaseClicked() {
        if (presenter != null && currentDialog != null) {
            presenter.closeCase(true);
        }
    }

    public boolean onMessageLongClick(ChatMessage message) {
        toggleSelection(message);
        return true;
    }

    public void toggleSelection(ChatMessage message) {
        if (!selectedMessages.remove(message)) {
            selectedMessages.add(message);
        }
        updateSelectionBar();
    }

    public void clearSelection() {
        selectedMessages.clear();
        updateSelectionBar();
    }

    /**
     * The long-press bar: copy within 7 days and reply within 24 hours of the customer's message
     * (the presenter's canCopy / canReply answer whether the selection is past that window). Reply
     * is offered only where the room's text send carries the quoted id: not in web chat, whose
     * XMPP message has a body only.
     */
    public void updateSelectionBar() {
        if (binding == null) {
            return;
        }
        boolean any = !selectedMessages.isEmpty();
        setShown(any, binding.consLayoutLongClickActionsChatting, binding.consLayoutBtnCopyChatting,
                binding.imageBtnCopyChatting, binding.textBtnCopyChatting);
        setShown(any && currentDialog != null && !"easychat".equals(getChatTitle(currentDialog)),
                binding.consLayoutBtnReplyToChatting, binding.imageBtnReplyToChatting, binding.textBtnReplyToChatting);
        if (any && presenter != null) {
            binding.consLayoutBtnCopyChatting.setEnabled(!presenter.canCopy(selectedMessages));
            binding.consLayoutBtnReplyToChatting.setEnabled(selectedMessages.size() == 1 && !presenter.canReply(selectedMessages));
        }
    }

    public void copySelected() {
        StringBuilder text = new StringBuilder();
        for (ChatMessage message : selectedMessages) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(message.getText());
        }
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("message", text.toString()));
        clearSelection();
    }

    public void replySelected() {
        if (selectedMessages.size() == 1) {
            setReplyTo(selectedMessages.get(0));
        }
        clearSelection();
    }

    public void setReplyTo(ChatMessage message) {
        replyTo = message;
        if (binding == null) {
            return;
        }
        setShown(message != null, binding.consLayoutReplyToChatting, binding.textReplyToNameChatting,
                binding.textReplyToContentChatting, binding.imageCancelReplyToBtnChatting, binding.messageThumbReplyTo);
        if (message != null) {
            binding.textReplyToNameChatting.setText(message.getUser().getName());
            binding.textReplyToContentChatting.setText(message.getText());
        }
    }
}
