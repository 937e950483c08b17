/*
 * Holds direct references to the views of the dialog_filter_time_interval_description layout, so
 * callers reach them without their own id lookups. Both inflate overloads build the view tree from
 * that layout and hand its root to bind. bind finds all eighteen child views by id in a fixed
 * order and passes them, with the root, to the constructor. If any id is not found, bind throws a
 * NullPointerException naming that id, so every binding it returns has all of its fields set.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class DialogFilterTimeIntervalDescriptionBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The fields follow three id groups: before_n_days, exclude_past_n_days and within_n_days. Each
   * group has a container, a title, an item-number title and a description, but only the before
   * and within groups have an image field.
   */
  @NonNull
  public final ConstraintLayout consBeforeNDays;

  @NonNull
  public final ConstraintLayout consExcludePastNDays;

  @NonNull
  public final ConstraintLayout consWithinNDays;

  @NonNull
  public final ConstraintLayout dialogCons;

  @NonNull
  public final ImageView dialogImageClose;

  @NonNull
  public final TextView dialogTextTitle;

  @NonNull
  public final ImageView imageBeforeNDays;

  @NonNull
  public final ImageView imageWithinNDays;

  /**
   * Bound from R.id.scrollview, which is all lower case unlike the field name, so a search for the
   * field name will not find the id in the layout.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textDescriptionBeforeNDays;

  @NonNull
  public final TextView textDescriptionExcludePastNDays;

  @NonNull
  public final TextView textDescriptionWithinNDays;

  @NonNull
  public final TextView textTitleBeforeNDays;

  @NonNull
  public final TextView textTitleExcludePastNDays;

  @NonNull
  public final TextView textTitleItemNumberBeforeNDays;

  @NonNull
  public final TextView textTitleItemNumberExcludePastNDays;

  @NonNull
  public final TextView textTitleItemNumberWithinNDays;

  @NonNull
  public final TextView textTitleWithinNDays;

  public DialogFilterTimeIntervalDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consBeforeNDays, @NonNull ConstraintLayout consExcludePastNDays,
      @NonNull ConstraintLayout consWithinNDays, @NonNull ConstraintLayout dialogCons,
      @NonNull ImageView dialogImageClose, @NonNull TextView dialogTextTitle,
      @NonNull ImageView imageBeforeNDays, @NonNull ImageView imageWithinNDays,
      @NonNull ScrollView scrollView, @NonNull TextView textDescriptionBeforeNDays,
      @NonNull TextView textDescriptionExcludePastNDays,
      @NonNull TextView textDescriptionWithinNDays, @NonNull TextView textTitleBeforeNDays,
      @NonNull TextView textTitleExcludePastNDays, @NonNull TextView textTitleItemNumberBeforeNDays,
      @NonNull TextView textTitleItemNumberExcludePastNDays,
      @NonNull TextView textTitleItemNumberWithinNDays, @NonNull TextView textTitleWithinNDays) {
    this.rootView = rootView;
    this.consBeforeNDays = consBeforeNDays;
    this.consExcludePastNDays = consExcludePastNDays;
    this.consWithinNDays = consWithinNDays;
    this.dialogCons = dialogCons;
    this.dialogImageClose = dialogImageClose;
    this.dialogTextTitle = dialogTextTitle;
    this.imageBeforeNDays = imageBeforeNDays;
    this.imageWithinNDays = imageWithinNDays;
    this.scrollView = scrollView;
    this.textDescriptionBeforeNDays = textDescriptionBeforeNDays;
    this.textDescriptionExcludePastNDays = textDescriptionExcludePastNDays;
    this.textDescriptionWithinNDays = textDescriptionWithinNDays;
    this.textTitleBeforeNDays = textTitleBeforeNDays;
    this.textTitleExcludePastNDays = textTitleExcludePastNDays;
    this.textTitleItemNumberBeforeNDays = textTitleItemNumberBeforeNDays;
    this.textTitleItemNumberExcludePastNDays = textTitleItemNumberExcludePastNDays;
    this.textTitleItemNumberWithinNDays = textTitleItemNumberWithinNDays;
    this.textTitleWithinNDays = textTitleWithinNDays;
  }

  /**
   * Returns rootView and narrows the View type declared by ViewBinding to ConstraintLayout, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has nothing to build the root's LayoutParams from, and the
   * layout_ attributes on the root element are not applied.
   */
  @NonNull
  public static DialogFilterTimeIntervalDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always tells the inflater not to attach, so parent serves only to build the root's
   * LayoutParams; attaching is done by addView. attachToParent true with a null parent throws a
   * NullPointerException from parent.addView.
   */
  @NonNull
  public static DialogFilterTimeIntervalDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_filter_time_interval_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterTimeIntervalDescriptionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed,
    // which the code after the block turns into the message.
    int id;
    // Each step sets id, looks the view up and breaks out on null, in field order. Only the first
    // missing view is reported, and later ids are not looked up. For example, if
    // cons_before_n_days is found but cons_exclude_past_n_days is not, id is left at
    // R.id.cons_exclude_past_n_days.
    missingId: {
      id = R.id.cons_before_n_days;
      // findChildViewById takes its result type from this variable, so a view of another class
      // under this id throws a ClassCastException here instead of returning null.
      ConstraintLayout consBeforeNDays = ViewBindings.findChildViewById(rootView, id);
      if (consBeforeNDays == null) {
        break missingId;
      }

      id = R.id.cons_exclude_past_n_days;
      ConstraintLayout consExcludePastNDays = ViewBindings.findChildViewById(rootView, id);
      if (consExcludePastNDays == null) {
        break missingId;
      }

      id = R.id.cons_within_n_days;
      ConstraintLayout consWithinNDays = ViewBindings.findChildViewById(rootView, id);
      if (consWithinNDays == null) {
        break missingId;
      }

      id = R.id.dialog_cons;
      ConstraintLayout dialogCons = ViewBindings.findChildViewById(rootView, id);
      if (dialogCons == null) {
        break missingId;
      }

      id = R.id.dialog_image_close;
      ImageView dialogImageClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageClose == null) {
        break missingId;
      }

      id = R.id.dialog_text_title;
      TextView dialogTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextTitle == null) {
        break missingId;
      }

      id = R.id.image_before_n_days;
      ImageView imageBeforeNDays = ViewBindings.findChildViewById(rootView, id);
      if (imageBeforeNDays == null) {
        break missingId;
      }

      id = R.id.image_within_n_days;
      ImageView imageWithinNDays = ViewBindings.findChildViewById(rootView, id);
      if (imageWithinNDays == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_description_before_n_days;
      TextView textDescriptionBeforeNDays = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionBeforeNDays == null) {
        break missingId;
      }

      id = R.id.text_description_exclude_past_n_days;
      TextView textDescriptionExcludePastNDays = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionExcludePastNDays == null) {
        break missingId;
      }

      id = R.id.text_description_within_n_days;
      TextView textDescriptionWithinNDays = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionWithinNDays == null) {
        break missingId;
      }

      id = R.id.text_title_before_n_days;
      TextView textTitleBeforeNDays = ViewBindings.findChildViewById(rootView, id);
      if (textTitleBeforeNDays == null) {
        break missingId;
      }

      id = R.id.text_title_exclude_past_n_days;
      TextView textTitleExcludePastNDays = ViewBindings.findChildViewById(rootView, id);
      if (textTitleExcludePastNDays == null) {
        break missingId;
      }

      id = R.id.text_title_item_number_before_n_days;
      TextView textTitleItemNumberBeforeNDays = ViewBindings.findChildViewById(rootView, id);
      if (textTitleItemNumberBeforeNDays == null) {
        break missingId;
      }

      id = R.id.text_title_item_number_exclude_past_n_days;
      TextView textTitleItemNumberExcludePastNDays = ViewBindings.findChildViewById(rootView, id);
      if (textTitleItemNumberExcludePastNDays == null) {
        break missingId;
      }

      id = R.id.text_title_item_number_within_n_days;
      TextView textTitleItemNumberWithinNDays = ViewBindings.findChildViewById(rootView, id);
      if (textTitleItemNumberWithinNDays == null) {
        break missingId;
      }

      id = R.id.text_title_within_n_days;
      TextView textTitleWithinNDays = ViewBindings.findChildViewById(rootView, id);
      if (textTitleWithinNDays == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The root must be a ConstraintLayout, or
      // this cast throws a ClassCastException instead of the missing-view error.
      return new DialogFilterTimeIntervalDescriptionBinding((ConstraintLayout) rootView,
          consBeforeNDays, consExcludePastNDays, consWithinNDays, dialogCons, dialogImageClose,
          dialogTextTitle, imageBeforeNDays, imageWithinNDays, scrollView,
          textDescriptionBeforeNDays, textDescriptionExcludePastNDays, textDescriptionWithinNDays,
          textTitleBeforeNDays, textTitleExcludePastNDays, textTitleItemNumberBeforeNDays,
          textTitleItemNumberExcludePastNDays, textTitleItemNumberWithinNDays, textTitleWithinNDays);
    }
    // Reached only through a break; getResourceName turns the failed int id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
