/*
 * Holds typed references to the views of an outgoing chat row built around a coupon block, with
 * its image, title text and action text, plus a reply-to preview and the name, time, status,
 * failure and avatar views. The inflate overloads create the row from its layout and hand it to
 * bind; bind can also be called on a row inflated elsewhere. bind resolves each required id in a
 * set order and builds the holder only when all fifteen are present, otherwise it throws with the
 * name of the first absent id. The fields are final, so a holder never changes which views it
 * points at.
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
 * Implements ViewBinding, so code written against that interface reaches this row through getRoot.
 */
public final class ItemCustomOutcomingCouponMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  /**
   * Both coupon containers are ConstraintLayout and are looked up separately, so each id must
   * exist in the layout even if one sits inside the other.
   */
  @NonNull
  public final ConstraintLayout itemConsLayoutActionCoupon;

  @NonNull
  public final ConstraintLayout itemConsLayoutCoupon;

  @NonNull
  public final RoundedImageView itemImageCouponImage;

  @NonNull
  public final TextView itemTextActionCoupon;

  @NonNull
  public final TextView itemTextViewTitle;

  @NonNull
  public final ConstraintLayout messageConsReplyTo;

  @NonNull
  public final ImageView messageFailedImage;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageNameReplyTo;

  @NonNull
  public final TextView messageStatus;

  @NonNull
  public final TextView messageTextReplyTo;

  @NonNull
  public final RoundedImageView messageThumbReplyTo;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  /**
   * Assigns the views as given with no checks; use bind to get a holder whose views are known to
   * exist.
   */
  public ItemCustomOutcomingCouponMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bubble,
      @NonNull ConstraintLayout itemConsLayoutActionCoupon,
      @NonNull ConstraintLayout itemConsLayoutCoupon,
      @NonNull RoundedImageView itemImageCouponImage, @NonNull TextView itemTextActionCoupon,
      @NonNull TextView itemTextViewTitle, @NonNull ConstraintLayout messageConsReplyTo,
      @NonNull ImageView messageFailedImage, @NonNull TextView messageName,
      @NonNull TextView messageNameReplyTo, @NonNull TextView messageStatus,
      @NonNull TextView messageTextReplyTo, @NonNull RoundedImageView messageThumbReplyTo,
      @NonNull TextView messageTime, @NonNull ImageView messageUserAvatar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.itemConsLayoutActionCoupon = itemConsLayoutActionCoupon;
    this.itemConsLayoutCoupon = itemConsLayoutCoupon;
    this.itemImageCouponImage = itemImageCouponImage;
    this.itemTextActionCoupon = itemTextActionCoupon;
    this.itemTextViewTitle = itemTextViewTitle;
    this.messageConsReplyTo = messageConsReplyTo;
    this.messageFailedImage = messageFailedImage;
    this.messageName = messageName;
    this.messageNameReplyTo = messageNameReplyTo;
    this.messageStatus = messageStatus;
    this.messageTextReplyTo = messageTextReplyTo;
    this.messageThumbReplyTo = messageThumbReplyTo;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as the root passed to bind, cast to ConstraintLayout once all children were
    // found.
    return rootView;
  }

  @NonNull
  public static ItemCustomOutcomingCouponMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOutcomingCouponMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here; attaching is done by hand below so that bind always
    // receives the row root, not the parent.
    View root = inflater.inflate(R.layout.item_custom_outcoming_coupon_message, parent, false);
    // parent is nullable in the signature, but true here with a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw even though the row was already added to parent when
    // attachToParent was true.
    return bind(root);
  }

  /**
   * The root view's subtree must contain every required id, and the root must itself be a
   * ConstraintLayout.
   */
  @NonNull
  public static ItemCustomOutcomingCouponMessageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id for the error message.
    int id;
    // The label lets any failed lookup jump straight past the constructor call to the error code,
    // with id still holding the id that failed.
    missingId: {
      id = R.id.bubble;
      // Each lookup's result type comes from the variable it is assigned to, so a matching id on a
      // view of another class fails with ClassCastException.
      ConstraintLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.item_cons_layout_action_coupon;
      ConstraintLayout itemConsLayoutActionCoupon = ViewBindings.findChildViewById(rootView, id);
      if (itemConsLayoutActionCoupon == null) {
        break missingId;
      }

      id = R.id.item_cons_layout_coupon;
      ConstraintLayout itemConsLayoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (itemConsLayoutCoupon == null) {
        break missingId;
      }

      id = R.id.item_image_coupon_image;
      RoundedImageView itemImageCouponImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImageCouponImage == null) {
        break missingId;
      }

      id = R.id.item_text_action_coupon;
      TextView itemTextActionCoupon = ViewBindings.findChildViewById(rootView, id);
      if (itemTextActionCoupon == null) {
        break missingId;
      }

      id = R.id.item_text_view_title;
      TextView itemTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTextViewTitle == null) {
        break missingId;
      }

      id = R.id.messageConsReplyTo;
      ConstraintLayout messageConsReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (messageConsReplyTo == null) {
        break missingId;
      }

      id = R.id.messageFailedImage;
      ImageView messageFailedImage = ViewBindings.findChildViewById(rootView, id);
      if (messageFailedImage == null) {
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

      id = R.id.messageStatus;
      TextView messageStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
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

      // The root cast happens only here, after all child lookups, so a wrong root type is reported
      // only when every child was found.
      return new ItemCustomOutcomingCouponMessageBinding((ConstraintLayout) rootView, bubble,
          itemConsLayoutActionCoupon, itemConsLayoutCoupon, itemImageCouponImage,
          itemTextActionCoupon, itemTextViewTitle, messageConsReplyTo, messageFailedImage,
          messageName, messageNameReplyTo, messageStatus, messageTextReplyTo, messageThumbReplyTo,
          messageTime, messageUserAvatar);
    }
    // Converts the failing integer id to its full resource name so the error says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A row lacking item_text_view_title, for instance, fails here with a message ending in
    // id/item_text_view_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
