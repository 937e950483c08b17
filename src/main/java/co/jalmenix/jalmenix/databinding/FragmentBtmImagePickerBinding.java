/*
 * Keeps typed references to seven child views of the fragment_btm_image_picker layout, plus its
 * ConstraintLayout root. inflate creates the tree and passes its root to bind. bind looks up each
 * id in order, casts it and builds the binding, or throws with the name of the first id not found,
 * so it never returns a partly filled binding.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBtmImagePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as plain View since bind does not cast it; any view class at that id is accepted.
   */
  @NonNull
  public final View brace;

  @NonNull
  public final AppCompatTextView cancelAllText;

  /**
   * Found under an id ending in AppCompatTextView but cast to AppCompatImageView, so the view at
   * that id must be an AppCompatImageView or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView rightText;

  /**
   * Bound to R.id.title, separate from titleText, which uses R.id.titleAppCompatTextView; both ids
   * must be present.
   */
  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final AppCompatTextView titleText;

  public FragmentBtmImagePickerBinding(@NonNull ConstraintLayout rootView, @NonNull View brace,
      @NonNull AppCompatTextView cancelAllText, @NonNull AppCompatImageView closeImage,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView rightText,
      @NonNull AppCompatTextView titleLabel, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.brace = brace;
    this.cancelAllText = cancelAllText;
    this.closeImage = closeImage;
    this.recyclerView = recyclerView;
    this.rightText = rightText;
    this.titleLabel = titleLabel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtmImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtmImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater returns the layout root, not parent. Attaching is done
    // below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_btm_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtmImagePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // A break leaves this block with id set to the id whose lookup failed, skipping the return.
    missingId: {
      id = R.id.brace;
      View brace = ViewBindings.findChildViewById(rootView, id);
      if (brace == null) {
        break missingId;
      }

      id = R.id.cancelAll;
      AppCompatTextView cancelAllText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelAllText == null) {
        break missingId;
      }

      id = R.id.closeAppCompatTextView;
      AppCompatImageView closeImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rightAppCompatTextView;
      AppCompatTextView rightText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView titleLabel =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.titleAppCompatTextView;
      AppCompatTextView titleText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast here, after all seven lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException only once every id has been found.
      return new FragmentBtmImagePickerBinding((ConstraintLayout) rootView, brace, cancelAllText,
          closeImage, recyclerView, rightText, titleLabel, titleText);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
