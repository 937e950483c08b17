/*
 * Binds item_chatbot_carousel_message_button, a ConstraintLayout root holding one TextView,
 * item_text_button_title. inflate creates the tree and calls bind, which returns a binding only
 * when that view exists and otherwise throws a NullPointerException naming its id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChatbotCarouselMessageButtonBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView item_text_button_title;

  public ItemChatbotCarouselMessageButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView item_text_button_title) {
    this.rootView = rootView;
    this.item_text_button_title = item_text_button_title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatbotCarouselMessageButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatbotCarouselMessageButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout root; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_chatbot_carousel_message_button, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatbotCarouselMessageButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_text_button_title;
      TextView item_text_button_title = ViewBindings.findChildViewById(rootView, id);
      if (item_text_button_title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ItemChatbotCarouselMessageButtonBinding((ConstraintLayout) rootView,
          item_text_button_title);
    }
    // With a single lookup, id here is always item_text_button_title, converted to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
