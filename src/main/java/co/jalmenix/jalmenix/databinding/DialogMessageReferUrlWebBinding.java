/*
 * Binds the dialog_message_refer_url_web layout, which holds four TextViews, a WebView and two
 * plain Views. inflate builds the tree and passes its root to bind, which finds each child by id
 * in field order. The first missing view stops bind with a NullPointerException carrying that id's
 * resource name. Otherwise all seven views go, with the ConstraintLayout root, to the constructor.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class DialogMessageReferUrlWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a TextView although it is named as a button, so only TextView methods are available on
   * it without a cast.
   */
  @NonNull
  public final TextView dialogButtonCloseMessageReferUrlDialog;

  @NonNull
  public final TextView dialogButtonProceedMessageReferUrlDialog;

  @NonNull
  public final TextView dialogTextViewTitleMessageReferUrlDialog;

  @NonNull
  public final TextView dialogTextViewUrlMessageReferUrlDialog;

  /**
   * Bound from R.id.dialog_web_view_message_refer_url_dialog, not from an id named webView.
   */
  @NonNull
  public final WebView webView;

  /**
   * view15 and view17 are typed as plain View, so any view class under R.id.view15 and R.id.view17
   * passes bind's lookup.
   */
  @NonNull
  public final View view15;

  @NonNull
  public final View view17;

  /**
   * Stores the eight references unchecked; the parameter order must match the argument order at
   * the end of bind.
   */
  public DialogMessageReferUrlWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogButtonCloseMessageReferUrlDialog,
      @NonNull TextView dialogButtonProceedMessageReferUrlDialog,
      @NonNull TextView dialogTextViewTitleMessageReferUrlDialog,
      @NonNull TextView dialogTextViewUrlMessageReferUrlDialog, @NonNull WebView webView,
      @NonNull View view15, @NonNull View view17) {
    this.rootView = rootView;
    this.dialogButtonCloseMessageReferUrlDialog = dialogButtonCloseMessageReferUrlDialog;
    this.dialogButtonProceedMessageReferUrlDialog = dialogButtonProceedMessageReferUrlDialog;
    this.dialogTextViewTitleMessageReferUrlDialog = dialogTextViewTitleMessageReferUrlDialog;
    this.dialogTextViewUrlMessageReferUrlDialog = dialogTextViewUrlMessageReferUrlDialog;
    this.webView = webView;
    this.view15 = view15;
    this.view17 = view17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageReferUrlWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added with addView only when attachToParent is true,
   * which needs a non-null parent.
   */
  @NonNull
  public static DialogMessageReferUrlWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_message_refer_url_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageReferUrlWebBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order. On the first null, the break skips the constructor call
    // and leaves id set to that view's id.
    missingId: {
      id = R.id.dialog_button_close_message_refer_url_dialog;
      TextView dialogButtonCloseMessageReferUrlDialog = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonCloseMessageReferUrlDialog == null) {
        break missingId;
      }

      id = R.id.dialog_button_proceed_message_refer_url_dialog;
      TextView dialogButtonProceedMessageReferUrlDialog = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonProceedMessageReferUrlDialog == null) {
        break missingId;
      }

      id = R.id.dialog_text_view_title_message_refer_url_dialog;
      TextView dialogTextViewTitleMessageReferUrlDialog = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextViewTitleMessageReferUrlDialog == null) {
        break missingId;
      }

      id = R.id.dialog_text_view_url_message_refer_url_dialog;
      TextView dialogTextViewUrlMessageReferUrlDialog = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextViewUrlMessageReferUrlDialog == null) {
        break missingId;
      }

      id = R.id.dialog_web_view_message_refer_url_dialog;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.view15;
      View view15 = ViewBindings.findChildViewById(rootView, id);
      if (view15 == null) {
        break missingId;
      }

      id = R.id.view17;
      View view17 = ViewBindings.findChildViewById(rootView, id);
      if (view17 == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; a root that is not a ConstraintLayout throws a
      // ClassCastException here.
      return new DialogMessageReferUrlWebBinding((ConstraintLayout) rootView,
          dialogButtonCloseMessageReferUrlDialog, dialogButtonProceedMessageReferUrlDialog,
          dialogTextViewTitleMessageReferUrlDialog, dialogTextViewUrlMessageReferUrlDialog, webView,
          view15, view17);
    }
    // Builds the message from the id left by the break, so it names the first view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
