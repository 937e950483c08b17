/*
 * Binds the item_action_icon_header layout, exposing a TextView and a plain View under a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind, which looks up both
 * children by id. bind returns a binding only when both exist and otherwise throws naming the
 * first missing id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemActionIconHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View topLine;

  public ItemActionIconHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull View topLine) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionIconHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionIconHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when asked, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_action_icon_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionIconHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding the failing id. If both ids are absent, only
    // item_text_title_action_icon is reported because it is checked first.
    missingId: {
      id = R.id.item_text_title_action_icon;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topLine;
      // topLine is taken as a plain View with no cast, so only its presence is checked, not its
      // class.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new ItemActionIconHeaderBinding((ConstraintLayout) rootView, titleText, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
