/*
 * Binds the fragment_closed_cases layout: an empty-state image and text, a loading progress bar, a
 * results recycler and a SwipeRefreshLayout, each in a final field. inflate builds the tree and
 * passes it to bind. bind finds all five children in order and only then constructs the binding,
 * so none of the fields is ever null. getRoot returns the ConstraintLayout root passed to the
 * constructor.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentClosedCasesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewNoCaseNotificationCases;

  @NonNull
  public final ProgressBar progressBarLoadingClosedCases;

  @NonNull
  public final RecyclerView recyclerClosedCases;

  @NonNull
  public final SwipeRefreshLayout swipeContainerClosedCases;

  @NonNull
  public final TextView textViewNoCaseNotificationClosedCases;

  /**
   * The constructor stores references without validation. Direct callers must pass non-null views
   * that come from one inflated tree.
   */
  public FragmentClosedCasesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewNoCaseNotificationCases,
      @NonNull ProgressBar progressBarLoadingClosedCases,
      @NonNull RecyclerView recyclerClosedCases,
      @NonNull SwipeRefreshLayout swipeContainerClosedCases,
      @NonNull TextView textViewNoCaseNotificationClosedCases) {
    this.rootView = rootView;
    this.imageViewNoCaseNotificationCases = imageViewNoCaseNotificationCases;
    this.progressBarLoadingClosedCases = progressBarLoadingClosedCases;
    this.recyclerClosedCases = recyclerClosedCases;
    this.swipeContainerClosedCases = swipeContainerClosedCases;
    this.textViewNoCaseNotificationClosedCases = textViewNoCaseNotificationClosedCases;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClosedCasesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are dropped during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClosedCasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout parameters. The attach step below runs
    // solely on the flag and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_closed_cases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClosedCasesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each null lookup leaves this block early. The last value written to id then identifies the
    // failing view for the message after the block.
    missingId: {
      id = R.id.image_view_no_case_notification_cases;
      ImageView imageViewNoCaseNotificationCases = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoCaseNotificationCases == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading_closed_cases;
      ProgressBar progressBarLoadingClosedCases = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingClosedCases == null) {
        break missingId;
      }

      id = R.id.recycler_closed_cases;
      RecyclerView recyclerClosedCases = ViewBindings.findChildViewById(rootView, id);
      if (recyclerClosedCases == null) {
        break missingId;
      }

      id = R.id.swipe_container_closed_cases;
      // A view found under this id but of another type fails at this assignment with a
      // ClassCastException, not through the missing-id path.
      SwipeRefreshLayout swipeContainerClosedCases = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainerClosedCases == null) {
        break missingId;
      }

      id = R.id.text_view_no_case_notification_closed_cases;
      TextView textViewNoCaseNotificationClosedCases = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoCaseNotificationClosedCases == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. The root cast assumes a
      // ConstraintLayout at the top of the layout.
      return new FragmentClosedCasesBinding((ConstraintLayout) rootView,
          imageViewNoCaseNotificationCases, progressBarLoadingClosedCases, recyclerClosedCases,
          swipeContainerClosedCases, textViewNoCaseNotificationClosedCases);
    }
    // For example, if only the swipe container is missing, the first three checks pass, the fourth
    // breaks, and the message names co.jalmenix.jalmenix:id/swipe_container_closed_cases.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
