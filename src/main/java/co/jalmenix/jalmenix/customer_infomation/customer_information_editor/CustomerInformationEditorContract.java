/*
 * Declares the view and presenter of the customer detail editor. The presenter's initEditor hands
 * the editor type and room to the view. On save, the view calls one of the four update methods.
 * When the server accepts, the presenter calls the view's validateInput, which writes the value
 * locally through updateContent before onUpdateSuccess.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_information_editor;

import android.view.View;
import android.widget.TextView;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.chatkit.Author;

public interface CustomerInformationEditorContract {

  interface CustomerInformationEditorView extends
      ValueReceiver<CustomerInformationEditorPresenter> {
    void setEditorData(String type, EasychatDialog chatRoom);

    /**
     * The fragment does not check the text here. It persists the text locally through the
     * presenter's updateContent and returns that result.
     */
    boolean validateInput(String content);

    void onUpdateSuccess();

    /** The server refused or missed the update: the progress ends and the failure shows. */
    void onUpdateFailure();
  }

  interface CustomerInformationEditorPresenter extends BasePresenter {
    void subscribe();

    void updateEmail(String userId, String roomType, String roomId, String content);

    void updateName(String userId, String content);

    void updatePhone(String userId, String roomType, String roomId, String content);

    void updateNote(String roomId, String content);

    /**
     * Returns whether the local write went through. The shown implementation returns true whatever
     * the editor type.
     */
    boolean updateContent(EasychatDialog chatRoom, Author customer, String content);

    void initEditor(String type, EasychatDialog easychatDialog);

    void setToolbarTitle(String content);

    String getRoomTitle(EasychatDialog chatRoom);

    void onEditorShown();

    void initToolbar();

    void close();

    void loadEditor();

    TextView createCancelButton(View.OnClickListener clickListener);
    TextView createSaveButton(View.OnClickListener clickListener);
  }
}
