/*
 * Binds the views of the fragment_login_process_old layout to typed, final fields. The inflate
 * overloads create that layout and pass its root to bind. bind finds sixteen required children by
 * id in a fixed order and throws a NullPointerException naming the first absent id. Otherwise it
 * casts the root to ConstraintLayout and passes all the views to the constructor. Instances hold
 * only these references, among them two EditText views, three Guideline views and a
 * CountryCodePicker from the com.hbb20 library, and getRoot hands back the same root.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

import com.hbb20.CountryCodePicker;

public final class FragmentLoginProcessOldBinding implements ViewBinding {
  /**
   * Root of the layout as a ConstraintLayout; bind casts whatever view it receives to this type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSubmitVerification;

  /**
   * Bound from R.id.ccp_login_process, whose name differs from this field's, so renaming either
   * side means changing the matching lookup in bind.
   */
  @NonNull
  public final CountryCodePicker ccLoginProcess;

  @NonNull
  public final ConstraintLayout consLayoutEmailLoginProcess;

  @NonNull
  public final ConstraintLayout consLayoutPhoneLoginProcess;

  @NonNull
  public final EditText editTextEmailLoginProcess;

  @NonNull
  public final EditText editTextPhoneLoginProcess;

  /**
   * The three Guideline fields are required like every other view: if the layout drops one, bind
   * throws even though a guideline only positions other views.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ProgressBar progressBarWaitingLoginProcess;

  /**
   * Declared as a ConstraintLayout rather than a spinner widget, so the layout must put this id on
   * a ConstraintLayout or the lookup result fails its cast in bind.
   */
  @NonNull
  public final ConstraintLayout spinnerCountryCodeLoginProcess;

  @NonNull
  public final TextView textViewContentLoginProcess;

  @NonNull
  public final TextView textViewEmailWarningLoginProcess;

  @NonNull
  public final TextView textViewPhoneWarningLoginProcess;

  @NonNull
  public final TextView textViewTitleLoginProcess;

  /**
   * Copies each argument into its field without checking; the fields are non-null only because
   * bind tests every lookup before calling this.
   */
  public FragmentLoginProcessOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSubmitVerification, @NonNull CountryCodePicker ccLoginProcess,
      @NonNull ConstraintLayout consLayoutEmailLoginProcess,
      @NonNull ConstraintLayout consLayoutPhoneLoginProcess,
      @NonNull EditText editTextEmailLoginProcess, @NonNull EditText editTextPhoneLoginProcess,
      @NonNull Guideline guideline3, @NonNull Guideline guideline6, @NonNull Guideline guideline7,
      @NonNull ImageView imageView5, @NonNull ProgressBar progressBarWaitingLoginProcess,
      @NonNull ConstraintLayout spinnerCountryCodeLoginProcess,
      @NonNull TextView textViewContentLoginProcess,
      @NonNull TextView textViewEmailWarningLoginProcess,
      @NonNull TextView textViewPhoneWarningLoginProcess, @NonNull TextView textViewTitleLoginProcess) {
    this.rootView = rootView;
    this.buttonSubmitVerification = buttonSubmitVerification;
    this.ccLoginProcess = ccLoginProcess;
    this.consLayoutEmailLoginProcess = consLayoutEmailLoginProcess;
    this.consLayoutPhoneLoginProcess = consLayoutPhoneLoginProcess;
    this.editTextEmailLoginProcess = editTextEmailLoginProcess;
    this.editTextPhoneLoginProcess = editTextPhoneLoginProcess;
    this.guideline3 = guideline3;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.imageView5 = imageView5;
    this.progressBarWaitingLoginProcess = progressBarWaitingLoginProcess;
    this.spinnerCountryCodeLoginProcess = spinnerCountryCodeLoginProcess;
    this.textViewContentLoginProcess = textViewContentLoginProcess;
    this.textViewEmailWarningLoginProcess = textViewEmailWarningLoginProcess;
    this.textViewPhoneWarningLoginProcess = textViewPhoneWarningLoginProcess;
    this.textViewTitleLoginProcess = textViewTitleLoginProcess;
  }

  /**
   * Returns the stored root, the same view that inflate created or bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the XML layout parameters of the root are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentLoginProcessOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static FragmentLoginProcessOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout's own root, with layout parameters built by
    // parent when one is given; attaching separately afterwards keeps bind working on that root in
    // both cases.
    View root = inflater.inflate(R.layout.fragment_login_process_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks sixteen children in declaration order; the reported id is always the earliest absent
   * one, so a layout missing several views reports only the first of them.
   */
  @NonNull
  public static FragmentLoginProcessOldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break out of this block leaves it naming the view that
    // was not found; the normal exit is the return at the block's end.
    missingId: {
      id = R.id.button_submit_verification;
      AppCompatButton buttonSubmitVerification = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitVerification == null) {
        break missingId;
      }

      id = R.id.ccp_login_process;
      // If the layout declares a different view class at this id, the generic result is cast on
      // assignment and throws ClassCastException here instead of breaking out.
      CountryCodePicker ccLoginProcess = ViewBindings.findChildViewById(rootView, id);
      if (ccLoginProcess == null) {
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
      EditText editTextEmailLoginProcess = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailLoginProcess == null) {
        break missingId;
      }

      id = R.id.edit_text_phone_login_process;
      EditText editTextPhoneLoginProcess = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneLoginProcess == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.progress_bar_waiting_login_process;
      ProgressBar progressBarWaitingLoginProcess = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWaitingLoginProcess == null) {
        break missingId;
      }

      id = R.id.spinner_country_code_login_process;
      ConstraintLayout spinnerCountryCodeLoginProcess = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryCodeLoginProcess == null) {
        break missingId;
      }

      id = R.id.text_view_content_login_process;
      TextView textViewContentLoginProcess = ViewBindings.findChildViewById(rootView, id);
      if (textViewContentLoginProcess == null) {
        break missingId;
      }

      id = R.id.text_view_email_warning_login_process;
      TextView textViewEmailWarningLoginProcess = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmailWarningLoginProcess == null) {
        break missingId;
      }

      id = R.id.text_view_phone_warning_login_process;
      TextView textViewPhoneWarningLoginProcess = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneWarningLoginProcess == null) {
        break missingId;
      }

      id = R.id.text_view_title_login_process;
      TextView textViewTitleLoginProcess = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleLoginProcess == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed; the root cast is the last check and throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new FragmentLoginProcessOldBinding((ConstraintLayout) rootView,
          buttonSubmitVerification, ccLoginProcess, consLayoutEmailLoginProcess,
          consLayoutPhoneLoginProcess, editTextEmailLoginProcess, editTextPhoneLoginProcess,
          guideline3, guideline6, guideline7, imageView5, progressBarWaitingLoginProcess,
          spinnerCountryCodeLoginProcess, textViewContentLoginProcess,
          textViewEmailWarningLoginProcess, textViewPhoneWarningLoginProcess,
          textViewTitleLoginProcess);
    }
    // Reached only by a break; the resource name gives a readable form of the id, so a missing
    // phone warning view yields a message ending in id/text_view_phone_warning_login_process.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
