/*
 * Holds the views of the item_information_delivery layout: a ConstraintLayout root with a content
 * text view, a dot image view and a title text view. The inflate overloads create the view tree
 * and hand it to bind. bind resolves the three children by id and either builds the binding or
 * throws a NullPointerException whose message carries the resource name of the first absent child.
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

public final class ItemInformationDeliveryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView dot;

  @NonNull
  public final AppCompatTextView title;

  public ItemInformationDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatImageView dot,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.dot = dot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformationDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformationDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but a real parent still lets the inflater derive the root's
    // layout params from that parent; adding the root to the parent is done separately just below.
    View root = inflater.inflate(R.layout.item_information_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformationDeliveryBinding bind(@NonNull View rootView) {
    // A missing view stores its id and breaks out to the error below.
    int id;
    missingId: {
      // Checked in the order content, dot, title; the first null stops the block and skips the
      // remaining lookups.
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, R.id.contentAppCompatTextView);
      if (content == null) {
        id = R.id.contentAppCompatTextView;
        break missingId;
      }

      AppCompatImageView dot = ViewBindings.findChildViewById(rootView, R.id.dotAppCompatImageView);
      if (dot == null) {
        id = R.id.dotAppCompatImageView;
        break missingId;
      }

      AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.titleAppCompatTextView);
      if (title == null) {
        id = R.id.titleAppCompatTextView;
        break missingId;
      }

      // Only reached when all three lookups succeeded, so every value handed to the constructor is
      // non-null, matching the @NonNull fields.
      return new ItemInformationDeliveryBinding((ConstraintLayout) rootView, content, dot, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
