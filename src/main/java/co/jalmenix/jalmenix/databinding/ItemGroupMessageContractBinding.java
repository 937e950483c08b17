/*
 * Binds the item_group_message_contract layout. The inflate overloads build the view tree and pass
 * its root to bind. bind fetches seven required children by id (three AppCompatImageView and four
 * AppCompatTextView) in a fixed order. It returns a holder of final fields, or throws a
 * NullPointerException naming the first id that was not found.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class ItemGroupMessageContractBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView channelImageView;

  @NonNull
  public final AppCompatTextView channelTextView;

  @NonNull
  public final AppCompatImageView contractImageView;

  @NonNull
  public final AppCompatTextView mobilePhoneTextView;

  @NonNull
  public final AppCompatTextView nameTextView;

  @NonNull
  public final AppCompatTextView stateTextView;

  @NonNull
  public final AppCompatImageView unsubscribeImageView;

  /**
   * Parameters follow the field order, and bind passes the children in that same order. Swapping
   * two parameters of the same widget type would still compile but bind each field to the other
   * view.
   */
  public ItemGroupMessageContractBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView channelImageView, @NonNull AppCompatTextView channelTextView,
      @NonNull AppCompatImageView contractImageView,
      @NonNull AppCompatTextView mobilePhoneTextView, @NonNull AppCompatTextView nameTextView,
      @NonNull AppCompatTextView stateTextView, @NonNull AppCompatImageView unsubscribeImageView) {
    this.rootView = rootView;
    this.channelImageView = channelImageView;
    this.channelTextView = channelTextView;
    this.contractImageView = contractImageView;
    this.mobilePhoneTextView = mobilePhoneTextView;
    this.nameTextView = nameTextView;
    this.stateTextView = stateTextView;
    this.unsubscribeImageView = unsubscribeImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMessageContractBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMessageContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding to it is done explicitly, so a true
    // attachToParent with a null parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.item_group_message_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMessageContractBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If several views are absent, only
      // the earliest in this sequence is reported.
      id = R.id.channelImageView;
      AppCompatImageView channelImageView = ViewBindings.findChildViewById(rootView, id);
      if (channelImageView == null) {
        break missingId;
      }

      id = R.id.channelTextView;
      AppCompatTextView channelTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelTextView == null) {
        break missingId;
      }

      id = R.id.contractImageView;
      AppCompatImageView contractImageView = ViewBindings.findChildViewById(rootView, id);
      if (contractImageView == null) {
        break missingId;
      }

      id = R.id.mobilePhoneTextView;
      AppCompatTextView mobilePhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      AppCompatTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.stateTextView;
      AppCompatTextView stateTextView = ViewBindings.findChildViewById(rootView, id);
      if (stateTextView == null) {
        break missingId;
      }

      id = R.id.unsubscribeImageView;
      AppCompatImageView unsubscribeImageView = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeImageView == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemGroupMessageContractBinding((ConstraintLayout) rootView, channelImageView,
          channelTextView, contractImageView, mobilePhoneTextView, nameTextView, stateTextView,
          unsubscribeImageView);
    }
    // getResourceName returns package:type/entry. For example, a layout lacking stateTextView
    // passes the four earlier lookups, and the message ends in id/stateTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
