/*
 * Binds the item_channel_filter layout, holding its ConstraintLayout root, a CardView and two
 * ImageViews. Either inflate overload builds the tree and calls bind. bind looks up the three ids
 * in order and passes the results to the constructor. The first missing id aborts with a
 * NullPointerException that names it.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChannelFilterBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final CardView cardView4;

  @NonNull public final ImageView item_image_view_channel_logo_channel_filter;

  @NonNull public final ImageView item_image_view_down_arrow_channel_filter;

  /**
   * The two ImageView parameters share a type, so swapping them compiles but makes each field
   * refer to the other view.
   */
  public ItemChannelFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView4,
      @NonNull ImageView item_image_view_channel_logo_channel_filter,
      @NonNull ImageView item_image_view_down_arrow_channel_filter) {
    this.rootView = rootView;
    this.cardView4 = cardView4;
    this.item_image_view_channel_logo_channel_filter = item_image_view_channel_logo_channel_filter;
    this.item_image_view_down_arrow_channel_filter = item_image_view_down_arrow_channel_filter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the layout root; the parent, if any, only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.item_channel_filter, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both image ids are missing, the message names item_image_view_channel_logo_channel_filter,
   * because it is checked first.
   */
  @NonNull
  public static ItemChannelFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardView4;
      // Assigning to a CardView local casts the found view, so another widget type at this id
      // throws ClassCastException instead of breaking out.
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.item_image_view_channel_logo_channel_filter;
      ImageView item_image_view_channel_logo_channel_filter = ViewBindings.findChildViewById(rootView, id);
      if (item_image_view_channel_logo_channel_filter == null) {
        break missingId;
      }

      id = R.id.item_image_view_down_arrow_channel_filter;
      ImageView item_image_view_down_arrow_channel_filter = ViewBindings.findChildViewById(rootView, id);
      if (item_image_view_down_arrow_channel_filter == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root cast requires a ConstraintLayout.
      return new ItemChannelFilterBinding((ConstraintLayout) rootView, cardView4,
          item_image_view_channel_logo_channel_filter, item_image_view_down_arrow_channel_filter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
