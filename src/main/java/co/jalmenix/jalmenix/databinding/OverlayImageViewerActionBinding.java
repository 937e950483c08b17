/*
 * Binds the overlay_image_viewer_action layout: inflate builds the tree first, and bind then finds
 * two ImageViews and a FloatingActionButton below the root ConstraintLayout. A missing child stops
 * binding with a NullPointerException naming its id, so an instance returned by bind has all three
 * set.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OverlayImageViewerActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView saveImageButton;

  @NonNull
  public final ImageView shareImageButton;

  /**
   * Typed as the Material FloatingActionButton, so the view at floating_button_send_image must be
   * that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final FloatingActionButton sendImageButton;

  public OverlayImageViewerActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView saveImageButton, @NonNull ImageView shareImageButton,
      @NonNull FloatingActionButton sendImageButton) {
    this.rootLayout = rootView;
    this.saveImageButton = saveImageButton;
    this.shareImageButton = shareImageButton;
    this.sendImageButton = sendImageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static OverlayImageViewerActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayImageViewerActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params; the root is attached afterwards by addView, which
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.overlay_image_viewer_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayImageViewerActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run save, then share, then send; with both share and send absent, only
    // button_share_image is reported.
    missingId: {
      id = R.id.button_save_image;
      ImageView saveImageButton = ViewBindings.findChildViewById(rootView, id);
      if (saveImageButton == null) {
        break missingId;
      }

      id = R.id.button_share_image;
      ImageView shareImageButton = ViewBindings.findChildViewById(rootView, id);
      if (shareImageButton == null) {
        break missingId;
      }

      id = R.id.floating_button_send_image;
      FloatingActionButton sendImageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendImageButton == null) {
        break missingId;
      }

      return new OverlayImageViewerActionBinding((ConstraintLayout) rootView, saveImageButton,
          shareImageButton, sendImageButton);
    }
    // Yields the package:id/name form of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
