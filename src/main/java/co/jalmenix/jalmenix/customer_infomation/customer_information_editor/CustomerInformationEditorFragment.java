/*
 * Screen that edits one customer detail (name, email or phone) or the room note, and sends it to
 * the server through the presenter. The presenter's initEditor must come first, since it stores
 * the editor type and room through setEditorData. onViewCreated then reads both to find the
 * customer, build the buttons, prefill the field and set the title. Tapping save rejects an empty
 * required field, shows progress and calls the update method for the editor type. For email and
 * phone it also passes the room type and id worked out from the room's platform flags. The
 * presenter answers with onUpdateSuccess, which shows a toast and closes, or onUpdateFailure,
 * which shows a toast and keeps the screen open.
 */
package co.jalmenix.jalmenix.customer_infomation.customer_information_editor;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.util.EmailValidator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CustomerInformationEditorFragment extends Fragment
    implements CustomerInformationEditorContract.CustomerInformationEditorView {

  public CustomerInformationEditorContract.CustomerInformationEditorPresenter presenter;
  public EasychatDialog chatRoom;
  public Author customer;
  public String editorType;
  public TextView cancelButton;
  public TextView saveButton;
  public TextView titleView;
  public EditText contentEdit;
  public TextView hintView;
  public ImageView clearButton;
  public TextView errorView;
  public ProgressBar progressBar;
  /**
   * Editor type keys. The switches here and updateContent in the presenter compare against these
   * same strings with equals, so a type outside the four does nothing in either place.
   */
  public static final String NAME_EDITOR = "NAME_EDITOR";
  public static final String EMAIL_EDITOR = "EMAIL_EDITOR";
  public static final String NOTE_EDITOR = "NOTE_EDITOR";
  public static final String PHONE_EDITOR = "PHONE_EDITOR";

  public CustomerInformationEditorFragment() {
    super();
  }

  /**
   * Delegates to the shared EmailValidator instance; submitContent uses the result to decide
   * whether the email update is sent at all.
   */
  public static boolean isValidEmail(String email) {
    return EmailValidator.INSTANCE.isValidEmail(email);
  }

  public static CustomerInformationEditorFragment newInstance() {
    return new CustomerInformationEditorFragment();
  }

  @Override
  public void setEditorData(String type, EasychatDialog easychatDialog) {
    // A null argument throws a NullPointerException right here, rather than later in
    // onViewCreated.
    chatRoom = Objects.requireNonNull(easychatDialog);
    editorType = Objects.requireNonNull(type);
  }

  public final void submitContent() {
    // Without a matched customer, only the note can be sent, because every other update needs the
    // customer's id. In that case the tap does nothing and no progress appears.
    if (customer == null && !editorType.equals(NOTE_EDITOR)) {
      return;
    }
    // Progress stays visible until onUpdateSuccess or onUpdateFailure; an email that fails validation hides it right
    // away.
    showProgress(true);
    String content = contentEdit.getText().toString().trim();
    switch (editorType) {
      case NOTE_EDITOR:
        presenter.updateNote(chatRoom.getId(), content);
        break;
      case PHONE_EDITOR:
        presenter.updatePhone(customer.getId(), resolveRoomType(chatRoom),
            resolveRoomId(chatRoom), content);
        break;
      case NAME_EDITOR:
        presenter.updateName(customer.getId(), content);
        break;
      case EMAIL_EDITOR:
        if (isValidEmail(content)) {
          errorView.setVisibility(View.GONE);
          presenter.updateEmail(customer.getId(), resolveRoomType(chatRoom),
              resolveRoomId(chatRoom), content);
        } else {
          // For an invalid email, the format error shows, progress is hidden again and nothing is
          // sent. A later valid submit hides the error.
          errorView.setVisibility(View.VISIBLE);
          showProgress(false);
        }
        break;
      default:
    }
  }

  // The customer is the room author whose id matches the room's customer user name.
  public final Author findCustomer() {
    Author customer = null;
    // A later match overwrites an earlier one, so the last matching author is returned. When none
    // matches the result is null, which leaves only the note editor able to send in submitContent.
    for (Author author : chatRoom.getAuthors()) {
      if (author.getId().equals(chatRoom.getCustomerUserName())) {
        customer = author;
      }
    }
    return customer;
  }

  // Rooms without a messaging platform count as email when the customer has an email.
  public final String resolveRoomType(EasychatDialog chatRoom) {
    // The checks run in this order, so a room flagged for more than one platform takes the first
    // match; for example, Line wins over Facebook.
    if (chatRoom.getIsLineRoom()) {
      return "line";
    } else if (chatRoom.getIsFbRoom()) {
      return "facebook";
    } else if (chatRoom.getIsWhatsappRoom()) {
      return "whatsapp";
    } else if (chatRoom.getIsIGRoom()) {
      return "instagram";
    } else if (chatRoom.getIsWechatRoom()) {
      return "wechat";
    } else if (customer != null && !customer.getEmail().equals("") && !customer.getEmail()
        .equals("null")) {
      return "email";
    } else {
      return "webchat";
    }
  }


  /**
   * Only Line, Facebook and WhatsApp rooms yield a platform id. Every other room sends "webchat",
   * including those that resolveRoomType calls instagram, wechat or email.
   */
  public final String resolveRoomId(EasychatDialog chatRoom) {
    if (chatRoom.getIsLineRoom()) {
      return chatRoom.getLineChannelId();
    } else if (chatRoom.getIsFbRoom()) {
      return chatRoom.getFbPageId();
    } else if (chatRoom.getIsWhatsappRoom()) {
      return chatRoom.getWhatsappAccId();
    } else {
      return "webchat";
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater
        .inflate(R.layout.fragment_customer_information_editor, container, false);
    titleView = view
        .findViewById(R.id.text_view_title_customer_information_editor);
    contentEdit = view
        .findViewById(R.id.edit_text_content_customer_information_editor);
    hintView = view
        .findViewById(R.id.text_view_hint_customer_information_editor);
    clearButton = view
        .findViewById(R.id.image_view_clear_btn_customer_information_editor);
    errorView = view
        .findViewById(R.id.text_view_incorrect_format_customer_information_editor);
    progressBar = view
        .findViewById(R.id.progress_bar_loading_customer_information_editor);

    // Clearing the text fires the text watcher, which hides this button and updates the save
    // button colour.
    clearButton
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            contentEdit.setText("");
          }
        });
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // This runs after onViewCreated, so the room title sent here reaches setToolbarTitle after the
    // editor-type title from setTitle.
    presenter.subscribe();
    presenter.loadEditor();
    presenter.onEditorShown();
    presenter.setToolbarTitle(presenter.getRoomTitle(chatRoom) + " " + getString(R.string.info));
  }

  @Override
  public void accept(CustomerInformationEditorContract.CustomerInformationEditorPresenter presenter) {
    this.presenter = Objects.requireNonNull(presenter);
  }

  public final void showProgress(boolean isShow) {
    if (isShow) {
      progressBar.setVisibility(View.VISIBLE);
    } else {
      progressBar.setVisibility(View.GONE);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  public final void setupTextWatcher() {
    // Attached once from setupButtons after populateForm, so prefilling the field does not trigger
    // it. Each further call would add another watcher.
    contentEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateClearButton();
        updateSaveButton();

      }

      @Override
      public void afterTextChanged(Editable s) {

      }

    });
  }


  /**
   * Stored values equal to the literal text "null" count as empty and leave the field blank. The
   * name is prefilled from the presenter's room title, and only when a customer was found.
   */
  public final void populateForm() {
    switch (editorType) {
      case NAME_EDITOR:
        titleView.setText(getString(R.string.editor_title_name));
        hintView.setText(getString(R.string.editor_hint_name));
        if (customer != null) {
          contentEdit.setText(presenter.getRoomTitle(chatRoom));
        }
        break;
      case EMAIL_EDITOR:
        titleView.setText(getString(R.string.editor_title_email));
        hintView.setText(getString(R.string.editor_hint_email));
        if (customer != null && !customer.getEmail().equals("null")) {
          contentEdit.setText(customer.getEmail());
        }
        break;
      case PHONE_EDITOR:
        titleView.setText(getString(R.string.editor_title_phone));
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(getString(R.string.editor_hint_phone));
        if (customer != null && !customer.getPhone().equals("null")) {
          contentEdit.setText(customer.getPhone());
        }
        break;
      case NOTE_EDITOR:
        titleView.setText(getString(R.string.editor_title_note));
        // The note field gets a minimum height from a dimension resource and no hint line.
        contentEdit.setMinHeight((int) getResources().getDimension(R.dimen.dimen_150dp));
        hintView.setVisibility(View.GONE);
        if (!chatRoom.getNote().equals("null")) {
          contentEdit.setText(chatRoom.getNote());
        }
        break;
      default:
    }
    // The text was set before the watcher exists, so the buttons are brought in line with the
    // prefilled text here.
    updateClearButton();
    updateSaveButton();
  }

  @Override
  public boolean validateInput(String content) {
    return presenter.updateContent(chatRoom, customer, content);
  }

  /**
   * INVISIBLE rather than GONE keeps the button's space, so the surrounding layout does not move
   * as text appears or disappears.
   */
  public final void updateClearButton() {
    if (contentEdit.getText() != null) {
      if (contentEdit.getText().toString().equals("")) {
        clearButton.setVisibility(View.INVISIBLE);
        return;
      }
      clearButton.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Only the name, email and phone editors switch between the two colour resources by whether the
   * field is empty. The note editor always uses the second colour, matching the save click, which
   * lets an empty note through.
   */
  public final void updateSaveButton() {
    saveButton.setText(R.string.personal_profile_editor_save);
    if (!editorType.equals(NOTE_EDITOR)) {
      if (contentEdit.getText().toString().equals("")) {
        saveButton.setTextColor(getResources().getColor(R.color.while_ffffff_40_transparent));
      } else {
        saveButton.setTextColor(getResources().getColor(R.color.while_ffffff_80_transparent));
      }
    } else {
      saveButton.setTextColor(getResources().getColor(R.color.while_ffffff_80_transparent));
    }
  }

  /**
   * Picks the toolbar title for the editor type; onResume later sends its own title after this
   * one.
   */
  public final void setTitle() {
    switch (editorType) {
      case NAME_EDITOR:
        presenter.setToolbarTitle(getString(R.string.editor_title_name));
        break;
      case EMAIL_EDITOR:
        presenter.setToolbarTitle(getString(R.string.editor_title_email));
        break;
      case PHONE_EDITOR:
        presenter.setToolbarTitle(getString(R.string.editor_title_phone));
        break;
      case NOTE_EDITOR:
        presenter.setToolbarTitle(getString(R.string.editor_title_note));
        break;
      default:
    }
  }

  @Override
  public void onUpdateSuccess() {
    showProgress(false);
    // getContext is null once the fragment is detached, for instance when the reply arrives after
    // leaving the screen. The toast is then skipped.
    if(getContext() != null) {
      Toast.makeText(getContext(), getString(R.string.editor_success_update_information_toast),
          Toast.LENGTH_SHORT).show();
    }
    if (this.presenter != null) {
      this.presenter.close();
    }
  }

  @Override
  public void onUpdateFailure() {
    showProgress(false);
    if (getContext() != null) {
      Toast.makeText(getContext(), getString(R.string.failed_general), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view,
      @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The customer must be found before setupButtons, because populateForm and the email room type
    // read it.
    customer = findCustomer();
    setupButtons();
    setTitle();
  }

  public final void setupButtons() {
    // The order matters: the save button must exist before populateForm and the text watcher,
    // since both call updateSaveButton.
    presenter.initToolbar();

    cancelButton = presenter.createCancelButton(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.close();
      }
    });
    saveButton = presenter.createSaveButton(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        boolean hasContentEdit;
        // Name and email may not be saved empty.
        hasContentEdit = editorType.equals(NAME_EDITOR) || editorType.equals(EMAIL_EDITOR);

        // A failed check shows a toast and sends nothing, so no progress bar appears.
        if (hasContentEdit && contentEdit.getText().toString().isEmpty()) {
          Toast
              .makeText(getContext(), getString(R.string.editor_empty_information_toast), Toast.LENGTH_SHORT)
              .show();
        } else {
          submitContent();
        }
      }
    });

    populateForm();

    setupTextWatcher();
  }

  @Retention(RetentionPolicy.SOURCE)
  public @interface EditorType {
  }
}
