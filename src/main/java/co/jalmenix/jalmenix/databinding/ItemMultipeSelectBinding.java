/*
 * Exposes the item_multipe_select layout: a ConstraintLayout root with a content text view and a
 * tick image view. inflate creates the tree and passes it to bind. bind finds both children by id
 * and returns the binding, or throws naming the first missing id.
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

public final class ItemMultipeSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView tick;

  public ItemMultipeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView content, @NonNull AppCompatImageView tick) {
    this.rootView = rootView;
    this.content = content;
    this.tick = tick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultipeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultipeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView because inflating with attach set would return the parent
    // rather than the item root that bind expects.
    View root = inflater.inflate(R.layout.item_multipe_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultipeSelectBinding bind(@NonNull View rootView) {
    // A missing view stores its id and breaks out to the error below.
    int id;
    missingId: {
      // contentAppCompatTextView is also used by the item_information_delivery binding. The lookup
      // is scoped to this rootView, so the shared id does not pick up a view from another layout.
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, R.id.contentAppCompatTextView);
      if (content == null) {
        id = R.id.contentAppCompatTextView;
        break missingId;
      }

      // Checked after content, so if both children are missing the error reports
      // contentAppCompatTextView, not tickCompatImageView.
      AppCompatImageView tick = ViewBindings.findChildViewById(rootView, R.id.tickCompatImageView);
      if (tick == null) {
        id = R.id.tickCompatImageView;
        break missingId;
      }

      return new ItemMultipeSelectBinding((ConstraintLayout) rootView, content, tick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
