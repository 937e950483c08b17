/*
 * Ties the item_carousel_chatbot layout to typed fields: a ConstraintLayout root containing an
 * action layout, a product image, two text views and a CustomListView of buttons. inflate builds
 * the layout and passes the root to bind, which resolves each child by its id. bind returns the
 * binding once all five are found, or throws a NullPointerException naming the first absent id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.chatting.template_message_viewholder_buttons.CustomListView;

public final class ItemCarouselChatbotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Filled from id item_cons_layout_action_carousel_chatbot; a nested ConstraintLayout, distinct
   * from the root.
   */
  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ImageView productImageView;

  /**
   * Filled from id item_list_view_buttons, the same id ItemCarouselImageBinding looks up, so each
   * of those layouts must hold a CustomListView under that id.
   */
  @NonNull
  public final CustomListView buttonsList;

  /**
   * Filled from id item_text_view_text_carousel_chatbot; it is a separate view from titleTextView.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleTextView;

  /**
   * textView and titleTextView share a type, so passing them in the wrong order compiles but swaps
   * their contents on screen.
   */
  public ItemCarouselChatbotBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout actionLayout, @NonNull ImageView productImageView,
      @NonNull CustomListView buttonsList, @NonNull TextView textView,
      @NonNull TextView titleTextView) {
    this.rootLayout = rootLayout;
    this.actionLayout = actionLayout;
    this.productImageView = productImageView;
    this.buttonsList = buttonsList;
    this.textView = textView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemCarouselChatbotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselChatbotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout params here; the root is attached below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_carousel_chatbot, parent, false);
    // This branch needs a non-null parent; a null one makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselChatbotBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_cons_layout_action_carousel_chatbot;
      ConstraintLayout itemConsLayoutActionCarouselChatbot =
          ViewBindings.findChildViewById(rootView, id);
      if (itemConsLayoutActionCarouselChatbot == null) {
        break missingId;
      }

      id = R.id.item_image_view_product_image_carousel_chatbot;
      ImageView itemImageViewProductImageCarouselChatbot =
          ViewBindings.findChildViewById(rootView, id);
      if (itemImageViewProductImageCarouselChatbot == null) {
        break missingId;
      }

      id = R.id.item_list_view_buttons;
      CustomListView itemListViewButtons = ViewBindings.findChildViewById(rootView, id);
      if (itemListViewButtons == null) {
        break missingId;
      }

      id = R.id.item_text_view_text_carousel_chatbot;
      TextView itemTextViewTextCarouselChatbot = ViewBindings.findChildViewById(rootView, id);
      if (itemTextViewTextCarouselChatbot == null) {
        break missingId;
      }

      id = R.id.item_text_view_title_carousel_chatbot;
      TextView itemTextViewTitleCarouselChatbot = ViewBindings.findChildViewById(rootView, id);
      if (itemTextViewTitleCarouselChatbot == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast fails with a ClassCastException unless
      // the layout's top element is a ConstraintLayout.
      return new ItemCarouselChatbotBinding((ConstraintLayout) rootView,
          itemConsLayoutActionCarouselChatbot, itemImageViewProductImageCarouselChatbot,
          itemListViewButtons, itemTextViewTextCarouselChatbot, itemTextViewTitleCarouselChatbot);
    }
    // Example: if the buttons list is missing, the action layout and image lookups pass, id is
    // R.id.item_list_view_buttons, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
