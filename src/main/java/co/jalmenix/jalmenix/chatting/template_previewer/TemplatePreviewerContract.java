/*
 * Defines the presenter and view roles of the template previewer screen. The presenter receives
 * load, selection, editing and upload requests, and the view is told what to display, including
 * upload results and progress for each message type.
 */
package co.jalmenix.jalmenix.chatting.template_previewer;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;
import app.chat.dialog.ChatMessage;

import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState;
import co.jalmenix.jalmenix.data.bean.ChatRoom;
import co.jalmenix.jalmenix.data.bean.MessageGroup;

import java.io.File;

public interface TemplatePreviewerContract {
    interface TemplatePreviewerPresenter extends BasePresenter {

        void loadTemplate(MassMessagesUiSelectFilterState state, ChatRoom data);

        void onCancel();

        void onDetach();

        void uploadFile(File file);

        void onError(String errorText, int resId);

        void onTemplateSelected(MessageGroup messageGroup);

        boolean isEditing();

        void openTemplateEditor(MessageGroup messageGroup);

        void sendTemplate(ChatRoom ChatRoom);

        void uploadTemplateFile(File file, int msgType, String fileName);
    }

    /**
     * The view receives its presenter through ValueReceiver.
     */
    interface TemplatePreviewerView extends ValueReceiver<TemplatePreviewerPresenter> {

        void showPreview(MassMessagesUiSelectFilterState state, ChatRoom data);

        void showUploadResult(ChatMessage result);

        void showTemplate(MessageGroup messageGroup);

        /**
         * msgType names the upload the progress belongs to. The presenter passes uploading false
         * with progress 0 once an upload ends, whether it succeeded or failed.
         */
        void updateProgress(int msgType, boolean uploading, float progress);
    }
}
