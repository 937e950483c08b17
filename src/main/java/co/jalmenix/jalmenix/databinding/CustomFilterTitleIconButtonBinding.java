/*
 * Binds the icon and title of the custom_filter_title_icon_button layout, whose root must be a
 * ConstraintLayout. The inflate overloads inflate the layout without attaching it, optionally add
 * it to a parent, and pass the root to bind. bind is also usable on a view inflated elsewhere; it
 * looks up the icon, then the title, and throws if either is missing, so the fields are never null
 * in a returned binding.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomFilterTitleIconButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView filterIcon;

  @NonNull
  public final AppCompatTextView filterTitle;

  public CustomFilterTitleIconButtonBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView filterIcon, @NonNull AppCompatTextView filterTitle) {
    this.root = root;
    this.filterIcon = filterIcon;
    this.filterTitle = filterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomFilterTitleIconButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFilterTitleIconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. The view is added
    // explicitly below when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_filter_title_icon_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFilterTitleIconButtonBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.filter_icon;
      AppCompatImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      // Searched only if filter_icon was found, so a layout missing both reports filter_icon.
      id = R.id.filter_title;
      AppCompatTextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; another root type throws ClassCastException after both
      // lookups succeed.
      return new CustomFilterTitleIconButtonBinding((ConstraintLayout) rootView, filterIcon,
          filterTitle);
    }
    // id holds whichever of the two ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
