/*
 * Maps the item_template_selector layout onto typed references: several AppCompatTextViews for
 * category, count, description and language, a template name TextView, and a warning group of a
 * layout, an icon and a text. Both inflate overloads funnel into bind, which checks the eight
 * children one by one and stops at the first absent id. An instance returned by bind therefore has
 * every reference set.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTemplateSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView categoryText;

  @NonNull
  public final AppCompatTextView categoryCountText;

  /**
   * Found under id consInvaildWarning; warningImage and warningText are looked up from the root,
   * not from inside this layout.
   */
  @NonNull
  public final ConstraintLayout warningLayout;

  @NonNull
  public final AppCompatTextView describeText;

  @NonNull
  public final ImageView warningImage;

  @NonNull
  public final AppCompatTextView languageText;

  @NonNull
  public final TextView templateNameText;

  @NonNull
  public final TextView warningText;

  /**
   * Assigns the references in the order given; the argument order must match the order bind passes
   * them in, because several parameters share the AppCompatTextView type and a swap would still
   * compile.
   */
  public ItemTemplateSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView categoryText, @NonNull AppCompatTextView categoryCountText,
      @NonNull ConstraintLayout warningLayout, @NonNull AppCompatTextView describeText,
      @NonNull ImageView warningImage, @NonNull AppCompatTextView languageText,
      @NonNull TextView templateNameText, @NonNull TextView warningText) {
    this.rootLayout = rootView;
    this.categoryText = categoryText;
    this.categoryCountText = categoryCountText;
    this.warningLayout = warningLayout;
    this.describeText = describeText;
    this.warningImage = warningImage;
    this.languageText = languageText;
    this.templateNameText = templateNameText;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemTemplateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unattached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent while still
    // returning the root itself, which bind needs as a ConstraintLayout. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_template_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of the id names; if both consInvaildWarning and
    // textInvaildWarning are missing, only consInvaildWarning is reported because the block exits
    // at the first null.
    missingId: {
      id = R.id.categoryAppCompatTextView;
      AppCompatTextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.categoryCountAppCompatTextView;
      AppCompatTextView categoryCountText = ViewBindings.findChildViewById(rootView, id);
      if (categoryCountText == null) {
        break missingId;
      }

      id = R.id.consInvaildWarning;
      ConstraintLayout warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      id = R.id.describeAppCompatTextView;
      AppCompatTextView describeText = ViewBindings.findChildViewById(rootView, id);
      if (describeText == null) {
        break missingId;
      }

      id = R.id.imageInvaildWarning;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      id = R.id.itemLanguageAppCompatTextViewTemplateNameTemplateSelector;
      AppCompatTextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.item_text_view_template_name_template_selector;
      TextView templateNameText = ViewBindings.findChildViewById(rootView, id);
      if (templateNameText == null) {
        break missingId;
      }

      id = R.id.textInvaildWarning;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeed; the root itself is cast rather
      // than checked, so a root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemTemplateSelectorBinding((ConstraintLayout) rootView, categoryText,
          categoryCountText, warningLayout, describeText, warningImage, languageText,
          templateNameText, warningText);
    }
    // The message names the id left from the failed lookup in package:id/name form; for example,
    // it ends in id/describeAppCompatTextView when the description view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
