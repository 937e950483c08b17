/*
 * Binds the six required children of fragment_btm_sheet_default_reply_label_picker to typed
 * fields. They are an AppCompatButton, a ConstraintLayout, a SearchBar, an ImageView, a
 * ProgressBar and a RecyclerView. inflate builds the view tree detached, attaches it on request,
 * then defers to bind. bind resolves the ids in a fixed order and builds the instance only when
 * every one resolves. A missing child throws NullPointerException carrying its resource name
 * instead of leaving a null field.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SearchBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBtmSheetDefaultReplyLabelPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonAddTag;

  @NonNull
  public final ConstraintLayout consLayoutNoResult;

  @NonNull
  public final SearchBar editTextSearchDefaultReplyLabel;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerLabels;

  /**
   * Assigns the references unchanged. Unlike bind, this constructor does not verify that any view
   * exists or is non-null.
   */
  public FragmentBtmSheetDefaultReplyLabelPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonAddTag, @NonNull ConstraintLayout consLayoutNoResult,
      @NonNull SearchBar editTextSearchDefaultReplyLabel, @NonNull ImageView imageView22,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerLabels) {
    this.rootView = rootView;
    this.buttonAddTag = buttonAddTag;
    this.consLayoutNoResult = consLayoutNoResult;
    this.editTextSearchDefaultReplyLabel = editTextSearchDefaultReplyLabel;
    this.imageView22 = imageView22;
    this.progressBar = progressBar;
    this.recyclerLabels = recyclerLabels;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtmSheetDefaultReplyLabelPickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtmSheetDefaultReplyLabelPickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // expects; attaching would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_btm_sheet_default_reply_label_picker, parent, false);
    if (attachToParent) {
      // addView on a null parent would throw, so attachToParent true requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtmSheetDefaultReplyLabelPickerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_add_tag;
      // The search covers rootView's children and their descendants, not rootView itself. The
      // order of these lookups decides which id a failure reports.
      AppCompatButton buttonAddTag = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddTag == null) {
        break missingId;
      }

      id = R.id.cons_layout_no_result;
      ConstraintLayout consLayoutNoResult = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutNoResult == null) {
        break missingId;
      }

      id = R.id.edit_text_search_default_reply_label;
      SearchBar editTextSearchDefaultReplyLabel = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchDefaultReplyLabel == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_labels;
      RecyclerView recyclerLabels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLabels == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type.
      return new FragmentBtmSheetDefaultReplyLabelPickerBinding((ConstraintLayout) rootView,
          buttonAddTag, consLayoutNoResult, editTextSearchDefaultReplyLabel, imageView22,
          progressBar, recyclerLabels);
    }
    // getResourceName yields the package:type/entry form. For example, if button_add_tag is found
    // but cons_layout_no_result is missing, the block exits with id set to
    // R.id.cons_layout_no_result, and the message ends in id/cons_layout_no_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
