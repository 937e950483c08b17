/*
 * Binds the views of R.layout.fragment_booking_discount, seventeen children plus the root, to
 * typed, final fields. The layout mixes ordinary widgets such as check boxes and text views with
 * ConstraintLayout helpers (a Barrier and a Group), a Space and two EditorStatus views, and bind
 * treats all of them the same way, as views found by id under the root. Callers reach bind through
 * inflate or call it on an existing view; it checks each id in a fixed order and throws for the
 * first one it cannot find. When all are present, bind casts the root to ConstraintLayout and
 * passes every view to the constructor in declaration order. The fields never change after
 * construction.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.EditorStatus;

public final class FragmentBookingDiscountBinding implements ViewBinding {
  /**
   * The layout root passed to bind and returned by getRoot, not looked up by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier is a helper view whose position follows the views it references; it
   * sits in the hierarchy, so it is looked up like any child.
   */
  @NonNull
  public final Barrier bookingDiscountBackgroundBarrier;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so setting this
   * one's visibility affects those views together.
   */
  @NonNull
  public final Group bookingDiscountBackgroundGroup;

  @NonNull
  public final View bookingDiscountBackgroundView;

  @NonNull
  public final AppCompatTextView currencyAppCompatTextView;

  @NonNull
  public final AppCompatTextView discountLimitAppCompatTextView;

  @NonNull
  public final AppCompatTextView discountOptionsAppCompatTextView;

  @NonNull
  public final AppCompatCheckBox dollarAppCompatCheckBox;

  @NonNull
  public final ConstraintLayout dollarConstraintLayout;

  @NonNull
  public final EditorStatus dollarEditorStatus;

  @NonNull
  public final AppCompatImageView explanationAppCompatImageView;

  @NonNull
  public final AppCompatTextView fixedDiscountLimitAppCompatTextView;

  @NonNull
  public final AppCompatCheckBox notUseDiscountAppCompatCheckBox;

  @NonNull
  public final AppCompatCheckBox percentageAppCompatCheckBox;

  @NonNull
  public final AppCompatTextView percentageAppCompatTextView;

  @NonNull
  public final ConstraintLayout percentageConstraintLayout;

  @NonNull
  public final EditorStatus percentageEditorStatus;

  /**
   * A Space takes up room in the layout without drawing anything; it is still required, so a
   * layout without it fails in bind.
   */
  @NonNull
  public final Space spacer;

  /**
   * The eighteen parameters match the fields one to one and in order; bind must pass them in this
   * same order, since several share a type and a swap would not be caught by the compiler.
   */
  public FragmentBookingDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bookingDiscountBackgroundBarrier,
      @NonNull Group bookingDiscountBackgroundGroup, @NonNull View bookingDiscountBackgroundView,
      @NonNull AppCompatTextView currencyAppCompatTextView,
      @NonNull AppCompatTextView discountLimitAppCompatTextView,
      @NonNull AppCompatTextView discountOptionsAppCompatTextView,
      @NonNull AppCompatCheckBox dollarAppCompatCheckBox,
      @NonNull ConstraintLayout dollarConstraintLayout,
      @NonNull EditorStatus dollarEditorStatus, @NonNull AppCompatImageView explanationAppCompatImageView,
      @NonNull AppCompatTextView fixedDiscountLimitAppCompatTextView,
      @NonNull AppCompatCheckBox notUseDiscountAppCompatCheckBox,
      @NonNull AppCompatCheckBox percentageAppCompatCheckBox,
      @NonNull AppCompatTextView percentageAppCompatTextView,
      @NonNull ConstraintLayout percentageConstraintLayout,
      @NonNull EditorStatus percentageEditorStatus, @NonNull Space spacer) {
    // Plain assignments with no checks; null safety rests on bind having found each view.
    this.rootView = rootView;
    this.bookingDiscountBackgroundBarrier = bookingDiscountBackgroundBarrier;
    this.bookingDiscountBackgroundGroup = bookingDiscountBackgroundGroup;
    this.bookingDiscountBackgroundView = bookingDiscountBackgroundView;
    this.currencyAppCompatTextView = currencyAppCompatTextView;
    this.discountLimitAppCompatTextView = discountLimitAppCompatTextView;
    this.discountOptionsAppCompatTextView = discountOptionsAppCompatTextView;
    this.dollarAppCompatCheckBox = dollarAppCompatCheckBox;
    this.dollarConstraintLayout = dollarConstraintLayout;
    this.dollarEditorStatus = dollarEditorStatus;
    this.explanationAppCompatImageView = explanationAppCompatImageView;
    this.fixedDiscountLimitAppCompatTextView = fixedDiscountLimitAppCompatTextView;
    this.notUseDiscountAppCompatCheckBox = notUseDiscountAppCompatCheckBox;
    this.percentageAppCompatCheckBox = percentageAppCompatCheckBox;
    this.percentageAppCompatTextView = percentageAppCompatTextView;
    this.percentageConstraintLayout = percentageConstraintLayout;
    this.percentageEditorStatus = percentageEditorStatus;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a root that has no parent layout params and is not yet in any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which is what bind
    // expects; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_booking_discount, parent, false);
    if (attachToParent) {
      // Attaching is done here instead of by the inflater, and needs a non-null parent when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block to the error path, so the constructor
    // is reached only when all seventeen lookups succeed.
    missingId: {
      // Setting id before each lookup keeps the most recent id in one variable; after a break it
      // names the first view not found, such as R.id.bookingDiscountBackgroundGroup if the barrier
      // was found but the group was not.
      id = R.id.bookingDiscountBackgroundBarrier;
      Barrier bookingDiscountBackgroundBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bookingDiscountBackgroundBarrier == null) {
        break missingId;
      }

      id = R.id.bookingDiscountBackgroundGroup;
      Group bookingDiscountBackgroundGroup = ViewBindings.findChildViewById(rootView, id);
      if (bookingDiscountBackgroundGroup == null) {
        break missingId;
      }

      id = R.id.bookingDiscountBackgroundView;
      View bookingDiscountBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (bookingDiscountBackgroundView == null) {
        break missingId;
      }

      id = R.id.currencyAppCompatTextView;
      AppCompatTextView currencyAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (currencyAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.discountLimitAppCompatTextView;
      AppCompatTextView discountLimitAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountLimitAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.discountOptionsAppCompatTextView;
      AppCompatTextView discountOptionsAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountOptionsAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.dollarAppCompatCheckBox;
      AppCompatCheckBox dollarAppCompatCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (dollarAppCompatCheckBox == null) {
        break missingId;
      }

      id = R.id.dollarConstraintLayout;
      ConstraintLayout dollarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (dollarConstraintLayout == null) {
        break missingId;
      }

      // EditorStatus is a custom view; the lookup only needs it to sit under the root with this
      // id, and the returned view is used as that type.
      id = R.id.dollarEditorStatus;
      EditorStatus dollarEditorStatus = ViewBindings.findChildViewById(rootView, id);
      if (dollarEditorStatus == null) {
        break missingId;
      }

      id = R.id.explanationAppCompatImageView;
      AppCompatImageView explanationAppCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (explanationAppCompatImageView == null) {
        break missingId;
      }

      id = R.id.fixedDiscountLimitAppCompatTextView;
      AppCompatTextView fixedDiscountLimitAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (fixedDiscountLimitAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.notUseDiscountAppCompatCheckBox;
      AppCompatCheckBox notUseDiscountAppCompatCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (notUseDiscountAppCompatCheckBox == null) {
        break missingId;
      }

      id = R.id.percentageAppCompatCheckBox;
      AppCompatCheckBox percentageAppCompatCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (percentageAppCompatCheckBox == null) {
        break missingId;
      }

      id = R.id.percentageAppCompatTextView;
      AppCompatTextView percentageAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentageAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.percentageConstraintLayout;
      ConstraintLayout percentageConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (percentageConstraintLayout == null) {
        break missingId;
      }

      id = R.id.percentageEditorStatus;
      EditorStatus percentageEditorStatus = ViewBindings.findChildViewById(rootView, id);
      if (percentageEditorStatus == null) {
        break missingId;
      }

      // The last check; if every earlier view exists but this one does not, the error names
      // R.id.spacer.
      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException rather than the missing-view exception.
      return new FragmentBookingDiscountBinding((ConstraintLayout) rootView,
          bookingDiscountBackgroundBarrier, bookingDiscountBackgroundGroup,
          bookingDiscountBackgroundView, currencyAppCompatTextView, discountLimitAppCompatTextView,
          discountOptionsAppCompatTextView, dollarAppCompatCheckBox, dollarConstraintLayout,
          dollarEditorStatus, explanationAppCompatImageView, fixedDiscountLimitAppCompatTextView,
          notUseDiscountAppCompatCheckBox, percentageAppCompatCheckBox,
          percentageAppCompatTextView, percentageConstraintLayout, percentageEditorStatus, spacer);
    }
    // getResourceName turns the stored numeric id into its full resource name; an id unknown to
    // the resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException with that name, so no caller ever receives a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
