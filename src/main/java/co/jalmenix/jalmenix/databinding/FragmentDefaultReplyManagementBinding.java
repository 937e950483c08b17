/*
 * Binds the fragment_default_reply_management layout to its root ConstraintLayout and seven child
 * views, among them a RecyclerView, a SearchBar, a SpinnerFlexboxCountButton and a no-data image
 * and text. The inflate overloads build the tree and pass it to bind. bind resolves every child by
 * id in a fixed order and returns a binding only when all seven are present; otherwise it throws
 * naming the first missing id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SearchBar;
import co.jalmenix.jalmenix.custom_view.SpinnerFlexboxCountButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDefaultReplyManagementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * baseline is kept as plain View, so its lookup accepts any view class.
   */
  @NonNull
  public final View baseline;

  @NonNull
  public final AppCompatImageView noDataImage;

  @NonNull
  public final AppCompatTextView noDataText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView searchAnsText;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final SpinnerFlexboxCountButton tagFlexboxCountButton;

  public FragmentDefaultReplyManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull View baseline, @NonNull AppCompatImageView noDataImage,
      @NonNull AppCompatTextView noDataText, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView searchAnsText, @NonNull SearchBar searchBar,
      @NonNull SpinnerFlexboxCountButton tagFlexboxCountButton) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.noDataImage = noDataImage;
    this.noDataText = noDataText;
    this.recyclerView = recyclerView;
    this.searchAnsText = searchAnsText;
    this.searchBar = searchBar;
    this.tagFlexboxCountButton = tagFlexboxCountButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultReplyManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so layout params on the layout root are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultReplyManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; parent serves only for layout params
    // until the optional addView.
    View root = inflater.inflate(R.layout.fragment_default_reply_management, parent, false);
    // When attachToParent is true, parent must be non-null, since the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultReplyManagementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.baseline;
      View baseline = ViewBindings.findChildViewById(rootView, id);
      if (baseline == null) {
        break missingId;
      }

      id = R.id.noDataAppCompatImageView;
      AppCompatImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.noDataAppCompatTextView;
      AppCompatTextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // searchAnsText is bound from searchAnsAppCompatTextView; several fields here are named
      // without the AppCompat part of their id.
      id = R.id.searchAnsAppCompatTextView;
      AppCompatTextView searchAnsText = ViewBindings.findChildViewById(rootView, id);
      if (searchAnsText == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // A view under this id must be a SpinnerFlexboxCountButton or subclass, otherwise the typed
      // assignment throws ClassCastException instead of yielding null.
      id = R.id.tagFlexboxCountButton;
      SpinnerFlexboxCountButton tagFlexboxCountButton = ViewBindings.findChildViewById(rootView, id);
      if (tagFlexboxCountButton == null) {
        break missingId;
      }

      // rootView itself is not searched; it is cast and stored as the root, so a layout whose root
      // is not a ConstraintLayout fails here.
      return new FragmentDefaultReplyManagementBinding((ConstraintLayout) rootView, baseline,
          noDataImage, noDataText, recyclerView, searchAnsText, searchBar, tagFlexboxCountButton);
    }
    // For example, a layout lacking only searchBar passes the first five lookups and fails here
    // with the name of the searchBar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
