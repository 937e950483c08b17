/*
 * Gives typed access to the views of the item_image_picker layout: a ConstraintLayout root with
 * three required children, a text view held as checkBox, an image view and a text view for a video
 * time. Both inflate methods route through bind. bind looks up each child by id and returns the
 * object only when all three are present; otherwise it throws naming the first one it failed to
 * find.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class ItemImagePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView checkBox;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView videoTime;

  public ItemImagePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView checkBox, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView videoTime) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.videoTime = videoTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImagePickerBinding bind(@NonNull View rootView) {
    // A missing view stores its id and breaks out to the error below.
    int id;
    missingId: {
      // Lookups run checkBox, imageView, videoTime in that order, so when several children are
      // missing only the first is reported.
      AppCompatTextView checkBox = ViewBindings.findChildViewById(rootView, R.id.appCompatCheckBox);
      if (checkBox == null) {
        id = R.id.appCompatCheckBox;
        break missingId;
      }

      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.appCompatImageView);
      if (imageView == null) {
        id = R.id.appCompatImageView;
        break missingId;
      }

      AppCompatTextView videoTime = ViewBindings.findChildViewById(rootView, R.id.videoTime);
      if (videoTime == null) {
        id = R.id.videoTime;
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type fails here
      // with a ClassCastException rather than with the missing-view error.
      return new ItemImagePickerBinding((ConstraintLayout) rootView, checkBox, imageView,
          videoTime);
    }
    // getResourceName turns the stored int id into a readable name of the form package:id/entry,
    // so a missing videoTime shows up as ...:id/videoTime in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
