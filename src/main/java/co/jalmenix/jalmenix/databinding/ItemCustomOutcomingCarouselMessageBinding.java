/*
 * Wraps the seven views of the item_custom_outcoming_carousel_message layout for an outgoing item
 * that shows a list of products: a container, a RecyclerView, plus name, status, time and avatar.
 * Inflate builds the layout and binds its root; bind resolves each view by id and throws, naming
 * the first id not found.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Unlike the incoming layouts, it has no bubble or reply-to views but adds messageStatus.
 */
public final class ItemCustomOutcomingCarouselMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from id item_cons_recycler_carousel_product; recycler below comes from
   * item_recycler_carousel_product.
   */
  @NonNull
  public final ConstraintLayout carouselLayout;

  /**
   * The caller must still give this RecyclerView its own layout manager and adapter; bind only
   * finds it.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView messageName;

  @NonNull
  public final TextView messageStatus;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ImageView messageUserAvatar;

  public ItemCustomOutcomingCarouselMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout carouselLayout, @NonNull RecyclerView recycler,
      @NonNull TextView messageName, @NonNull TextView messageStatus,
      @NonNull TextView messageTime, @NonNull ImageView messageUserAvatar) {
    this.rootView = rootView;
    this.carouselLayout = carouselLayout;
    this.recycler = recycler;
    this.messageName = messageName;
    this.messageStatus = messageStatus;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomOutcomingCarouselMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the XML are not applied to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomOutcomingCarouselMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the layout root; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.item_custom_outcoming_carousel_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomOutcomingCarouselMessageBinding bind(@NonNull View rootView) {
    int id;
    // A break exits with id naming the view that was just looked up and missing.
    missingId: {
      // The first lookup is the carousel container, since this layout has no bubble; the order
      // decides which missing id gets reported first.
      id = R.id.item_cons_recycler_carousel_product;
      ConstraintLayout carouselLayout = ViewBindings.findChildViewById(rootView, id);
      if (carouselLayout == null) {
        break missingId;
      }

      id = R.id.item_recycler_carousel_product;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.messageName;
      TextView messageName = ViewBindings.findChildViewById(rootView, id);
      if (messageName == null) {
        break missingId;
      }

      id = R.id.messageStatus;
      TextView messageStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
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

      // The cast of rootView to ConstraintLayout throws ClassCastException if the layout root is
      // another type.
      return new ItemCustomOutcomingCarouselMessageBinding((ConstraintLayout) rootView,
          carouselLayout, recycler, messageName, messageStatus, messageTime, messageUserAvatar);
    }
    // The missing id is shown by resource name, for example one ending in id/messageStatus,
    // instead of as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
