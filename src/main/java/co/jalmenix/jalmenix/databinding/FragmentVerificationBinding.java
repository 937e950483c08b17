/*
 * Binds the fragment_verification layout and holds its ten required children: a submit button, a
 * nested ConstraintLayout, two image views, an OTPView, a ProgressBar and four TextViews. Either
 * inflate overload builds the view tree from the layout resource and passes its root to bind. bind
 * looks each child up by id in declaration order and passes them all, with the root cast to
 * ConstraintLayout, to the constructor. If any child is absent, the lookup stops there and a
 * NullPointerException names the missing id; no binding is built in that case. After construction
 * the object holds only final references and returns the root through getRoot.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.otp.OTPView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVerificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSubmitVerification;

  @NonNull
  public final ConstraintLayout consDecoBackgroundVerification;

  /**
   * Declared as AppCompatImageView, a different type from imageView5 below, which is a plain
   * ImageView; each lookup in bind must match its own type.
   */
  @NonNull
  public final AppCompatImageView imageBackVerification;

  @NonNull
  public final ImageView imageView5;

  /**
   * A custom view from the custom_view.otp package; bind only checks that it is present and of
   * this type.
   */
  @NonNull
  public final OTPView otpViewVerification;

  @NonNull
  public final ProgressBar progressBarWaitingVerification;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewHintVerification;

  @NonNull
  public final TextView textViewResendBtnVerification;

  @NonNull
  public final TextView textViewTitleVerification;

  /**
   * Four of the parameters are TextView and two are ConstraintLayout counting the root, so
   * arguments of the same type passed in the wrong order compile silently; bind supplies them in
   * declaration order.
   */
  public FragmentVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSubmitVerification,
      @NonNull ConstraintLayout consDecoBackgroundVerification,
      @NonNull AppCompatImageView imageBackVerification, @NonNull ImageView imageView5,
      @NonNull OTPView otpViewVerification, @NonNull ProgressBar progressBarWaitingVerification,
      @NonNull TextView textView9, @NonNull TextView textViewHintVerification,
      @NonNull TextView textViewResendBtnVerification, @NonNull TextView textViewTitleVerification) {
    this.rootView = rootView;
    this.buttonSubmitVerification = buttonSubmitVerification;
    this.consDecoBackgroundVerification = consDecoBackgroundVerification;
    this.imageBackVerification = imageBackVerification;
    this.imageView5 = imageView5;
    this.otpViewVerification = otpViewVerification;
    this.progressBarWaitingVerification = progressBarWaitingVerification;
    this.textView9 = textView9;
    this.textViewHintVerification = textViewHintVerification;
    this.textViewResendBtnVerification = textViewResendBtnVerification;
    this.textViewTitleVerification = textViewTitleVerification;
  }

  /**
   * Returns the root with its ConstraintLayout type rather than the View type the interface
   * declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent yet
    // returns the root itself for bind; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerificationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // Any failed lookup breaks out of this block to the error code with id still set to the id
    // being searched. For example, if otp_view_verification is absent, the break happens after
    // five ids have been set, and the message names that id while the remaining five views are
    // never searched for.
    missingId: {
      // id is set before each find call so the error path can report exactly which view was
      // missing.
      id = R.id.button_submit_verification;
      AppCompatButton buttonSubmitVerification = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitVerification == null) {
        break missingId;
      }

      id = R.id.cons_deco_background_verification;
      ConstraintLayout consDecoBackgroundVerification = ViewBindings.findChildViewById(rootView, id);
      if (consDecoBackgroundVerification == null) {
        break missingId;
      }

      id = R.id.image_back_verification;
      AppCompatImageView imageBackVerification = ViewBindings.findChildViewById(rootView, id);
      if (imageBackVerification == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // If the view under this id is not an OTPView, the generic cast fails here with
      // ClassCastException, not with the missing-view exception.
      id = R.id.otp_view_verification;
      OTPView otpViewVerification = ViewBindings.findChildViewById(rootView, id);
      if (otpViewVerification == null) {
        break missingId;
      }

      id = R.id.progress_bar_waiting_verification;
      ProgressBar progressBarWaitingVerification = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWaitingVerification == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.text_view_hint_verification;
      TextView textViewHintVerification = ViewBindings.findChildViewById(rootView, id);
      if (textViewHintVerification == null) {
        break missingId;
      }

      id = R.id.text_view_resend_btn_verification;
      TextView textViewResendBtnVerification = ViewBindings.findChildViewById(rootView, id);
      if (textViewResendBtnVerification == null) {
        break missingId;
      }

      id = R.id.text_view_title_verification;
      TextView textViewTitleVerification = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleVerification == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; throws ClassCastException if the layout's
      // top element is not a ConstraintLayout.
      return new FragmentVerificationBinding((ConstraintLayout) rootView, buttonSubmitVerification,
          consDecoBackgroundVerification, imageBackVerification, imageView5, otpViewVerification,
          progressBarWaitingVerification, textView9, textViewHintVerification,
          textViewResendBtnVerification, textViewTitleVerification);
    }
    // getResourceName gives the full package, type and entry name of the failing id, so the
    // message is readable without mapping a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing ensures callers get either a complete binding or an exception, never a binding with
    // a null child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
