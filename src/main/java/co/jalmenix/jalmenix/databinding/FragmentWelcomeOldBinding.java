/*
 * Binds the fragment_welcome_old layout under a ConstraintLayout root. It exposes two
 * AppCompatButton views, four ConstraintLayout Guideline views, five ImageView views and three
 * TextView views. inflate builds the view tree and forwards its root to bind, which may also be
 * called on any tree already inflated. bind resolves all fourteen children one by one and returns
 * a binding only when every lookup succeeds. The first failed lookup ends the search with a
 * NullPointerException naming that id. The two button ids and textView7 are the same ids that
 * FragmentWelcomeBinding looks up.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentWelcomeOldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton emailLoginButton;

  @NonNull
  public final AppCompatButton phoneLoginButton;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineHorizontal065;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView welcomeLoginText;

  public FragmentWelcomeOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton emailLoginButton, @NonNull AppCompatButton phoneLoginButton,
      @NonNull Guideline guidelineTop, @NonNull Guideline guidelineMiddle,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineHorizontal065,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull ImageView seventhImage, @NonNull TextView secondText,
      @NonNull TextView textSeven, @NonNull TextView welcomeLoginText) {
    this.rootView = rootView;
    this.emailLoginButton = emailLoginButton;
    this.phoneLoginButton = phoneLoginButton;
    this.guidelineTop = guidelineTop;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineBottom = guidelineBottom;
    this.guidelineHorizontal065 = guidelineHorizontal065;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.seventhImage = seventhImage;
    this.secondText = secondText;
    this.textSeven = textSeven;
    this.welcomeLoginText = welcomeLoginText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // done separately below. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_welcome_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeOldBinding bind(@NonNull View rootView) {
    int id;
    // Each of the fourteen lookups stores its id before searching, so that when a result is null,
    // the break leaves id at the view that was not found. For example, if both imageView3 and
    // textView2 are absent, only imageView3 is reported, since it is tried earlier.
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

      // Guideline is itself a View in ConstraintLayout, so the guidelines are found and
      // null-checked the same way as the visible widgets. A layout without any one of them cannot
      // be bound.
      id = R.id.guideline2;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guidelineMiddle = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_h_065;
      Guideline guidelineHorizontal065 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal065 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView seventhImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.text_view_welcome_login;
      TextView welcomeLoginText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeLoginText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout unchecked, so a root of another class fails with
      // ClassCastException even after every child lookup has passed.
      return new FragmentWelcomeOldBinding((ConstraintLayout) rootView, emailLoginButton,
          phoneLoginButton, guidelineTop, guidelineMiddle, guidelineBottom, guidelineHorizontal065,
          firstImage, secondImage, thirdImage, fourthImage, seventhImage, secondText, textSeven,
          welcomeLoginText);
    }
    // getResourceName converts the last tried id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
