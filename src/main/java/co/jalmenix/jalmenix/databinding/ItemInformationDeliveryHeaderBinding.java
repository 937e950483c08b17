/*
 * Wraps the item_information_delivery_header layout, which needs only a ConstraintLayout root and
 * one title text view found under the titleTextView id. inflate builds the tree and delegates to
 * bind. bind either wraps the two views or throws naming the missing id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class ItemInformationDeliveryHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  public ItemInformationDeliveryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformationDeliveryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformationDeliveryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it. The
    // single-argument overload passes null and false, so it never attaches.
    View root = inflater.inflate(R.layout.item_information_delivery_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInformationDeliveryHeaderBinding bind(@NonNull View rootView) {
    // A missing view stores its id and breaks out to the error below.
    int id;
    missingId: {
      // The title is the only child checked, so any missing-view error from this binding names
      // titleTextView.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
      if (title == null) {
        id = R.id.titleTextView;
        break missingId;
      }

      return new ItemInformationDeliveryHeaderBinding((ConstraintLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
