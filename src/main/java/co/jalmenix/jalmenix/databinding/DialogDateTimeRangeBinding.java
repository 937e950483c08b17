/*
 * Gives typed access to the views of the dialog_date_time_range layout. Either inflate overload
 * creates the layout and passes its root to bind, or a caller can pass an already inflated root to
 * bind directly. bind resolves twenty-one child views in a fixed order and builds the binding only
 * when all of them are found; the first missing id aborts with an exception that names its
 * resource. Every field is final and is set once by the constructor, so one instance stays tied to
 * one inflated layout.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.EditorStatus;

public final class DialogDateTimeRangeBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts the given root to ConstraintLayout, so
   * a root of another type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View calendarBottomLine;

  @NonNull
  public final AppCompatTextView cancelTextView;

  @NonNull
  public final ConstraintLayout customSelectTimesRange;

  @NonNull
  public final AppCompatTextView endColonTextView;

  @NonNull
  public final EditorStatus endHourEditText;

  @NonNull
  public final EditorStatus endMinEditText;

  /**
   * A ConstraintLayout Group: changing its visibility or elevation applies to every view it
   * references, so those views change together rather than one by one.
   */
  @NonNull
  public final Group endTimeGroup;

  @NonNull
  public final AppCompatTextView endTimeTextView;

  /**
   * Guidelines draw nothing; other views in the layout can be constrained against their position.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ConstraintLayout mainConstraintLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView startColonTextView;

  @NonNull
  public final EditorStatus startHourEditText;

  @NonNull
  public final EditorStatus startMinEditText;

  @NonNull
  public final Group startTimeGroup;

  @NonNull
  public final AppCompatTextView startTimeTextView;

  @NonNull
  public final AppCompatTextView submitTextView;

  @NonNull
  public final Group waringGroup;

  @NonNull
  public final AppCompatImageView warningImageView;

  @NonNull
  public final AppCompatTextView warningTextView;

  public DialogDateTimeRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View calendarBottomLine, @NonNull AppCompatTextView cancelTextView,
      @NonNull ConstraintLayout customSelectTimesRange, @NonNull AppCompatTextView endColonTextView,
      @NonNull EditorStatus endHourEditText, @NonNull EditorStatus endMinEditText,
      @NonNull Group endTimeGroup, @NonNull AppCompatTextView endTimeTextView,
      @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull ConstraintLayout mainConstraintLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatTextView startColonTextView, @NonNull EditorStatus startHourEditText,
      @NonNull EditorStatus startMinEditText, @NonNull Group startTimeGroup,
      @NonNull AppCompatTextView startTimeTextView, @NonNull AppCompatTextView submitTextView,
      @NonNull Group waringGroup, @NonNull AppCompatImageView warningImageView,
      @NonNull AppCompatTextView warningTextView) {
    this.rootView = rootView;
    this.calendarBottomLine = calendarBottomLine;
    this.cancelTextView = cancelTextView;
    this.customSelectTimesRange = customSelectTimesRange;
    this.endColonTextView = endColonTextView;
    this.endHourEditText = endHourEditText;
    this.endMinEditText = endMinEditText;
    this.endTimeGroup = endTimeGroup;
    this.endTimeTextView = endTimeTextView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.mainConstraintLayout = mainConstraintLayout;
    this.nestedScrollView = nestedScrollView;
    this.startColonTextView = startColonTextView;
    this.startHourEditText = startHourEditText;
    this.startMinEditText = startMinEditText;
    this.startTimeGroup = startTimeGroup;
    this.startTimeTextView = startTimeTextView;
    this.submitTextView = submitTextView;
    this.waringGroup = waringGroup;
    this.warningImageView = warningImageView;
    this.warningTextView = warningTextView;
  }

  /**
   * Implements ViewBinding by returning the root that bind received, already narrowed to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no ViewGroup to build layout params from, so the root's
   * layout_* attributes are dropped and the view takes whatever params it gets when added later.
   */
  @NonNull
  public static DialogDateTimeRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes inflate return the layout's own root rather than
   * parent, which bind needs. parent is still passed so layout params come from it, and attaching
   * is then done by addView. A true attachToParent with a null parent fails with
   * NullPointerException at addView.
   */
  @NonNull
  public static DialogDateTimeRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_date_time_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must contain every listed id among its descendants. ViewBindings.findChildViewById
   * searches the children of rootView, not rootView itself, and finds nothing when rootView is not
   * a ViewGroup, so such a root fails at the first id.
   */
  @NonNull
  public static DialogDateTimeRangeBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after any break it still holds the id that was not
    // found, which the error path turns into a name.
    int id;
    // Labelled block: every break skips the return and lands on the throw below, keeping the
    // twenty-one lookups flat instead of nested.
    missingId: {
      // Lookups run in field order and stop at the first miss; if cancelTextView and guideline
      // were both absent, only cancelTextView would be reported.
      id = R.id.calendarBottomLine;
      View calendarBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (calendarBottomLine == null) {
        break missingId;
      }

      id = R.id.cancelTextView;
      AppCompatTextView cancelTextView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTextView == null) {
        break missingId;
      }

      id = R.id.customSelectTimesRange;
      ConstraintLayout customSelectTimesRange = ViewBindings.findChildViewById(rootView, id);
      if (customSelectTimesRange == null) {
        break missingId;
      }

      id = R.id.endColonTextView;
      AppCompatTextView endColonTextView = ViewBindings.findChildViewById(rootView, id);
      if (endColonTextView == null) {
        break missingId;
      }

      id = R.id.endHourEditText;
      // findChildViewById casts to the declared type, so a view of another class under this id
      // throws ClassCastException here instead of taking the null break.
      EditorStatus endHourEditText = ViewBindings.findChildViewById(rootView, id);
      if (endHourEditText == null) {
        break missingId;
      }

      id = R.id.endMinEditText;
      EditorStatus endMinEditText = ViewBindings.findChildViewById(rootView, id);
      if (endMinEditText == null) {
        break missingId;
      }

      id = R.id.endTimeGroup;
      Group endTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (endTimeGroup == null) {
        break missingId;
      }

      id = R.id.endTimeTextView;
      AppCompatTextView endTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTextView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.mainConstraintLayout;
      ConstraintLayout mainConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainConstraintLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.startColonTextView;
      AppCompatTextView startColonTextView = ViewBindings.findChildViewById(rootView, id);
      if (startColonTextView == null) {
        break missingId;
      }

      id = R.id.startHourEditText;
      EditorStatus startHourEditText = ViewBindings.findChildViewById(rootView, id);
      if (startHourEditText == null) {
        break missingId;
      }

      id = R.id.startMinEditText;
      EditorStatus startMinEditText = ViewBindings.findChildViewById(rootView, id);
      if (startMinEditText == null) {
        break missingId;
      }

      id = R.id.startTimeGroup;
      Group startTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (startTimeGroup == null) {
        break missingId;
      }

      id = R.id.startTimeTextView;
      AppCompatTextView startTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTextView == null) {
        break missingId;
      }

      id = R.id.submitTextView;
      AppCompatTextView submitTextView = ViewBindings.findChildViewById(rootView, id);
      if (submitTextView == null) {
        break missingId;
      }

      id = R.id.waringGroup;
      Group waringGroup = ViewBindings.findChildViewById(rootView, id);
      if (waringGroup == null) {
        break missingId;
      }

      id = R.id.warningImageView;
      AppCompatImageView warningImageView = ViewBindings.findChildViewById(rootView, id);
      if (warningImageView == null) {
        break missingId;
      }

      id = R.id.warningTextView;
      AppCompatTextView warningTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view.
      return new DialogDateTimeRangeBinding((ConstraintLayout) rootView, calendarBottomLine,
          cancelTextView, customSelectTimesRange, endColonTextView, endHourEditText, endMinEditText,
          endTimeGroup, endTimeTextView, guideline, guideline2, mainConstraintLayout,
          nestedScrollView, startColonTextView, startHourEditText, startMinEditText, startTimeGroup,
          startTimeTextView, submitTextView, waringGroup, warningImageView, warningTextView);
    }
    // getResourceName returns the package:type/entry form, so the message reads like
    // co.jalmenix.jalmenix:id/endMinEditText rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with some views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
