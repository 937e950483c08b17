/*
 * Binds the item_case_log_title layout, which needs a ConstraintLayout root and one
 * AppCompatTextView with id dateAppCompatTextView. inflate calls bind, and bind throws a
 * NullPointerException naming that id when it is absent, so a returned binding holds both views.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCaseLogTitleBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppCompatTextView dateAppCompatTextView;

  public ItemCaseLogTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dateAppCompatTextView) {
    this.rootView = rootView;
    this.dateAppCompatTextView = dateAppCompatTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaseLogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaseLogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when asked, happens on the next
    // line, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.item_case_log_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaseLogTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dateAppCompatTextView;
      // Assigning to an AppCompatTextView local casts the found view, so a different widget type
      // at this id throws ClassCastException rather than breaking out.
      AppCompatTextView dateAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateAppCompatTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when rootView is some other view type.
      return new ItemCaseLogTitleBinding((ConstraintLayout) rootView, dateAppCompatTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
