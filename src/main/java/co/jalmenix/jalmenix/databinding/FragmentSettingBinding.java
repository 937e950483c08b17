/*
 * Holds typed references to the views of the fragment_setting layout, so callers can reach each
 * one without repeated lookups. The two inflate overloads inflate that layout and hand its root to
 * bind. bind looks up every required child by resource ID and stops at the first one that is
 * absent, throwing a NullPointerException that names it. Otherwise bind passes the root and all
 * the found views to the constructor, which only stores them in final fields. getRoot returns that
 * root, and an instance is never changed after construction.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.jalmenix.jalmenix.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so shared code can get the root through getRoot. Every public field is
 * final and is assigned exactly once in the constructor.
 */
public final class FragmentSettingBinding implements ViewBinding {

  /**
   * The child-view fields start here, one for each ID looked up in bind. They are marked NonNull
   * because bind builds an instance only after every lookup has returned a view.
   */
  @NonNull
  public final AppCompatButton buttonLogoutSetting;

  @NonNull
  public final ConstraintLayout consLayoutFeedbackSetting;

  @NonNull
  public final ConstraintLayout consLayoutGeneralSettingsSetting;

  @NonNull
  public final ConstraintLayout consLayoutInfoSetting;

  @NonNull
  public final ConstraintLayout consLayoutMyInfoSetting;

  @NonNull
  public final ConstraintLayout consLayoutNotificationSetting;

  @NonNull
  public final ConstraintLayout consLayoutSavedReplyManagementSetting;

  @NonNull
  public final ConstraintLayout consLayoutStatusSettingSetting;

  @NonNull
  public final ConstraintLayout consLayoutTeammateSetting;

  @NonNull
  public final ConstraintLayout consLayoutUpdateAvailabilitySetting;

  /**
   * Bound to R.id.constraintLayout3. Like the other numbered fields, its name copies the layout ID
   * exactly.
   */
  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  /**
   * Bound to R.id.constraint_layout_mass_message_history_report, not to an ID spelled like the
   * field. Search the layout by that ID when changing this view.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutQuaroVikHistoryReport;

  @NonNull
  public final ConstraintLayout constraintLayoutMyQrCodeSetting;

  @NonNull
  public final ConstraintLayout constraintLayoutMyReferralSetting;

  @NonNull
  public final ConstraintLayout constraintLayoutOrderList;

  @NonNull
  public final ConstraintLayout constraintLayoutQrCodeReferralTrackingSetting;

  @NonNull
  public final ConstraintLayout constraintLayoutStaffSalesReport;

  /**
   * The only CoordinatorLayout among the bound views. bind throws ClassCastException if the view
   * with ID demo_snackbar is of a class not assignable to CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout demoSnackbar;

  @NonNull
  public final ImageView imageAvatorMyInfoSetting;

  @NonNull
  public final ImageView imageEditTeamLogoSetting;

  @NonNull
  public final ImageView imageSwitchTeamSetting;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageViewFeedbackSetting;

  /**
   * Bound to R.id.image_view_mass_message_history_report, so error messages about it name that ID
   * and not the field.
   */
  @NonNull
  public final ImageView imageViewQuaroVikHistoryReport;

  @NonNull
  public final ImageView imageViewMyQrCodeSetting;

  @NonNull
  public final ImageView imageViewMyReferralSetting;

  @NonNull
  public final ImageView imageViewNotificationSetting;

  @NonNull
  public final ImageView imageViewOrderList;

  @NonNull
  public final ImageView imageViewSavedReplyManagementSetting;

  @NonNull
  public final ImageView imageViewStaffSalesReport;

  @NonNull
  public final ImageView imageViewTeamLogoSetting;

  /**
   * Required like every other child, so a layout without this ProgressBar cannot be bound at all.
   */
  @NonNull
  public final ProgressBar progressBarLoadingSetting;

  /**
   * Both switches are typed SwitchMaterial, so the layout must declare them with that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final SwitchMaterial switchBtnAvailabilitySetting;

  @NonNull
  public final SwitchMaterial switchBtnNotificationsSetting;

  @NonNull
  public final TextView textNameMyInfoSetting;

  @NonNull
  public final TextView textStatusNotificationSetting;

  @NonNull
  public final TextView textTitleGeneralSettingsSetting;

  @NonNull
  public final TextView textTitleNotificationSetting;

  @NonNull
  public final TextView textTitleQrCodeReferralTrackingSetting;

  @NonNull
  public final TextView textTitleStatusSettingSetting;

  /**
   * Bound to R.id.textView29. The field name copies its ID, as do the other numbered names.
   */
  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textViewAvailabilitySetting;

