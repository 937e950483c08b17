/*
 * Connects the add-customer layout to typed view references. The inflate overloads build the view
 * tree from R.layout.fragment_add_customer and pass its root to bind. bind looks up each child by
 * id, stops at the first one that is absent, and otherwise hands all of them to the constructor. A
 * binding exists only after all twenty listed child views were found, so every field is non-null
 * from construction on. A failed lookup surfaces as a NullPointerException naming the missing
 * resource, and a root that is not a ConstraintLayout fails at the cast in bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

import com.hbb20.CountryCodePicker;

/**
 * Holds one final reference per required view, so callers reach widgets through these fields and
 * the references cannot be swapped after construction.
 */
public final class FragmentAddCustomerBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind stores the very view it was given, narrowed by a cast, so this
   * is the same object callers passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonDoneAddCustomer;

  /**
   * Typed as the com.hbb20 CountryCodePicker, so the layout must declare that class at
   * ccp_add_customer or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CountryCodePicker ccpAddCustomer;

  @NonNull
  public final ConstraintLayout consLayoutNameWarningAddCustomer;

  @NonNull
  public final ConstraintLayout consLayoutPhoneAddCustomer;

  @NonNull
  public final ConstraintLayout consLayoutPhoneWarningAddCustomer;

  @NonNull
  public final ConstraintLayout consLayoutStoreAddCustomer;

  @NonNull
  public final EditText editTextNameAddCustomer;

  @NonNull
  public final EditText editTextPhoneAddCustomer;

  @NonNull
  public final ImageView imageNameWarningAddCustomer;

  @NonNull
  public final ImageView imagePhoneWarningAddCustomer;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final ProgressBar progressBarLoadingAddCustomer;

  /**
   * Typed as a ConstraintLayout, so the element at spinner_country_code_add_customer must be one
   * (or a subclass) for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout spinnerCountryCodeAddCustomer;

  @NonNull
  public final TextView spinnerShopListAddCustomer;

  @NonNull
  public final TextView textShopChannelTitleAddCustomer;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textViewNameLengthCountAddCustomer;

  @NonNull
  public final TextView textViewNameWarningAddCustomer;

  @NonNull
  public final TextView textViewPhoneWarningAddCustomer;

  /**
   * Stores the views as given without checking them; only bind guarantees each argument was found,
   * so a direct caller must supply non-null views itself.
   */
  public FragmentAddCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonDoneAddCustomer, @NonNull CountryCodePicker ccpAddCustomer,
      @NonNull ConstraintLayout consLayoutNameWarningAddCustomer,
      @NonNull ConstraintLayout consLayoutPhoneAddCustomer,
      @NonNull ConstraintLayout consLayoutPhoneWarningAddCustomer,
      @NonNull ConstraintLayout consLayoutStoreAddCustomer,
      @NonNull EditText editTextNameAddCustomer, @NonNull EditText editTextPhoneAddCustomer,
      @NonNull ImageView imageNameWarningAddCustomer, @NonNull ImageView imagePhoneWarningAddCustomer,
      @NonNull ImageView imageView20, @NonNull ProgressBar progressBarLoadingAddCustomer,
      @NonNull ConstraintLayout spinnerCountryCodeAddCustomer,
      @NonNull TextView spinnerShopListAddCustomer,
      @NonNull TextView textShopChannelTitleAddCustomer, @NonNull TextView textView25,
      @NonNull TextView textView26, @NonNull TextView textViewNameLengthCountAddCustomer,
      @NonNull TextView textViewNameWarningAddCustomer,
      @NonNull TextView textViewPhoneWarningAddCustomer) {
    this.rootView = rootView;
    this.buttonDoneAddCustomer = buttonDoneAddCustomer;
    this.ccpAddCustomer = ccpAddCustomer;
    this.consLayoutNameWarningAddCustomer = consLayoutNameWarningAddCustomer;
    this.consLayoutPhoneAddCustomer = consLayoutPhoneAddCustomer;
    this.consLayoutPhoneWarningAddCustomer = consLayoutPhoneWarningAddCustomer;
    this.consLayoutStoreAddCustomer = consLayoutStoreAddCustomer;
    this.editTextNameAddCustomer = editTextNameAddCustomer;
    this.editTextPhoneAddCustomer = editTextPhoneAddCustomer;
    this.imageNameWarningAddCustomer = imageNameWarningAddCustomer;
    this.imagePhoneWarningAddCustomer = imagePhoneWarningAddCustomer;
    this.imageView20 = imageView20;
    this.progressBarLoadingAddCustomer = progressBarLoadingAddCustomer;
    this.spinnerCountryCodeAddCustomer = spinnerCountryCodeAddCustomer;
    this.spinnerShopListAddCustomer = spinnerShopListAddCustomer;
    this.textShopChannelTitleAddCustomer = textShopChannelTitleAddCustomer;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textViewNameLengthCountAddCustomer = textViewNameLengthCountAddCustomer;
    this.textViewNameWarningAddCustomer = textViewNameWarningAddCustomer;
    this.textViewPhoneWarningAddCustomer = textViewPhoneWarningAddCustomer;
  }

  /**
   * Returns the stored root with the return type narrowed from the interface's View to
   * ConstraintLayout; no lookup happens here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is
    // attached nowhere; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the parent only
    // supplies layout params and bind receives the layout's own root; inflating with true would
    // return the parent instead and the cast in bind would act on the wrong view.
    View root = inflater.inflate(R.layout.fragment_add_customer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this line
      // throws a NullPointerException.
      parent.addView(root);
    }
    // Runs after attaching, so when a view is missing the exception is thrown while the root
    // already sits inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAddCustomerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Every break leaves this block and skips the return, reaching the exception code with id
    // still holding the failing lookup; only passing all twenty checks returns a binding.
    missingId: {
      id = R.id.button_done_add_customer;
      // Searches below rootView and yields null when nothing matches. The order of these checks
      // decides which id is reported when several are absent: with both the picker and the name
      // field missing, ccp_add_customer is named because it is checked first.
      AppCompatButton buttonDoneAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (buttonDoneAddCustomer == null) {
        break missingId;
      }

      id = R.id.ccp_add_customer;
      CountryCodePicker ccpAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ccpAddCustomer == null) {
        break missingId;
      }

      id = R.id.cons_layout_name_warning_add_customer;
      ConstraintLayout consLayoutNameWarningAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutNameWarningAddCustomer == null) {
        break missingId;
      }

      id = R.id.cons_layout_phone_add_customer;
      ConstraintLayout consLayoutPhoneAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutPhoneAddCustomer == null) {
        break missingId;
      }

      id = R.id.cons_layout_phone_warning_add_customer;
      ConstraintLayout consLayoutPhoneWarningAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutPhoneWarningAddCustomer == null) {
        break missingId;
      }

      id = R.id.cons_layout_store_add_customer;
      ConstraintLayout consLayoutStoreAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutStoreAddCustomer == null) {
        break missingId;
      }

      id = R.id.edit_text_name_add_customer;
      EditText editTextNameAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (editTextNameAddCustomer == null) {
        break missingId;
      }

      id = R.id.edit_text_phone_add_customer;
      EditText editTextPhoneAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneAddCustomer == null) {
        break missingId;
      }

      id = R.id.image_name_warning_add_customer;
      ImageView imageNameWarningAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (imageNameWarningAddCustomer == null) {
        break missingId;
      }

      id = R.id.image_phone_warning_add_customer;
      ImageView imagePhoneWarningAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoneWarningAddCustomer == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading_add_customer;
      ProgressBar progressBarLoadingAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingAddCustomer == null) {
        break missingId;
      }

      id = R.id.spinner_country_code_add_customer;
      ConstraintLayout spinnerCountryCodeAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryCodeAddCustomer == null) {
        break missingId;
      }

      id = R.id.spinner_shop_list_add_customer;
      TextView spinnerShopListAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerShopListAddCustomer == null) {
        break missingId;
      }

      id = R.id.text_shop_channel_title_add_customer;
      TextView textShopChannelTitleAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (textShopChannelTitleAddCustomer == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.text_view_name_length_count_add_customer;
      TextView textViewNameLengthCountAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameLengthCountAddCustomer == null) {
        break missingId;
      }

      id = R.id.text_view_name_warning_add_customer;
      TextView textViewNameWarningAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameWarningAddCustomer == null) {
        break missingId;
      }

      id = R.id.text_view_phone_warning_add_customer;
      TextView textViewPhoneWarningAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneWarningAddCustomer == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new FragmentAddCustomerBinding((ConstraintLayout) rootView, buttonDoneAddCustomer,
          ccpAddCustomer, consLayoutNameWarningAddCustomer, consLayoutPhoneAddCustomer,
          consLayoutPhoneWarningAddCustomer, consLayoutStoreAddCustomer, editTextNameAddCustomer,
          editTextPhoneAddCustomer, imageNameWarningAddCustomer, imagePhoneWarningAddCustomer,
          imageView20, progressBarLoadingAddCustomer, spinnerCountryCodeAddCustomer,
          spinnerShopListAddCustomer, textShopChannelTitleAddCustomer, textView25, textView26,
          textViewNameLengthCountAddCustomer, textViewNameWarningAddCustomer,
          textViewPhoneWarningAddCustomer);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // form, so a missing ccp_add_customer gives a name ending in id/ccp_add_customer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
