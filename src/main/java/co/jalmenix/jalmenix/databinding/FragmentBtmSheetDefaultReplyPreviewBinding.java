/*
 * Binds the nine required children of fragment_btm_sheet_default_reply_preview. They are two
 * ConstraintLayout containers, two ImageViews, a ProgressBar, a RecyclerView and two TextViews.
 * The inflate overloads produce the root without letting the inflater attach it, add it to the
 * parent only on request, and hand it to bind. bind resolves each id in order and either returns a
 * complete binding or throws NullPointerException naming the first id it could not find. getRoot
 * returns the ConstraintLayout root.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBtmSheetDefaultReplyPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consLayoutNoResult;

  @NonNull
  public final ConstraintLayout consNoData;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView imageViewNoData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textMessageOrderWarning;

  @NonNull
  public final TextView textViewNoData;

  /**
   * Stores the nine references without validation. Direct callers bypass the existence checks that
   * bind performs.
   */
  public FragmentBtmSheetDefaultReplyPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consLayoutNoResult, @NonNull ConstraintLayout consNoData,
      @NonNull ImageView imageView22, @NonNull ImageView imageViewNoData,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerview,
      @NonNull TextView textMessageOrderWarning, @NonNull TextView textViewNoData) {
    this.rootView = rootView;
    this.consLayoutNoResult = consLayoutNoResult;
    this.consNoData = consNoData;
    this.imageView22 = imageView22;
    this.imageViewNoData = imageViewNoData;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.textMessageOrderWarning = textMessageOrderWarning;
    this.textViewNoData = textViewNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtmSheetDefaultReplyPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so no container decides the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtmSheetDefaultReplyPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the layout root. The parent only contributes layout params
    // here.
    View root = inflater.inflate(R.layout.fragment_btm_sheet_default_reply_preview, parent, false);
    // If attachToParent is true, the parent must be non-null; otherwise addView throws before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtmSheetDefaultReplyPreviewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // cons_layout_no_result, imageView22 and progressBar are also bound by the label picker
      // binding. Lookup is scoped to rootView, so each binding finds the view in its own tree.
      id = R.id.cons_layout_no_result;
      ConstraintLayout consLayoutNoResult = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutNoResult == null) {
        break missingId;
      }

      id = R.id.cons_no_data;
      ConstraintLayout consNoData = ViewBindings.findChildViewById(rootView, id);
      if (consNoData == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.image_view_no_data;
      ImageView imageViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoData == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.text_message_order_warning;
      TextView textMessageOrderWarning = ViewBindings.findChildViewById(rootView, id);
      if (textMessageOrderWarning == null) {
        break missingId;
      }

      id = R.id.text_view_no_data;
      // This is the last lookup, so it is checked only when all eight earlier ids resolved.
      TextView textViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoData == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new FragmentBtmSheetDefaultReplyPreviewBinding((ConstraintLayout) rootView,
          consLayoutNoResult, consNoData, imageView22, imageViewNoData, progressBar, recyclerview,
          textMessageOrderWarning, textViewNoData);
    }
    // For example, if every lookup up to text_message_order_warning succeeds and that one fails,
    // id still holds R.id.text_message_order_warning. The message ends in
    // id/text_message_order_warning, and text_view_no_data is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