  @NonNull
  public final TextView textViewAvailabilityStatusSetting;

  @NonNull
  public final TextView textViewFeedbackSetting;

  /**
   * Bound to R.id.text_view_mass_message_history, not to an ID spelled like the field.
   */
  @NonNull
  public final TextView textViewQuaroVikHistory;

  @NonNull
  public final TextView textViewMyQrCodeSetting;

  @NonNull
  public final TextView textViewMyReferralSetting;

  @NonNull
  public final TextView textViewNotificationSetting;

  @NonNull
  public final TextView textViewOrderList;

  @NonNull
  public final TextView textViewSavedReplyManagementSetting;

  @NonNull
  public final TextView textViewStaffSalesReport;

  @NonNull
  public final TextView textViewTeamNameSetting;

  @NonNull
  public final TextView textViewVersionCodeSetting;

  /**
   * Typed as plain View, so for this field and the ones after it, any view class in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final View view19;

  @NonNull
  public final View view24;

  @NonNull
  public final View viewManagementDecoLine;

  /**
   * Bound to R.id.view_mass_message_deco_line_setting, so search by that ID when editing the
   * layout.
   */
  @NonNull
  public final View viewQuaroVikDecoLineSetting;

  @NonNull
  public final View viewMyReferralDecoLineSetting;

  @NonNull
  public final View viewQrCodeDecoLineSetting;

