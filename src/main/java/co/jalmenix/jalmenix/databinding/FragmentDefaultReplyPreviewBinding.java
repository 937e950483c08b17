/*
 * Binds the fragment_default_reply_preview layout to its root ConstraintLayout and six child
 * views, among them a RecyclerView, a ProgressBar and a no-result layout. The inflate overloads
 * build the tree and pass it to bind. bind finds each child by id and either returns the full
 * binding or throws naming the first id it could not find.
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

public final class FragmentDefaultReplyPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed ConstraintLayout, so this binding holds two ConstraintLayouts: this inner one and
   * rootView.
   */
  @NonNull
  public final ConstraintLayout noResultLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView warningText;

  @NonNull
  public final TextView noDataText;

  public FragmentDefaultReplyPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noResultLayout, @NonNull ImageView imageView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView warningText, @NonNull TextView noDataText) {
    this.rootView = rootView;
    this.noResultLayout = noResultLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.warningText = warningText;
    this.noDataText = noDataText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultReplyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultReplyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; the addView below attaches it
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_default_reply_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultReplyPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids in this layout differ from the field names: noResultLayout comes from
      // cons_layout_no_result and warningText from text_message_order_warning.
      id = R.id.cons_layout_no_result;
      ConstraintLayout noResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultLayout == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The id here is recyclerview in lower case, while the field is recyclerView.
      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_message_order_warning;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      id = R.id.text_view_no_data;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      // All six children were found; the cast still requires the layout root to be a
      // ConstraintLayout.
      return new FragmentDefaultReplyPreviewBinding((ConstraintLayout) rootView, noResultLayout,
          imageView, progressBar, recyclerView, warningText, noDataText);
    }
    // For example, if text_view_no_data is the only absent id, the five lookups before it succeed
    // and the message names text_view_no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
