/*
 * Binds the fragment_default_reply_labels_selector layout to its root ConstraintLayout and six
 * child views, among them a ChipGroup and the app's SearchBar. The inflate overloads build the
 * tree and pass it to bind. bind looks up each child by id and returns a filled binding, or throws
 * naming the first id it could not find.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SearchBar;

import com.google.android.material.chip.ChipGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDefaultReplyLabelsSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final AppCompatButton filterButton;

  @NonNull
  public final View lineView;

  @NonNull
  public final View resultBackground;

  /**
   * resultBarrier is typed as plain View, so any view class under that id passes the lookup.
   */
  @NonNull
  public final View resultBarrier;

  @NonNull
  public final SearchBar searchBar;

  public FragmentDefaultReplyLabelsSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull AppCompatButton filterButton, @NonNull View lineView,
      @NonNull View resultBackground, @NonNull View resultBarrier, @NonNull SearchBar searchBar) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.filterButton = filterButton;
    this.lineView = lineView;
    this.resultBackground = resultBackground;
    this.resultBarrier = resultBarrier;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultReplyLabelsSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultReplyLabelsSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflated layout root the return value instead of parent. Attaching,
    // when asked for, is done by addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_default_reply_labels_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultReplyLabelsSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // filterButton is bound from filterAppCompatButton. As with ChipGroup above and SearchBar
      // below, a view of an unrelated class under this id fails the typed assignment with
      // ClassCastException.
      id = R.id.filterAppCompatButton;
      AppCompatButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.resultBackground;
      View resultBackground = ViewBindings.findChildViewById(rootView, id);
      if (resultBackground == null) {
        break missingId;
      }

      id = R.id.resultBarrier;
      View resultBarrier = ViewBindings.findChildViewById(rootView, id);
      if (resultBarrier == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; rootView must be a ConstraintLayout for the
      // cast to pass.
      return new FragmentDefaultReplyLabelsSelectorBinding((ConstraintLayout) rootView, chipGroup,
          filterButton, lineView, resultBackground, resultBarrier, searchBar);
    }
    // id holds the lookup that failed. For example, if chipGroup is found but
    // filterAppCompatButton is not, the message names filterAppCompatButton and the four later
    // views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
