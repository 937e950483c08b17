/*
 * Wraps the freagment_order_details layout, whose root is a ConstraintLayout, and exposes no child
 * views. inflate builds the tree, adds it to the parent only when asked, and passes the root to
 * bind. bind checks the root for null and casts it.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class FreagmentOrderDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FreagmentOrderDetailsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreagmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreagmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.freagment_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreagmentOrderDetailsBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check and the cast below are the only ways bind can
    // fail. A null root is reported here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new FreagmentOrderDetailsBinding((ConstraintLayout) rootView);
  }
}
