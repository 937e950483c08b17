/*
 * Binds the fragment_teammates layout and exposes four children: a ConstraintLayout held as
 * consLayoutNoResult, an ImageView, a ProgressBar and a RecyclerView. Either inflate overload
 * builds the tree and passes its root to bind. bind looks the children up in declaration order and
 * hands them to the constructor. The first absent child ends the lookup with a
 * NullPointerException naming its id, so no partly filled binding is ever returned.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTeammatesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same ConstraintLayout type as rootView but held in its own field, found by its own id in bind.
   */
  @NonNull
  public final ConstraintLayout consLayoutNoResult;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ProgressBar progressBarLoadingTeammate;

  @NonNull
  public final RecyclerView recyclerTeammates;

  public FragmentTeammatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consLayoutNoResult, @NonNull ImageView imageView22,
      @NonNull ProgressBar progressBarLoadingTeammate, @NonNull RecyclerView recyclerTeammates) {
    this.rootView = rootView;
    this.consLayoutNoResult = consLayoutNoResult;
    this.imageView22 = imageView22;
    this.progressBarLoadingTeammate = progressBarLoadingTeammate;
    this.recyclerTeammates = recyclerTeammates;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeammatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeammatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without being attached by the inflater, so
    // the returned view is the root that bind expects; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_teammates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeammatesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    missingId: {
      // The lookup depends only on the resource id, here cons_layout_no_result, not on the field
      // name it is stored under.
      id = R.id.cons_layout_no_result;
      ConstraintLayout consLayoutNoResult = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutNoResult == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading_teammate;
      ProgressBar progressBarLoadingTeammate = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingTeammate == null) {
        break missingId;
      }

      // Last lookup; if it fails, id still holds R.id.recycler_teammates and the message names
      // that id.
      id = R.id.recycler_teammates;
      RecyclerView recyclerTeammates = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTeammates == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FragmentTeammatesBinding((ConstraintLayout) rootView, consLayoutNoResult,
          imageView22, progressBarLoadingTeammate, recyclerTeammates);
    }
    // Resolves the failing int id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
