/*
 * Holds the views of the mobile-number editor layout: a ConstraintLayout root with a country code
 * picker, a phone edit text, a warning image and text, an arrow image and a country-code
 * container. inflate builds the layout and hands its root to bind. bind looks up each child by id
 * and throws NullPointerException naming the first id it cannot find. Field names differ from the
 * layout ids, and bind is where the two are matched.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import com.hbb20.CountryCodePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomMobileNumberEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.ccpPersonalProfileEditor.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final AppCompatEditText phoneEditText;

  @NonNull
  public final AppCompatImageView phoneWarningImage;

  /**
   * Found under R.id.imageView20, a name that does not match the field.
   */
  @NonNull
  public final AppCompatImageView arrowImage;

  /**
   * A ConstraintLayout found under R.id.spinnerCountryCodePersonalProfileEditor, separate from the
   * root.
   */
  @NonNull
  public final ConstraintLayout spinnerCountryCode;

  @NonNull
  public final AppCompatTextView phoneWarningText;

  public CustomMobileNumberEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull AppCompatEditText phoneEditText,
      @NonNull AppCompatImageView phoneWarningImage, @NonNull AppCompatImageView arrowImage,
      @NonNull ConstraintLayout spinnerCountryCode, @NonNull AppCompatTextView phoneWarningText) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.phoneEditText = phoneEditText;
    this.phoneWarningImage = phoneWarningImage;
    this.arrowImage = arrowImage;
    this.spinnerCountryCode = spinnerCountryCode;
    this.phoneWarningText = phoneWarningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMobileNumberEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMobileNumberEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the view is added by hand
    // afterwards; attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.custom_mobile_number_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMobileNumberEditorBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so after a break it names the missing view.
    int id;
    // Any null lookup breaks out of this block to the throw below; only a complete set of six
    // views reaches the return.
    missingId: {
      id = R.id.ccpPersonalProfileEditor;
      // findChildViewById searches below rootView and returns null when no descendant has the id.
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.editTextPhonePersonalProfileAppCompatEditText;
      AppCompatEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.imagePhoneWarningAddCustomerImageView;
      AppCompatImageView phoneWarningImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneWarningImage == null) {
        break missingId;
      }

      id = R.id.imageView20;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.spinnerCountryCodePersonalProfileEditor;
      ConstraintLayout spinnerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryCode == null) {
        break missingId;
      }

      id = R.id.textViewPhoneWarningAddCustomerAppCompatTextView;
      AppCompatTextView phoneWarningText = ViewBindings.findChildViewById(rootView, id);
      if (phoneWarningText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other class throws
      // ClassCastException.
      return new CustomMobileNumberEditorBinding((ConstraintLayout) rootView, countryCodePicker,
          phoneEditText, phoneWarningImage, arrowImage, spinnerCountryCode, phoneWarningText);
    }
    // getResourceName gives the package:type/entry form, so a missing arrow image is reported as
    // ending in id/imageView20.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
