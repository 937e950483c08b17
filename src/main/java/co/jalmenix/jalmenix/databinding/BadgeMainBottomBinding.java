/*
 * Binds a badge layout whose views are inflated straight into a caller's parent, so that parent
 * becomes the binding's root and the single TextView is found beneath it.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class BadgeMainBottomBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView badgeMainText;

  public BadgeMainBottomBinding(@NonNull View rootView, @NonNull TextView badgeMainText) {
    this.rootView = rootView;
    this.badgeMainText = badgeMainText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no attach flag: the two-argument inflate adds the layout's views to parent, and bind then
   * receives parent itself, not a new view. parent must be non-null, and this is checked at
   * runtime despite the annotation.
   */
  @NonNull
  public static BadgeMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.badge_main_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static BadgeMainBottomBinding bind(@NonNull View rootView) {
    int id;
    // A missing text_badge_main skips construction and reports that id below.
    missingId: {
      id = R.id.text_badge_main;
      TextView badgeMainText = ViewBindings.findChildViewById(rootView, id);
      if (badgeMainText == null) {
        break missingId;
      }

      return new BadgeMainBottomBinding(rootView, badgeMainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
