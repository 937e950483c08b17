/*
 * Binds the fragment_teammate_customer_search_result layout into a holder for six child views: two
 * nested ConstraintLayouts, an ImageView, a ProgressBar, a RecyclerView and a TextView. inflate
 * builds the tree detached, adds it to the parent on request, then calls bind. bind resolves the
 * six ids one after another and returns the holder once all are found, or throws at the first id
 * whose view is absent. Callers read the views from the public final fields.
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

public final class FragmentTeammateCustomerSearchResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyResultLayout;

  @NonNull
  public final ConstraintLayout resultCountLayout;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView searchResultRecycler;

  @NonNull
  public final TextView resultCountText;

  public FragmentTeammateCustomerSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyResultLayout, @NonNull ConstraintLayout resultCountLayout,
      @NonNull ImageView resultIcon, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView searchResultRecycler, @NonNull TextView resultCountText) {
    this.rootView = rootView;
    this.emptyResultLayout = emptyResultLayout;
    this.resultCountLayout = resultCountLayout;
    this.resultIcon = resultIcon;
    this.progressBar = progressBar;
    this.searchResultRecycler = searchResultRecycler;
    this.resultCountText = resultCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeammateCustomerSearchResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeammateCustomerSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned and handed to bind;
    // parent still supplies layout params when it is given.
    View root = inflater.inflate(R.layout.fragment_teammate_customer_search_result, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeammateCustomerSearchResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Six ids are checked in this sequence. The first null ends the block, so later ids are not
    // looked up and the exception names only that first failure.
    missingId: {
      id = R.id.cons_layout_empty_result;
      ConstraintLayout emptyResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyResultLayout == null) {
        break missingId;
      }

      id = R.id.cons_layout_result_count;
      ConstraintLayout resultCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultCountLayout == null) {
        break missingId;
      }

      // resultIcon is bound by the id imageView11, not by its field name, so the layout must keep
      // that id for the lookup to succeed.
      id = R.id.imageView11;
      ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_search_result;
      RecyclerView searchResultRecycler = ViewBindings.findChildViewById(rootView, id);
      if (searchResultRecycler == null) {
        break missingId;
      }

      id = R.id.text_result_count;
      TextView resultCountText = ViewBindings.findChildViewById(rootView, id);
      if (resultCountText == null) {
        break missingId;
      }

      // Seven arguments are passed positionally. Two of them share the ConstraintLayout type, so
      // swapping emptyResultLayout and resultCountLayout would still compile but bind the wrong
      // views.
      return new FragmentTeammateCustomerSearchResultBinding((ConstraintLayout) rootView,
          emptyResultLayout, resultCountLayout, resultIcon, progressBar, searchResultRecycler,
          resultCountText);
    }
    // Example: if text_result_count is the only absent view, the first five lookups succeed, id is
    // left at text_result_count, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
