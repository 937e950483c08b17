/*
 * Drives the template previewer: loadTemplate records the room, takes the first selected dialog as
 * the current template and asks the view to show the preview. Both upload methods send a file
 * through the repository against that template. They relay progress, success and failure to the
 * view as updateProgress and showUploadResult calls.
 */
package co.jalmenix.jalmenix.chatting.template_previewer;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;
import app.chat.dialog.ChatMessage;
import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.batch_processing_selector.MassMessagesUiSelectFilterState;
import co.jalmenix.jalmenix.data.bean.ChatRoom;
import co.jalmenix.jalmenix.data.bean.MessageGroup;

import java.io.File;
import java.util.Objects;

public class TemplatePreviewerPresenterImpl implements TemplatePreviewerContract.TemplatePreviewerPresenter {
    public ChatRoom previewData;
    public final JalmenixRepository repository;
    public TemplatePreviewerContract.TemplatePreviewerView view;
    /**
     * Set only by loadTemplate, and only when at least one dialog is selected.
     */
    public EasychatDialog currentTemplate;

    public TemplatePreviewerPresenterImpl(JalmenixRepository easychatRepository, TemplatePreviewerContract.TemplatePreviewerView templatePreviewerView) {
        // Each dependency is checked before it is assigned, so a null argument throws
        // NullPointerException with the given message.
        Objects.requireNonNull(easychatRepository, "easychatRepository cannot be null!");
        this.repository = easychatRepository;
        Objects.requireNonNull(templatePreviewerView, "templatePreviewerView cannot be null!");
        this.view = templatePreviewerView;
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void uploadFile(File file) {

        // Without a loaded template that has an id, the call returns without contacting the
        // repository or the view.
        if (currentTemplate == null || currentTemplate.getId() == null) {
            return;
        }

        this.repository.uploadDocument(file, currentTemplate.getId(), new ChatApi.UploadCallback() {
            @Override
            public void onError(String error) {
                // This method reports document progress under message type 2 in all three
                // callbacks; on error the indicator is reset without showing a result.
                view.updateProgress(2, false, 0);
            }

            @Override
            public void onProgress(float progress) {
                view.updateProgress(2, true, progress);
            }

            @Override
            public void onSuccess(ChatMessage message) {
                // On success the result is shown first, then progress is reset to not uploading at
                // 0.
                view.showUploadResult(message);
                view.updateProgress(2, false, 0);
            }
        });
    }

    @Override
    public void onError(String errorText, int resId) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onTemplateSelected(MessageGroup messageGroup) {
        view.showTemplate(messageGroup);
    }

    @Override
    public boolean isEditing() {
        return false;
    }

    @Override
    public void openTemplateEditor(MessageGroup messageGroup) {

    }

    @Override
    public void sendTemplate(ChatRoom ChatRoom) {

    }

    @Override
    public void start() {

    }

    @Override
    public void uploadTemplateFile(File file, int messageType, String fileName) {

        // currentTemplate is passed as it stands, which is null if loadTemplate has not set it.
        // The callbacks report under the caller's messageType, so separate uploads can be told
        // apart.
        this.repository.uploadImage(file, currentTemplate, messageType, fileName, new ChatApi.UploadCallback() {
            @Override
            public void onError(String error) {
                view.updateProgress(messageType, false, 0);
            }

            @Override
            public void onProgress(float progress) {
                view.updateProgress(messageType, true, progress);
            }

            @Override
            public void onSuccess(ChatMessage message) {
                view.showUploadResult(message);
                view.updateProgress(messageType, false, 0);
            }
        });
    }

    @Override
    public void loadTemplate(MassMessagesUiSelectFilterState state, ChatRoom data) {
        previewData = data;

        // An empty selection keeps whatever template an earlier load set; with several selected
        // dialogs, only the first becomes current.
        if (state.getSelectedDialogs().size() > 0) {
            currentTemplate = state.getSelectedDialogs().get(0);
        }

        view.showPreview(state, data);
    }
}
