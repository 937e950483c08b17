/*
 * Connects the batch filter layout, R.layout.fragment_batch_filter, to typed view references. Both
 * inflate overloads end in bind, which walks a fixed list of twenty-seven child ids in order,
 * leaves at the first one not found, and otherwise passes every view with the root to the
 * constructor. The lookups cover standard AppCompat widgets, Flexbox containers, ConstraintLayout
 * Groups, a NestedScrollView and two custom views from the app's custom_view package. A missing
 * view ends in a NullPointerException carrying its resource name, and a root that is not a
 * ConstraintLayout fails at the cast before construction.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.EditorStatus;
import co.jalmenix.jalmenix.custom_view.FormattedTextView;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Each field is final and set once in the constructor, so a binding instance always points at the
 * views of one inflated tree.
 */
public final class FragmentBatchFilterBinding implements ViewBinding {
  /**
   * The same view object that was handed to bind, held as a ConstraintLayout after the cast there.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the id batchAllCheck, not from an id matching the field name, so renaming that id
   * in the layout breaks this lookup while leaving the field name unchanged.
   */
  @NonNull
  public final AppCompatCheckBox allCheckBox;

  @NonNull
  public final AppCompatCheckBox batchChannelAccordAtLeastOne;

  @NonNull
  public final AppCompatButton batchChannelAddTag;

  @NonNull
  public final FlexboxLayout batchChannelAddTagFlexbox;

  @NonNull
  public final ConstraintLayout batchChannelAddTagFlexboxLayout;

  @NonNull
  public final AppCompatTextView batchChannelAddTagTextView;

  @NonNull
  public final AppCompatTextView batchChannelButton;

  /**
   * Typed as the app's FormattedTextView, so the layout must declare that class at
   * batchChannelCalendarView or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FormattedTextView batchChannelCalendarView;

  @NonNull
  public final AppCompatTextView batchChannelConditionSelectAppCompatButton;

  @NonNull
  public final ConstraintLayout batchChannelConstraintLayout;

  @NonNull
  public final AppCompatTextView batchChannelDays;

  @NonNull
  public final AppCompatButton batchChannelExclude;

  @NonNull
  public final FlexboxLayout batchChannelExcludeFlexbox;

  @NonNull
  public final ConstraintLayout batchChannelExcludeLayout;

  @NonNull
  public final AppCompatTextView batchChannelExcludeTextView;

  /**
   * Group is a ConstraintLayout helper that is itself a View, so it is found by id like the
   * ordinary widgets and must be present in the layout for bind to succeed.
   */
  @NonNull
  public final Group batchChannelGroup;

  /**
   * Typed as the AndroidX NestedScrollView; the view at batchChannelNestedScrollView must be that
   * class or a subclass.
   */
  @NonNull
  public final NestedScrollView batchChannelNestedScrollView;

  @NonNull
  public final AppCompatTextView batchChannelRequired;

  @NonNull
  public final AppCompatTextView batchChannelSpecifyTimeConstraints;

  /**
   * Typed as the app's EditorStatus view, found by id like the others; its own behaviour is
   * defined outside this class.
   */
  @NonNull
  public final EditorStatus batchChannelSpecifyTimeConstraintsForDays;

  @NonNull
  public final Group batchChannelSpecifyTimeConstraintsGroup;

  @NonNull
  public final AppCompatTextView batchExclude;

  @NonNull
  public final AppCompatTextView batchLastInteractionTime;

  @NonNull
  public final AppCompatTextView batchName;

  @NonNull
  public final AppCompatEditText batchNameEditText;

  @NonNull
  public final AppCompatTextView batchTag;

  @NonNull
  public final AppCompatTextView resultAppCompatTextView;

