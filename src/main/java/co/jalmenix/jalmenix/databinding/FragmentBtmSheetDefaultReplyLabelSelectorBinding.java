/*
 * Binds the eight required children of fragment_btm_sheet_default_reply_label_selector to final
 * typed fields. They are an AppCompatButton, a ChipGroup, a SearchBar, an ImageView, two TextViews
 * and two plain Views. Both inflate overloads end in bind. bind walks the ids in a fixed order and
 * stops at the first missing one by throwing; otherwise it wraps the ConstraintLayout root and all
 * eight views in one binding. Callers read the views through the fields and use getRoot to obtain
 * the root.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SearchBar;

import com.google.android.material.chip.ChipGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBtmSheetDefaultReplyLabelSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton backDefaultReplyLabelAppCompatButton;

  @NonNull
  public final ChipGroup chipGroupDefaultReplyLabelSelector;

  @NonNull
  public final SearchBar imageViewBackDefaultReplyLabelSearchBar;

  @NonNull
  public final ImageView imageViewBackDefaultReplyLabelSelector;

  @NonNull
  public final TextView textViewClearSelectedDefaultReplyLabelSelector;

  @NonNull
  public final TextView textViewTitleDefaultReplyLabelSelector;

  @NonNull
  public final View view;

  @NonNull
  public final View view4;

  /**
   * Copies the arguments into the final fields as given. Only bind guarantees that each was found
   * in the layout.
   */
  public FragmentBtmSheetDefaultReplyLabelSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton backDefaultReplyLabelAppCompatButton,
      @NonNull ChipGroup chipGroupDefaultReplyLabelSelector,
      @NonNull SearchBar imageViewBackDefaultReplyLabelSearchBar,
      @NonNull ImageView imageViewBackDefaultReplyLabelSelector,
      @NonNull TextView textViewClearSelectedDefaultReplyLabelSelector,
      @NonNull TextView textViewTitleDefaultReplyLabelSelector, @NonNull View view,
      @NonNull View view4) {
    this.rootView = rootView;
    this.backDefaultReplyLabelAppCompatButton = backDefaultReplyLabelAppCompatButton;
    this.chipGroupDefaultReplyLabelSelector = chipGroupDefaultReplyLabelSelector;
    this.imageViewBackDefaultReplyLabelSearchBar = imageViewBackDefaultReplyLabelSearchBar;
    this.imageViewBackDefaultReplyLabelSelector = imageViewBackDefaultReplyLabelSelector;
    this.textViewClearSelectedDefaultReplyLabelSelector = textViewClearSelectedDefaultReplyLabelSelector;
    this.textViewTitleDefaultReplyLabelSelector = textViewTitleDefaultReplyLabelSelector;
    this.view = view;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtmSheetDefaultReplyLabelSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent, so the root receives no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtmSheetDefaultReplyLabelSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the layout's own root. When attachToRoot is
    // true, LayoutInflater returns the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_btm_sheet_default_reply_label_selector, parent, false);
    if (attachToParent) {
      // Manual attachment happens only when requested. A true flag with a null parent makes
      // addView throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtmSheetDefaultReplyLabelSelectorBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backDefaultReplyLabelAppCompatButton;
      // findChildViewById returns null when no descendant has this id. That null triggers the
      // break that skips construction.
      AppCompatButton backDefaultReplyLabelAppCompatButton = ViewBindings.findChildViewById(rootView, id);
      if (backDefaultReplyLabelAppCompatButton == null) {
        break missingId;
      }

      id = R.id.chip_group_default_reply_label_selector;
      ChipGroup chipGroupDefaultReplyLabelSelector = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupDefaultReplyLabelSelector == null) {
        break missingId;
      }

      id = R.id.imageViewBackDefaultReplyLabelSearchBar;
      // The assigned type drives an unchecked cast. If a view with this id is not a SearchBar,
      // this line throws ClassCastException rather than breaking out.
      SearchBar imageViewBackDefaultReplyLabelSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackDefaultReplyLabelSearchBar == null) {
        break missingId;
      }

      id = R.id.image_view_back_default_reply_label_selector;
      ImageView imageViewBackDefaultReplyLabelSelector = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackDefaultReplyLabelSelector == null) {
        break missingId;
      }

      id = R.id.text_view_clear_selected_default_reply_label_selector;
      TextView textViewClearSelectedDefaultReplyLabelSelector = ViewBindings.findChildViewById(rootView, id);
      if (textViewClearSelectedDefaultReplyLabelSelector == null) {
        break missingId;
      }

      id = R.id.text_view_title_default_reply_label_selector;
      TextView textViewTitleDefaultReplyLabelSelector = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleDefaultReplyLabelSelector == null) {
        break missingId;
      }

      // Another binding in this package also looks up R.id.view. Because the search is confined to
      // rootView's subtree, each binding finds its own layout's view.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. A root that passes all
      // eight lookups can still fail here.
      return new FragmentBtmSheetDefaultReplyLabelSelectorBinding((ConstraintLayout) rootView,
          backDefaultReplyLabelAppCompatButton, chipGroupDefaultReplyLabelSelector,
          imageViewBackDefaultReplyLabelSearchBar, imageViewBackDefaultReplyLabelSelector,
          textViewClearSelectedDefaultReplyLabelSelector, textViewTitleDefaultReplyLabelSelector,
          view, view4);
    }
    // For example, if the button and chip group are found but the SearchBar id is missing, id
    // still equals R.id.imageViewBackDefaultReplyLabelSearchBar when the block breaks. The message
    // then ends in id/imageViewBackDefaultReplyLabelSearchBar, and the remaining five ids are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
