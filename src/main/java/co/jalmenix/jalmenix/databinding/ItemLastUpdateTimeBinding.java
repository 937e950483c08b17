/*
 * Resolves the item_last_update_time layout into typed fields. The root is a ConstraintLayout
 * holding an arrow image, a plain background View, three text views (created information, a
 * last-update label and its value) and a Barrier. Callers get the binding from inflate or bind.
 * bind finds all six children by id in a fixed order and returns a binding only when none is
 * missing; otherwise it throws naming the first absent id. The Barrier, a ConstraintLayout helper
 * rather than content, is held like the other children.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class ItemLastUpdateTimeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImage;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View background;

  @NonNull
  public final AppCompatTextView createdInformation;

  @NonNull
  public final AppCompatTextView lastUpdateTime;

  @NonNull
  public final AppCompatTextView lastUpdateTimeValue;

  /**
   * A ConstraintLayout Barrier. It must sit beneath the root like the visible children; moving it
   * out of the root's subtree makes bind throw.
   */
  @NonNull
  public final Barrier textBarrier;

  public ItemLastUpdateTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowImage, @NonNull View background,
      @NonNull AppCompatTextView createdInformation, @NonNull AppCompatTextView lastUpdateTime,
      @NonNull AppCompatTextView lastUpdateTimeValue, @NonNull Barrier textBarrier) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.background = background;
    this.createdInformation = createdInformation;
    this.lastUpdateTime = lastUpdateTime;
    this.lastUpdateTimeValue = lastUpdateTimeValue;
    this.textBarrier = textBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLastUpdateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLastUpdateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params. Attaching happens through
    // addView below, so bind always receives the inflated item root itself and not the parent.
    View root = inflater.inflate(R.layout.item_last_update_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLastUpdateTimeBinding bind(@NonNull View rootView) {
    // A missing view stores its id and breaks out to the error below.
    int id;
    missingId: {
      // Six lookups run in this order: arrow image, background, created information, last-update
      // label, its value, barrier. The first one missing decides the id in the error.
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, R.id.arrowLastUpdateTimeImageView);
      if (arrowImage == null) {
        id = R.id.arrowLastUpdateTimeImageView;
        break missingId;
      }

      View background = ViewBindings.findChildViewById(rootView, R.id.backgroundView);
      if (background == null) {
        id = R.id.backgroundView;
        break missingId;
      }

      AppCompatTextView createdInformation = ViewBindings.findChildViewById(rootView, R.id.createdInformationTextView);
      if (createdInformation == null) {
        id = R.id.createdInformationTextView;
        break missingId;
      }

      AppCompatTextView lastUpdateTime = ViewBindings.findChildViewById(rootView, R.id.lastUpdateTimeAppCompatTextView);
      if (lastUpdateTime == null) {
        id = R.id.lastUpdateTimeAppCompatTextView;
        break missingId;
      }

      AppCompatTextView lastUpdateTimeValue = ViewBindings.findChildViewById(rootView, R.id.lastUpdateTimeValueAppCompatTextView);
      if (lastUpdateTimeValue == null) {
        id = R.id.lastUpdateTimeValueAppCompatTextView;
        break missingId;
      }

      Barrier textBarrier = ViewBindings.findChildViewById(rootView, R.id.textBarrier);
      if (textBarrier == null) {
        id = R.id.textBarrier;
        break missingId;
      }

      return new ItemLastUpdateTimeBinding((ConstraintLayout) rootView, arrowImage, background,
          createdInformation, lastUpdateTime, lastUpdateTimeValue, textBarrier);
    }
    // Reached only through a break, and each break follows an assignment, so id is always set
    // here. getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
