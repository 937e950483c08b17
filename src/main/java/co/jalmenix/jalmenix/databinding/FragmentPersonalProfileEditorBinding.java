/*
 * Gives typed access to every view of the personal-profile editor layout: a save button, a country
 * code picker, a chip group, three EditText inputs, and the images, labels and containers around
 * them. Callers get an instance from inflate, which inflates the layout resource and passes the
 * result to bind, or by calling bind on a tree that is already inflated. bind resolves all
 * thirty-four child views up front. It either returns a fully populated binding whose fields are
 * final or throws, so no field is left null. The object holds nothing besides references into the
 * view tree it was bound to.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.jalmenix.jalmenix.R;

import com.google.android.material.chip.ChipGroup;
import com.hbb20.CountryCodePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPersonalProfileEditorBinding implements ViewBinding {
  /**
   * Both the top of the bound tree and the view that getRoot hands to whoever hosts this layout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSavePersonalProfileEditor;

  /**
   * The binding only stores this picker reference and sets no options on it.
   */
  @NonNull
  public final CountryCodePicker ccpPersonalProfileEditor;

  @NonNull
  public final ChipGroup chipGroupPersonalProfileEditor;

  @NonNull
  public final ConstraintLayout consLayoutEmailWarningPersonalProfileEditor;

  @NonNull
  public final ConstraintLayout consLayoutEmployeeIdPersonalProfileEditor;

  @NonNull
  public final ConstraintLayout consLayoutPhonePersonalProfileEditor;

  @NonNull
  public final ConstraintLayout consLayoutPhoneWarningPersonalProfileEditor;

  @NonNull
  public final ConstraintLayout consLayoutRolePersonalProfileEditor;

  @NonNull
  public final ConstraintLayout consLayoutSavePersonalProfileEditor;

  @NonNull
  public final ConstraintLayout consLayoutStorePersonalProfileEditor;

  /**
   * The only CoordinatorLayout in the binding, so its lookup needs that exact class (or a
   * subclass) under its id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutSnackbarAlignmentPersonalProfileEditor;

  /**
   * These three EditText fields are the only editable inputs exposed here; reading or validating
   * their text is left to the caller.
   */
  @NonNull
  public final EditText editTextEmailPersonalProfileEditor;

  @NonNull
  public final EditText editTextNamePersonalProfileEditor;

  @NonNull
  public final EditText editTextPhonePersonalProfileEditor;

  @NonNull
  public final ImageView imageAvatorPersonalProfileEditor;

  @NonNull
  public final ImageView imageEmailWarningPersonalProfileEditor;

  @NonNull
  public final ImageView imageEmployeeIdPersonalProfileEditor;

  /**
   * This field and its id end in AddCustomer rather than PersonalProfileEditor like their
   * neighbours. They are used as they stand and must match the layout ids exactly.
   */
  @NonNull
  public final ImageView imagePhoneWarningAddCustomer;

  @NonNull
  public final ImageView imageRolePersonalProfileEditor;

  @NonNull
  public final ImageView imageStorePersonalProfileEditor;

  @NonNull
  public final ImageView imageUserCamera;

  @NonNull
  public final ImageView imageView20;

  /**
   * Typed ConstraintLayout despite its name, so only container and View methods are available on
   * it without a cast.
   */
  @NonNull
  public final ConstraintLayout spinnerCountryCodePersonalProfileEditor;

  @NonNull
  public final TextView textEmailTitlePersonalProfileEditor;

  @NonNull
  public final TextView textEmployeeIdPersonalProfileEditor;

  @NonNull
  public final TextView textEmployeeIdTitlePersonalProfileEditor;

  @NonNull
  public final TextView textNameTitlePersonalProfileEditor;

  @NonNull
  public final TextView textPhoneTitlePersonalProfileEditor;

  @NonNull
  public final TextView textRolePersonalProfileEditor;

  @NonNull
  public final TextView textRoleTitlePersonalProfileEditor;

  @NonNull
  public final TextView textStoreTitlePersonalProfileEditor;

  @NonNull
  public final TextView textViewEmailWarningPersonalProfileEditor;

  @NonNull
  public final TextView textViewPhoneWarningAddCustomer;

  /**
   * Declared as plain View, so only View-level operations such as visibility or background are
   * available without a cast.
   */
  @NonNull
  public final View viewDecoLinePersonalProfileEditor;

  /**
   * Parameters follow the field declarations, alphabetical by field name. Many share a type (eight
   * ConstraintLayouts besides the root, eight ImageViews, ten TextViews), so swapping two
   * same-typed arguments in bind would still compile and silently wire the wrong views.
   */
  public FragmentPersonalProfileEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSavePersonalProfileEditor,
      @NonNull CountryCodePicker ccpPersonalProfileEditor,
      @NonNull ChipGroup chipGroupPersonalProfileEditor,
      @NonNull ConstraintLayout consLayoutEmailWarningPersonalProfileEditor,
      @NonNull ConstraintLayout consLayoutEmployeeIdPersonalProfileEditor,
      @NonNull ConstraintLayout consLayoutPhonePersonalProfileEditor,
      @NonNull ConstraintLayout consLayoutPhoneWarningPersonalProfileEditor,
      @NonNull ConstraintLayout consLayoutRolePersonalProfileEditor,
      @NonNull ConstraintLayout consLayoutSavePersonalProfileEditor,
      @NonNull ConstraintLayout consLayoutStorePersonalProfileEditor,
      @NonNull CoordinatorLayout coordinatorLayoutSnackbarAlignmentPersonalProfileEditor,
      @NonNull EditText editTextEmailPersonalProfileEditor,
      @NonNull EditText editTextNamePersonalProfileEditor,
      @NonNull EditText editTextPhonePersonalProfileEditor,
      @NonNull ImageView imageAvatorPersonalProfileEditor,
      @NonNull ImageView imageEmailWarningPersonalProfileEditor,
      @NonNull ImageView imageEmployeeIdPersonalProfileEditor,
      @NonNull ImageView imagePhoneWarningAddCustomer,
      @NonNull ImageView imageRolePersonalProfileEditor,
      @NonNull ImageView imageStorePersonalProfileEditor, @NonNull ImageView imageUserCamera,
      @NonNull ImageView imageView20,
      @NonNull ConstraintLayout spinnerCountryCodePersonalProfileEditor,
      @NonNull TextView textEmailTitlePersonalProfileEditor,
      @NonNull TextView textEmployeeIdPersonalProfileEditor,
      @NonNull TextView textEmployeeIdTitlePersonalProfileEditor,
      @NonNull TextView textNameTitlePersonalProfileEditor,
      @NonNull TextView textPhoneTitlePersonalProfileEditor,
      @NonNull TextView textRolePersonalProfileEditor,
      @NonNull TextView textRoleTitlePersonalProfileEditor,
      @NonNull TextView textStoreTitlePersonalProfileEditor,
      @NonNull TextView textViewEmailWarningPersonalProfileEditor,
      @NonNull TextView textViewPhoneWarningAddCustomer,
      @NonNull View viewDecoLinePersonalProfileEditor) {
    // These are plain reference stores with no null checks; the non-null guarantee comes entirely
    // from bind.
    this.rootView = rootView;
    this.buttonSavePersonalProfileEditor = buttonSavePersonalProfileEditor;
    this.ccpPersonalProfileEditor = ccpPersonalProfileEditor;
    this.chipGroupPersonalProfileEditor = chipGroupPersonalProfileEditor;
    this.consLayoutEmailWarningPersonalProfileEditor = consLayoutEmailWarningPersonalProfileEditor;
    this.consLayoutEmployeeIdPersonalProfileEditor = consLayoutEmployeeIdPersonalProfileEditor;
    this.consLayoutPhonePersonalProfileEditor = consLayoutPhonePersonalProfileEditor;
    this.consLayoutPhoneWarningPersonalProfileEditor = consLayoutPhoneWarningPersonalProfileEditor;
    this.consLayoutRolePersonalProfileEditor = consLayoutRolePersonalProfileEditor;
    this.consLayoutSavePersonalProfileEditor = consLayoutSavePersonalProfileEditor;
    this.consLayoutStorePersonalProfileEditor = consLayoutStorePersonalProfileEditor;
    this.coordinatorLayoutSnackbarAlignmentPersonalProfileEditor = coordinatorLayoutSnackbarAlignmentPersonalProfileEditor;
    this.editTextEmailPersonalProfileEditor = editTextEmailPersonalProfileEditor;
    this.editTextNamePersonalProfileEditor = editTextNamePersonalProfileEditor;
    this.editTextPhonePersonalProfileEditor = editTextPhonePersonalProfileEditor;
    this.imageAvatorPersonalProfileEditor = imageAvatorPersonalProfileEditor;
    this.imageEmailWarningPersonalProfileEditor = imageEmailWarningPersonalProfileEditor;
    this.imageEmployeeIdPersonalProfileEditor = imageEmployeeIdPersonalProfileEditor;
    this.imagePhoneWarningAddCustomer = imagePhoneWarningAddCustomer;
    this.imageRolePersonalProfileEditor = imageRolePersonalProfileEditor;
    this.imageStorePersonalProfileEditor = imageStorePersonalProfileEditor;
    this.imageUserCamera = imageUserCamera;
    this.imageView20 = imageView20;
    this.spinnerCountryCodePersonalProfileEditor = spinnerCountryCodePersonalProfileEditor;
    this.textEmailTitlePersonalProfileEditor = textEmailTitlePersonalProfileEditor;
    this.textEmployeeIdPersonalProfileEditor = textEmployeeIdPersonalProfileEditor;
    this.textEmployeeIdTitlePersonalProfileEditor = textEmployeeIdTitlePersonalProfileEditor;
    this.textNameTitlePersonalProfileEditor = textNameTitlePersonalProfileEditor;
    this.textPhoneTitlePersonalProfileEditor = textPhoneTitlePersonalProfileEditor;
    this.textRolePersonalProfileEditor = textRolePersonalProfileEditor;
    this.textRoleTitlePersonalProfileEditor = textRoleTitlePersonalProfileEditor;
    this.textStoreTitlePersonalProfileEditor = textStoreTitlePersonalProfileEditor;
    this.textViewEmailWarningPersonalProfileEditor = textViewEmailWarningPersonalProfileEditor;
    this.textViewPhoneWarningAddCustomer = textViewPhoneWarningAddCustomer;
    this.viewDecoLinePersonalProfileEditor = viewDecoLinePersonalProfileEditor;
  }

  /**
   * Returns the stored root, narrowed from the interface's View return type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). With no parent, the inflated root gets no layout
   * params derived from a container.
   */
  @NonNull
  public static FragmentPersonalProfileEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalProfileEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false, even when attachToParent is true. This way the inflater
    // still uses parent to build the root's layout params but returns the inflated root itself
    // rather than parent, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_personal_profile_editor, parent, false);
    // With attachToParent true, the caller must supply a non-null parent; otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a ConstraintLayout containing all thirty-four ids. If
   * an id is absent it throws NullPointerException; if the root is of another type, the cast below
   * throws ClassCastException. Lookups run in field order, so the error names the first absent
   * view in that order, not necessarily the first in the layout file.
   */
  @NonNull
  public static FragmentPersonalProfileEditorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block has two exits: the return at its end, or a break from any null lookup. A
    // break skips construction and lands on the throw with id still holding the id just searched.
    missingId: {
      // Searches rootView's descendants for this id. The assignment target fixes the generic
      // return type, so a view of an incompatible class under this id throws ClassCastException
      // here instead of yielding null.
      id = R.id.button_save_personal_profile_editor;
      AppCompatButton buttonSavePersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (buttonSavePersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.ccp_personal_profile_editor;
      CountryCodePicker ccpPersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (ccpPersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.chip_group_personal_profile_editor;
      ChipGroup chipGroupPersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.cons_layout_email_warning_personal_profile_editor;
      ConstraintLayout consLayoutEmailWarningPersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutEmailWarningPersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.cons_layout_employee_id_personal_profile_editor;
      ConstraintLayout consLayoutEmployeeIdPersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutEmployeeIdPersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.cons_layout_phone_personal_profile_editor;
      ConstraintLayout consLayoutPhonePersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutPhonePersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.cons_layout_phone_warning_personal_profile_editor;
      ConstraintLayout consLayoutPhoneWarningPersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutPhoneWarningPersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.cons_layout_role_personal_profile_editor;
      ConstraintLayout consLayoutRolePersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutRolePersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.cons_layout_save_personal_profile_editor;
      ConstraintLayout consLayoutSavePersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutSavePersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.cons_layout_store_personal_profile_editor;
      ConstraintLayout consLayoutStorePersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutStorePersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.coordinator_layout_snackbar_alignment_personal_profile_editor;
      CoordinatorLayout coordinatorLayoutSnackbarAlignmentPersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayoutSnackbarAlignmentPersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.edit_text_email_personal_profile_editor;
      EditText editTextEmailPersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailPersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.edit_text_name_personal_profile_editor;
      EditText editTextNamePersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (editTextNamePersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.edit_text_phone_personal_profile_editor;
      EditText editTextPhonePersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhonePersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.image_avator_personal_profile_editor;
      ImageView imageAvatorPersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatorPersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.image_email_warning_personal_profile_editor;
      ImageView imageEmailWarningPersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (imageEmailWarningPersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.image_employee_id_personal_profile_editor;
      ImageView imageEmployeeIdPersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (imageEmployeeIdPersonalProfileEditor == null) {
        break missingId;
      }

      // This lookup uses the add_customer-suffixed id. Renaming it in the layout without changing
      // this line makes every bind call throw the missing-view exception.
      id = R.id.image_phone_warning_add_customer;
      ImageView imagePhoneWarningAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoneWarningAddCustomer == null) {
        break missingId;
      }

      id = R.id.image_role_personal_profile_editor;
      ImageView imageRolePersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (imageRolePersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.image_store_personal_profile_editor;
      ImageView imageStorePersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (imageStorePersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.image_user_camera;
      ImageView imageUserCamera = ViewBindings.findChildViewById(rootView, id);
      if (imageUserCamera == null) {
        break missingId;
      }

      // Required like every other id here, so removing this view from the layout makes bind throw.
      id = R.id.imageView20;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      // The declared type is ConstraintLayout, so this id must sit on a ConstraintLayout or
      // subclass in the layout.
      id = R.id.spinner_country_code_personal_profile_editor;
      ConstraintLayout spinnerCountryCodePersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryCodePersonalProfileEditor == null) {
        break missingId;
      }

      // The resource id has a double underscore while the field name drops it. Nothing derives one
      // from the other at runtime; only this line links them.
      id = R.id.text__email_title_personal_profile_editor;
      TextView textEmailTitlePersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (textEmailTitlePersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.text_employee_id_personal_profile_editor;
      TextView textEmployeeIdPersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (textEmployeeIdPersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.text_employee_id_title_personal_profile_editor;
      TextView textEmployeeIdTitlePersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (textEmployeeIdTitlePersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.text_name_title_personal_profile_editor;
      TextView textNameTitlePersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (textNameTitlePersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.text_phone_title_personal_profile_editor;
      TextView textPhoneTitlePersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneTitlePersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.text_role_personal_profile_editor;
      TextView textRolePersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (textRolePersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.text_role_title_personal_profile_editor;
      TextView textRoleTitlePersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (textRoleTitlePersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.text_store_title_personal_profile_editor;
      TextView textStoreTitlePersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (textStoreTitlePersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.text_view_email_warning_personal_profile_editor;
      TextView textViewEmailWarningPersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmailWarningPersonalProfileEditor == null) {
        break missingId;
      }

      // Like the matching image lookup above, this id carries the add_customer suffix rather than
      // the editor suffix.
      id = R.id.text_view_phone_warning_add_customer;
      TextView textViewPhoneWarningAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneWarningAddCustomer == null) {
        break missingId;
      }

      // The only lookup typed as plain View, so it accepts a view of any class under this id.
      id = R.id.view_deco_line_personal_profile_editor;
      View viewDecoLinePersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (viewDecoLinePersonalProfileEditor == null) {
        break missingId;
      }

      // Reached only after all thirty-four lookups succeed. The arguments must follow the
      // constructor's parameter order exactly.
      return new FragmentPersonalProfileEditorBinding((ConstraintLayout) rootView,
          buttonSavePersonalProfileEditor, ccpPersonalProfileEditor, chipGroupPersonalProfileEditor,
          consLayoutEmailWarningPersonalProfileEditor, consLayoutEmployeeIdPersonalProfileEditor,
          consLayoutPhonePersonalProfileEditor, consLayoutPhoneWarningPersonalProfileEditor,
          consLayoutRolePersonalProfileEditor, consLayoutSavePersonalProfileEditor,
          consLayoutStorePersonalProfileEditor,
          coordinatorLayoutSnackbarAlignmentPersonalProfileEditor, editTextEmailPersonalProfileEditor,
          editTextNamePersonalProfileEditor, editTextPhonePersonalProfileEditor,
          imageAvatorPersonalProfileEditor, imageEmailWarningPersonalProfileEditor,
          imageEmployeeIdPersonalProfileEditor, imagePhoneWarningAddCustomer,
          imageRolePersonalProfileEditor, imageStorePersonalProfileEditor, imageUserCamera,
          imageView20, spinnerCountryCodePersonalProfileEditor, textEmailTitlePersonalProfileEditor,
          textEmployeeIdPersonalProfileEditor, textEmployeeIdTitlePersonalProfileEditor,
          textNameTitlePersonalProfileEditor, textPhoneTitlePersonalProfileEditor,
          textRolePersonalProfileEditor, textRoleTitlePersonalProfileEditor,
          textStoreTitlePersonalProfileEditor, textViewEmailWarningPersonalProfileEditor,
          textViewPhoneWarningAddCustomer, viewDecoLinePersonalProfileEditor);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, for example
    // co.jalmenix.jalmenix:id/image_user_camera when that lookup was the one that failed, so the
    // message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw means callers never receive a partially bound object. The message is the fixed
    // prefix followed directly by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
