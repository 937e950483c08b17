/*
 * Gives typed access to the views of the fragment_case_search2 layout: a search-history area with
 * its header, clear text and list, a tab bar and a view pager, a no-result text and a progress
 * bar. inflate builds the layout and passes its root to bind. bind looks up eight child ids in
 * order and constructs the object only when all are present, throwing on the first missing one.
 * Fields are final, and the constructor is the only place they are set.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import co.jalmenix.jalmenix.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentCaseSearch2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under R.id.constrain_layout_search_history_case_search.
   */
  @NonNull
  public final ConstraintLayout searchHistoryLayout;

  @NonNull
  public final TextView clearHistoriesText;

  /**
   * Looked up under R.id.textView6.
   */
  @NonNull
  public final TextView historyHeaderText;

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Looked up under R.id.recycler_search_history_case_search.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments come in bind's lookup order. The three TextView parameters share a type, so their
   * order must stay historyHeaderText, clearHistoriesText, noResultText, or the fields get the
   * wrong views with no compile error.
   */
  public FragmentCaseSearch2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout searchHistoryLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout,
      @NonNull TextView historyHeaderText, @NonNull TextView clearHistoriesText,
      @NonNull TextView noResultText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.searchHistoryLayout = searchHistoryLayout;
    this.clearHistoriesText = clearHistoriesText;
    this.historyHeaderText = historyHeaderText;
    this.noResultText = noResultText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaseSearch2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaseSearch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the layout's own view. The parent, when
    // given, still shapes the root's layout params, and attaching requires it to be non-null.
    View root = inflater.inflate(R.layout.fragment_case_search2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaseSearch2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.constrain_layout_search_history_case_search;
      ConstraintLayout searchHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading_results_case_search;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_search_history_case_search;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabs_case_search;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView historyHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (historyHeaderText == null) {
        break missingId;
      }

      id = R.id.text_view_clear_histories_case_search;
      TextView clearHistoriesText = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoriesText == null) {
        break missingId;
      }

      id = R.id.text_view_no_result_notify_case_search;
      TextView noResultText = ViewBindings.findChildViewById(rootView, id);
      if (noResultText == null) {
        break missingId;
      }

      id = R.id.viewpager_case_search;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentCaseSearch2Binding((ConstraintLayout) rootView, searchHistoryLayout,
          progressBar, recyclerView, tabLayout, historyHeaderText, clearHistoriesText,
          noResultText, viewPager);
    }
    // id is the one whose lookup failed, so a missing view pager gives a message ending in
    // id/viewpager_case_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
