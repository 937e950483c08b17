/*
 * Inflates the fragment_created_detail layout and keeps typed references to its root
 * ConstraintLayout and its single RecyclerView. The inflate overloads hand the new root to bind,
 * which looks up that one child and throws if it is absent.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCreatedDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field is named detailRecyclerView, but bind fills it from the id
   * createdDetailRecyclerView, so renaming the id in the layout changes the lookup, not this
   * field.
   */
  @NonNull
  public final RecyclerView detailRecyclerView;

  public FragmentCreatedDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView detailRecyclerView) {
    this.rootView = rootView;
    this.detailRecyclerView = detailRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreatedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreatedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached separately, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_created_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreatedDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // With a single required child there is one possible failure: if createdDetailRecyclerView
      // is absent, the exception names that id.
      id = R.id.createdDetailRecyclerView;
      RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new FragmentCreatedDetailBinding((ConstraintLayout) rootView, detailRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
