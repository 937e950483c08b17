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

import d.n0_2;
import d.p0_2;

import v5.c_2;
import v5.d_2;

/**
 * Holds the six required views of the fragment_teammate_customer_search_result layout: the empty
 * and count panels, icon, progress bar, list and count text.
 */
public final class FragmentTeammateCustomerSearchResultBinding implements c_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final ConstraintLayout emptyResultLayout;

  @n0_2
  public final ConstraintLayout resultCountLayout;

  @n0_2
  public final ImageView resultIcon;

  @n0_2
  public final ProgressBar progressBar;

  @n0_2
  public final RecyclerView searchResultRecycler;

  @n0_2
  public final TextView resultCountText;

  public FragmentTeammateCustomerSearchResultBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 ConstraintLayout emptyResultLayout, @n0_2 ConstraintLayout resultCountLayout,
      @n0_2 ImageView resultIcon, @n0_2 ProgressBar progressBar,
      @n0_2 RecyclerView searchResultRecycler, @n0_2 TextView resultCountText) {
    this.rootView = rootView;
    this.emptyResultLayout = emptyResultLayout;
    this.resultCountLayout = resultCountLayout;
    this.resultIcon = resultIcon;
    this.progressBar = progressBar;
    this.searchResultRecycler = searchResultRecycler;
    this.resultCountText = resultCountText;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static FragmentTeammateCustomerSearchResultBinding inflate(
      @n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static FragmentTeammateCustomerSearchResultBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's root itself, which bind needs; with attach true
    // the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_teammate_customer_search_result, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static FragmentTeammateCustomerSearchResultBinding bind(@n0_2 View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks out with id set to that view, so only the first missing view is
    // reported even if several are absent.
    missingId: {
      id = R.ViewIds.cons_layout_empty_result;
      ConstraintLayout emptyResultLayout = d_2.a(rootView, id);
      if (emptyResultLayout == null) {
        break missingId;
      }

      id = R.ViewIds.cons_layout_result_count;
      ConstraintLayout resultCountLayout = d_2.a(rootView, id);
      if (resultCountLayout == null) {
        break missingId;
      }

      // The view is looked up by the layout ID as it stands; renaming it in the layout also
      // changes this generated constant.
      id = R.ViewIds.imageView11;
      ImageView resultIcon = d_2.a(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.ViewIds.progressBar;
      ProgressBar progressBar = d_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.recycler_search_result;
      RecyclerView searchResultRecycler = d_2.a(rootView, id);
      if (searchResultRecycler == null) {
        break missingId;
      }

      id = R.ViewIds.text_result_count;
      TextView resultCountText = d_2.a(rootView, id);
      if (resultCountText == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast to succeed.
      return new FragmentTeammateCustomerSearchResultBinding((ConstraintLayout) rootView,
          emptyResultLayout, resultCountLayout, resultIcon, progressBar, searchResultRecycler,
          resultCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
