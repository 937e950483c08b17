/*
 * Binds the fragment_product_referral_search layout to seven typed child views plus its root.
 * inflate inflates the layout and passes the root to bind, which finds each child by id in order.
 * The first id that finds nothing stops bind with a NullPointerException naming that resource;
 * otherwise the constructor stores all references as final fields tied to that one tree.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProductReferralSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout searchHistoryLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Looked up under recycler_search_history_product_referral_search. resultRecycler below is a
   * separate recycler under its own id.
   */
  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final RecyclerView resultRecycler;

  /**
   * Looked up under the id textView6.
   */
  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView clearHistoriesTextView;

  /**
   * Looked up under text_view_no_result_notify_product_referral. Only views under this binding's
   * root are searched.
   */
  @NonNull
  public final TextView noResultTextView;

  /**
   * Stores the views without any checks. bind is the path that ensures every reference was
   * actually found in one tree.
   */
  public FragmentProductReferralSearchBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout searchHistoryLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView historyRecycler, @NonNull RecyclerView resultRecycler,
      @NonNull TextView titleTextView, @NonNull TextView clearHistoriesTextView,
      @NonNull TextView noResultTextView) {
    this.rootLayout = rootLayout;
    this.searchHistoryLayout = searchHistoryLayout;
    this.progressBar = progressBar;
    this.historyRecycler = historyRecycler;
    this.resultRecycler = resultRecycler;
    this.titleTextView = titleTextView;
    this.clearHistoriesTextView = clearHistoriesTextView;
    this.noResultTextView = noResultTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentProductReferralSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductReferralSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the layout's top view instead of the parent.
    // The parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_product_referral_search, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductReferralSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in this order, so when several views are missing, the first one in the
    // sequence decides which id the exception names.
    missingId: {
      id = R.id.constrain_layout_search_history_product_referral_search;
      // A view of the wrong class at this id throws ClassCastException at the cast, not the
      // missing-view exception.
      ConstraintLayout searchHistoryLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_product_searching_product_referral_search;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_search_history_product_referral_search;
      RecyclerView historyRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (historyRecycler == null) {
        break missingId;
      }

      id = R.id.recycler_search_result_product_referral_search;
      RecyclerView resultRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultRecycler == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.text_view_clear_histories_product_referral_search;
      TextView clearHistoriesTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearHistoriesTextView == null) {
        break missingId;
      }

      id = R.id.text_view_no_result_notify_product_referral;
      TextView noResultTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noResultTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. rootView must itself be a ConstraintLayout
      // for this cast.
      return new FragmentProductReferralSearchBinding((ConstraintLayout) rootView,
          searchHistoryLayout, progressBar, historyRecycler, resultRecycler, titleTextView,
          clearHistoriesTextView, noResultTextView);
    }
    // Example: if textView6 is absent, id still holds R.id.textView6, and its package:type/entry
    // name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
