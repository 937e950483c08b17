/*
 * Gives typed access to the omni_ai_1on1_rephrase_tool layout: apply, regenerate and try-again
 * buttons, three ConstraintLayouts under the ids consError, consGenerator and consProgressing, an
 * edit image button, an error icon, a progress bar and four text views. Both inflate overloads end
 * in bind, which resolves the thirteen children from the root by id. It returns one instance
 * holding them alongside the root, or throws naming the first id it did not find.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OmniAi1on1RephraseToolBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final AppCompatButton reGenerateButton;

  @NonNull
  public final AppCompatButton tryAgainButton;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final ConstraintLayout generatorLayout;

  @NonNull
  public final ConstraintLayout progressingLayout;

  /**
   * Typed as AppCompatImageButton rather than ImageView; the lookup result is cast to this type on
   * assignment, so a layout that puts another widget type at iconEdit makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton editIcon;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorContentText;

  @NonNull
  public final TextView progressingText;

  @NonNull
  public final TextView rephrasedContentText;

  /**
   * Fourteen references arrive in a fixed order; several neighbouring parameters share a type
   * (three buttons, three layouts, four text views), so a reordered argument list still compiles
   * but binds the wrong views.
   */
  public OmniAi1on1RephraseToolBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton applyButton, @NonNull AppCompatButton reGenerateButton,
      @NonNull AppCompatButton tryAgainButton, @NonNull ConstraintLayout errorLayout,
      @NonNull ConstraintLayout generatorLayout, @NonNull ConstraintLayout progressingLayout,
      @NonNull AppCompatImageButton editIcon, @NonNull ImageView errorIcon,
      @NonNull ProgressBar progressBar, @NonNull TextView errorText,
      @NonNull TextView errorContentText, @NonNull TextView progressingText,
      @NonNull TextView rephrasedContentText) {
    this.rootLayout = rootView;
    this.applyButton = applyButton;
    this.reGenerateButton = reGenerateButton;
    this.tryAgainButton = tryAgainButton;
    this.errorLayout = errorLayout;
    this.generatorLayout = generatorLayout;
    this.progressingLayout = progressingLayout;
    this.editIcon = editIcon;
    this.errorIcon = errorIcon;
    this.progressBar = progressBar;
    this.errorText = errorText;
    this.errorContentText = errorContentText;
    this.progressingText = progressingText;
    this.rephrasedContentText = rephrasedContentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static OmniAi1on1RephraseToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OmniAi1on1RephraseToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the layout params here; attaching is deferred to
    // addView, so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.omni_ai_1on1_rephrase_tool, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OmniAi1on1RephraseToolBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The thirteen lookups run in id-name order, and id always holds the last one tried, so a
    // layout lacking both btnTryAgain and textProgressing reports btnTryAgain.
    missingId: {
      id = R.id.btnApply;
      AppCompatButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.btnReGenerate;
      AppCompatButton reGenerateButton = ViewBindings.findChildViewById(rootView, id);
      if (reGenerateButton == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      AppCompatButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.consError;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.consGenerator;
      ConstraintLayout generatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (generatorLayout == null) {
        break missingId;
      }

      id = R.id.consProgressing;
      ConstraintLayout progressingLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressingLayout == null) {
        break missingId;
      }

      id = R.id.iconEdit;
      AppCompatImageButton editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.iconError;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.textErrorContent;
      TextView errorContentText = ViewBindings.findChildViewById(rootView, id);
      if (errorContentText == null) {
        break missingId;
      }

      id = R.id.textProgressing;
      TextView progressingText = ViewBindings.findChildViewById(rootView, id);
      if (progressingText == null) {
        break missingId;
      }

      id = R.id.textRephrasedContent;
      TextView rephrasedContentText = ViewBindings.findChildViewById(rootView, id);
      if (rephrasedContentText == null) {
        break missingId;
      }

      // This line is reached only after every lookup has found a view; the cast on rootView is the
      // one unchecked step and fails with ClassCastException for a root that is not a
      // ConstraintLayout.
      return new OmniAi1on1RephraseToolBinding((ConstraintLayout) rootView, applyButton,
          reGenerateButton, tryAgainButton, errorLayout, generatorLayout, progressingLayout,
          editIcon, errorIcon, progressBar, errorText, errorContentText, progressingText,
          rephrasedContentText);
    }
    // For a missing textRephrasedContent, this produces a message ending in
    // id/textRephrasedContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
