/*
 * Binds the item_coupon_case layout to typed references. inflate builds the view tree from that
 * layout and hands it to bind. bind finds each required child by its ID, casts it, and passes all
 * of them with the root to the constructor. The resulting object holds one final reference per
 * child, so callers fill in the coupon fields without repeated lookups. If any child is absent,
 * bind stops at the first one and throws instead of returning a partial binding.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the one view
 * tree it was built from.
 */
public final class ItemCouponCaseBinding implements ViewBinding {
  /**
   * This is the same view that bind received, cast to ConstraintLayout, and it is what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline couponCaseGuideline;

  @NonNull
  public final AppCompatImageView couponImage;

  @NonNull
  public final AppCompatTextView couponName;

  @NonNull
  public final AppCompatTextView expiryDate;

  @NonNull
  public final AppCompatTextView expiryDateText;

  @NonNull
  public final AppCompatTextView maximumRedemptionTimes;

  @NonNull
  public final AppCompatTextView maximumRedemptionTimesTextView;

  @NonNull
  public final AppCompatTextView redemptionTimes;

  @NonNull
  public final AppCompatTextView redemptionTimesText;

  @NonNull
  public final AppCompatTextView remainingAmount;

  @NonNull
  public final AppCompatTextView remainingAmountText;

  public ItemCouponCaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline couponCaseGuideline, @NonNull AppCompatImageView couponImage,
      @NonNull AppCompatTextView couponName, @NonNull AppCompatTextView expiryDate,
      @NonNull AppCompatTextView expiryDateText, @NonNull AppCompatTextView maximumRedemptionTimes,
      @NonNull AppCompatTextView maximumRedemptionTimesTextView,
      @NonNull AppCompatTextView redemptionTimes, @NonNull AppCompatTextView redemptionTimesText,
      @NonNull AppCompatTextView remainingAmount,
      @NonNull AppCompatTextView remainingAmountText) {
    this.rootView = rootView;
    this.couponCaseGuideline = couponCaseGuideline;
    this.couponImage = couponImage;
    this.couponName = couponName;
    this.expiryDate = expiryDate;
    this.expiryDateText = expiryDateText;
    this.maximumRedemptionTimes = maximumRedemptionTimes;
    this.maximumRedemptionTimesTextView = maximumRedemptionTimesTextView;
    this.redemptionTimes = redemptionTimes;
    this.redemptionTimesText = redemptionTimesText;
    this.remainingAmount = remainingAmount;
    this.remainingAmountText = remainingAmountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the inflated root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ItemCouponCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // but leaves attaching to the explicit addView below. bind therefore still gets the item's own
    // root, not the parent.
    View root = inflater.inflate(R.layout.item_coupon_case, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponCaseBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the ID of
    // the lookup that failed.
    int id;
    // Lookups run in field order, and the first null breaks out and skips the constructor, so only
    // the first missing view is reported. Example: if couponImage is absent, id is
    // R.id.couponImage at the break and the nine later views are never searched.
    missingId: {
      id = R.id.couponCaseGuideline;
      // If a view with this ID exists but is not a Guideline, the cast throws ClassCastException.
      // Only absence leads to the break.
      Guideline couponCaseGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (couponCaseGuideline == null) {
        break missingId;
      }

      id = R.id.couponImage;
      AppCompatImageView couponImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (couponImage == null) {
        break missingId;
      }

      id = R.id.couponName;
      AppCompatTextView couponName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (couponName == null) {
        break missingId;
      }

      id = R.id.expiryDate;
      AppCompatTextView expiryDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.expiryDateText;
      AppCompatTextView expiryDateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (expiryDateText == null) {
        break missingId;
      }

      id = R.id.maximumRedemptionTimes;
      AppCompatTextView maximumRedemptionTimes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (maximumRedemptionTimes == null) {
        break missingId;
      }

      id = R.id.maximumRedemptionTimesTextView;
      AppCompatTextView maximumRedemptionTimesTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (maximumRedemptionTimesTextView == null) {
        break missingId;
      }

      id = R.id.redemptionTimes;
      AppCompatTextView redemptionTimes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (redemptionTimes == null) {
        break missingId;
      }

      id = R.id.redemptionTimesText;
      AppCompatTextView redemptionTimesText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (redemptionTimesText == null) {
        break missingId;
      }

      id = R.id.remainingAmount;
      AppCompatTextView remainingAmount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (remainingAmount == null) {
        break missingId;
      }

      id = R.id.remainingAmountText;
      AppCompatTextView remainingAmountText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (remainingAmountText == null) {
        break missingId;
      }

      // Reached only when all eleven children were found. The root cast requires the layout's top
      // view to be a ConstraintLayout.
      return new ItemCouponCaseBinding((ConstraintLayout) rootView, couponCaseGuideline,
          couponImage, couponName, expiryDate, expiryDateText, maximumRedemptionTimes,
          maximumRedemptionTimesTextView, redemptionTimes, redemptionTimesText, remainingAmount,
          remainingAmountText);
    }
    // Turns the numeric ID into its full resource name, such as package:id/couponImage in the
    // example above, so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
