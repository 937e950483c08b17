/*
 * Gives typed access to the thirteen child views of the fragment_frequency_tagging layout and its
 * ConstraintLayout root: a JalmenixCalendarView, a RecyclerView, several image and text views, and
 * three ConstraintLayout helpers. Both inflate overloads turn the layout into views and pass the
 * root to bind. bind looks up every child by id and creates the binding only when each one is
 * found, throwing with the first missing id's resource name otherwise. The Guideline, Barrier and
 * Group draw nothing themselves, yet they are required exactly like the visible widgets.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.calendar.JalmenixCalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFrequencyTaggingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Guideline only gives other children a line to constrain to and draws nothing, but bind still
   * fails if it is absent.
   */
  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final AppCompatImageView nextPageAppCompatImageView;

  @NonNull
  public final AppCompatImageView noDataAppCompatImageView;

  @NonNull
  public final AppCompatTextView noDataAppCompatTextView;

  /**
   * A ConstraintLayout Group whose visibility and elevation are applied to every view it
   * references, so the views it lists change together.
   */
  @NonNull
  public final Group noDataGroup;

  @NonNull
  public final AppCompatTextView numberOfTaggingAppCompatTextView;

  @NonNull
  public final JalmenixCalendarView jalmenixCalendarView;

  @NonNull
  public final AppCompatImageView previousPageAppCompatImageView;

  @NonNull
  public final AppCompatTextView selectedDateRangeAppCompatTextView;

  @NonNull
  public final AppCompatTextView tagAppCompatTextView;

  /**
   * A Barrier tracks the farthest edge of the views it references so that others can be
   * constrained past all of them; bind requires it like any widget.
   */
  @NonNull
  public final Barrier tagBarrier;

  /**
   * Stored as a bare RecyclerView; nothing in this class sets an adapter or layout manager, so the
   * caller must attach them before it can show items.
   */
  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final AppCompatTextView titleDateAppCompatTextView;

  /**
   * Copies each argument into its field without checks; only bind verifies that every view was
   * found.
   */
  public FragmentFrequencyTaggingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline7, @NonNull AppCompatImageView nextPageAppCompatImageView,
      @NonNull AppCompatImageView noDataAppCompatImageView,
      @NonNull AppCompatTextView noDataAppCompatTextView, @NonNull Group noDataGroup,
      @NonNull AppCompatTextView numberOfTaggingAppCompatTextView,
      @NonNull JalmenixCalendarView jalmenixCalendarView,
      @NonNull AppCompatImageView previousPageAppCompatImageView,
      @NonNull AppCompatTextView selectedDateRangeAppCompatTextView,
      @NonNull AppCompatTextView tagAppCompatTextView, @NonNull Barrier tagBarrier,
      @NonNull RecyclerView tagRecyclerView, @NonNull AppCompatTextView titleDateAppCompatTextView) {
    this.rootView = rootView;
    this.guideline7 = guideline7;
    this.nextPageAppCompatImageView = nextPageAppCompatImageView;
    this.noDataAppCompatImageView = noDataAppCompatImageView;
    this.noDataAppCompatTextView = noDataAppCompatTextView;
    this.noDataGroup = noDataGroup;
    this.numberOfTaggingAppCompatTextView = numberOfTaggingAppCompatTextView;
    this.jalmenixCalendarView = jalmenixCalendarView;
    this.previousPageAppCompatImageView = previousPageAppCompatImageView;
    this.selectedDateRangeAppCompatTextView = selectedDateRangeAppCompatTextView;
    this.tagAppCompatTextView = tagAppCompatTextView;
    this.tagBarrier = tagBarrier;
    this.tagRecyclerView = tagRecyclerView;
    this.titleDateAppCompatTextView = titleDateAppCompatTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFrequencyTaggingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params and never attaches; any attachment is an
   * explicit addView afterwards, which needs a non-null parent.
   */
  @NonNull
  public static FragmentFrequencyTaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_frequency_tagging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the same order as the fields, so if both guideline7 and
   * nextPageAppCompatImageView are missing, the exception names guideline7.
   */
  @NonNull
  public static FragmentFrequencyTaggingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the unresolved id; falling
    // through to the return means all thirteen views were found.
    missingId: {
      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.nextPageAppCompatImageView;
      AppCompatImageView nextPageAppCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (nextPageAppCompatImageView == null) {
        break missingId;
      }

      id = R.id.noDataAppCompatImageView;
      AppCompatImageView noDataAppCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (noDataAppCompatImageView == null) {
        break missingId;
      }

      id = R.id.noDataAppCompatTextView;
      AppCompatTextView noDataAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDataAppCompatTextView == null) {
        break missingId;
      }

      // A Group is itself a View, so it is found by id in the same way as the visible widgets.
      id = R.id.noDataGroup;
      Group noDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (noDataGroup == null) {
        break missingId;
      }

      id = R.id.numberOfTaggingAppCompatTextView;
      AppCompatTextView numberOfTaggingAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberOfTaggingAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.jalmenixCalendarView;
      JalmenixCalendarView jalmenixCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (jalmenixCalendarView == null) {
        break missingId;
      }

      id = R.id.previousPageAppCompatImageView;
      AppCompatImageView previousPageAppCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (previousPageAppCompatImageView == null) {
        break missingId;
      }

      id = R.id.selectedDateRangeAppCompatTextView;
      AppCompatTextView selectedDateRangeAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateRangeAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.tagAppCompatTextView;
      AppCompatTextView tagAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.tagBarrier;
      Barrier tagBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tagBarrier == null) {
        break missingId;
      }

      id = R.id.tagRecyclerView;
      RecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleDateAppCompatTextView;
      AppCompatTextView titleDateAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleDateAppCompatTextView == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException even though every child was found.
      return new FragmentFrequencyTaggingBinding((ConstraintLayout) rootView, guideline7,
          nextPageAppCompatImageView, noDataAppCompatImageView, noDataAppCompatTextView, noDataGroup,
          numberOfTaggingAppCompatTextView, jalmenixCalendarView, previousPageAppCompatImageView,
          selectedDateRangeAppCompatTextView, tagAppCompatTextView, tagBarrier, tagRecyclerView,
          titleDateAppCompatTextView);
    }
    // Converts the failed id into its package:type/entry name, so a missing tagRecyclerView is
    // reported under its id/tagRecyclerView entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
