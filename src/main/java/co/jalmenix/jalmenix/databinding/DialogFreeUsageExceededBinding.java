/*
 * Binds the dialog_free_usage_exceeded layout. inflate builds the tree, and bind looks up two
 * buttons, a card and a banner image by id. bind then returns them with the ConstraintLayout root,
 * or throws a NullPointerException naming the first id it did not find.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class DialogFreeUsageExceededBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.button_more_details_usage_exceeded_dialog. This field and the other button and
   * image fields drop the _dialog suffix of their ids, so the field name does not match the id
   * text.
   */
  @NonNull
  public final AppCompatButton buttonMoreDetailsUsageExceeded;

  @NonNull
  public final AppCompatButton buttonShoppingFbMessageTags;

  /**
   * Bound from R.id.cardView, the only camelCase id among the four this class looks up.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewBannerUsageExceeded;

  public DialogFreeUsageExceededBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonMoreDetailsUsageExceeded,
      @NonNull AppCompatButton buttonShoppingFbMessageTags, @NonNull CardView cardView,
      @NonNull ImageView imageViewBannerUsageExceeded) {
    this.rootView = rootView;
    this.buttonMoreDetailsUsageExceeded = buttonMoreDetailsUsageExceeded;
    this.buttonShoppingFbMessageTags = buttonShoppingFbMessageTags;
    this.cardView = cardView;
    this.imageViewBannerUsageExceeded = imageViewBannerUsageExceeded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeUsageExceededBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build the root's LayoutParams; the root is added with addView only when
   * attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static DialogFreeUsageExceededBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_free_usage_exceeded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeUsageExceededBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups in field order. The first null breaks out with id still set to that view's id,
    // which skips the constructor call.
    missingId: {
      id = R.id.button_more_details_usage_exceeded_dialog;
      AppCompatButton buttonMoreDetailsUsageExceeded = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreDetailsUsageExceeded == null) {
        break missingId;
      }

      id = R.id.button_shopping_fb_message_tags_dialog;
      AppCompatButton buttonShoppingFbMessageTags = ViewBindings.findChildViewById(rootView, id);
      if (buttonShoppingFbMessageTags == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_view_banner_usage_exceeded_dialog;
      ImageView imageViewBannerUsageExceeded = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBannerUsageExceeded == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new DialogFreeUsageExceededBinding((ConstraintLayout) rootView,
          buttonMoreDetailsUsageExceeded, buttonShoppingFbMessageTags, cardView,
          imageViewBannerUsageExceeded);
    }
    // Turns the id left by the break into its resource name, so the message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
