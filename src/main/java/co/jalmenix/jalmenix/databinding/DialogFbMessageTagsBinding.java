/*
 * Gives typed access to the views of the dialog_fb_message_tags layout. Its ids carry a
 * _fb_message_tags_dialog suffix that the field names drop, so btn_cancel_fb_message_tags_dialog
 * becomes btnCancel. bind looks up fourteen child views in field order and builds the binding only
 * if all exist; otherwise it throws with the first missing resource name. Both inflate overloads
 * end in bind. Account, event and shopping each have the same trio of a Tag layout, a Title and a
 * Description text view.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

/**
 * The btn prefix is not a type. btnAccountTag, btnEventTag and btnShoppingTag are
 * ConstraintLayouts, and the Title and Description fields are TextViews; only btnCancel and
 * btnSend are AppCompatButton.
 */
public final class DialogFbMessageTagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAccountDescription;

  @NonNull
  public final ConstraintLayout btnAccountTag;

  @NonNull
  public final TextView btnAccountTitle;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final TextView btnEventDescription;

  @NonNull
  public final ConstraintLayout btnEventTag;

  @NonNull
  public final TextView btnEventTitle;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final TextView btnShoppingDescription;

  @NonNull
  public final ConstraintLayout btnShoppingTag;

  @NonNull
  public final TextView btnShoppingTitle;

  @NonNull
  public final TextView textViewDialogContent;

  @NonNull
  public final TextView textViewDialogNote;

  @NonNull
  public final TextView textViewDialogTitle;

  /**
   * Takes the views in the same alphabetical order in which bind passes them; the arguments are
   * stored unchecked.
   */
  public DialogFbMessageTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAccountDescription, @NonNull ConstraintLayout btnAccountTag,
      @NonNull TextView btnAccountTitle, @NonNull AppCompatButton btnCancel,
      @NonNull TextView btnEventDescription, @NonNull ConstraintLayout btnEventTag,
      @NonNull TextView btnEventTitle, @NonNull AppCompatButton btnSend,
      @NonNull TextView btnShoppingDescription, @NonNull ConstraintLayout btnShoppingTag,
      @NonNull TextView btnShoppingTitle, @NonNull TextView textViewDialogContent,
      @NonNull TextView textViewDialogNote, @NonNull TextView textViewDialogTitle) {
    this.rootView = rootView;
    this.btnAccountDescription = btnAccountDescription;
    this.btnAccountTag = btnAccountTag;
    this.btnAccountTitle = btnAccountTitle;
    this.btnCancel = btnCancel;
    this.btnEventDescription = btnEventDescription;
    this.btnEventTag = btnEventTag;
    this.btnEventTitle = btnEventTitle;
    this.btnSend = btnSend;
    this.btnShoppingDescription = btnShoppingDescription;
    this.btnShoppingTag = btnShoppingTag;
    this.btnShoppingTitle = btnShoppingTitle;
    this.textViewDialogContent = textViewDialogContent;
    this.textViewDialogNote = textViewDialogNote;
    this.textViewDialogTitle = textViewDialogTitle;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to produce params
   * from.
   */
  @NonNull
  public static DialogFbMessageTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so inflate returns the dialog's own root for bind. Attaching,
   * when asked, is done with addView and needs a non-null parent.
   */
  @NonNull
  public static DialogFbMessageTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fb_message_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFbMessageTagsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that after a break it names the failing view.
    int id;
    missingId: {
      // First lookup. Because breaks stop at the first miss, if both the btn_account_description
      // and text_view_dialog_title ids were absent, only the account description id would be
      // reported.
      id = R.id.btn_account_description_fb_message_tags_dialog;
      TextView btnAccountDescription = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountDescription == null) {
        break missingId;
      }

      id = R.id.btn_account_tag_fb_message_tags_dialog;
      ConstraintLayout btnAccountTag = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountTag == null) {
        break missingId;
      }

      id = R.id.btn_account_title_fb_message_tags_dialog;
      TextView btnAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountTitle == null) {
        break missingId;
      }

      id = R.id.btn_cancel_fb_message_tags_dialog;
      // Declared as AppCompatButton; a view of another class under this id throws
      // ClassCastException on this assignment rather than taking the null break.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_event_description_fb_message_tags_dialog;
      TextView btnEventDescription = ViewBindings.findChildViewById(rootView, id);
      if (btnEventDescription == null) {
        break missingId;
      }

      id = R.id.btn_event_tag_fb_message_tags_dialog;
      ConstraintLayout btnEventTag = ViewBindings.findChildViewById(rootView, id);
      if (btnEventTag == null) {
        break missingId;
      }

      id = R.id.btn_event_title_fb_message_tags_dialog;
      TextView btnEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnEventTitle == null) {
        break missingId;
      }

      id = R.id.btn_send_fb_message_tags_dialog;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_shopping_description_fb_message_tags_dialog;
      TextView btnShoppingDescription = ViewBindings.findChildViewById(rootView, id);
      if (btnShoppingDescription == null) {
        break missingId;
      }

      id = R.id.btn_shopping_tag_fb_message_tags_dialog;
      ConstraintLayout btnShoppingTag = ViewBindings.findChildViewById(rootView, id);
      if (btnShoppingTag == null) {
        break missingId;
      }

      id = R.id.btn_shopping_title_fb_message_tags_dialog;
      TextView btnShoppingTitle = ViewBindings.findChildViewById(rootView, id);
      if (btnShoppingTitle == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_content_fb_message_tags_dialog;
      TextView textViewDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogContent == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_note_fb_message_tags_dialog;
      TextView textViewDialogNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogNote == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_title_fb_message_tags_dialog;
      TextView textViewDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found a view; the cast requires the layout root to
      // be a ConstraintLayout.
      return new DialogFbMessageTagsBinding((ConstraintLayout) rootView, btnAccountDescription,
          btnAccountTag, btnAccountTitle, btnCancel, btnEventDescription, btnEventTag,
          btnEventTitle, btnSend, btnShoppingDescription, btnShoppingTag, btnShoppingTitle,
          textViewDialogContent, textViewDialogNote, textViewDialogTitle);
    }
    // getResourceName yields the package:type/entry form, e.g.
    // co.jalmenix.jalmenix:id/btn_send_fb_message_tags_dialog, so the message names the full
    // suffixed id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps callers from ever holding a binding with unset views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
