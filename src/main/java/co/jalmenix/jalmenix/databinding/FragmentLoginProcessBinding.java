/*
 * Holds typed references to the views of the fragment_login_process layout, so callers can reach
 * them without doing their own id lookups. Either inflate overload builds that layout and passes
 * its root to bind. bind looks up each required child by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. Otherwise it casts the root to
 * ConstraintLayout and hands every view to the constructor. The resulting object only stores these
 * references, and getRoot returns the same root that was inflated or bound.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.EditorStatus;
import co.jalmenix.jalmenix.custom_view.mobile.MobileNumberEditor;

public final class FragmentLoginProcessBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts whatever view it is given to this type, so the layout's top
   * element must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSubmitVerification;

  @NonNull
  public final ConstraintLayout consDecoBackgroundLoginProcess;

  @NonNull
  public final ConstraintLayout consLayoutEmailLoginProcess;

  @NonNull
  public final ConstraintLayout consLayoutPhoneLoginProcess;

  /**
   * Declared as the app's EditorStatus, so the layout must use a compatible class for this id, or
   * the generic lookup in bind throws ClassCastException when its result is assigned.
   */
  @NonNull
  public final EditorStatus editTextEmailLoginProcess;

  @NonNull
  public final AppCompatImageView imageBackLoginProcess;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final MobileNumberEditor mobileNumberEditorLoginProcess;

  @NonNull
  public final ProgressBar progressBarWaitingLoginProcess;

  @NonNull
  public final TextView textSwitchLoginMethodLoginProcess;

  @NonNull
  public final TextView textViewContentLoginProcess;

  @NonNull
  public final TextView textViewTitleLoginProcess;

  /**
   * Stores each reference unchanged and checks nothing itself; the fields are non-null only
   * because bind tests every lookup before calling this.
   */
  public FragmentLoginProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSubmitVerification,
      @NonNull ConstraintLayout consDecoBackgroundLoginProcess,
      @NonNull ConstraintLayout consLayoutEmailLoginProcess,
      @NonNull ConstraintLayout consLayoutPhoneLoginProcess,
      @NonNull EditorStatus editTextEmailLoginProcess,
      @NonNull AppCompatImageView imageBackLoginProcess, @NonNull ImageView imageView5,
      @NonNull MobileNumberEditor mobileNumberEditorLoginProcess,
      @NonNull ProgressBar progressBarWaitingLoginProcess,
      @NonNull TextView textSwitchLoginMethodLoginProcess,
      @NonNull TextView textViewContentLoginProcess, @NonNull TextView textViewTitleLoginProcess) {
    this.rootView = rootView;
    this.buttonSubmitVerification = buttonSubmitVerification;
    this.consDecoBackgroundLoginProcess = consDecoBackgroundLoginProcess;
    this.consLayoutEmailLoginProcess = consLayoutEmailLoginProcess;
    this.consLayoutPhoneLoginProcess = consLayoutPhoneLoginProcess;
    this.editTextEmailLoginProcess = editTextEmailLoginProcess;
    this.imageBackLoginProcess = imageBackLoginProcess;
    this.imageView5 = imageView5;
    this.mobileNumberEditorLoginProcess = mobileNumberEditorLoginProcess;
    this.progressBarWaitingLoginProcess = progressBarWaitingLoginProcess;
    this.textSwitchLoginMethodLoginProcess = textSwitchLoginMethodLoginProcess;
    this.textViewContentLoginProcess = textViewContentLoginProcess;
    this.textViewTitleLoginProcess = textViewTitleLoginProcess;
  }

  /**
   * Returns the root held since construction rather than inflating again, so repeated calls give
   * the same view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentLoginProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static FragmentLoginProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false makes inflate return the layout's own root, with layout
    // parameters built by parent, instead of parent itself; attaching in a separate step keeps
    // bind working on that root in both cases.
    View root = inflater.inflate(R.layout.fragment_login_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up twelve children in a fixed order; the first one that cannot be found ends the search
   * and is the one reported, even if later ones are also absent.
   */
  @NonNull
  public static FragmentLoginProcessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so when a break leaves this block, id still holds
    // the id that failed; only the final return exits the block normally.
    missingId: {
      id = R.id.button_submit_verification;
      // findChildViewById searches the views below rootView, so a null here means the layout has
      // no view with this id under its root.
      AppCompatButton buttonSubmitVerification = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitVerification == null) {
        break missingId;
      }

      id = R.id.cons_deco_background_login_process;
      ConstraintLayout consDecoBackgroundLoginProcess = ViewBindings.findChildViewById(rootView, id);
      if (consDecoBackgroundLoginProcess == null) {
        break missingId;
      }

      id = R.id.cons_layout_email_login_process;
      ConstraintLayout consLayoutEmailLoginProcess = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutEmailLoginProcess == null) {
        break missingId;
      }

      id = R.id.cons_layout_phone_login_process;
      ConstraintLayout consLayoutPhoneLoginProcess = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutPhoneLoginProcess == null) {
        break missingId;
      }

      id = R.id.edit_text_email_login_process;
      EditorStatus editTextEmailLoginProcess = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailLoginProcess == null) {
        break missingId;
      }

      id = R.id.image_back_login_process;
      AppCompatImageView imageBackLoginProcess = ViewBindings.findChildViewById(rootView, id);
      if (imageBackLoginProcess == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.mobile_number_editor_login_process;
      MobileNumberEditor mobileNumberEditorLoginProcess = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberEditorLoginProcess == null) {
        break missingId;
      }

      id = R.id.progress_bar_waiting_login_process;
      ProgressBar progressBarWaitingLoginProcess = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWaitingLoginProcess == null) {
        break missingId;
      }

      id = R.id.text_switch_login_method_login_process;
      TextView textSwitchLoginMethodLoginProcess = ViewBindings.findChildViewById(rootView, id);
      if (textSwitchLoginMethodLoginProcess == null) {
        break missingId;
      }

      id = R.id.text_view_content_login_process;
      TextView textViewContentLoginProcess = ViewBindings.findChildViewById(rootView, id);
      if (textViewContentLoginProcess == null) {
        break missingId;
      }

      id = R.id.text_view_title_login_process;
      TextView textViewTitleLoginProcess = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleLoginProcess == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded; a root that is not a ConstraintLayout
      // fails here with a ClassCastException rather than with the missing-id exception.
      return new FragmentLoginProcessBinding((ConstraintLayout) rootView, buttonSubmitVerification,
          consDecoBackgroundLoginProcess, consLayoutEmailLoginProcess,
          consLayoutPhoneLoginProcess, editTextEmailLoginProcess, imageBackLoginProcess,
          imageView5, mobileNumberEditorLoginProcess, progressBarWaitingLoginProcess,
          textSwitchLoginMethodLoginProcess, textViewContentLoginProcess,
          textViewTitleLoginProcess);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so a missing title view gives a message ending in id/text_view_title_login_process.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
