/*
 * Carries out the editor's saves. Each update method sends the value to the repository. Once the
 * server accepts, it calls the view's validateInput, which calls back into updateContent to write
 * the same value into the local Realm record before the view shows success. A server error goes
 * straight to onUpdateFailure without any local change. editorType, set in initEditor, decides
 * which field updateContent writes, so initEditor has to run before any update completes.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_information_editor;

import android.view.View;
import android.widget.TextView;

import androidx.core.util.Preconditions;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;
import app.chat.dialog.EasychatDialog;
import app.realm.RealmDbManager;

import co.jalmenix.jalmenix.chatkit.Author;

public class CustomerInformationEditorPresenterImpl implements
    CustomerInformationEditorContract.CustomerInformationEditorPresenter {

  public CustomerInformationEditorContract.CustomerInformationEditorView view;

  /**
   * The presenter's own copy of the editor type, compared against the fragment's constants in
   * updateContent.
   */
  public String editorType;

  public JalmenixRepository repository;

  public CustomerInformationEditorPresenterImpl(
      JalmenixRepository easychatRepository,
      CustomerInformationEditorContract.CustomerInformationEditorView customerInformationEditorView) {
    repository = Preconditions
        .checkNotNull(easychatRepository,
            "easychatRepository cannot be null!");
    this.view = Preconditions
        .checkNotNull(customerInformationEditorView,
            "easychatRepository cannot be null!");

  }

  @Override
  public void initEditor(String type, EasychatDialog chatRoom) {
    // Stored here as well as handed to the view, so that updateContent can choose the field
    // without asking the view.
    this.editorType = type;
    view.setEditorData(type, chatRoom);
  }

  @Override
  public void subscribe() {

  }

  @Override
  public TextView createCancelButton(View.OnClickListener clickListener) {
    return null;
  }

  @Override
  public TextView createSaveButton(View.OnClickListener clickListener) {
    return null;
  }

  @Override
  public void setToolbarTitle(String content) {

  }

  @Override
  public void onEditorShown() {

  }

  @Override
  public void updateEmail(String userId, String roomType, String roomId, String content) {
    // The room type and id are the ones the fragment derives from the room's platform flags,
    // alongside the trimmed content.
    repository.updateClientUserEmail(userId, roomType, roomId, content, new ChatApi.SimpleCallback() {
      @Override
      public void onSuccess() {
        // The local write happens only after the server reports success; on error nothing changes
        // and the view ends its progress.
        if (view.validateInput(content)) {
          view.onUpdateSuccess();
        }
      }

      @Override
      public void onError() {
        view.onUpdateFailure();
      }
    });
  }

  @Override
  public void updateName(String userId, String content) {
    // The name update needs only the user id; no room type or id is sent. On success it follows
    // the same local-write path as the other updates.
    repository.updateUserCustomName(userId, content, new ChatApi.SimpleCallback() {
      @Override
      public void onSuccess() {
        if (view.validateInput(content)) {
          view.onUpdateSuccess();
        }
      }

      @Override
      public void onError() {
        view.onUpdateFailure();
      }
    });
  }

  @Override
  public void updatePhone(String userId, String roomType, String roomId, String content) {
    repository.updateClientUserPhone(userId, roomType, roomId, content, new ChatApi.SimpleCallback() {
      @Override
      public void onSuccess() {
        if (view.validateInput(content)) {
          view.onUpdateSuccess();
        }
      }

      @Override
      public void onError() {
        view.onUpdateFailure();
      }
    });
  }

  @Override
  public void updateNote(String roomId, String content) {
    // The note is keyed by the room id alone and does not need a customer.
    repository.updateCaseNote(roomId, content, new ChatApi.SimpleCallback() {
      @Override
      public void onSuccess() {
        if (view.validateInput(content)) {
          view.onUpdateSuccess();
        }
      }

      @Override
      public void onError() {
        view.onUpdateFailure();
      }
    });
  }

  // Writes the edited value into the local database for the current editor type.
  @Override
  public boolean updateContent(EasychatDialog chatRoom, Author customer, String content) {
    // Each field change sits inside a Realm write transaction, because Realm allows changes to
    // managed objects only inside one.
    switch (editorType) {
      case CustomerInformationEditorFragment.NOTE_EDITOR:
        RealmDbManager.getInstance().getRealm().beginTransaction();
        chatRoom.setNote(content);
        RealmDbManager.getInstance().getRealm().commitTransaction();
        // Note and phone changes then pass the room to saveCase, while name and email changes pass
        // the author to saveAuthor.
        RealmDbManager.getInstance().saveCase(chatRoom);
        break;
      case CustomerInformationEditorFragment.PHONE_EDITOR:
        RealmDbManager.getInstance().getRealm().beginTransaction();
        // customer must be non-null here. submitContent only sends non-note updates when a
        // customer was found.
        customer.setPhone(content);
        RealmDbManager.getInstance().getRealm().commitTransaction();
        RealmDbManager.getInstance().saveCase(chatRoom);
        break;
      case CustomerInformationEditorFragment.NAME_EDITOR:
        RealmDbManager.getInstance().getRealm().beginTransaction();
        customer.setName(content);
        RealmDbManager.getInstance().getRealm().commitTransaction();
        RealmDbManager.getInstance().saveAuthor(customer);
        break;
      case CustomerInformationEditorFragment.EMAIL_EDITOR:
        RealmDbManager.getInstance().getRealm().beginTransaction();
        customer.setEmail(content);
        RealmDbManager.getInstance().getRealm().commitTransaction();
        RealmDbManager.getInstance().saveAuthor(customer);
        break;
      // An unknown editor type writes nothing but still returns true.
      default:
    }
    // Always true, so every server success ends in onUpdateSuccess, provided the local write did
    // not throw.
    return true;
  }

  @Override
  public void initToolbar() {

  }

  @Override
  public void start() {

  }

  @Override
  public String getRoomTitle(EasychatDialog chatRoom) {
    return null;
  }

  @Override
  public void close() {
  }

  @Override
  public void loadEditor() {
  }
}
