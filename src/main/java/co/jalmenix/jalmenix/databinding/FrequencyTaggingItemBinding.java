/*
 * Binds the frequency_tagging_item layout: a FrameLayout, a BottomLineText and an
 * AppCompatTextView under a ConstraintLayout root. inflate creates the tree and passes its root to
 * bind, and bind can also take a tree inflated elsewhere. bind looks the three children up by id
 * in constructor order. It returns a binding only when all three are present and otherwise throws
 * naming the first missing id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.text.BottomLineText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrequencyTaggingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout backgroundView;

  @NonNull
  public final BottomLineText countText;

  @NonNull
  public final AppCompatTextView taggingText;

  public FrequencyTaggingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout backgroundView, @NonNull BottomLineText countText,
      @NonNull AppCompatTextView taggingText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.countText = countText;
    this.taggingText = taggingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrequencyTaggingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrequencyTaggingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching stays under the attachToParent flag; the parent
    // still supplies layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frequency_tagging_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrequencyTaggingItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the id that failed, which the
    // exception after the block reports.
    missingId: {
      id = R.id.backgroundView;
      FrameLayout backgroundView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.countAppCompatTextView;
      // The cast requires the view with this id to be a BottomLineText or a subclass of it; any
      // other class makes bind throw ClassCastException instead of the missing-view exception.
      BottomLineText countText = (BottomLineText) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.taggingAppCompatTextView;
      AppCompatTextView taggingText =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (taggingText == null) {
        break missingId;
      }

      return new FrequencyTaggingItemBinding((ConstraintLayout) rootView, backgroundView,
          countText, taggingText);
    }
    // getResourceName gives the readable resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
