/*
 * Binds the item_product_search_search_history layout to a delete image and a keyword text view
 * held as final fields, with the ConstraintLayout root returned by getRoot. The inflate overloads
 * create the layout and delegate to bind, which is also the entry point for a root that already
 * exists.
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

public final class ItemProductSearchSearchHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final TextView keywordText;

  /**
   * Stores the views as given without checking them. bind is the path that ensures they are
   * non-null children of rootView_.
   */
  public ItemProductSearchSearchHistoryBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView deleteImage, @NonNull TextView keywordText) {
    this.rootView_ = rootView_;
    this.deleteImage = deleteImage;
    this.keywordText = keywordText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemProductSearchSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSearchSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_search_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSearchSearchHistoryBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // The two lookups run in order. If the keyword text is missing but the delete image is
    // present, id has moved on to the keyword id, and that is the id the exception names.
    missingId: {
      id = R.id.item_image_view_delete_product_referral_search;
      ImageView deleteImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_image_view_delete_product_referral_search);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.item_text_view_keyword_history_product_referral_search;
      TextView keywordText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_text_view_keyword_history_product_referral_search);
      if (keywordText == null) {
        break missingId;
      }

      return new ItemProductSearchSearchHistoryBinding((ConstraintLayout) rootView, deleteImage,
          keywordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
