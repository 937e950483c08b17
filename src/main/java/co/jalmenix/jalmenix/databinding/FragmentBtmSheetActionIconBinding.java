/*
 * Wraps the icon action bottom sheet layout with typed fields for a no-result ConstraintLayout, an
 * ImageView and a RecyclerView. bind looks these three up under the root, builds the binding only
 * if all of them exist, and otherwise throws NullPointerException with the first missing id's
 * resource name. Callers normally get an instance through inflate, which inflates the layout
 * detached and then adds the root to parent only when asked.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBtmSheetActionIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout, distinct from rootView and found by its own id.
   */
  @NonNull
  public final ConstraintLayout noResultLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recycler;

  public FragmentBtmSheetActionIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noResultLayout, @NonNull ImageView icon,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.noResultLayout = noResultLayout;
    this.icon = icon;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtmSheetActionIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtmSheetActionIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not parent, reaches bind; addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_btm_sheet_action_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtmSheetActionIconBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is noResultLayout, icon, recycler; a break exits with id still set to the id
    // that failed, so only that first missing view is reported.
    missingId: {
      id = R.id.cons_layout_no_result;
      ConstraintLayout noResultLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (noResultLayout == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top-level view to be a ConstraintLayout.
      return new FragmentBtmSheetActionIconBinding((ConstraintLayout) rootView, noResultLayout,
          icon, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
