/*
 * Holds typed references to the label and RecyclerView of the item_preview_message_carousel
 * layout. Both inflate overloads build that layout and pass its root to bind, which looks each
 * child up, fails on the first one absent and otherwise returns the holder. bind also works alone
 * on a view already inflated from this layout.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPreviewMessageCarouselBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView recyclerView;

  public ItemPreviewMessageCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView label, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.label = label;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewMessageCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewMessageCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so it returns the layout's own root rather than parent,
    // while parent still supplies layout params. Attaching is done by addView instead, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_preview_message_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewMessageCarouselBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemPreviewMessageCarouselBinding((ConstraintLayout) rootView, label,
          recyclerView);
    }
    // Reached only through a break, when id is the first view not found; getResourceName turns it
    // into a readable name for the message.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
