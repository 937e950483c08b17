/*
 * Holds typed references into the snack_bar_image_w_title layout: a background ConstraintLayout, a
 * close image, an icon image and a content text, all under the root ConstraintLayout. Both inflate
 * overloads end in bind, which finds the four children in order and returns an instance, or throws
 * naming the first id it cannot find.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SnackBarImageWTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Comes from cons_layout_background and is a separate view from rootLayout, which is what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView contentText;

  /**
   * closeImage and iconImage are both ImageView, so passing them in swapped order compiles but
   * binds each field to the other view.
   */
  public SnackBarImageWTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull ImageView closeImage,
      @NonNull ImageView iconImage, @NonNull TextView contentText) {
    this.rootLayout = rootView;
    this.backgroundLayout = backgroundLayout;
    this.closeImage = closeImage;
    this.iconImage = iconImage;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SnackBarImageWTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackBarImageWTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params and returns the new root; addView then
    // attaches it, and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.snack_bar_image_w_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackBarImageWTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null ends the block with id still set to that lookup; for example, an absent
    // image_icon_custom_snack_bar is reported even if text_content_custom_snack_bar is also
    // absent.
    missingId: {
      id = R.id.cons_layout_background;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.image_close_custom_snack_bar;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.image_icon_custom_snack_bar;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.text_content_custom_snack_bar;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Only the root is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SnackBarImageWTitleBinding((ConstraintLayout) rootView, backgroundLayout,
          closeImage, iconImage, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
