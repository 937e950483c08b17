/*
 * Wraps the fragment_case_search_results layout so callers reach its progress bar, results list
 * and empty-state text through typed final fields instead of repeated lookups. Callers either
 * inflate, which builds the view tree and hands it to bind, or call bind on a tree they already
 * hold. bind looks up every required child before it runs the constructor, so an instance it
 * returns has all fields filled.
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

public final class FragmentCaseSearchResultsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarLoadingResultsCaseSearchResults;

  @NonNull
  public final RecyclerView recyclerCaseSearchResults;

  @NonNull
  public final TextView textViewNoCaseNotificationCaseSearchResults;

  public FragmentCaseSearchResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarLoadingResultsCaseSearchResults,
      @NonNull RecyclerView recyclerCaseSearchResults,
      @NonNull TextView textViewNoCaseNotificationCaseSearchResults) {
    this.rootView = rootView;
    this.progressBarLoadingResultsCaseSearchResults = progressBarLoadingResultsCaseSearchResults;
    this.recyclerCaseSearchResults = recyclerCaseSearchResults;
    this.textViewNoCaseNotificationCaseSearchResults = textViewNoCaseNotificationCaseSearchResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaseSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root element of the layout are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaseSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from the
    // parent without adding the view. Attaching happens only below, so a call with attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_case_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaseSearchResultsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.progress_bar_loading_results_case_search_results;
      // Lookups run in field order. If the progress bar is present but the recycler is missing,
      // the second check breaks out, and the recycler's id is the one reported.
      ProgressBar progressBarLoadingResultsCaseSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingResultsCaseSearchResults == null) {
        break missingId;
      }

      id = R.id.recycler_case_search_results;
      RecyclerView recyclerCaseSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCaseSearchResults == null) {
        break missingId;
      }

      id = R.id.text_view_no_case_notification_case_search_results;
      TextView textViewNoCaseNotificationCaseSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoCaseNotificationCaseSearchResults == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a ConstraintLayout ends in a
      // ClassCastException rather than the missing-id error.
      return new FragmentCaseSearchResultsBinding((ConstraintLayout) rootView,
          progressBarLoadingResultsCaseSearchResults, recyclerCaseSearchResults,
          textViewNoCaseNotificationCaseSearchResults);
    }
    // id still holds the last id tried, which is the null one. getResourceName turns it into the
    // package:type/entry form, for example co.jalmenix.jalmenix:id/recycler_case_search_results.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