  /**
   * The layout root. bind casts the view it was given to ConstraintLayout before storing it here,
   * and getRoot returns this exact object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Stores each argument as given, with no checks. The NonNull annotations are not enforced at
   * runtime, so code that calls this directly instead of going through bind must pass non-null
   * views itself.
   */
  public FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonLogoutSetting,
      @NonNull ConstraintLayout consLayoutFeedbackSetting,
      @NonNull ConstraintLayout consLayoutGeneralSettingsSetting,
      @NonNull ConstraintLayout consLayoutInfoSetting,
      @NonNull ConstraintLayout consLayoutMyInfoSetting,
      @NonNull ConstraintLayout consLayoutNotificationSetting,
      @NonNull ConstraintLayout consLayoutSavedReplyManagementSetting,
      @NonNull ConstraintLayout consLayoutStatusSettingSetting,
      @NonNull ConstraintLayout consLayoutTeammateSetting,
      @NonNull ConstraintLayout consLayoutUpdateAvailabilitySetting,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout7,
      @NonNull ConstraintLayout constraintLayoutQuaroVikHistoryReport,
      @NonNull ConstraintLayout constraintLayoutMyQrCodeSetting,
      @NonNull ConstraintLayout constraintLayoutMyReferralSetting,
      @NonNull ConstraintLayout constraintLayoutOrderList,
      @NonNull ConstraintLayout constraintLayoutQrCodeReferralTrackingSetting,
      @NonNull ConstraintLayout constraintLayoutStaffSalesReport,
      @NonNull CoordinatorLayout demoSnackbar, @NonNull ImageView imageAvatorMyInfoSetting,
      @NonNull ImageView imageEditTeamLogoSetting, @NonNull ImageView imageSwitchTeamSetting,
      @NonNull ImageView imageView12, @NonNull ImageView imageView14,
      @NonNull ImageView imageViewFeedbackSetting,
      @NonNull ImageView imageViewQuaroVikHistoryReport,
      @NonNull ImageView imageViewMyQrCodeSetting, @NonNull ImageView imageViewMyReferralSetting,
      @NonNull ImageView imageViewNotificationSetting, @NonNull ImageView imageViewOrderList,
      @NonNull ImageView imageViewSavedReplyManagementSetting,
      @NonNull ImageView imageViewStaffSalesReport, @NonNull ImageView imageViewTeamLogoSetting,
      @NonNull ProgressBar progressBarLoadingSetting,
      @NonNull SwitchMaterial switchBtnAvailabilitySetting,
      @NonNull SwitchMaterial switchBtnNotificationsSetting,
      @NonNull TextView textNameMyInfoSetting,
      @NonNull TextView textStatusNotificationSetting,
      @NonNull TextView textTitleGeneralSettingsSetting,
      @NonNull TextView textTitleNotificationSetting,
      @NonNull TextView textTitleQrCodeReferralTrackingSetting,
      @NonNull TextView textTitleStatusSettingSetting, @NonNull TextView textView29,
      @NonNull TextView textViewAvailabilitySetting,
      @NonNull TextView textViewAvailabilityStatusSetting,
      @NonNull TextView textViewFeedbackSetting, @NonNull TextView textViewQuaroVikHistory,
      @NonNull TextView textViewMyQrCodeSetting, @NonNull TextView textViewMyReferralSetting,
      @NonNull TextView textViewNotificationSetting, @NonNull TextView textViewOrderList,
      @NonNull TextView textViewSavedReplyManagementSetting,
      @NonNull TextView textViewStaffSalesReport, @NonNull TextView textViewTeamNameSetting,
      @NonNull TextView textViewVersionCodeSetting, @NonNull View view19, @NonNull View view24,
      @NonNull View viewManagementDecoLine, @NonNull View viewQuaroVikDecoLineSetting,
      @NonNull View viewMyReferralDecoLineSetting, @NonNull View viewQrCodeDecoLineSetting) {
    // Assigns the root first, then the children in the same order as the parameters and the bind
    // lookups. Each assignment is independent, so the order has no effect on the result.
    this.rootView = rootView;
    this.buttonLogoutSetting = buttonLogoutSetting;
    this.consLayoutFeedbackSetting = consLayoutFeedbackSetting;
    this.consLayoutGeneralSettingsSetting = consLayoutGeneralSettingsSetting;
    this.consLayoutInfoSetting = consLayoutInfoSetting;
    this.consLayoutMyInfoSetting = consLayoutMyInfoSetting;
    this.consLayoutNotificationSetting = consLayoutNotificationSetting;
    this.consLayoutSavedReplyManagementSetting = consLayoutSavedReplyManagementSetting;
    this.consLayoutStatusSettingSetting = consLayoutStatusSettingSetting;
    this.consLayoutTeammateSetting = consLayoutTeammateSetting;
    this.consLayoutUpdateAvailabilitySetting = consLayoutUpdateAvailabilitySetting;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayoutQuaroVikHistoryReport = constraintLayoutQuaroVikHistoryReport;
    this.constraintLayoutMyQrCodeSetting = constraintLayoutMyQrCodeSetting;
    this.constraintLayoutMyReferralSetting = constraintLayoutMyReferralSetting;
    this.constraintLayoutOrderList = constraintLayoutOrderList;
    this.constraintLayoutQrCodeReferralTrackingSetting = constraintLayoutQrCodeReferralTrackingSetting;
    this.constraintLayoutStaffSalesReport = constraintLayoutStaffSalesReport;
    this.demoSnackbar = demoSnackbar;
    this.imageAvatorMyInfoSetting = imageAvatorMyInfoSetting;
    this.imageEditTeamLogoSetting = imageEditTeamLogoSetting;
    this.imageSwitchTeamSetting = imageSwitchTeamSetting;
    this.imageView12 = imageView12;
    this.imageView14 = imageView14;
    this.imageViewFeedbackSetting = imageViewFeedbackSetting;
    this.imageViewQuaroVikHistoryReport = imageViewQuaroVikHistoryReport;
    this.imageViewMyQrCodeSetting = imageViewMyQrCodeSetting;
    this.imageViewMyReferralSetting = imageViewMyReferralSetting;
    this.imageViewNotificationSetting = imageViewNotificationSetting;
    this.imageViewOrderList = imageViewOrderList;
    this.imageViewSavedReplyManagementSetting = imageViewSavedReplyManagementSetting;
    this.imageViewStaffSalesReport = imageViewStaffSalesReport;
    this.imageViewTeamLogoSetting = imageViewTeamLogoSetting;
    this.progressBarLoadingSetting = progressBarLoadingSetting;
    this.switchBtnAvailabilitySetting = switchBtnAvailabilitySetting;
    this.switchBtnNotificationsSetting = switchBtnNotificationsSetting;
    this.textNameMyInfoSetting = textNameMyInfoSetting;
    this.textStatusNotificationSetting = textStatusNotificationSetting;
    this.textTitleGeneralSettingsSetting = textTitleGeneralSettingsSetting;
    this.textTitleNotificationSetting = textTitleNotificationSetting;
    this.textTitleQrCodeReferralTrackingSetting = textTitleQrCodeReferralTrackingSetting;
    this.textTitleStatusSettingSetting = textTitleStatusSettingSetting;
    this.textView29 = textView29;
    this.textViewAvailabilitySetting = textViewAvailabilitySetting;
    this.textViewAvailabilityStatusSetting = textViewAvailabilityStatusSetting;
    this.textViewFeedbackSetting = textViewFeedbackSetting;
    this.textViewQuaroVikHistory = textViewQuaroVikHistory;
    this.textViewMyQrCodeSetting = textViewMyQrCodeSetting;
    this.textViewMyReferralSetting = textViewMyReferralSetting;
    this.textViewNotificationSetting = textViewNotificationSetting;
    this.textViewOrderList = textViewOrderList;
    this.textViewSavedReplyManagementSetting = textViewSavedReplyManagementSetting;
    this.textViewStaffSalesReport = textViewStaffSalesReport;
    this.textViewTeamNameSetting = textViewTeamNameSetting;
    this.textViewVersionCodeSetting = textViewVersionCodeSetting;
    this.view19 = view19;
    this.view24 = view24;
    this.viewManagementDecoLine = viewManagementDecoLine;
    this.viewQuaroVikDecoLineSetting = viewQuaroVikDecoLineSetting;
    this.viewMyReferralDecoLineSetting = viewMyReferralDecoLineSetting;
    this.viewQrCodeDecoLineSetting = viewQrCodeDecoLineSetting;
  }

  /**
   * Overrides the View return type of ViewBinding.getRoot with ConstraintLayout, so callers get
   * the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container. The root's XML layout params therefore have no parent to be
   * resolved against, and the root comes back unattached.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the addView branch in the
    // three-argument overload is skipped.
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to build layout params for the root, attaches by hand if asked, and then
   * binds the inflated root.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted. With true, LayoutInflater
    // would return parent instead of the layout root, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // parent is dereferenced inside this branch, so it must be non-null whenever attachToParent is
    // true. The root is added as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants hold the required IDs. rootView must also be a
   * ConstraintLayout, or the cast at construction throws ClassCastException after all lookups
   * succeed. Each call returns a new binding, so binding the same root twice gives two objects
   * that share the same views.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A labeled block. A failed lookup breaks out to the error code after the block, which still
    // sees id set to the failing ID. Only the return at the end of the block avoids that path. The
    // label and the later String local are both named missingId without clashing, because Java
    // keeps labels in a separate namespace.
    missingId: {
      // id is set before each lookup, never after, so at a break it always holds the ID of the
      // view just found to be absent. Example: if this button and the feedback layout exist but
      // cons_layout_general_settings_setting does not, the third lookup breaks with id equal to
      // R.id.cons_layout_general_settings_setting.
      id = R.id.button_logout_setting;
      // findChildViewById calls findViewById on each direct child of rootView in turn, so the root
      // itself is never matched. If rootView is not a ViewGroup, it returns null for every ID and
      // this button is reported missing. The generic result is cast on assignment, so a view with
      // the right ID but the wrong class throws ClassCastException here instead of taking the
      // missing-view path.
      AppCompatButton buttonLogoutSetting = ViewBindings.findChildViewById(rootView, id);
      // The break skips every later lookup. Even when several views are missing, only the first
      // absent one in this fixed order is ever reported.
      if (buttonLogoutSetting == null) {
        break missingId;
      }

      id = R.id.cons_layout_feedback_setting;
      ConstraintLayout consLayoutFeedbackSetting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutFeedbackSetting == null) {
        break missingId;
      }

      id = R.id.cons_layout_general_settings_setting;
      ConstraintLayout consLayoutGeneralSettingsSetting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutGeneralSettingsSetting == null) {
        break missingId;
      }

      id = R.id.cons_layout_info_setting;
      ConstraintLayout consLayoutInfoSetting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutInfoSetting == null) {
        break missingId;
      }

      id = R.id.cons_layout_my_info_setting;
      ConstraintLayout consLayoutMyInfoSetting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutMyInfoSetting == null) {
        break missingId;
      }

      id = R.id.cons_layout_notification_setting;
      ConstraintLayout consLayoutNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutNotificationSetting == null) {
        break missingId;
      }

      id = R.id.cons_layout_saved_reply_management_setting;
      ConstraintLayout consLayoutSavedReplyManagementSetting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutSavedReplyManagementSetting == null) {
        break missingId;
      }

      id = R.id.cons_layout_status_setting_setting;
      ConstraintLayout consLayoutStatusSettingSetting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutStatusSettingSetting == null) {
        break missingId;
      }

      id = R.id.cons_layout_teammate_setting;
      ConstraintLayout consLayoutTeammateSetting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutTeammateSetting == null) {
        break missingId;
      }

      id = R.id.cons_layout_update_availability_setting;
      ConstraintLayout consLayoutUpdateAvailabilitySetting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutUpdateAvailabilitySetting == null) {
        break missingId;
      }

      // IDs such as constraintLayout3 keep their camel-case spelling, so the R.id names in this
      // method mix that style with the snake_case IDs.
      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      // The local is named after the field, but the ID looked up is
      // constraint_layout_mass_message_history_report, and that is the name a missing-view error
      // would report.
      id = R.id.constraint_layout_mass_message_history_report;
      ConstraintLayout constraintLayoutQuaroVikHistoryReport = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutQuaroVikHistoryReport == null) {
        break missingId;
      }

      id = R.id.constraint_layout_my_qr_code_setting;
      ConstraintLayout constraintLayoutMyQrCodeSetting = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMyQrCodeSetting == null) {
        break missingId;
      }

      id = R.id.constraint_layout_my_referral_setting;
      ConstraintLayout constraintLayoutMyReferralSetting = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutMyReferralSetting == null) {
        break missingId;
      }

      id = R.id.constraint_layout_order_list;
      ConstraintLayout constraintLayoutOrderList = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutOrderList == null) {
        break missingId;
      }

      id = R.id.constraint_layout_qr_code_referral_tracking_setting;
      ConstraintLayout constraintLayoutQrCodeReferralTrackingSetting = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutQrCodeReferralTrackingSetting == null) {
        break missingId;
      }

      id = R.id.constraint_layout_staff_sales_report;
      ConstraintLayout constraintLayoutStaffSalesReport = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutStaffSalesReport == null) {
        break missingId;
      }

      // findViewById searches the whole subtree of each child, so this CoordinatorLayout, like
      // every other view here, may sit at any depth below the root.
      id = R.id.demo_snackbar;
      CoordinatorLayout demoSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (demoSnackbar == null) {
        break missingId;
      }

      id = R.id.image_avator_my_info_setting;
      ImageView imageAvatorMyInfoSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatorMyInfoSetting == null) {
        break missingId;
      }

      id = R.id.image_edit_team_logo_setting;
      ImageView imageEditTeamLogoSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageEditTeamLogoSetting == null) {
        break missingId;
      }

      id = R.id.image_switch_team_setting;
      ImageView imageSwitchTeamSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitchTeamSetting == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.image_view_feedback_setting;
      ImageView imageViewFeedbackSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFeedbackSetting == null) {
        break missingId;
      }

      // Looked up by the mass_message ID even though the local is named differently. Keep the two
      // aligned if either one is renamed.
      id = R.id.image_view_mass_message_history_report;
      ImageView imageViewQuaroVikHistoryReport = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQuaroVikHistoryReport == null) {
        break missingId;
      }

      id = R.id.image_view_my_qr_code_setting;
      ImageView imageViewMyQrCodeSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMyQrCodeSetting == null) {
        break missingId;
      }

      id = R.id.image_view_my_referral_setting;
      ImageView imageViewMyReferralSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMyReferralSetting == null) {
        break missingId;
      }

      id = R.id.image_view_notification_setting;
      ImageView imageViewNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNotificationSetting == null) {
        break missingId;
      }

      id = R.id.image_view_order_list;
      ImageView imageViewOrderList = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOrderList == null) {
        break missingId;
      }

      id = R.id.image_view_saved_reply_management_setting;
      ImageView imageViewSavedReplyManagementSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSavedReplyManagementSetting == null) {
        break missingId;
      }

      id = R.id.image_view_staff_sales_report;
      ImageView imageViewStaffSalesReport = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStaffSalesReport == null) {
        break missingId;
      }

      id = R.id.image_view_team_logo_setting;
      ImageView imageViewTeamLogoSetting = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTeamLogoSetting == null) {
        break missingId;
      }

      // None of these lookups is optional, so a layout variant that lacks any one of them cannot
      // be bound.
      id = R.id.progress_bar_loading_setting;
      ProgressBar progressBarLoadingSetting = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingSetting == null) {
        break missingId;
      }

      // Duplicate IDs are not detected. If several descendants share this ID, the first match in
      // child order, searched depth-first under each child, is the one bound.
      id = R.id.switch_btn_availability_setting;
      SwitchMaterial switchBtnAvailabilitySetting = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnAvailabilitySetting == null) {
        break missingId;
      }

      id = R.id.switch_btn_notifications_setting;
      SwitchMaterial switchBtnNotificationsSetting = ViewBindings.findChildViewById(rootView, id);
      if (switchBtnNotificationsSetting == null) {
        break missingId;
      }

      id = R.id.text_name_my_info_setting;
      TextView textNameMyInfoSetting = ViewBindings.findChildViewById(rootView, id);
      if (textNameMyInfoSetting == null) {
        break missingId;
      }

      id = R.id.text_status_notification_setting;
      TextView textStatusNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (textStatusNotificationSetting == null) {
        break missingId;
      }

      id = R.id.text_title_general_settings_setting;
      TextView textTitleGeneralSettingsSetting = ViewBindings.findChildViewById(rootView, id);
      if (textTitleGeneralSettingsSetting == null) {
        break missingId;
      }

      id = R.id.text_title_notification_setting;
      TextView textTitleNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (textTitleNotificationSetting == null) {
        break missingId;
      }

      id = R.id.text_title_qr_code_referral_tracking_setting;
      TextView textTitleQrCodeReferralTrackingSetting = ViewBindings.findChildViewById(rootView, id);
      if (textTitleQrCodeReferralTrackingSetting == null) {
        break missingId;
      }

      id = R.id.text_title_status_setting_setting;
      TextView textTitleStatusSettingSetting = ViewBindings.findChildViewById(rootView, id);
      if (textTitleStatusSettingSetting == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.text_view_availability_setting;
      TextView textViewAvailabilitySetting = ViewBindings.findChildViewById(rootView, id);
      if (textViewAvailabilitySetting == null) {
        break missingId;
      }

      id = R.id.text_view_availability_status_setting;
      TextView textViewAvailabilityStatusSetting = ViewBindings.findChildViewById(rootView, id);
      if (textViewAvailabilityStatusSetting == null) {
        break missingId;
      }

      id = R.id.text_view_feedback_setting;
      TextView textViewFeedbackSetting = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeedbackSetting == null) {
        break missingId;
      }

      // Another lookup by a mass_message ID under a differently named local. A missing view here
      // is reported as text_view_mass_message_history.
      id = R.id.text_view_mass_message_history;
      TextView textViewQuaroVikHistory = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuaroVikHistory == null) {
        break missingId;
      }

      id = R.id.text_view_my_qr_code_setting;
      TextView textViewMyQrCodeSetting = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyQrCodeSetting == null) {
        break missingId;
      }

      id = R.id.text_view_my_referral_setting;
      TextView textViewMyReferralSetting = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyReferralSetting == null) {
        break missingId;
      }

      id = R.id.text_view_notification_setting;
      TextView textViewNotificationSetting = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotificationSetting == null) {
        break missingId;
      }

      id = R.id.text_view_order_list;
      TextView textViewOrderList = ViewBindings.findChildViewById(rootView, id);
      if (textViewOrderList == null) {
        break missingId;
      }

      id = R.id.text_view_saved_reply_management_setting;
      TextView textViewSavedReplyManagementSetting = ViewBindings.findChildViewById(rootView, id);
      if (textViewSavedReplyManagementSetting == null) {
        break missingId;
      }

      id = R.id.text_view_staff_sales_report;
      TextView textViewStaffSalesReport = ViewBindings.findChildViewById(rootView, id);
      if (textViewStaffSalesReport == null) {
        break missingId;
      }

      id = R.id.text_view_team_name_setting;
      TextView textViewTeamNameSetting = ViewBindings.findChildViewById(rootView, id);
      if (textViewTeamNameSetting == null) {
        break missingId;
      }

      id = R.id.text_view_version_code_setting;
      TextView textViewVersionCodeSetting = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersionCodeSetting == null) {
        break missingId;
      }

      // The remaining locals are plain View, so these last lookups check only that a view with the
      // ID exists, never its class.
      id = R.id.view19;
      View view19 = ViewBindings.findChildViewById(rootView, id);
      if (view19 == null) {
        break missingId;
      }

      id = R.id.view24;
      View view24 = ViewBindings.findChildViewById(rootView, id);
      if (view24 == null) {
        break missingId;
      }

      id = R.id.view_management_deco_line;
      View viewManagementDecoLine = ViewBindings.findChildViewById(rootView, id);
      if (viewManagementDecoLine == null) {
        break missingId;
      }

      // The local takes the field's name, but the ID searched for is
      // view_mass_message_deco_line_setting.
      id = R.id.view_mass_message_deco_line_setting;
      View viewQuaroVikDecoLineSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewQuaroVikDecoLineSetting == null) {
        break missingId;
      }

      id = R.id.view_my_referral_deco_line_setting;
      View viewMyReferralDecoLineSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewMyReferralDecoLineSetting == null) {
        break missingId;
      }

      // The last lookup. Passing it means every required view was found and the block returns
      // normally.
      id = R.id.view_qr_code_deco_line_setting;
      View viewQrCodeDecoLineSetting = ViewBindings.findChildViewById(rootView, id);
      if (viewQrCodeDecoLineSetting == null) {
        break missingId;
      }

      // Passes the root, cast to ConstraintLayout, and then the found views in parameter order.
      // Many arguments share a type, so swapping two of the same type would still compile but bind
      // fields to the wrong views. Keep this list aligned with the constructor.
      return new FragmentSettingBinding((ConstraintLayout) rootView, buttonLogoutSetting,
          consLayoutFeedbackSetting, consLayoutGeneralSettingsSetting, consLayoutInfoSetting,
          consLayoutMyInfoSetting, consLayoutNotificationSetting,
          consLayoutSavedReplyManagementSetting, consLayoutStatusSettingSetting,
          consLayoutTeammateSetting, consLayoutUpdateAvailabilitySetting, constraintLayout3,
          constraintLayout7, constraintLayoutQuaroVikHistoryReport, constraintLayoutMyQrCodeSetting,
          constraintLayoutMyReferralSetting, constraintLayoutOrderList,
          constraintLayoutQrCodeReferralTrackingSetting, constraintLayoutStaffSalesReport,
          demoSnackbar, imageAvatorMyInfoSetting, imageEditTeamLogoSetting, imageSwitchTeamSetting,
          imageView12, imageView14, imageViewFeedbackSetting, imageViewQuaroVikHistoryReport,
          imageViewMyQrCodeSetting, imageViewMyReferralSetting, imageViewNotificationSetting,
          imageViewOrderList, imageViewSavedReplyManagementSetting, imageViewStaffSalesReport,
          imageViewTeamLogoSetting, progressBarLoadingSetting, switchBtnAvailabilitySetting,
          switchBtnNotificationsSetting, textNameMyInfoSetting, textStatusNotificationSetting,
          textTitleGeneralSettingsSetting, textTitleNotificationSetting,
          textTitleQrCodeReferralTrackingSetting, textTitleStatusSettingSetting, textView29,
          textViewAvailabilitySetting, textViewAvailabilityStatusSetting, textViewFeedbackSetting,
          textViewQuaroVikHistory, textViewMyQrCodeSetting, textViewMyReferralSetting,
          textViewNotificationSetting, textViewOrderList, textViewSavedReplyManagementSetting,
          textViewStaffSalesReport, textViewTeamNameSetting, textViewVersionCodeSetting,
          view19, view24, viewManagementDecoLine, viewQuaroVikDecoLineSetting,
          viewMyReferralDecoLineSetting, viewQrCodeDecoLineSetting);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name of the form package:type/entry, so a missing logout button is reported with a name
    // ending in id/button_logout_setting.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException matches the fields' NonNull contract. inflate passes it on
    // unchanged, so the caller sees it directly, after the root was attached if attachToParent was
    // true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
