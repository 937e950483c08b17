/*
 * Gives typed access to the four child views of the fragment_image_editor layout, two TextViews,
 * an ImageEditorCircularMaskView and a ZoomableImageView, plus its ConstraintLayout root. Both
 * inflate overloads end in bind. bind finds each child by id in order and throws with the resource
 * name of the first missing id instead of returning a partial binding.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.ImageEditor.ImageEditorCircularMaskView;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.ZoomableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentImageEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * The generic lookup in bind casts its result to this declared class, so a view of a different
   * class under mask_view_image_editor fails with ClassCastException rather than yielding null.
   */
  @NonNull
  public final ImageEditorCircularMaskView maskViewImageEditor;

  @NonNull
  public final TextView textBtnDoneImageEditor;

  @NonNull
  public final ZoomableImageView zoomableImageEditor;

  public FragmentImageEditorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull ImageEditorCircularMaskView maskViewImageEditor,
      @NonNull TextView textBtnDoneImageEditor, @NonNull ZoomableImageView zoomableImageEditor) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.maskViewImageEditor = maskViewImageEditor;
    this.textBtnDoneImageEditor = textBtnDoneImageEditor;
    this.zoomableImageEditor = zoomableImageEditor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params; attaching, when requested, is a
   * separate addView that needs a non-null parent.
   */
  @NonNull
  public static FragmentImageEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_image_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each missing view breaks out of this block with id left at the id that failed; only when
    // cancel, the mask, the done text and the zoomable image are all found does control reach the
    // return.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.mask_view_image_editor;
      ImageEditorCircularMaskView maskViewImageEditor = ViewBindings.findChildViewById(rootView, id);
      if (maskViewImageEditor == null) {
        break missingId;
      }

      id = R.id.text_btn_done_image_editor;
      TextView textBtnDoneImageEditor = ViewBindings.findChildViewById(rootView, id);
      if (textBtnDoneImageEditor == null) {
        break missingId;
      }

      id = R.id.zoomable_image_editor;
      ZoomableImageView zoomableImageEditor = ViewBindings.findChildViewById(rootView, id);
      if (zoomableImageEditor == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentImageEditorBinding((ConstraintLayout) rootView, cancel,
          maskViewImageEditor, textBtnDoneImageEditor, zoomableImageEditor);
    }
    // For example, a missing zoomable_image_editor yields a message ending in its
    // id/zoomable_image_editor resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
