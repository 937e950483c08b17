/*
 * Gives typed access to the views of the fragment_default_reply_settings layout, so callers use
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and end in
 * bind, and a caller that already has an inflated root can call bind directly. bind resolves every
 * required child by id in a fixed order and creates the binding only when all of them are found.
 * Otherwise it throws, naming the first id it could not resolve. The buttons area is not stored as
 * a plain view: it is held as a nested CustomBottomSheetBtmBtnsBinding built from the included
 * layout's root.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SpinnerFlexboxCountButton;
import co.jalmenix.jalmenix.custom_view.flexbox.TagFlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and assigned only in the constructor, so an instance refers to one inflated
 * view tree for its whole life; inflating the layout again needs a new binding.
 */
public final class FragmentDefaultReplySettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind fills it by casting the root it
   * receives to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBoxAllTeammates;

  @NonNull
  public final AppCompatCheckBox checkBoxDesignatedRole;

  @NonNull
  public final AppCompatCheckBox checkBoxDesignatedStore;

  @NonNull
  public final AppCompatCheckBox checkBoxOnlyMe;

  @NonNull
  public final ConstraintLayout consLayoutApplicableDefaultReplySettings;

  @NonNull
  public final ConstraintLayout consLayoutDesignatedRole;

  @NonNull
  public final ConstraintLayout consLayoutDesignatedStore;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutSnackbarAlignment;

  @NonNull
  public final AppCompatEditText editTextTitle;

  /**
   * Holds the nested binding of the included buttons layout, not a View; bind builds it from the
   * view found under R.id.include_buttons.
   */
  @NonNull
  public final CustomBottomSheetBtmBtnsBinding includeButtons;

  @NonNull
  public final SpinnerFlexboxCountButton spinnerRoles;

  @NonNull
  public final SpinnerFlexboxCountButton spinnerStores;

  @NonNull
  public final TagFlexboxLayout tagFlexbox;

  @NonNull
  public final AppCompatTextView textViewApplicable;

  @NonNull
  public final TextView textViewCategory;

  @NonNull
  public final TextView textViewCategoryOptional;

  @NonNull
  public final AppCompatTextView textViewTitle;

  /**
   * Copies each argument into the field of the same name without any checks; bind is the path that
   * guarantees every argument was actually found, so a direct caller must uphold the non-null
   * contract itself.
   */
  public FragmentDefaultReplySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBoxAllTeammates,
      @NonNull AppCompatCheckBox checkBoxDesignatedRole,
      @NonNull AppCompatCheckBox checkBoxDesignatedStore,
      @NonNull AppCompatCheckBox checkBoxOnlyMe,
      @NonNull ConstraintLayout consLayoutApplicableDefaultReplySettings,
      @NonNull ConstraintLayout consLayoutDesignatedRole,
      @NonNull ConstraintLayout consLayoutDesignatedStore,
      @NonNull CoordinatorLayout coordinatorLayoutSnackbarAlignment,
      @NonNull AppCompatEditText editTextTitle, @NonNull CustomBottomSheetBtmBtnsBinding includeButtons,
      @NonNull SpinnerFlexboxCountButton spinnerRoles,
      @NonNull SpinnerFlexboxCountButton spinnerStores, @NonNull TagFlexboxLayout tagFlexbox,
      @NonNull AppCompatTextView textViewApplicable, @NonNull TextView textViewCategory,
      @NonNull TextView textViewCategoryOptional, @NonNull AppCompatTextView textViewTitle) {
    this.rootView = rootView;
    this.checkBoxAllTeammates = checkBoxAllTeammates;
    this.checkBoxDesignatedRole = checkBoxDesignatedRole;
    this.checkBoxDesignatedStore = checkBoxDesignatedStore;
    this.checkBoxOnlyMe = checkBoxOnlyMe;
    this.consLayoutApplicableDefaultReplySettings = consLayoutApplicableDefaultReplySettings;
    this.consLayoutDesignatedRole = consLayoutDesignatedRole;
    this.consLayoutDesignatedStore = consLayoutDesignatedStore;
    this.coordinatorLayoutSnackbarAlignment = coordinatorLayoutSnackbarAlignment;
    this.editTextTitle = editTextTitle;
    this.includeButtons = includeButtons;
    this.spinnerRoles = spinnerRoles;
    this.spinnerStores = spinnerStores;
    this.tagFlexbox = tagFlexbox;
    this.textViewApplicable = textViewApplicable;
    this.textViewCategory = textViewCategory;
    this.textViewCategoryOptional = textViewCategoryOptional;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the ConstraintLayout the binding was built from, typed narrower than the View that the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere until the caller adds it.
   */
  @NonNull
  public static FragmentDefaultReplySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params suited to that container,
   * and the inflater is always told not to attach; attaching happens afterwards through addView,
   * so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentDefaultReplySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_default_reply_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the views in the order written and stops at the first absent one, so when several ids
   * are missing only the first in this order is named in the exception.
   */
  @NonNull
  public static FragmentDefaultReplySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the error path below, with id
    // still holding the id that failed; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.check_box_all_teammates;
      AppCompatCheckBox checkBoxAllTeammates = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAllTeammates == null) {
        break missingId;
      }

      id = R.id.check_box_designated_role;
      AppCompatCheckBox checkBoxDesignatedRole = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDesignatedRole == null) {
        break missingId;
      }

      id = R.id.check_box_designated_store;
      AppCompatCheckBox checkBoxDesignatedStore = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDesignatedStore == null) {
        break missingId;
      }

      id = R.id.check_box_only_me;
      AppCompatCheckBox checkBoxOnlyMe = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOnlyMe == null) {
        break missingId;
      }

      id = R.id.cons_layout_applicable_default_reply_settings;
      ConstraintLayout consLayoutApplicableDefaultReplySettings = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutApplicableDefaultReplySettings == null) {
        break missingId;
      }

      id = R.id.cons_layout_designated_role;
      ConstraintLayout consLayoutDesignatedRole = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutDesignatedRole == null) {
        break missingId;
      }

      id = R.id.cons_layout_designated_store;
      ConstraintLayout consLayoutDesignatedStore = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutDesignatedStore == null) {
        break missingId;
      }

      id = R.id.coordinator_layout_snackbar_alignment;
      CoordinatorLayout coordinatorLayoutSnackbarAlignment = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayoutSnackbarAlignment == null) {
        break missingId;
      }

      id = R.id.edit_text_title;
      AppCompatEditText editTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextTitle == null) {
        break missingId;
      }

      id = R.id.include_buttons;
      // The include is looked up as a plain View because only its root is needed here; that root
      // is then handed to the nested binding, and the result is stored in place of the view.
      View includeButtons = ViewBindings.findChildViewById(rootView, id);
      if (includeButtons == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives a null root.
      CustomBottomSheetBtmBtnsBinding binding_includeButtons = CustomBottomSheetBtmBtnsBinding.bind(includeButtons);

      id = R.id.spinner_roles;
      SpinnerFlexboxCountButton spinnerRoles = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRoles == null) {
        break missingId;
      }

      id = R.id.spinner_stores;
      SpinnerFlexboxCountButton spinnerStores = ViewBindings.findChildViewById(rootView, id);
      if (spinnerStores == null) {
        break missingId;
      }

      id = R.id.tagFlexbox;
      TagFlexboxLayout tagFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (tagFlexbox == null) {
        break missingId;
      }

      id = R.id.text_view_applicable;
      AppCompatTextView textViewApplicable = ViewBindings.findChildViewById(rootView, id);
      if (textViewApplicable == null) {
        break missingId;
      }

      id = R.id.text_view_category;
      TextView textViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategory == null) {
        break missingId;
      }

      id = R.id.text_view_category_optional;
      TextView textViewCategoryOptional = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryOptional == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      AppCompatTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type would
      // raise ClassCastException here, after all the child lookups have already succeeded.
      return new FragmentDefaultReplySettingsBinding((ConstraintLayout) rootView,
          checkBoxAllTeammates, checkBoxDesignatedRole, checkBoxDesignatedStore, checkBoxOnlyMe,
          consLayoutApplicableDefaultReplySettings, consLayoutDesignatedRole, consLayoutDesignatedStore,
          coordinatorLayoutSnackbarAlignment, editTextTitle, binding_includeButtons, spinnerRoles,
          spinnerStores, tagFlexbox, textViewApplicable, textViewCategory, textViewCategoryOptional,
          textViewTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // edit_text_title ends up in the message as the id/edit_text_title entry rather than as a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
