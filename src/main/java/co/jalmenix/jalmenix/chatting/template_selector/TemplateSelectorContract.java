/*
 * Declares the presenter and view roles of the template selector. The presenter handles channel
 * choice, form status, adding, saving, searching, deleting and choosing templates. The view is
 * told which state, channel, template list, or selected or deleted room to show.
 */
package co.jalmenix.jalmenix.chatting.template_selector;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;
import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState;
import co.jalmenix.jalmenix.chatting.template_previewer.TemplatePreviewerFragment;
import co.jalmenix.jalmenix.data.bean.ChatRoom;

import java.util.List;

public interface TemplateSelectorContract {
    interface TemplateSelectorPresenter extends BasePresenter {
        void onChannelSelected(MassMessagesUiSelectFilterState state);

        void onFormStatusChanged(TemplatePreviewerFragment.FormViewStatus formViewStatus,
                                 MassMessagesUiSelectFilterState state, ChatRoom data);

        void onAddClicked();

        void saveTemplate(ChatRoom data, String keyword);

        void searchTemplates(String keyword);

        void onTemplateDeleted(ChatRoom data);

        void onTemplateChosen(EasychatDialog dialog);
    }

    interface TemplateSelectorView extends ValueReceiver<TemplateSelectorPresenter> {
        void showEmptyState();

        /**
         * Lets asynchronous results check whether the screen is still there before they update it.
         */
        boolean isActive();

        void showChannel(MassMessagesUiSelectFilterState state);

        void showTemplate(EasychatDialog chosenTemplate);

        void showTemplates(List<EasychatDialog> dialogs);

        void showSelected(ChatRoom chatRoom);

        void showDeleted(ChatRoom chatRoom);
    }
}
