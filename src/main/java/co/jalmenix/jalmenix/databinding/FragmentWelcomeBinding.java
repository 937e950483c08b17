/*
 * Binds the fragment_welcome layout to typed fields under a ConstraintLayout root: two
 * AppCompatButton views, two nested ConstraintLayout areas, an ImageView and three TextView views.
 * inflate creates the view tree and passes its root to bind, and bind can also be called directly
 * on a tree inflated elsewhere. bind resolves the eight children one id at a time. It builds the
 * binding only when all of them exist; otherwise it throws with the name of the first absent id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton emailLoginButton;

  @NonNull
  public final AppCompatButton phoneLoginButton;

  @NonNull
  public final ConstraintLayout bottomArea;

  @NonNull
  public final ConstraintLayout topArea;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView privacyHintText;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView welcomeText;

  public FragmentWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton emailLoginButton, @NonNull AppCompatButton phoneLoginButton,
      @NonNull ConstraintLayout bottomArea, @NonNull ConstraintLayout topArea,
      @NonNull ImageView logoImage, @NonNull TextView privacyHintText, @NonNull TextView textSeven,
      @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.emailLoginButton = emailLoginButton;
    this.phoneLoginButton = phoneLoginButton;
    this.bottomArea = bottomArea;
    this.topArea = topArea;
    this.logoImage = logoImage;
    this.privacyHintText = privacyHintText;
    this.textSeven = textSeven;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here, because attachToRoot is false. When
    // attachToParent is true the root is added by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the same order as the constructor's parameters, and any null jumps past
    // the return to the throw with id left at the failing lookup. For example, if both
    // image_logo_welcome and text_welcome are absent, only image_logo_welcome is reported because
    // it is tried first.
    missingId: {
      id = R.id.button_email_login_welcome;
      AppCompatButton emailLoginButton =
          (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (emailLoginButton == null) {
        break missingId;
      }

      id = R.id.button_phone_number_login_welcome;
      AppCompatButton phoneLoginButton =
          (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginButton == null) {
        break missingId;
      }

      id = R.id.cons_bottom_area_welcome;
      ConstraintLayout bottomArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.cons_top_area_welcome;
      ConstraintLayout topArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.image_logo_welcome;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.text_hint_privacy_welcome;
      TextView privacyHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyHintText == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.text_welcome;
      TextView welcomeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a root of any other class makes
      // bind throw ClassCastException, but only after all eight children have been found.
      return new FragmentWelcomeBinding((ConstraintLayout) rootView, emailLoginButton,
          phoneLoginButton, bottomArea, topArea, logoImage, privacyHintText, textSeven,
          welcomeText);
    }
    // getResourceName turns the int id into its full resource name, so the message names the
    // missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
