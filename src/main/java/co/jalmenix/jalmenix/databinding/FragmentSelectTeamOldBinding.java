/*
 * Holds typed references to the views of the fragment_select_team_old layout, so callers use
 * fields instead of repeated id lookups. Callers get an instance from inflate, which builds the
 * view tree and hands it to bind, or call bind directly on a tree that already exists. bind
 * resolves each child by id and builds the object only when every view is found. After that the
 * fields are final and keep pointing at the same views.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSelectTeamOldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton buttonSubmitSelectTeam;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBarWaitingSelectTeam;

  @NonNull
  public final Spinner spinnerTeamListSelectTeam;

  @NonNull
  public final TextView textViewContentSelectTeam;

  @NonNull
  public final TextView textViewTitleSelectTeam;

  /**
   * Stores the views without checking them; bind is the path that guarantees each one was actually
   * found.
   */
  public FragmentSelectTeamOldBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton buttonSubmitSelectTeam, @NonNull Guideline guideline,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBarWaitingSelectTeam,
      @NonNull Spinner spinnerTeamListSelectTeam, @NonNull TextView textViewContentSelectTeam,
      @NonNull TextView textViewTitleSelectTeam) {
    this.root = root;
    this.buttonSubmitSelectTeam = buttonSubmitSelectTeam;
    this.guideline = guideline;
    this.imageView = imageView;
    this.progressBarWaitingSelectTeam = progressBarWaitingSelectTeam;
    this.spinnerTeamListSelectTeam = spinnerTeamListSelectTeam;
    this.textViewContentSelectTeam = textViewContentSelectTeam;
    this.textViewTitleSelectTeam = textViewTitleSelectTeam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same view that was passed to bind, and it is the top of the inflated layout.
    return root;
  }

  @NonNull
  public static FragmentSelectTeamOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container from which to take layout parameters, and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectTeamOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent is passed only to shape layout
    // parameters. If attachToParent is true, parent must be non-null so that addView below can
    // run.
    View root = inflater.inflate(R.layout.fragment_select_team_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectTeamOldBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any view that cannot be found breaks out of this labeled block and skips the return, so the
    // code after the block runs only on failure.
    missingId: {
      id = R.id.button_submit_select_team;
      AppCompatButton buttonSubmitSelectTeam = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitSelectTeam == null) {
        break missingId;
      }

      // The field names differ from the ids here: guideline is bound to guideline3, and imageView
      // is bound to imageView5.
      id = R.id.guideline3;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress_bar_waiting_select_team;
      ProgressBar progressBarWaitingSelectTeam = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWaitingSelectTeam == null) {
        break missingId;
      }

      id = R.id.spinner_team_list_select_team;
      Spinner spinnerTeamListSelectTeam = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTeamListSelectTeam == null) {
        break missingId;
      }

      id = R.id.text_view_content_select_team;
      TextView textViewContentSelectTeam = ViewBindings.findChildViewById(rootView, id);
      if (textViewContentSelectTeam == null) {
        break missingId;
      }

      id = R.id.text_view_title_select_team;
      TextView textViewTitleSelectTeam = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleSelectTeam == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentSelectTeamOldBinding((ConstraintLayout) rootView, buttonSubmitSelectTeam,
          guideline, imageView, progressBarWaitingSelectTeam, spinnerTeamListSelectTeam,
          textViewContentSelectTeam, textViewTitleSelectTeam);
    }
    // id still holds the lookup that failed. For example, if the spinner is absent, the message
    // names spinner_team_list_select_team in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
