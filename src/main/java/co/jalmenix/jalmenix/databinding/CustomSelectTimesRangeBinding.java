/*
 * Abstract data binding for the time-range selection layout: a divider, two check boxes, start and
 * end icons, a calendar view and a range text. Its inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout's id. The bind overloads go through
 * ViewDataBinding.bind. The overloads without a component argument pass DataBindingUtil's default
 * component. The constructor stores the views that a concrete subclass passes in.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.calendar.JalmenixCalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CustomSelectTimesRangeBinding extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final AppCompatCheckBox firstCheckBox;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final JalmenixCalendarView calendarView;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final AppCompatCheckBox secondCheckBox;

  @NonNull
  public final AppCompatTextView rangeText;

  /**
   * _localFieldCount is passed to the parent class to size its tracking of observed fields; the
   * views are stored as given, with no null checks.
   */
  public CustomSelectTimesRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, AppCompatCheckBox firstCheckBox, AppCompatImageView startIcon,
      JalmenixCalendarView calendarView, AppCompatImageView endIcon,
      AppCompatCheckBox secondCheckBox, AppCompatTextView rangeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.firstCheckBox = firstCheckBox;
    this.startIcon = startIcon;
    this.calendarView = calendarView;
    this.endIcon = endIcon;
    this.secondCheckBox = secondCheckBox;
    this.rangeText = rangeText;
  }

  @NonNull
  public static CustomSelectTimesRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the two-argument overload below, so there is no parent and nothing is attached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomSelectTimesRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomSelectTimesRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding it creates, typed as this class.
    return ViewDataBinding.<CustomSelectTimesRangeBinding>inflateInternal(inflater, R.layout.custom_select_times_range, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CustomSelectTimesRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<CustomSelectTimesRangeBinding>inflateInternal(inflater, R.layout.custom_select_times_range, null, false, component);
  }

  public static CustomSelectTimesRangeBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomSelectTimesRangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view is bound to a different binding type.
    return (CustomSelectTimesRangeBinding)ViewDataBinding.bind(component, view, R.layout.custom_select_times_range);
  }
}
