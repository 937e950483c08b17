/*
 * Binds the item_booking_order_setting layout to typed final fields: a ConstraintLayout root
 * holding a check box, an info icon and a SpinnerButtonStatus. Either inflate overload builds the
 * tree and passes the root to bind, which resolves the three children by id. bind returns the
 * binding, or throws naming the first absent child.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus;

public final class ItemBookingOrderSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatImageView infoImageView;

  /**
   * Set by bind from the view with id selectStoreForPickUpSpinnerButtonStatus. The lookup result
   * is assigned to this type, so a view of another type under that id fails with a
   * ClassCastException.
   */
  @NonNull
  public final SpinnerButtonStatus spinnerStatus;

  public ItemBookingOrderSettingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatImageView infoImageView,
      @NonNull SpinnerButtonStatus spinnerStatus) {
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.infoImageView = infoImageView;
    this.spinnerStatus = spinnerStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemBookingOrderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingOrderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; the root is attached below only when the flag
    // asks for it.
    View root = inflater.inflate(R.layout.item_booking_order_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingOrderSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appCompatCheckBox;
      AppCompatCheckBox appCompatCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (appCompatCheckBox == null) {
        break missingId;
      }

      id = R.id.informationImageView;
      AppCompatImageView informationImageView = ViewBindings.findChildViewById(rootView, id);
      if (informationImageView == null) {
        break missingId;
      }

      id = R.id.selectStoreForPickUpSpinnerButtonStatus;
      SpinnerButtonStatus selectStoreForPickUpSpinnerButtonStatus =
          ViewBindings.findChildViewById(rootView, id);
      if (selectStoreForPickUpSpinnerButtonStatus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemBookingOrderSettingBinding((ConstraintLayout) rootView, appCompatCheckBox,
          informationImageView, selectStoreForPickUpSpinnerButtonStatus);
    }
    // Example: if the info icon is missing, the check box lookup passes, id is
    // R.id.informationImageView, and the exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
