/*
 * Holds typed references to the nine child views of the fragment_select_team layout plus its
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which looks each view up
 * by id in a fixed order and constructs the binding only once all nine are found. A missing id
 * ends the lookups at once and is reported by its resource name in a NullPointerException.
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
import androidx.constraintlayout.widget.Guideline;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and filled only by the constructor, so the binding stays tied to one inflated
 * tree.
 */
public final class FragmentSelectTeamBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final ConstraintLayout decoBackgroundLayout;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatImageView backImageView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ProgressBar waitingProgressBar;

  /**
   * Typed as SpinnerButtonStatus, so the view under R.id.spinner_team_picker_select_team must be
   * of that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final SpinnerButtonStatus teamPickerSpinner;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView titleTextView;

  public FragmentSelectTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton submitButton, @NonNull ConstraintLayout decoBackgroundLayout,
      @NonNull Guideline guideline3, @NonNull AppCompatImageView backImageView,
      @NonNull ImageView imageView5, @NonNull ProgressBar waitingProgressBar,
      @NonNull SpinnerButtonStatus teamPickerSpinner, @NonNull TextView contentTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.decoBackgroundLayout = decoBackgroundLayout;
    this.guideline3 = guideline3;
    this.backImageView = backImageView;
    this.imageView5 = imageView5;
    this.waitingProgressBar = waitingProgressBar;
    this.teamPickerSpinner = teamPickerSpinner;
    this.contentTextView = contentTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's own root; when
    // attachToParent is true, parent must be non-null because it is added there manually.
    View root = inflater.inflate(R.layout.fragment_select_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectTeamBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup control breaks out of this block with id still holding the failed id,
    // skipping construction and reaching the throw below.
    missingId: {
      id = R.id.button_submit_select_team;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.cons_deco_background_select_team;
      ConstraintLayout decoBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (decoBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.image_back_select_team;
      AppCompatImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.progress_bar_waiting_select_team;
      ProgressBar waitingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (waitingProgressBar == null) {
        break missingId;
      }

      id = R.id.spinner_team_picker_select_team;
      SpinnerButtonStatus teamPickerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (teamPickerSpinner == null) {
        break missingId;
      }

      id = R.id.text_view_content_select_team;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.text_view_title_select_team;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups found views; the root is cast to ConstraintLayout, so
      // another top-level type fails here.
      return new FragmentSelectTeamBinding((ConstraintLayout) rootView, submitButton,
          decoBackgroundLayout, guideline3, backImageView, imageView5, waitingProgressBar,
          teamPickerSpinner, contentTextView, titleTextView);
    }
    // getResourceName gives the package:type/entry form; if R.id.guideline3 were absent, the first
    // two lookups pass and the message ends in id/guideline3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
