/*
 * Inflates the fragment_customer_basic_information_editor layout and keeps typed references to its
 * root and seven child views, including the project's own EditorStatus and MobileNumberEditor
 * views. Unlike the other bindings here, the root is typed as CustomConstraintLayout, and getRoot
 * returns that type. Both inflate overloads pass the root to bind, which resolves every child in a
 * fixed order and throws on the first missing one.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.EditorStatus;
import co.jalmenix.jalmenix.custom_view.mobile.MobileNumberEditor;
import co.jalmenix.jalmenix.util.CustomConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCustomerBasicInformationEditorBinding implements ViewBinding {
  /**
   * Typed as CustomConstraintLayout, so callers of getRoot can use that class's own members
   * without a cast.
   */
  @NonNull
  public final CustomConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonSaveCustomerInformationEditor;

  @NonNull
  public final ConstraintLayout consLayoutSavePersonalProfileEditor;

  @NonNull
  public final EditText editTextNote;

  /**
   * The field name keeps the spelling of its id eidtText_basic_information, and the view is an
   * EditorStatus even though the name suggests an edit text.
   */
  @NonNull
  public final EditorStatus eidtTextBasicInformation;

  @NonNull
  public final MobileNumberEditor mobileNumberEditor;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollableNote;

  public FragmentCustomerBasicInformationEditorBinding(@NonNull CustomConstraintLayout rootView,
      @NonNull AppCompatButton buttonSaveCustomerInformationEditor,
      @NonNull ConstraintLayout consLayoutSavePersonalProfileEditor,
      @NonNull EditText editTextNote, @NonNull EditorStatus eidtTextBasicInformation,
      @NonNull MobileNumberEditor mobileNumberEditor, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollableNote) {
    this.rootView = rootView;
    this.buttonSaveCustomerInformationEditor = buttonSaveCustomerInformationEditor;
    this.consLayoutSavePersonalProfileEditor = consLayoutSavePersonalProfileEditor;
    this.editTextNote = editTextNote;
    this.eidtTextBasicInformation = eidtTextBasicInformation;
    this.mobileNumberEditor = mobileNumberEditor;
    this.progressBar = progressBar;
    this.scrollableNote = scrollableNote;
  }

  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    // Returns the CustomConstraintLayout root, which narrows the plain View return type declared
    // by ViewBinding.
    return rootView;
  }

  @NonNull
  public static FragmentCustomerBasicInformationEditorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerBasicInformationEditorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; if attachToParent is true, parent must be non-null for the addView
    // call that follows.
    View root = inflater.inflate(R.layout.fragment_customer_basic_information_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerBasicInformationEditorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Children are checked in this order, from the save button to the note scroll view; when
      // several are missing, only the first in this order appears in the exception.
      id = R.id.button_save_customer_information_editor;
      AppCompatButton buttonSaveCustomerInformationEditor = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveCustomerInformationEditor == null) {
        break missingId;
      }

      id = R.id.cons_layout_save_personal_profile_editor;
      ConstraintLayout consLayoutSavePersonalProfileEditor = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutSavePersonalProfileEditor == null) {
        break missingId;
      }

      id = R.id.edit_text_note;
      EditText editTextNote = ViewBindings.findChildViewById(rootView, id);
      if (editTextNote == null) {
        break missingId;
      }

      id = R.id.eidtText_basic_information;
      EditorStatus eidtTextBasicInformation = ViewBindings.findChildViewById(rootView, id);
      if (eidtTextBasicInformation == null) {
        break missingId;
      }

      // The id mobileNumberEditor is resolved to the MobileNumberEditor type; a layout view with
      // this id but a different class would fail with ClassCastException on assignment rather than
      // with the missing-view error.
      id = R.id.mobileNumberEditor;
      MobileNumberEditor mobileNumberEditor = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberEditor == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollable_note;
      ScrollView scrollableNote = ViewBindings.findChildViewById(rootView, id);
      if (scrollableNote == null) {
        break missingId;
      }

      // The root element of the layout must be a CustomConstraintLayout, or this cast throws
      // ClassCastException.
      return new FragmentCustomerBasicInformationEditorBinding((CustomConstraintLayout) rootView,
          buttonSaveCustomerInformationEditor, consLayoutSavePersonalProfileEditor, editTextNote,
          eidtTextBasicInformation, mobileNumberEditor, progressBar, scrollableNote);
    }
    // id holds whichever lookup failed; its resource name, in the form package:id/entry, is
    // appended to the message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
