/*
 * Gives typed access to the two images and the title of the item_batch_channel_dailog layout. Both
 * inflate overloads create the layout and pass its root to bind. bind finds each child by ID in a
 * fixed order and wraps them with the root. It throws, naming the ID, at the first child not
 * found.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBatchChannelDailogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field and selectImageView have the same type, so nothing in bind tells them apart except
   * their IDs; swapping the IDs in the layout would swap the fields silently.
   */
  @NonNull
  public final AppCompatImageView channelImageView;

  @NonNull
  public final AppCompatImageView selectImageView;

  @NonNull
  public final AppCompatTextView title;

  public ItemBatchChannelDailogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView channelImageView,
      @NonNull AppCompatImageView selectImageView, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.channelImageView = channelImageView;
    this.selectImageView = selectImageView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatchChannelDailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatchChannelDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that bind receives the layout root rather than the parent;
    // the parent may be null here.
    View root = inflater.inflate(R.layout.item_batch_channel_dailog, parent, false);
    if (attachToParent) {
      // Reached only when the caller asks for attachment; the parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatchChannelDailogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // The block is left early at the first null; only the ID of that lookup is reported.
    missingId: {
      id = R.id.channelImageView;
      AppCompatImageView channelImageView = ViewBindings.findChildViewById(rootView, id);
      if (channelImageView == null) {
        break missingId;
      }

      id = R.id.selectImageView;
      AppCompatImageView selectImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectImageView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ItemBatchChannelDailogBinding((ConstraintLayout) rootView, channelImageView,
          selectImageView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