  /**
   * Takes the root first and then the twenty-seven child views in the same order bind looks them
   * up; the arguments are stored unchecked, so a caller bypassing bind is responsible for passing
   * non-null views.
   */
  public FragmentBatchFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox allCheckBox,
      @NonNull AppCompatCheckBox batchChannelAccordAtLeastOne,
      @NonNull AppCompatButton batchChannelAddTag,
      @NonNull FlexboxLayout batchChannelAddTagFlexbox,
      @NonNull ConstraintLayout batchChannelAddTagFlexboxLayout,
      @NonNull AppCompatTextView batchChannelAddTagTextView,
      @NonNull AppCompatTextView batchChannelButton,
      @NonNull FormattedTextView batchChannelCalendarView,
      @NonNull AppCompatTextView batchChannelConditionSelectAppCompatButton,
      @NonNull ConstraintLayout batchChannelConstraintLayout,
      @NonNull AppCompatTextView batchChannelDays, @NonNull AppCompatButton batchChannelExclude,
      @NonNull FlexboxLayout batchChannelExcludeFlexbox,
      @NonNull ConstraintLayout batchChannelExcludeLayout,
      @NonNull AppCompatTextView batchChannelExcludeTextView, @NonNull Group batchChannelGroup,
      @NonNull NestedScrollView batchChannelNestedScrollView,
      @NonNull AppCompatTextView batchChannelRequired,
      @NonNull AppCompatTextView batchChannelSpecifyTimeConstraints,
      @NonNull EditorStatus batchChannelSpecifyTimeConstraintsForDays,
      @NonNull Group batchChannelSpecifyTimeConstraintsGroup,
      @NonNull AppCompatTextView batchExclude,
      @NonNull AppCompatTextView batchLastInteractionTime,
      @NonNull AppCompatTextView batchName, @NonNull AppCompatEditText batchNameEditText,
      @NonNull AppCompatTextView batchTag, @NonNull AppCompatTextView resultAppCompatTextView) {
    this.rootView = rootView;
    this.allCheckBox = allCheckBox;
    this.batchChannelAccordAtLeastOne = batchChannelAccordAtLeastOne;
    this.batchChannelAddTag = batchChannelAddTag;
    this.batchChannelAddTagFlexbox = batchChannelAddTagFlexbox;
    this.batchChannelAddTagFlexboxLayout = batchChannelAddTagFlexboxLayout;
    this.batchChannelAddTagTextView = batchChannelAddTagTextView;
    this.batchChannelButton = batchChannelButton;
    this.batchChannelCalendarView = batchChannelCalendarView;
    this.batchChannelConditionSelectAppCompatButton = batchChannelConditionSelectAppCompatButton;
    this.batchChannelConstraintLayout = batchChannelConstraintLayout;
    this.batchChannelDays = batchChannelDays;
    this.batchChannelExclude = batchChannelExclude;
    this.batchChannelExcludeFlexbox = batchChannelExcludeFlexbox;
    this.batchChannelExcludeLayout = batchChannelExcludeLayout;
    this.batchChannelExcludeTextView = batchChannelExcludeTextView;
    this.batchChannelGroup = batchChannelGroup;
    this.batchChannelNestedScrollView = batchChannelNestedScrollView;
    this.batchChannelRequired = batchChannelRequired;
    this.batchChannelSpecifyTimeConstraints = batchChannelSpecifyTimeConstraints;
    this.batchChannelSpecifyTimeConstraintsForDays = batchChannelSpecifyTimeConstraintsForDays;
    this.batchChannelSpecifyTimeConstraintsGroup = batchChannelSpecifyTimeConstraintsGroup;
    this.batchExclude = batchExclude;
    this.batchLastInteractionTime = batchLastInteractionTime;
    this.batchName = batchName;
    this.batchNameEditText = batchNameEditText;
    this.batchTag = batchTag;
    this.resultAppCompatTextView = resultAppCompatTextView;
  }

  /**
   * Returns the root stored at construction, narrowed from View to ConstraintLayout, with no
   * further lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatchFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root
    // carries no container layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that inflate returns the layout's own root rather than the
    // parent; bind then casts and searches that root, which would be wrong if the parent came back
    // instead.
    View root = inflater.inflate(R.layout.fragment_batch_filter, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true, since addView is called on
      // it directly.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws while the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBatchFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Every break jumps straight to the exception code below the block, so the return inside is
    // reached only when all twenty-seven lookups found a view; id always holds the lookup that
    // failed.
    missingId: {
      id = R.id.batchAllCheck;
      // Searches the tree below rootView and gives null on no match. Lookups run in field order,
      // so if both batchAllCheck and batchTag are missing, batchAllCheck is the one reported
      // because it is checked first.
      AppCompatCheckBox allCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (allCheckBox == null) {
        break missingId;
      }

      id = R.id.batchChannelAccordAtLeastOne;
      AppCompatCheckBox batchChannelAccordAtLeastOne = ViewBindings.findChildViewById(rootView, id);
      if (batchChannelAccordAtLeastOne == null) {
        break missingId;
      }

      id = R.id.batchChannelAddTag;
      AppCompatButton batchChannelAddTag = ViewBindings.findChildViewById(rootView, id);
      if (batchChannelAddTag == null) {
        break missingId;
      }

      id = R.id.batchChannelAddTagFlexbox;
      FlexboxLayout batchChannelAddTagFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (batchChannelAddTagFlexbox == null) {
        break missingId;
      }

      id = R.id.batchChannelAddTagFlexboxLayout;
      ConstraintLayout batchChannelAddTagFlexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (batchChannelAddTagFlexboxLayout == null) {
        break missingId;
      }

      id = R.id.batchChannelAddTagTextView;
      AppCompatTextView batchChannelAddTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (batchChannelAddTagTextView == null) {
        break missingId;
      }

      id = R.id.batchChannelButton;
      AppCompatTextView batchChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (batchChannelButton == null) {
        break missingId;
      }

      id = R.id.batchChannelCalendarView;
      FormattedTextView batchChannelCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (batchChannelCalendarView == null) {
        break missingId;
      }

      id = R.id.batchChannelConditionSelectAppCompatButton;
      AppCompatTextView batchChannelConditionSelectAppCompatButton = ViewBindings.findChildViewById(rootView, id);
      if (batchChannelConditionSelectAppCompatButton == null) {
        break missingId;
      }

      id = R.id.batchChannelConstraintLayout;
      ConstraintLayout batchChannelConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (batchChannelConstraintLayout == null) {
        break missingId;
      }

      id = R.id.batchChannelDays;
      AppCompatTextView batchChannelDays = ViewBindings.findChildViewById(rootView, id);
      if (batchChannelDays == null) {
        break missingId;
      }

      id = R.id.batchChannelExclude;
      AppCompatButton batchChannelExclude = ViewBindings.findChildViewById(rootView, id);
      if (batchChannelExclude == null) {
        break missingId;
      }

      id = R.id.batchChannelExcludeFlexbox;
      FlexboxLayout batchChannelExcludeFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (batchChannelExcludeFlexbox == null) {
        break missingId;
      }

      id = R.id.batchChannelExcludeLayout;
      ConstraintLayout batchChannelExcludeLayout = ViewBindings.findChildViewById(rootView, id);
      if (batchChannelExcludeLayout == null) {
        break missingId;
      }

      id = R.id.batchChannelExcludeTextView;
      AppCompatTextView batchChannelExcludeTextView = ViewBindings.findChildViewById(rootView, id);
      if (batchChannelExcludeTextView == null) {
        break missingId;
      }

      id = R.id.batchChannelGroup;
      // Groups are looked up between ordinary views in the same way; a layout that drops
      // batchChannelGroup fails here even though the group draws nothing itself.
      Group batchChannelGroup = ViewBindings.findChildViewById(rootView, id);
      if (batchChannelGroup == null) {
        break missingId;
      }

      id = R.id.batchChannelNestedScrollView;
      NestedScrollView batchChannelNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (batchChannelNestedScrollView == null) {
        break missingId;
      }

      id = R.id.batchChannelRequired;
      AppCompatTextView batchChannelRequired = ViewBindings.findChildViewById(rootView, id);
      if (batchChannelRequired == null) {
        break missingId;
      }

      id = R.id.batchChannelSpecifyTimeConstraints;
      AppCompatTextView batchChannelSpecifyTimeConstraints = ViewBindings.findChildViewById(rootView, id);
      if (batchChannelSpecifyTimeConstraints == null) {
        break missingId;
      }

      id = R.id.batchChannelSpecifyTimeConstraintsForDays;
      // The custom EditorStatus type is enforced at this assignment; a plain view at
      // batchChannelSpecifyTimeConstraintsForDays would throw ClassCastException instead of
      // breaking out to the missing-view message.
      EditorStatus batchChannelSpecifyTimeConstraintsForDays = ViewBindings.findChildViewById(rootView, id);
      if (batchChannelSpecifyTimeConstraintsForDays == null) {
        break missingId;
      }

      id = R.id.batchChannelSpecifyTimeConstraintsGroup;
      Group batchChannelSpecifyTimeConstraintsGroup = ViewBindings.findChildViewById(rootView, id);
      if (batchChannelSpecifyTimeConstraintsGroup == null) {
        break missingId;
      }

      id = R.id.batchExclude;
      AppCompatTextView batchExclude = ViewBindings.findChildViewById(rootView, id);
      if (batchExclude == null) {
        break missingId;
      }

      id = R.id.batchLastInteractionTime;
      AppCompatTextView batchLastInteractionTime = ViewBindings.findChildViewById(rootView, id);
      if (batchLastInteractionTime == null) {
        break missingId;
      }

      id = R.id.batchName;
      AppCompatTextView batchName = ViewBindings.findChildViewById(rootView, id);
      if (batchName == null) {
        break missingId;
      }

      id = R.id.batchNameEditText;
      AppCompatEditText batchNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (batchNameEditText == null) {
        break missingId;
      }

      id = R.id.batchTag;
      AppCompatTextView batchTag = ViewBindings.findChildViewById(rootView, id);
      if (batchTag == null) {
        break missingId;
      }

      id = R.id.resultAppCompatTextView;
      AppCompatTextView resultAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultAppCompatTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException here even after all children were found.
      return new FragmentBatchFilterBinding((ConstraintLayout) rootView, allCheckBox,
          batchChannelAccordAtLeastOne, batchChannelAddTag, batchChannelAddTagFlexbox,
          batchChannelAddTagFlexboxLayout, batchChannelAddTagTextView, batchChannelButton,
          batchChannelCalendarView, batchChannelConditionSelectAppCompatButton,
          batchChannelConstraintLayout, batchChannelDays, batchChannelExclude,
          batchChannelExcludeFlexbox, batchChannelExcludeLayout, batchChannelExcludeTextView,
          batchChannelGroup, batchChannelNestedScrollView, batchChannelRequired,
          batchChannelSpecifyTimeConstraints, batchChannelSpecifyTimeConstraintsForDays,
          batchChannelSpecifyTimeConstraintsGroup, batchExclude, batchLastInteractionTime,
          batchName, batchNameEditText, batchTag, resultAppCompatTextView);
    }
    // Reached only after a break; getResourceName gives the package:type/entry form, so a missing
    // batchTag yields a name ending in id/batchTag.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name is thrown instead of returning null, so no
    // caller ever holds a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
