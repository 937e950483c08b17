/*
 * Presents the template selector by turning user actions into view updates and repository
 * requests. The constructor registers the presenter with its view. saveTemplate fetches preset
 * parameters for a room and merges them into the caller's copy before showing it.
 * onChannelSelected either lists the selected dialogs or builds a dialog for the chosen channel
 * and shows it along with the channel.
 */
package co.jalmenix.jalmenix.chatting.template_selector;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;
import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState;
import co.jalmenix.jalmenix.chatting.template_previewer.TemplatePreviewerFragment;
import co.jalmenix.jalmenix.data.bean.ChatRoom;
import co.jalmenix.jalmenix.data.bean.MessageGroup;

import java.util.ArrayList;

public class TemplateSelectorPresenterImpl implements TemplateSelectorContract.TemplateSelectorPresenter {
    public final JalmenixRepository repository;
    public TemplateSelectorContract.TemplateSelectorView view;

    public TemplateSelectorPresenterImpl(@NonNull JalmenixRepository easychatRepository, @NonNull TemplateSelectorContract.TemplateSelectorView templateSelectorView) {
        // checkNotNull throws with the message on null and otherwise returns its argument.
        repository = Preconditions.<JalmenixRepository>checkNotNull(easychatRepository, "easychatRepository cannot be null!");
        view = Preconditions.<TemplateSelectorContract.TemplateSelectorView>checkNotNull(
                templateSelectorView, "templateSelectorView cannot be null!");

        // Registration comes last, so any call the view makes back into the presenter finds both
        // fields set.
        view.accept(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onAddClicked() {
        view.showEmptyState();
    }

    @Override
    public void saveTemplate(ChatRoom data, String dialogId) {
        // The room's id and name plus the dialog id make up the request; the callback keeps data
        // and updates it in place.
        repository.getWhatsappPresetParameters(data.getId(), data.getName(), dialogId,
                new ChatApi.ChannelInfoCallback() {
                    @Override
                    public void onError(String errorMessage) {
                    }

                    @Override
                    public void onSuccess(ChatRoom chatRoom) {
                        // Results arriving after the selector has gone are dropped without merging.
                        if (!view.isActive()) return;
                        //merge the fetched state into the local copy
                        if (mergeTemplateFields(data, chatRoom)) {
                            view.showSelected(data);
                        }
                    }
                });
    }

    @Override
    public void searchTemplates(String query) {
        repository.getTeamChatRooms(query, new ChatApi.ChannelMembersCallback() {
            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onSuccess(ArrayList<ChatRoom> list) {

            }
        });
    }

    /**
     * Copies the preset and missing-value flags from the fetched room. When presets are on, it
     * replaces each local group's tags with those of a fetched group of the same type, compared
     * case-insensitively. Groups with no match keep their tags, and if two fetched groups share a
     * type, the later one wins. Example: local HEADER and BODY with only BODY fetched changes just
     * BODY's tags. It returns true in every case.
     */
    public final boolean mergeTemplateFields(ChatRoom data, ChatRoom chatRoom) {

        //update only the active fields
        data.setHasPresetParameters(chatRoom.getHasPresetParameters());
        data.setHasMissingValue(chatRoom.getHasMissingValue());

        if (data.getHasPresetParameters()) {
            for (MessageGroup messageGroup : data.getGroups()) {
                for (MessageGroup messageGroupCopy : chatRoom.getGroups()) {
                    if (messageGroupCopy.getType().equalsIgnoreCase(messageGroup.getType())) {
                        //replace tag information
                        messageGroup.setTags(messageGroupCopy.getTags());

                    }
                }
            }
        }

        return true;
    }

    @Override
    public void onTemplateDeleted(ChatRoom chatRoom) {
        view.showDeleted(chatRoom);
    }

    @Override
    public void onTemplateChosen(EasychatDialog chosenTemplate) {
        view.showTemplate(chosenTemplate);
    }

    @Override
    public void onChannelSelected(MassMessagesUiSelectFilterState state) {
        // Without both a channel and a batch filter request, the already selected dialogs are
        // listed and no channel is shown.
        if (state.getChannel() == null || state.getBathFilterRequest() == null) {
            view.showTemplates(state.getSelectedDialogs());
            return;
        }

        // The new dialog carries only the channel's id and name and is marked as a WhatsApp room.
        EasychatDialog dialog = new EasychatDialog();
        dialog.setWhatsappAccId(state.getChannel().getChannelId());
        dialog.setIsWhatsappRoom(true);
        dialog.setWechatAccName(state.getChannel().getChannelName());

        //show templates for this one
        onTemplateChosen(dialog);

        view.showChannel(state);
    }

    @Override
    public void onFormStatusChanged(TemplatePreviewerFragment.FormViewStatus formViewStatus,
                                    MassMessagesUiSelectFilterState state, ChatRoom data) {
    }

}
