/*
 * Holds typed references to 41 child views of the fragment_booking_order_information layout, plus
 * its ConstraintLayout root, so callers use fields instead of repeated id lookups. Either inflate
 * overload creates the view tree and passes its root to bind. bind looks up each id in a fixed
 * order, casts each result to its field type and passes them all to the constructor. If any id is
 * absent, bind throws instead of returning a partly filled binding, so every instance bind returns
 * has all fields set. Instances hold no other state.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.EditorStatus;
import co.jalmenix.jalmenix.custom_view.mobile.MobileNumberEditor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding only through getRoot; every view field is public final and set once in
 * the constructor, so a binding cannot be pointed at a different view tree after it is created.
 */
public final class FragmentBookingOrderInformationBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind gets it by casting the view it receives, so the layout's
   * top-level element must be a ConstraintLayout, or bind fails with ClassCastException after all
   * lookups succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View because bind does no cast for this id, so any view class at that id is
   * accepted; the same holds for dividerLine and dividerLine2.
   */
  @NonNull
  public final View baseline;

  @NonNull
  public final AppCompatImageView deliveryMethodImage;

  @NonNull
  public final AppCompatTextView deliveryMethodText;

  @NonNull
  public final AppCompatTextView detailedInformationText;

  @NonNull
  public final AppCompatTextView discountText;

  @NonNull
  public final AppCompatTextView discountHasSettingText;

  @NonNull
  public final AppCompatTextView discountHasShowIconText;

  @NonNull
  public final AppCompatTextView discountPriceText;

  @NonNull
  public final AppCompatImageView divider2Image;

  @NonNull
  public final AppCompatImageView divider3Image;

  @NonNull
  public final AppCompatImageView dividerImage;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerLine2;

  /**
   * Found under an id ending in AppCompatEditText but held as EditorStatus, so the view at that id
   * must be an EditorStatus or a subclass, as must the views behind lastNameEditor and
   * orderNotesEditor.
   */
  @NonNull
  public final EditorStatus firstNameEditor;

  @NonNull
  public final AppCompatTextView firstNameText;

  @NonNull
  public final AppCompatTextView languageOfNotificationsText;

  @NonNull
  public final AppCompatImageView languageOfNotificationsImage;

  /**
   * Held as AppCompatTextView, so bind's cast needs the view at this id to be an AppCompatTextView
   * or a subclass, and callers get text-view methods only.
   */
  @NonNull
  public final AppCompatTextView languageOfNotificationsSpinner;

  @NonNull
  public final EditorStatus lastNameEditor;

  @NonNull
  public final AppCompatTextView lastNameText;

  /**
   * A nested ConstraintLayout found by id, distinct from rootView, which is the view passed to
   * bind and is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  @NonNull
  public final ConstraintLayout mainTotalBackground;

  @NonNull
  public final AppCompatTextView mobileNumberText;

  @NonNull
  public final MobileNumberEditor mobileNumberEditor;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView noteText;

  @NonNull
  public final AppCompatTextView orderInformationText;

  /**
   * One of three RecyclerViews here; this class only stores them and sets no adapter or layout
   * manager, so the code holding the binding must do that.
   */
  @NonNull
  public final RecyclerView orderInformationRecyclerView;

  @NonNull
  public final AppCompatTextView orderListCountText;

  @NonNull
  public final EditorStatus orderNotesEditor;

  @NonNull
  public final AppCompatTextView orderNotesText;

  @NonNull
  public final AppCompatTextView orderTotalText;

  @NonNull
  public final AppCompatTextView paymentMethodText;

  @NonNull
  public final AppCompatImageView paymentMethodImage;

  @NonNull
  public final RecyclerView paymentMethodRecyclerView;

  @NonNull
  public final RecyclerView pickUpRecyclerView;

  @NonNull
  public final AppCompatTextView shippingFeeText;

  @NonNull
  public final AppCompatTextView shippingFeeDiscountPriceText;

  @NonNull
  public final AppCompatTextView submitText;

  @NonNull
  public final AppCompatTextView subtotalText;

  @NonNull
  public final AppCompatTextView subtotalPriceText;

  public FragmentBookingOrderInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View baseline, @NonNull AppCompatImageView deliveryMethodImage,
      @NonNull AppCompatTextView deliveryMethodText,
      @NonNull AppCompatTextView detailedInformationText,
      @NonNull AppCompatTextView discountText, @NonNull AppCompatTextView discountHasSettingText,
      @NonNull AppCompatTextView discountHasShowIconText,
      @NonNull AppCompatTextView discountPriceText, @NonNull AppCompatImageView divider2Image,
      @NonNull AppCompatImageView divider3Image, @NonNull AppCompatImageView dividerImage,
      @NonNull View dividerLine, @NonNull View dividerLine2,
      @NonNull EditorStatus firstNameEditor, @NonNull AppCompatTextView firstNameText,
      @NonNull AppCompatTextView languageOfNotificationsText,
      @NonNull AppCompatImageView languageOfNotificationsImage,
      @NonNull AppCompatTextView languageOfNotificationsSpinner,
      @NonNull EditorStatus lastNameEditor, @NonNull AppCompatTextView lastNameText,
      @NonNull ConstraintLayout mainConstraintLayout,
      @NonNull ConstraintLayout mainTotalBackground,
      @NonNull AppCompatTextView mobileNumberText,
      @NonNull MobileNumberEditor mobileNumberEditor, @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatTextView noteText, @NonNull AppCompatTextView orderInformationText,
      @NonNull RecyclerView orderInformationRecyclerView,
      @NonNull AppCompatTextView orderListCountText, @NonNull EditorStatus orderNotesEditor,
      @NonNull AppCompatTextView orderNotesText, @NonNull AppCompatTextView orderTotalText,
      @NonNull AppCompatTextView paymentMethodText,
      @NonNull AppCompatImageView paymentMethodImage,
      @NonNull RecyclerView paymentMethodRecyclerView,
      @NonNull RecyclerView pickUpRecyclerView, @NonNull AppCompatTextView shippingFeeText,
      @NonNull AppCompatTextView shippingFeeDiscountPriceText,
      @NonNull AppCompatTextView submitText, @NonNull AppCompatTextView subtotalText,
      @NonNull AppCompatTextView subtotalPriceText) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.deliveryMethodImage = deliveryMethodImage;
    this.deliveryMethodText = deliveryMethodText;
    this.detailedInformationText = detailedInformationText;
    this.discountText = discountText;
    this.discountHasSettingText = discountHasSettingText;
    this.discountHasShowIconText = discountHasShowIconText;
    this.discountPriceText = discountPriceText;
    this.divider2Image = divider2Image;
    this.divider3Image = divider3Image;
    this.dividerImage = dividerImage;
    this.dividerLine = dividerLine;
    this.dividerLine2 = dividerLine2;
    this.firstNameEditor = firstNameEditor;
    this.firstNameText = firstNameText;
    this.languageOfNotificationsText = languageOfNotificationsText;
    this.languageOfNotificationsImage = languageOfNotificationsImage;
    this.languageOfNotificationsSpinner = languageOfNotificationsSpinner;
    this.lastNameEditor = lastNameEditor;
    this.lastNameText = lastNameText;
    this.mainConstraintLayout = mainConstraintLayout;
    this.mainTotalBackground = mainTotalBackground;
    this.mobileNumberText = mobileNumberText;
    this.mobileNumberEditor = mobileNumberEditor;
    this.nestedScrollView = nestedScrollView;
    this.noteText = noteText;
    this.orderInformationText = orderInformationText;
    this.orderInformationRecyclerView = orderInformationRecyclerView;
    this.orderListCountText = orderListCountText;
    this.orderNotesEditor = orderNotesEditor;
    this.orderNotesText = orderNotesText;
    this.orderTotalText = orderTotalText;
    this.paymentMethodText = paymentMethodText;
    this.paymentMethodImage = paymentMethodImage;
    this.paymentMethodRecyclerView = paymentMethodRecyclerView;
    this.pickUpRecyclerView = pickUpRecyclerView;
    this.shippingFeeText = shippingFeeText;
    this.shippingFeeDiscountPriceText = shippingFeeDiscountPriceText;
    this.submitText = submitText;
    this.subtotalText = subtotalText;
    this.subtotalPriceText = subtotalPriceText;
  }

  /**
   * Returns the ConstraintLayout that was passed to bind. After the single-argument inflate it has
   * no parent, so the caller must add it to a container before it can be shown.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater builds no layout params from the layout attributes on the
   * root element.
   */
  @NonNull
  public static FragmentBookingOrderInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentBookingOrderInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that LayoutInflater returns the layout's own root rather than parent.
    // A non-null parent still lets the inflater build layout params for that root, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.fragment_booking_order_information, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent before bind runs, so if bind then throws for a
      // missing view, the root is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over a tree that is already inflated; rootView must be this layout's
   * ConstraintLayout root. A lookup returns null when the id is absent. If the view at an id has
   * the wrong class, the cast throws ClassCastException before the null check is reached.
   */
  @NonNull
  public static FragmentBookingOrderInformationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // The label marks a plain block, not a loop. break jumps to the code after its closing brace
    // and skips the return. The local variable named missingId further down does not clash with
    // it, because Java keeps labels and variables in separate namespaces.
    missingId: {
      // Each step assigns id before its lookup so that, on break, id still names the view that
      // failed. Example: if baseline is found but R.id.deliveryMethodAppAppCompatImageView is
      // absent, the break leaves id at that second value and the exception message names it.
      id = R.id.baseline;
      View baseline = ViewBindings.findChildViewById(rootView, id);
      if (baseline == null) {
        break missingId;
      }

      id = R.id.deliveryMethodAppAppCompatImageView;
      AppCompatImageView deliveryMethodImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodImage == null) {
        break missingId;
      }

      id = R.id.deliveryMethodAppCompatTextView;
      AppCompatTextView deliveryMethodText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryMethodText == null) {
        break missingId;
      }

      id = R.id.detailedInformationAppCompatTextView;
      AppCompatTextView detailedInformationText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailedInformationText == null) {
        break missingId;
      }

      id = R.id.discountAppCompatTextView;
      AppCompatTextView discountText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.discountHasSettingAppCompatTextView;
      AppCompatTextView discountHasSettingText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (discountHasSettingText == null) {
        break missingId;
      }

      id = R.id.discountHasShowIconAppCompatTextView;
      AppCompatTextView discountHasShowIconText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (discountHasShowIconText == null) {
        break missingId;
      }

      id = R.id.discountPriceAppCompatTextView;
      AppCompatTextView discountPriceText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (discountPriceText == null) {
        break missingId;
      }

      id = R.id.divider2AppCompatImageView;
      AppCompatImageView divider2Image =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (divider2Image == null) {
        break missingId;
      }

      id = R.id.divider3AppCompatImageView;
      AppCompatImageView divider3Image =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (divider3Image == null) {
        break missingId;
      }

      id = R.id.dividerAppCompatImageView;
      AppCompatImageView dividerImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dividerImage == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.dividerLine2;
      View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }

      // Only the earliest missing view in this sequence is reported. If both this id and a later
      // one are absent, the message names this one alone.
      id = R.id.firstNameAppCompatEditText;
      EditorStatus firstNameEditor = (EditorStatus) ViewBindings.findChildViewById(rootView, id);
      if (firstNameEditor == null) {
        break missingId;
      }

      id = R.id.firstNameAppCompatTextView;
      AppCompatTextView firstNameText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstNameText == null) {
        break missingId;
      }

      id = R.id.languageOfNotificationsAppCompatTextView;
      AppCompatTextView languageOfNotificationsText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (languageOfNotificationsText == null) {
        break missingId;
      }

      id = R.id.languageOfNotificationsCompatImageView;
      AppCompatImageView languageOfNotificationsImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (languageOfNotificationsImage == null) {
        break missingId;
      }

      id = R.id.languageOfNotificationsSpinner;
      AppCompatTextView languageOfNotificationsSpinner =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (languageOfNotificationsSpinner == null) {
        break missingId;
      }

      id = R.id.lastNameAppCompatEditText;
      EditorStatus lastNameEditor = (EditorStatus) ViewBindings.findChildViewById(rootView, id);
      if (lastNameEditor == null) {
        break missingId;
      }

      id = R.id.lastNameNameAppCompatTextView;
      AppCompatTextView lastNameText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lastNameText == null) {
        break missingId;
      }

      id = R.id.mainConstraintLayout;
      ConstraintLayout mainConstraintLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainConstraintLayout == null) {
        break missingId;
      }

      id = R.id.mainTotalBackground;
      ConstraintLayout mainTotalBackground =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainTotalBackground == null) {
        break missingId;
      }

      id = R.id.mobileNumberAppCompatTextView;
      AppCompatTextView mobileNumberText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberText == null) {
        break missingId;
      }

      id = R.id.mobileNumberEditor;
      MobileNumberEditor mobileNumberEditor =
          (MobileNumberEditor) ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberEditor == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView =
          (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noteAppCompatTextView;
      AppCompatTextView noteText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.orderInformationAppCompatTextView;
      AppCompatTextView orderInformationText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderInformationText == null) {
        break missingId;
      }

      id = R.id.orderInformationRecyclerView;
      RecyclerView orderInformationRecyclerView =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (orderInformationRecyclerView == null) {
        break missingId;
      }

      id = R.id.orderListCountAppCompatTextView;
      AppCompatTextView orderListCountText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderListCountText == null) {
        break missingId;
      }

      id = R.id.orderNotesAppCompatEditText;
      EditorStatus orderNotesEditor = (EditorStatus) ViewBindings.findChildViewById(rootView, id);
      if (orderNotesEditor == null) {
        break missingId;
      }

      id = R.id.orderNotesAppCompatTextView;
      AppCompatTextView orderNotesText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderNotesText == null) {
        break missingId;
      }

      id = R.id.orderTotalAppCompatTextView;
      AppCompatTextView orderTotalText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (orderTotalText == null) {
        break missingId;
      }

      id = R.id.paymentMethodAppCompatTextView;
      AppCompatTextView paymentMethodText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodText == null) {
        break missingId;
      }

      id = R.id.paymentMethodCompatImageView;
      AppCompatImageView paymentMethodImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodImage == null) {
        break missingId;
      }

      id = R.id.paymentMethodRecyclerView;
      RecyclerView paymentMethodRecyclerView =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodRecyclerView == null) {
        break missingId;
      }

      id = R.id.pickUpRecyclerView;
      RecyclerView pickUpRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (pickUpRecyclerView == null) {
        break missingId;
      }

      id = R.id.shippingFeeAppCompatTextView;
      AppCompatTextView shippingFeeText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeText == null) {
        break missingId;
      }

      id = R.id.shippingFeeDiscountPriceAppCompatTextView;
      AppCompatTextView shippingFeeDiscountPriceText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (shippingFeeDiscountPriceText == null) {
        break missingId;
      }

      id = R.id.submitAppCompatTextView;
      AppCompatTextView submitText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.subtotalAppCompatTextView;
      AppCompatTextView subtotalText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtotalText == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 41 ids were found with the expected
      // types.
      id = R.id.subtotalPriceAppCompatTextView;
      AppCompatTextView subtotalPriceText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtotalPriceText == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup, so a root of the wrong type shows up as
      // ClassCastException rather than as the missing-view exception.
      return new FragmentBookingOrderInformationBinding((ConstraintLayout) rootView, baseline,
          deliveryMethodImage, deliveryMethodText, detailedInformationText, discountText,
          discountHasSettingText, discountHasShowIconText, discountPriceText, divider2Image,
          divider3Image, dividerImage, dividerLine, dividerLine2, firstNameEditor, firstNameText,
          languageOfNotificationsText, languageOfNotificationsImage,
          languageOfNotificationsSpinner, lastNameEditor, lastNameText, mainConstraintLayout,
          mainTotalBackground, mobileNumberText, mobileNumberEditor, nestedScrollView, noteText,
          orderInformationText, orderInformationRecyclerView, orderListCountText, orderNotesEditor,
          orderNotesText, orderTotalText, paymentMethodText, paymentMethodImage,
          paymentMethodRecyclerView, pickUpRecyclerView, shippingFeeText,
          shippingFeeDiscountPriceText, submitText, subtotalText, subtotalPriceText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view with an unchecked NullPointerException. No partial binding is
    // returned, so a layout edit that drops or renames any of the 41 ids makes every bind of this
    // layout fail at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
