/*
 * Holds direct references to the sixteen views of the item_custom_incoming_shopping_order_message
 * layout, so a caller can fill one incoming shopping-order item without repeated view lookups.
 * Either inflate overload builds the layout and hands its root to bind. Bind looks up each
 * required child by id in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names that id. Once an instance exists, every field is final and set, and getRoot
 * returns the layout's top view.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets shared code reach the item through getRoot alone. The constructor
 * only stores references and does no lookups, so bind or inflate is the usual way to get an
 * instance.
 */
public final class ItemCustomIncomingShoppingOrderMessageBinding implements ViewBinding {
  /**
   * The layout's top view itself, taken from the View given to bind and cast; every other field is
   * found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  /**
   * Bound from id item_cons_layout_action_shop_order. Several field names here differ from their
   * ids (shopOrder, imageOrder, imageShoppingCart, the three text fields), so match fields to the
   * layout by the ids in bind, not by field name.
   */
  @NonNull
  public final ConstraintLayout actionShopOrder;

  @NonNull
  public final ConstraintLayout shopOrder;

  @NonNull
  public final RoundedImageView imageOrder;

  @NonNull
  public final ImageView imageShoppingCart;

  @NonNull
  public final TextView textActionShopOrder;

  @NonNull
  public final TextView textOrderDetails;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Bound from id messageConsReplyTo, which has no id named replyToLayout to search for.
   */
  @NonNull
  public final ConstraintLayout replyToLayout;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageNameReplyTo;

  @NonNull
  public final TextView messageTextReplyTo;

  @NonNull
  public final RoundedImageView messageThumbReplyTo;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  public ItemCustomIncomingShoppingOrderMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull ConstraintLayout actionShopOrder,
      @NonNull ConstraintLayout shopOrder, @NonNull RoundedImageView imageOrder,
      @NonNull ImageView imageShoppingCart, @NonNull TextView textActionShopOrder,
      @NonNull TextView textOrderDetails, @NonNull TextView textViewTitle,
      @NonNull ConstraintLayout replyToLayout, @NonNull TextView messageName,
      @NonNull TextView messageNameReplyTo, @NonNull TextView messageTextReplyTo,
      @NonNull RoundedImageView messageThumbReplyTo, @NonNull TextView messageTime,
      @NonNull ImageView messageUserAvatar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.actionShopOrder = actionShopOrder;
    this.shopOrder = shopOrder;
    this.imageOrder = imageOrder;
    this.imageShoppingCart = imageShoppingCart;
    this.textActionShopOrder = textActionShopOrder;
    this.textOrderDetails = textOrderDetails;
    this.textViewTitle = textViewTitle;
    this.replyToLayout = replyToLayout;
    this.messageName = messageName;
    this.messageNameReplyTo = messageNameReplyTo;
    this.messageTextReplyTo = messageTextReplyTo;
    this.messageThumbReplyTo = messageThumbReplyTo;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomIncomingShoppingOrderMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
    // against any container; use the three-argument form when the view will live inside a list or
    // other parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomIncomingShoppingOrderMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which is what
    // bind must search; parent, when given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_custom_incoming_shopping_order_message, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomIncomingShoppingOrderMessageBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id just tried, so the
    // code after the block can report exactly which view was absent.
    missingId: {
      id = R.id.bubble;
      // findChildViewById yields null when no view with that id sits under rootView. The first
      // null ends the lookups, so ids checked later are never tried and only one missing view is
      // ever reported.
      ConstraintLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.item_cons_layout_action_shop_order;
      ConstraintLayout actionShopOrder = ViewBindings.findChildViewById(rootView, id);
      if (actionShopOrder == null) {
        break missingId;
      }

      id = R.id.item_cons_layout_shop_order;
      ConstraintLayout shopOrder = ViewBindings.findChildViewById(rootView, id);
      if (shopOrder == null) {
        break missingId;
      }

      id = R.id.item_image_order;
      RoundedImageView imageOrder = ViewBindings.findChildViewById(rootView, id);
      if (imageOrder == null) {
        break missingId;
      }

      id = R.id.item_image_shopping_cart;
      ImageView imageShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (imageShoppingCart == null) {
        break missingId;
      }

      id = R.id.item_text_action_shop_order;
      TextView textActionShopOrder = ViewBindings.findChildViewById(rootView, id);
      if (textActionShopOrder == null) {
        break missingId;
      }

      id = R.id.item_text_order_details;
      TextView textOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (textOrderDetails == null) {
        break missingId;
      }

      id = R.id.item_text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.messageConsReplyTo;
      ConstraintLayout replyToLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyToLayout == null) {
        break missingId;
      }

      id = R.id.messageName;
      TextView messageName = ViewBindings.findChildViewById(rootView, id);
      if (messageName == null) {
        break missingId;
      }

      id = R.id.messageNameReplyTo;
      TextView messageNameReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (messageNameReplyTo == null) {
        break missingId;
      }

      id = R.id.messageTextReplyTo;
      TextView messageTextReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (messageTextReplyTo == null) {
        break missingId;
      }

      id = R.id.messageThumbReplyTo;
      RoundedImageView messageThumbReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (messageThumbReplyTo == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      ImageView messageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when all fifteen children were found.
      return new ItemCustomIncomingShoppingOrderMessageBinding((ConstraintLayout) rootView, bubble,
          actionShopOrder, shopOrder, imageOrder, imageShoppingCart, textActionShopOrder,
          textOrderDetails, textViewTitle, replyToLayout, messageName, messageNameReplyTo,
          messageTextReplyTo, messageThumbReplyTo, messageTime, messageUserAvatar);
    }
    // getResourceName turns the int id into its package:type/entry name; for example, a missing
    // messageTime gives a message ending in id/messageTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
