/*
 * Gives typed, final references to the six child views of the
 * fragment_customer_tag_information_editor layout and its ConstraintLayout root. Both inflate
 * overloads end in bind, which looks each child up by id and stops at the first one not found,
 * throwing with its resource name. Otherwise bind builds the instance through the constructor.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCustomerTagInformationEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout consNoResult;

  /**
   * Bound from the id eidtText_tag_information and cast to AppCompatEditText.
   */
  @NonNull
  public final AppCompatEditText editTextTagInformation;

  @NonNull
  public final FlexboxLayout flexboxTags;

  /**
   * Bound from the id imageView22.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View viewDivider;

  public FragmentCustomerTagInformationEditorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout consNoResult, @NonNull AppCompatEditText editTextTagInformation,
      @NonNull FlexboxLayout flexboxTags, @NonNull ImageView iconImage,
      @NonNull ProgressBar progressBar, @NonNull View viewDivider) {
    this.rootLayout = rootLayout;
    this.consNoResult = consNoResult;
    this.editTextTagInformation = editTextTagInformation;
    this.flexboxTags = flexboxTags;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCustomerTagInformationEditorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerTagInformationEditorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns this layout's root. A true attachToParent with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_customer_tag_information_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerTagInformationEditorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this order and id is updated before each one, so the exception names the
      // earliest missing view. If cons_layout_no_result is absent, nothing else is looked up.
      id = R.id.cons_layout_no_result;
      ConstraintLayout consNoResult = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consNoResult == null) {
        break missingId;
      }

      id = R.id.eidtText_tag_information;
      AppCompatEditText editTextTagInformation = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextTagInformation == null) {
        break missingId;
      }

      id = R.id.flexbox_tags;
      // FlexboxLayout comes from the flexbox library. A view with this id of another type makes
      // the cast throw ClassCastException.
      FlexboxLayout flexboxTags = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flexboxTags == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // R.id.progressBar is one app-wide id name, also looked up by the chatbot selector binding.
      // The lookup searches only under this rootView, so the two layouts do not clash.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // Plain View, so only its presence is checked.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. rootView is cast to ConstraintLayout here, so
      // a different root type throws ClassCastException.
      return new FragmentCustomerTagInformationEditorBinding((ConstraintLayout) rootView,
          consNoResult, editTextTagInformation, flexboxTags, iconImage, progressBar, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
