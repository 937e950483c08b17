/*
 * Builds a typed holder for the views of the fragment_verification_old layout, so callers reach
 * each view through a final field instead of looking it up by id. Either inflate overload creates
 * the view tree and hands its root to bind. bind resolves ten child views by id in a fixed order,
 * then either returns a filled instance or throws on the first view it cannot find. Instances
 * share no state, and getRoot returns the root that was bound.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the root ConstraintLayout and ten child views found under it; the fields are final, so a
 * binding stays tied to the one view tree it was built from.
 */
public final class FragmentVerificationOldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSubmitVerification;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ProgressBar progressBarWaitingVerification;

  @NonNull
  public final TextView primaryTextView;

  @NonNull
  public final TextView secondaryTextView;

  @NonNull
  public final TextView textViewCountdownVerification;

  @NonNull
  public final TextView textViewHintVerification;

  @NonNull
  public final TextView textViewResendBtnVerification;

  @NonNull
  public final TextView textViewTitleVerification;

  public FragmentVerificationOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSubmitVerification, @NonNull Guideline guideline8,
      @NonNull ImageView imageView6, @NonNull ProgressBar progressBarWaitingVerification,
      @NonNull TextView primaryTextView, @NonNull TextView secondaryTextView,
      @NonNull TextView textViewCountdownVerification, @NonNull TextView textViewHintVerification,
      @NonNull TextView textViewResendBtnVerification, @NonNull TextView textViewTitleVerification) {
    this.rootView = rootView;
    this.buttonSubmitVerification = buttonSubmitVerification;
    this.guideline8 = guideline8;
    this.imageView6 = imageView6;
    this.progressBarWaitingVerification = progressBarWaitingVerification;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.textViewCountdownVerification = textViewCountdownVerification;
    this.textViewHintVerification = textViewHintVerification;
    this.textViewResendBtnVerification = textViewResendBtnVerification;
    this.textViewTitleVerification = textViewTitleVerification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerificationOldBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout params for the root and nothing attaches
    // it, so the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerificationOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the real parent but attachToRoot false lets the inflater build layout params
    // that fit that parent, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_verification_old, parent, false);
    // attachToParent may be true only with a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root ConstraintLayout; its type is only checked by the cast in
   * the final return, so a wrong root type throws ClassCastException after all ten lookups
   * succeed.
   */
  @NonNull
  public static FragmentVerificationOldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break skips the return and falls through to the throw with id still holding the failed
    // lookup, so only the first missing view in this order is reported, even if later ones are
    // absent too.
    missingId: {
      id = R.id.button_submit_verification;
      AppCompatButton buttonSubmitVerification =
          (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitVerification == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.progress_bar_waiting_verification;
      ProgressBar progressBarWaitingVerification =
          (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarWaitingVerification == null) {
        break missingId;
      }

      // Field names differ from the ids here: primaryTextView comes from textView8 and
      // secondaryTextView from textView9, so renaming a field does not change which view is found.
      id = R.id.textView8;
      TextView primaryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView secondaryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      // The id is text_view_coutdown_verification exactly as spelled in the layout; the field name
      // does not take part in the lookup.
      id = R.id.text_view_coutdown_verification;
      TextView textViewCountdownVerification =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewCountdownVerification == null) {
        break missingId;
      }

      id = R.id.text_view_hint_verification;
      TextView textViewHintVerification = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewHintVerification == null) {
        break missingId;
      }

      id = R.id.text_view_resend_btn_verification;
      TextView textViewResendBtnVerification =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewResendBtnVerification == null) {
        break missingId;
      }

      id = R.id.text_view_title_verification;
      TextView textViewTitleVerification = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleVerification == null) {
        break missingId;
      }

      return new FragmentVerificationOldBinding((ConstraintLayout) rootView,
          buttonSubmitVerification, guideline8, imageView6, progressBarWaitingVerification,
          primaryTextView, secondaryTextView, textViewCountdownVerification,
          textViewHintVerification, textViewResendBtnVerification, textViewTitleVerification);
    }
    // getResourceName gives a package:type/entry string, so a missing guideline yields a message
    // ending in id/guideline8.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
