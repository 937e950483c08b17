/*
 * Gives typed access to the seven views of the item_preview_message_cross_channel_connector
 * layout: the root ConstraintLayout, two nested ConstraintLayouts, a RoundedImageView and three
 * TextViews. inflate creates the layout and calls bind on its root. bind resolves each child by id
 * in a fixed order and builds the holder only when all six are found. The fields are final, so one
 * instance always points at the views of a single inflated tree.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPreviewMessageCrossChannelConnectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView itemBtnText;

  @NonNull
  public final ConstraintLayout itemConsLayoutActionCoupon;

  @NonNull
  public final ConstraintLayout itemConsLayoutCrossChannelConnector;

  /**
   * Declared as the app's RoundedImageView, so the element under item_image must be that class or
   * a subclass, or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final RoundedImageView itemImage;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView label;

  public ItemPreviewMessageCrossChannelConnectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemBtnText, @NonNull ConstraintLayout itemConsLayoutActionCoupon,
      @NonNull ConstraintLayout itemConsLayoutCrossChannelConnector,
      @NonNull RoundedImageView itemImage, @NonNull TextView itemText, @NonNull TextView label) {
    this.rootView = rootView;
    this.itemBtnText = itemBtnText;
    this.itemConsLayoutActionCoupon = itemConsLayoutActionCoupon;
    this.itemConsLayoutCrossChannelConnector = itemConsLayoutCrossChannelConnector;
    this.itemImage = itemImage;
    this.itemText = itemText;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewMessageCrossChannelConnectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewMessageCrossChannelConnectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preview_message_cross_channel_connector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewMessageCrossChannelConnectorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so when several views are absent
    // only the earliest in this sequence is reported. For example, missing both item_image and
    // label names only item_image.
    missingId: {
      id = R.id.item_btn_text;
      TextView itemBtnText = ViewBindings.findChildViewById(rootView, id);
      if (itemBtnText == null) {
        break missingId;
      }

      id = R.id.item_cons_layout_action_coupon;
      ConstraintLayout itemConsLayoutActionCoupon = ViewBindings.findChildViewById(rootView, id);
      if (itemConsLayoutActionCoupon == null) {
        break missingId;
      }

      id = R.id.item_cons_layout_cross_channel_connector;
      ConstraintLayout itemConsLayoutCrossChannelConnector = ViewBindings.findChildViewById(rootView, id);
      if (itemConsLayoutCrossChannelConnector == null) {
        break missingId;
      }

      id = R.id.item_image;
      RoundedImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView is cast rather than checked, so a layout whose root is not a ConstraintLayout
      // throws ClassCastException here after all lookups succeed.
      return new ItemPreviewMessageCrossChannelConnectorBinding((ConstraintLayout) rootView,
          itemBtnText, itemConsLayoutActionCoupon, itemConsLayoutCrossChannelConnector, itemImage,
          itemText, label);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the full resource name rather
    // than an inflate error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
