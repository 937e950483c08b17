/*
 * Pairs the root ConstraintLayout of item_preview_message_image with its RoundedImageView and
 * label TextView. inflate creates the layout and defers to bind, which finds image and then label.
 * bind then builds the holder, or throws naming whichever view was missing first.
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

public final class ItemPreviewMessageImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView label;

  public ItemPreviewMessageImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView image, @NonNull TextView label) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewMessageImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params by any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewMessageImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preview_message_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewMessageImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Ordering matters only for the error. If image and label are both missing, id is left at
    // R.id.image and that is the name reported.
    missingId: {
      id = R.id.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout means bind accepts only a tree whose root is that
      // class; other roots throw ClassCastException.
      return new ItemPreviewMessageImageBinding((ConstraintLayout) rootView, image, label);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
