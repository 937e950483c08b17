/*
 * Binds the item_carousel_image layout, a ConstraintLayout root holding one image and a
 * CustomListView of buttons, to typed fields. inflate builds the tree, and bind checks both
 * children, returning the binding or throwing with the first missing id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.chatting.template_message_viewholder_buttons.CustomListView;

public final class ItemCarouselImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * Filled from id item_list_view_buttons, which ItemCarouselChatbotBinding also looks up; the
   * view found must be a CustomListView, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CustomListView buttonsList;

  public ItemCarouselImageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView imageView, @NonNull CustomListView buttonsList) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.buttonsList = buttonsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemCarouselImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at this point; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.item_carousel_image, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselImageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_image_view_image_carousel;
      ImageView itemImageViewImageCarousel = ViewBindings.findChildViewById(rootView, id);
      if (itemImageViewImageCarousel == null) {
        break missingId;
      }

      id = R.id.item_list_view_buttons;
      CustomListView itemListViewButtons = ViewBindings.findChildViewById(rootView, id);
      if (itemListViewButtons == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout as the layout's top element.
      return new ItemCarouselImageBinding((ConstraintLayout) rootView, itemImageViewImageCarousel,
          itemListViewButtons);
    }
    // Example: with the image present but the buttons list absent, id is
    // R.id.item_list_view_buttons when the block exits, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
