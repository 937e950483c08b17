/*
 * Binds the views of the layout R.layout.fragment_batch_owner_transfer to typed, final fields so
 * callers can reach them without their own lookups. Callers get an instance from one of the two
 * inflate methods, or from bind if the view already exists. Both inflate paths end in bind, which
 * looks up nine child views by id in a fixed order and stops at the first one it cannot find. When
 * every lookup succeeds, bind casts the root to ConstraintLayout and passes all ten views to the
 * constructor; otherwise it throws naming the missing id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SearchBar;
import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus;

public final class FragmentBatchAlneDorBinding implements ViewBinding {
  /**
   * Holds the inflated root itself, not a child; bind fills it by casting the view it was given,
   * and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final ConstraintLayout noResultLayout;

  @NonNull
  public final CoordinatorLayout snackbarLayout;

  @NonNull
  public final ImageView imageSetting;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final RecyclerView ownerList;

  @NonNull
  public final SearchBar searchbar;

  @NonNull
  public final SpinnerButtonStatus branchPicker;

  @NonNull
  public final SpinnerButtonStatus rolePicker;

  /**
   * Stores the references exactly as passed, with no null checks of its own; only bind enforces
   * that each view was found.
   */
  public FragmentBatchAlneDorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filterLayout, @NonNull ConstraintLayout noResultLayout,
      @NonNull CoordinatorLayout snackbarLayout, @NonNull ImageView imageSetting,
      @NonNull ImageView imageView22, @NonNull RecyclerView ownerList,
      @NonNull SearchBar searchbar, @NonNull SpinnerButtonStatus branchPicker,
      @NonNull SpinnerButtonStatus rolePicker) {
    this.rootView = rootView;
    this.filterLayout = filterLayout;
    this.noResultLayout = noResultLayout;
    this.snackbarLayout = snackbarLayout;
    this.imageSetting = imageSetting;
    this.imageView22 = imageView22;
    this.ownerList = ownerList;
    this.searchbar = searchbar;
    this.branchPicker = branchPicker;
    this.rolePicker = rolePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatchAlneDorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchAlneDorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root rather than
    // the parent; the parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_batch_owner_transfer, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchAlneDorBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup break out to the shared error path below, skipping
    // the constructor.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found; for example, if this layout is found but the no-result layout is not, the error
      // names R.id.cons_layout_no_result.
      id = R.id.cons_layout_filter_owner_transfer;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.cons_layout_no_result;
      ConstraintLayout noResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout_snackbar_alignment;
      CoordinatorLayout snackbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (snackbarLayout == null) {
        break missingId;
      }

      id = R.id.imageSetting;
      ImageView imageSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageSetting == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.recycler_owner_transfer_list;
      RecyclerView ownerList = ViewBindings.findChildViewById(rootView, id);
      if (ownerList == null) {
        break missingId;
      }

      id = R.id.searchbar;
      SearchBar searchbar = ViewBindings.findChildViewById(rootView, id);
      if (searchbar == null) {
        break missingId;
      }

      id = R.id.spinnerBranchPicker;
      SpinnerButtonStatus branchPicker = ViewBindings.findChildViewById(rootView, id);
      if (branchPicker == null) {
        break missingId;
      }

      id = R.id.spinnerRolePicker;
      SpinnerButtonStatus rolePicker = ViewBindings.findChildViewById(rootView, id);
      if (rolePicker == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type would throw
      // ClassCastException here instead of the missing-view error.
      return new FragmentBatchAlneDorBinding((ConstraintLayout) rootView, filterLayout,
          noResultLayout, snackbarLayout, imageSetting, imageView22, ownerList, searchbar,
          branchPicker, rolePicker);
    }
    // Turns the numeric id into its full resource name so the exception message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
