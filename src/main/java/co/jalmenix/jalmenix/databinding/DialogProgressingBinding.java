/*
 * Inflates or binds the dialog_progressing layout and keeps its root ConstraintLayout with the
 * dialog_cons container, hintText and progresBar. Each inflate call ends in bind, which throws a
 * NullPointerException naming the first of the three ids it fails to find, so a returned binding
 * has every field set.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class DialogProgressingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id below the root, a separate object from rootView.
   */
  @NonNull
  public final ConstraintLayout dialogCons;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ProgressBar progresBar;

  public DialogProgressingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogCons, @NonNull TextView hintText,
      @NonNull ProgressBar progresBar) {
    this.rootView = rootView;
    this.dialogCons = dialogCons;
    this.hintText = hintText;
    this.progresBar = progresBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that only attachToParent controls attachment; a true flag with a null
    // parent fails at addView.
    android.view.View root = inflater.inflate(R.layout.dialog_progressing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressingBinding bind(@NonNull android.view.View rootView) {
    int id;
    missingId: {
      // Checked in the order dialog_cons, hintText, progresBar; with the last two both missing,
      // the exception names hintText.
      id = R.id.dialog_cons;
      ConstraintLayout dialogCons = ViewBindings.findChildViewById(rootView, id);
      if (dialogCons == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.progresBar;
      ProgressBar progresBar = ViewBindings.findChildViewById(rootView, id);
      if (progresBar == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails here with
      // ClassCastException.
      return new DialogProgressingBinding((ConstraintLayout) rootView, dialogCons, hintText,
          progresBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogProgressingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
