/*
 * Gives typed, final access to every view of the fragment_referral_performance_tracking layout, so
 * callers don't have to look each one up by id. Creating an instance goes one way: the
 * one-argument inflate delegates to the three-argument inflate. That method inflates the layout,
 * optionally adds it to a parent and hands the root to bind. bind looks up each required id in a
 * fixed order and passes the results to the constructor. If any id is missing, bind throws a
 * NullPointerException naming that id, and no instance is built.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each instance belongs to one inflated view tree and keeps a reference to the root and to every
 * bound child. All fields are final and set once in the constructor, so a binding never points at
 * views from a different tree. Keeping an instance keeps those views reachable.
 */
public final class FragmentReferralPerformanceTrackingBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout, and the value getRoot
   * returns. Every other field is a view found below it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the id card_view_date_referral_performance_tracking. The field name drops the id's
   * suffix, so searching the layout for the field name will not find this view.
   */
  @NonNull
  public final CardView cardViewDate;

  /**
   * Bound from card_view_shop_statistic_referral_performance_tracking, whose suffix is also
   * dropped in the field name.
   */
  @NonNull
  public final CardView cardViewShopStatistic;

  /**
   * Bound from card_view_statistic_referral_performance_tracking, again with the suffix dropped.
   */
  @NonNull
  public final CardView cardViewStatistic;

  /**
   * Bound from constrain_layout_daily_referral_performance_tracking. The field keeps the id's
   * spelling "constrain" and drops its suffix.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutDaily;

  /**
   * Bound from constrain_layout_range_referral_performance_tracking, following the same naming
   * pattern as constrainLayoutDaily.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutRange;

  /**
   * imageView16 through imageView19 are bound from ids that carry exactly the field names, so
   * renaming such an id in the layout also changes the field name every caller uses.
   */
  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView19;

  /**
   * From here on, the ImageView fields are camel-case forms of their snake_case ids; this one
   * comes from image_view_aov_info_referral_performance_tracking.
   */
  @NonNull
  public final ImageView imageViewAovInfoReferralPerformanceTracking;

  @NonNull
  public final ImageView imageViewDailyCalendarReferralPerformanceTracking;

  @NonNull
  public final ImageView imageViewLeftToggleReferralPerformanceTracking;

  @NonNull
  public final ImageView imageViewMessageCostInfoReferralPerformanceTracking;

  @NonNull
  public final ImageView imageViewRangeCalendarReferralPerformanceTracking;

  @NonNull
  public final ImageView imageViewRightToggleReferralPerformanceTracking;

  @NonNull
  public final ImageView imageViewRoasInfoReferralPerformanceTracking;

  /**
   * Bound from progress_bar_loading_referral_performance_tracking and typed as ProgressBar. If the
   * layout declares a different widget class under that id, the assignment in bind fails.
   */
  @NonNull
  public final ProgressBar progressBarLoadingReferralPerformanceTracking;

  /**
   * textView4, textView5 and textView10 through textView21 are bound from ids with the same names.
   * They are listed in string order, not numeric order, which is why textView4 and textView5 come
   * after textView21.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Bound from text_view__all_connected_customers_referral_performance_tracking, whose id has a
   * double underscore after "view". The field name does not show it, so search the layout for the
   * id as written in bind.
   */
  @NonNull
  public final TextView textViewAllConnectedCustomersReferralPerformanceTracking;

  @NonNull
  public final TextView textViewAovReferralPerformanceTracking;

  /**
   * Its id, text_view__auto_assign_connected_customers_referral_performance_tracking, also has the
   * double underscore.
   */
  @NonNull
  public final TextView textViewAutoAssignConnectedCustomersReferralPerformanceTracking;

  /**
   * Bound from text_view_auto_assign_title, one of the few ids here with no
   * referral_performance_tracking suffix, so the field name maps straight to the id.
   */
  @NonNull
  public final TextView textViewAutoAssignTitle;

  @NonNull
  public final TextView textViewDailyDateReferralPerformanceTracking;

  @NonNull
  public final TextView textViewDailyDayReferralPerformanceTracking;

  @NonNull
  public final TextView textViewLinksSentReferralPerformanceTracking;

  /**
   * Its id, text_view__manually_add_connected_customers_referral_performance_tracking, has the
   * double underscore.
   */
  @NonNull
  public final TextView textViewManuallyAddConnectedCustomersReferralPerformanceTracking;

  @NonNull
  public final TextView textViewManuallyAddTitle;

  /**
   * Unlike its neighbours, its id
   * text_view_manually_assign_connected_customers_referral_performance_tracking has a single
   * underscore after "view", so the ids of this group do not follow one spelling.
   */
  @NonNull
  public final TextView textViewManuallyAssignConnectedCustomersReferralPerformanceTracking;

  @NonNull
  public final TextView textViewManuallyAssignTitle;

  @NonNull
  public final TextView textViewMessageCostReferralPerformanceTracking;

  @NonNull
  public final TextView textViewMessageCountReferralPerformanceTracking;

  @NonNull
  public final TextView textViewOrderCountReferralPerformanceTracking;

  @NonNull
  public final TextView textViewProductReferralStatisticReferralPerformanceTracking;

  @NonNull
  public final TextView textViewProductShopStatisticReferralPerformanceTracking;

  /**
   * Its id, text_view__qrcode_connected_customers_referral_performance_tracking, has the double
   * underscore.
   */
  @NonNull
  public final TextView textViewQrcodeConnectedCustomersReferralPerformanceTracking;

  @NonNull
  public final TextView textViewRangeEndDateReferralPerformanceTracking;

  @NonNull
  public final TextView textViewRangeEndDayReferralPerformanceTracking;

  @NonNull
  public final TextView textViewRangeStartDateReferralPerformanceTracking;

  @NonNull
  public final TextView textViewRangeStartDayReferralPerformanceTracking;

  @NonNull
  public final TextView textViewRevenueReferralPerformanceTracking;

  @NonNull
  public final TextView textViewRoasReferralPerformanceTracking;

  @NonNull
  public final TextView textViewShopNameReferralPerformanceTracking;

  @NonNull
  public final TextView textViewShopPerformanceReferralPerformanceTracking;

  /**
   * view6 through view23 are typed only as View and bound from same-named ids. Callers get only
   * View methods unless they cast, and bind accepts any widget class under these ids.
   */
  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view13;

  @NonNull
  public final View view21;

  @NonNull
  public final View view22;

  @NonNull
  public final View view23;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  public FragmentReferralPerformanceTrackingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewDate, @NonNull CardView cardViewShopStatistic,
      @NonNull CardView cardViewStatistic, @NonNull ConstraintLayout constrainLayoutDaily,
      @NonNull ConstraintLayout constrainLayoutRange, @NonNull ImageView imageView16,
      @NonNull ImageView imageView17, @NonNull ImageView imageView18, @NonNull ImageView imageView19,
      @NonNull ImageView imageViewAovInfoReferralPerformanceTracking,
      @NonNull ImageView imageViewDailyCalendarReferralPerformanceTracking,
      @NonNull ImageView imageViewLeftToggleReferralPerformanceTracking,
      @NonNull ImageView imageViewMessageCostInfoReferralPerformanceTracking,
      @NonNull ImageView imageViewRangeCalendarReferralPerformanceTracking,
      @NonNull ImageView imageViewRightToggleReferralPerformanceTracking,
      @NonNull ImageView imageViewRoasInfoReferralPerformanceTracking,
      @NonNull ProgressBar progressBarLoadingReferralPerformanceTracking,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16, @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textViewAllConnectedCustomersReferralPerformanceTracking,
      @NonNull TextView textViewAovReferralPerformanceTracking,
      @NonNull TextView textViewAutoAssignConnectedCustomersReferralPerformanceTracking,
      @NonNull TextView textViewAutoAssignTitle,
      @NonNull TextView textViewDailyDateReferralPerformanceTracking,
      @NonNull TextView textViewDailyDayReferralPerformanceTracking,
      @NonNull TextView textViewLinksSentReferralPerformanceTracking,
      @NonNull TextView textViewManuallyAddConnectedCustomersReferralPerformanceTracking,
      @NonNull TextView textViewManuallyAddTitle,
      @NonNull TextView textViewManuallyAssignConnectedCustomersReferralPerformanceTracking,
      @NonNull TextView textViewManuallyAssignTitle,
      @NonNull TextView textViewMessageCostReferralPerformanceTracking,
      @NonNull TextView textViewMessageCountReferralPerformanceTracking,
      @NonNull TextView textViewOrderCountReferralPerformanceTracking,
      @NonNull TextView textViewProductReferralStatisticReferralPerformanceTracking,
      @NonNull TextView textViewProductShopStatisticReferralPerformanceTracking,
      @NonNull TextView textViewQrcodeConnectedCustomersReferralPerformanceTracking,
      @NonNull TextView textViewRangeEndDateReferralPerformanceTracking,
      @NonNull TextView textViewRangeEndDayReferralPerformanceTracking,
      @NonNull TextView textViewRangeStartDateReferralPerformanceTracking,
      @NonNull TextView textViewRangeStartDayReferralPerformanceTracking,
      @NonNull TextView textViewRevenueReferralPerformanceTracking,
      @NonNull TextView textViewRoasReferralPerformanceTracking,
      @NonNull TextView textViewShopNameReferralPerformanceTracking,
      @NonNull TextView textViewShopPerformanceReferralPerformanceTracking, @NonNull View view10,
      @NonNull View view11, @NonNull View view13, @NonNull View view21, @NonNull View view22,
      @NonNull View view23, @NonNull View view6, @NonNull View view7, @NonNull View view8,
      @NonNull View view9) {
    // Each assignment copies one parameter into the field of the same name. The fields are final,
    // so this is the only place they can be set.
    this.rootView = rootView;
    this.cardViewDate = cardViewDate;
    this.cardViewShopStatistic = cardViewShopStatistic;
    this.cardViewStatistic = cardViewStatistic;
    this.constrainLayoutDaily = constrainLayoutDaily;
    this.constrainLayoutRange = constrainLayoutRange;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.imageViewAovInfoReferralPerformanceTracking = imageViewAovInfoReferralPerformanceTracking;
    this.imageViewDailyCalendarReferralPerformanceTracking = imageViewDailyCalendarReferralPerformanceTracking;
    this.imageViewLeftToggleReferralPerformanceTracking = imageViewLeftToggleReferralPerformanceTracking;
    this.imageViewMessageCostInfoReferralPerformanceTracking = imageViewMessageCostInfoReferralPerformanceTracking;
    this.imageViewRangeCalendarReferralPerformanceTracking = imageViewRangeCalendarReferralPerformanceTracking;
    this.imageViewRightToggleReferralPerformanceTracking = imageViewRightToggleReferralPerformanceTracking;
    this.imageViewRoasInfoReferralPerformanceTracking = imageViewRoasInfoReferralPerformanceTracking;
    this.progressBarLoadingReferralPerformanceTracking = progressBarLoadingReferralPerformanceTracking;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textViewAllConnectedCustomersReferralPerformanceTracking = textViewAllConnectedCustomersReferralPerformanceTracking;
    this.textViewAovReferralPerformanceTracking = textViewAovReferralPerformanceTracking;
    this.textViewAutoAssignConnectedCustomersReferralPerformanceTracking = textViewAutoAssignConnectedCustomersReferralPerformanceTracking;
    this.textViewAutoAssignTitle = textViewAutoAssignTitle;
    this.textViewDailyDateReferralPerformanceTracking = textViewDailyDateReferralPerformanceTracking;
    this.textViewDailyDayReferralPerformanceTracking = textViewDailyDayReferralPerformanceTracking;
    this.textViewLinksSentReferralPerformanceTracking = textViewLinksSentReferralPerformanceTracking;
    this.textViewManuallyAddConnectedCustomersReferralPerformanceTracking = textViewManuallyAddConnectedCustomersReferralPerformanceTracking;
    this.textViewManuallyAddTitle = textViewManuallyAddTitle;
    this.textViewManuallyAssignConnectedCustomersReferralPerformanceTracking = textViewManuallyAssignConnectedCustomersReferralPerformanceTracking;
    this.textViewManuallyAssignTitle = textViewManuallyAssignTitle;
    this.textViewMessageCostReferralPerformanceTracking = textViewMessageCostReferralPerformanceTracking;
    this.textViewMessageCountReferralPerformanceTracking = textViewMessageCountReferralPerformanceTracking;
    this.textViewOrderCountReferralPerformanceTracking = textViewOrderCountReferralPerformanceTracking;
    this.textViewProductReferralStatisticReferralPerformanceTracking = textViewProductReferralStatisticReferralPerformanceTracking;
    this.textViewProductShopStatisticReferralPerformanceTracking = textViewProductShopStatisticReferralPerformanceTracking;
    this.textViewQrcodeConnectedCustomersReferralPerformanceTracking = textViewQrcodeConnectedCustomersReferralPerformanceTracking;
    this.textViewRangeEndDateReferralPerformanceTracking = textViewRangeEndDateReferralPerformanceTracking;
    this.textViewRangeEndDayReferralPerformanceTracking = textViewRangeEndDayReferralPerformanceTracking;
    this.textViewRangeStartDateReferralPerformanceTracking = textViewRangeStartDateReferralPerformanceTracking;
    this.textViewRangeStartDayReferralPerformanceTracking = textViewRangeStartDayReferralPerformanceTracking;
    this.textViewRevenueReferralPerformanceTracking = textViewRevenueReferralPerformanceTracking;
    this.textViewRoasReferralPerformanceTracking = textViewRoasReferralPerformanceTracking;
    this.textViewShopNameReferralPerformanceTracking = textViewShopNameReferralPerformanceTracking;
    this.textViewShopPerformanceReferralPerformanceTracking = textViewShopPerformanceReferralPerformanceTracking;
    this.view10 = view10;
    this.view11 = view11;
    this.view13 = view13;
    this.view21 = view21;
    this.view22 = view22;
    this.view23 = view23;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root. The return type is narrowed to
   * ConstraintLayout, so callers get layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is inflated detached. Under
   * LayoutInflater's documented behaviour, its layout_ attributes are then not turned into
   * LayoutParams until something adds it to a container.
   */
  @NonNull
  public static FragmentReferralPerformanceTrackingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or addView is called on
   * null. When parent is given, it is still useful with attachToParent false, because the inflater
   * uses it to build the root's LayoutParams.
   */
  @NonNull
  public static FragmentReferralPerformanceTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent. That
    // keeps bind searching from the right view, and leaves the choice to attach to the explicit
    // step below.
    View root = inflater.inflate(R.layout.fragment_referral_performance_tracking, parent, false);
    // The view is added before bind runs. If bind then throws for a missing id, the root stays
    // attached to the parent, although no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups and the missing-view check happen in bind, so both inflate paths and any
    // caller holding an already inflated view share one code path.
    return bind(root);
  }

  /**
   * rootView must be the root of a tree inflated from this layout. Each required id is looked up
   * below it with ViewBindings.findChildViewById, and the root itself must be a ConstraintLayout,
   * or the cast at the end throws ClassCastException. Either every view is found and a complete
   * binding is returned, or an exception is thrown. Callers never get a partly filled binding or
   * null.
   */
  @NonNull
  public static FragmentReferralPerformanceTrackingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // break missingId jumps past the return to the code after the block, and id still holds the
    // last id tried. Example: if card_view_date is found but
    // card_view_shop_statistic_referral_performance_tracking is not, the break happens at the
    // second check and the message names that second id. When several views are missing, only the
    // first in this order is reported.
    missingId: {
      // id is set before each lookup, not after. That way the value seen after a break always
      // belongs to the lookup that just failed.
      id = R.id.card_view_date_referral_performance_tracking;
      // The result is assigned straight to CardView without a cast at the call site, because
      // findChildViewById is generic and takes its type from the variable. A different view class
      // under this id is not caught by the null check.
      CardView cardViewDate = ViewBindings.findChildViewById(rootView, id);
      if (cardViewDate == null) {
        break missingId;
      }

      id = R.id.card_view_shop_statistic_referral_performance_tracking;
      CardView cardViewShopStatistic = ViewBindings.findChildViewById(rootView, id);
      if (cardViewShopStatistic == null) {
        break missingId;
      }

      id = R.id.card_view_statistic_referral_performance_tracking;
      CardView cardViewStatistic = ViewBindings.findChildViewById(rootView, id);
      if (cardViewStatistic == null) {
        break missingId;
      }

      id = R.id.constrain_layout_daily_referral_performance_tracking;
      ConstraintLayout constrainLayoutDaily = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutDaily == null) {
        break missingId;
      }

      id = R.id.constrain_layout_range_referral_performance_tracking;
      ConstraintLayout constrainLayoutRange = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutRange == null) {
        break missingId;
      }

      // imageView16 to imageView19 are looked up by ids with the same names, in the same order as
      // the fields are declared.
      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.image_view_aov_info_referral_performance_tracking;
      ImageView imageViewAovInfoReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAovInfoReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.image_view_daily_calendar_referral_performance_tracking;
      ImageView imageViewDailyCalendarReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDailyCalendarReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.image_view_left_toggle_referral_performance_tracking;
      ImageView imageViewLeftToggleReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLeftToggleReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.image_view_message_cost_info_referral_performance_tracking;
      ImageView imageViewMessageCostInfoReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMessageCostInfoReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.image_view_range_calendar_referral_performance_tracking;
      ImageView imageViewRangeCalendarReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRangeCalendarReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.image_view_right_toggle_referral_performance_tracking;
      ImageView imageViewRightToggleReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRightToggleReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.image_view_roas_info_referral_performance_tracking;
      ImageView imageViewRoasInfoReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRoasInfoReferralPerformanceTracking == null) {
        break missingId;
      }

      // The ProgressBar is required like every other view. A layout variant without it fails here,
      // not when a caller first uses the field.
      id = R.id.progress_bar_loading_referral_performance_tracking;
      ProgressBar progressBarLoadingReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingReferralPerformanceTracking == null) {
        break missingId;
      }

      // The textView lookups follow string order (10, 11, …, 21, 4, 5), matching the field and
      // constructor order rather than numeric order.
      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The lookup uses the double-underscore id exactly as the layout defines it. Changing the
      // spelling in only one of the two places makes this check fail at run time.
      id = R.id.text_view__all_connected_customers_referral_performance_tracking;
      TextView textViewAllConnectedCustomersReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewAllConnectedCustomersReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.text_view_aov_referral_performance_tracking;
      TextView textViewAovReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewAovReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.text_view__auto_assign_connected_customers_referral_performance_tracking;
      TextView textViewAutoAssignConnectedCustomersReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewAutoAssignConnectedCustomersReferralPerformanceTracking == null) {
        break missingId;
      }

      // This title view and the two below with _title ids have no suffix, so they are easy to miss
      // when renaming the suffixed ids.
      id = R.id.text_view_auto_assign_title;
      TextView textViewAutoAssignTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAutoAssignTitle == null) {
        break missingId;
      }

      id = R.id.text_view_daily_date_referral_performance_tracking;
      TextView textViewDailyDateReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewDailyDateReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.text_view_daily_day_referral_performance_tracking;
      TextView textViewDailyDayReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewDailyDayReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.text_view_links_sent_referral_performance_tracking;
      TextView textViewLinksSentReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewLinksSentReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.text_view__manually_add_connected_customers_referral_performance_tracking;
      TextView textViewManuallyAddConnectedCustomersReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewManuallyAddConnectedCustomersReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.text_view_manually_add_title;
      TextView textViewManuallyAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewManuallyAddTitle == null) {
        break missingId;
      }

      id = R.id.text_view_manually_assign_connected_customers_referral_performance_tracking;
      TextView textViewManuallyAssignConnectedCustomersReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewManuallyAssignConnectedCustomersReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.text_view_manually_assign_title;
      TextView textViewManuallyAssignTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewManuallyAssignTitle == null) {
        break missingId;
      }

      id = R.id.text_view_message_cost_referral_performance_tracking;
      TextView textViewMessageCostReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageCostReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.text_view_message_count_referral_performance_tracking;
      TextView textViewMessageCountReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessageCountReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.text_view_order_count_referral_performance_tracking;
      TextView textViewOrderCountReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderCountReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.text_view_product_referral_statistic_referral_performance_tracking;
      TextView textViewProductReferralStatisticReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductReferralStatisticReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.text_view_product_shop_statistic_referral_performance_tracking;
      TextView textViewProductShopStatisticReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewProductShopStatisticReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.text_view__qrcode_connected_customers_referral_performance_tracking;
      TextView textViewQrcodeConnectedCustomersReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewQrcodeConnectedCustomersReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.text_view_range_end_date_referral_performance_tracking;
      TextView textViewRangeEndDateReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewRangeEndDateReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.text_view_range_end_day_referral_performance_tracking;
      TextView textViewRangeEndDayReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewRangeEndDayReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.text_view_range_start_date_referral_performance_tracking;
      TextView textViewRangeStartDateReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewRangeStartDateReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.text_view_range_start_day_referral_performance_tracking;
      TextView textViewRangeStartDayReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewRangeStartDayReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.text_view_revenue_referral_performance_tracking;
      TextView textViewRevenueReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewRevenueReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.text_view_roas_referral_performance_tracking;
      TextView textViewRoasReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewRoasReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.text_view_shop_name_referral_performance_tracking;
      TextView textViewShopNameReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewShopNameReferralPerformanceTracking == null) {
        break missingId;
      }

      id = R.id.text_view_shop_performance_referral_performance_tracking;
      TextView textViewShopPerformanceReferralPerformanceTracking = ViewBindings.findChildViewById(rootView, id);
      if (textViewShopPerformanceReferralPerformanceTracking == null) {
        break missingId;
      }

      // The plain View lookups accept any widget class. Only absence of the id, not its type, can
      // stop binding here.
      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view13;
      View view13 = ViewBindings.findChildViewById(rootView, id);
      if (view13 == null) {
        break missingId;
      }

      id = R.id.view21;
      View view21 = ViewBindings.findChildViewById(rootView, id);
      if (view21 == null) {
        break missingId;
      }

      id = R.id.view22;
      View view22 = ViewBindings.findChildViewById(rootView, id);
      if (view22 == null) {
        break missingId;
      }

      id = R.id.view23;
      View view23 = ViewBindings.findChildViewById(rootView, id);
      if (view23 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means all the ids listed above
      // were found.
      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // The arguments are positional, and many have the same type. Swapping two TextView arguments
      // would still compile but put each view into the other's field, so this order must match the
      // constructor's parameter order exactly. The cast of rootView happens only after every
      // lookup has succeeded.
      return new FragmentReferralPerformanceTrackingBinding((ConstraintLayout) rootView, cardViewDate,
          cardViewShopStatistic, cardViewStatistic, constrainLayoutDaily, constrainLayoutRange,
          imageView16, imageView17, imageView18, imageView19,
          imageViewAovInfoReferralPerformanceTracking,
          imageViewDailyCalendarReferralPerformanceTracking,
          imageViewLeftToggleReferralPerformanceTracking,
          imageViewMessageCostInfoReferralPerformanceTracking,
          imageViewRangeCalendarReferralPerformanceTracking,
          imageViewRightToggleReferralPerformanceTracking,
          imageViewRoasInfoReferralPerformanceTracking,
          progressBarLoadingReferralPerformanceTracking, textView10, textView11, textView12, textView13,
          textView14, textView15, textView16, textView19, textView20, textView21, textView4, textView5,
          textViewAllConnectedCustomersReferralPerformanceTracking,
          textViewAovReferralPerformanceTracking,
          textViewAutoAssignConnectedCustomersReferralPerformanceTracking,
          textViewAutoAssignTitle, textViewDailyDateReferralPerformanceTracking,
          textViewDailyDayReferralPerformanceTracking,
          textViewLinksSentReferralPerformanceTracking,
          textViewManuallyAddConnectedCustomersReferralPerformanceTracking,
          textViewManuallyAddTitle,
          textViewManuallyAssignConnectedCustomersReferralPerformanceTracking,
          textViewManuallyAssignTitle, textViewMessageCostReferralPerformanceTracking,
          textViewMessageCountReferralPerformanceTracking,
          textViewOrderCountReferralPerformanceTracking,
          textViewProductReferralStatisticReferralPerformanceTracking,
          textViewProductShopStatisticReferralPerformanceTracking,
          textViewQrcodeConnectedCustomersReferralPerformanceTracking,
          textViewRangeEndDateReferralPerformanceTracking,
          textViewRangeEndDayReferralPerformanceTracking,
          textViewRangeStartDateReferralPerformanceTracking,
          textViewRangeStartDayReferralPerformanceTracking,
          textViewRevenueReferralPerformanceTracking, textViewRoasReferralPerformanceTracking,
          textViewShopNameReferralPerformanceTracking,
          textViewShopPerformanceReferralPerformanceTracking, view10, view11, view13, view21, view22,
          view23, view6, view7, view8, view9);
    }
    // Reached only through a break, so id is the one that failed. getResourceName turns the
    // integer id into its resource name, so the message shows a readable name rather than a raw
    // number.
    String resourceName = rootView.getResources().getResourceName(id);
    // The failure is reported as an exception instead of a null return, so callers may use every
    // field without null checks. The message is the fixed prefix joined with the resource name,
    // for example the prefix followed by the name of view9 if that were the only id missing.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
