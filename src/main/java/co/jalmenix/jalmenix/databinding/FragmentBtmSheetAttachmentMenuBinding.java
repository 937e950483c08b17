/*
 * Connects the views of the fragment_btm_sheet_attachment_menu layout to typed, final fields so
 * callers can reach each menu row, icon and label without their own lookups. The static inflate
 * overloads build the view tree from the layout and pass its root to bind. bind resolves every
 * required id in a fixed order and either returns a fully populated instance or throws, naming the
 * first id it could not find. An instance does not change after construction, and getRoot gives
 * back the same root view that bind received.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once by the constructor, so an instance reflects the tree it was
 * bound to and never rebinds; a new tree needs a new bind call.
 */
public final class FragmentBtmSheetAttachmentMenuBinding implements ViewBinding {
  /**
   * The layout's top-level view, stored as the same object bind received after a cast to
   * ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.cons_layout_booking_referral_attachment_menu; like the other container
   * fields, its Java name does not match the id word for word, so search the layout by the
   * cons_layout_ prefix when tracing it.
   */
  @NonNull
  public final ConstraintLayout bookingReferralAttachmentMenu;

  @NonNull
  public final ConstraintLayout cameraAttachmentMenu;

  @NonNull
  public final ImageView cameraImageAttachmentMenu;

  @NonNull
  public final TextView cameraTextAttachmentMenu;

  @NonNull
  public final ConstraintLayout couponAttachmentMenu;

  @NonNull
  public final ImageView couponImageAttachmentMenu;

  @NonNull
  public final TextView couponTextAttachmentMenu;

  @NonNull
  public final ConstraintLayout defaultReplyAttachmentMenu;

  @NonNull
  public final ImageView defaultReplyImageAttachmentMenu;

  @NonNull
  public final TextView defaultReplyTextAttachmentMenu;

  /**
   * Filled from R.id.view20, not from an id with divider in its name, so renaming either this
   * field or that id in the layout must be matched in bind.
   */
  @NonNull
  public final View dividerAttachmentMenu;

  @NonNull
  public final ConstraintLayout fileAttachmentMenu;

  @NonNull
  public final ImageView fileImageAttachmentMenu;

  @NonNull
  public final TextView fileTextAttachmentMenu;

  @NonNull
  public final ConstraintLayout photoAttachmentMenu;

  @NonNull
  public final ImageView photoImageAttachmentMenu;

  @NonNull
  public final TextView photoTextAttachmentMenu;

  /**
   * Filled from R.id.image_product_booking_attachment_menu; the text field below pairs with it
   * through R.id.text_product_booking_attachment_menu.
   */
  @NonNull
  public final ImageView productBookingImageAttachmentMenu;

  @NonNull
  public final TextView productBookingTextAttachmentMenu;

  @NonNull
  public final ConstraintLayout productReferralAttachmentMenu;

  @NonNull
  public final ImageView productReferralImageAttachmentMenu;

  @NonNull
  public final TextView productReferralTextAttachmentMenu;

  @NonNull
  public final ConstraintLayout recordingAttachmentMenu;

  @NonNull
  public final ImageView recordingImageAttachmentMenu;

  @NonNull
  public final TextView recordingTextAttachmentMenu;

  /**
   * This and the next three area containers are looked up like the menu rows but have no matching
   * image or text field in this class.
   */
  @NonNull
  public final ConstraintLayout selectFileAreaAttachmentMenu;

  @NonNull
  public final ConstraintLayout sendSpecificMessageAreaAttachmentMenu;

  @NonNull
  public final ConstraintLayout sendSpecificUrlAreaAttachmentMenu;

  @NonNull
  public final ConstraintLayout takeActionAreaAttachmentMenu;

  @NonNull
  public final ConstraintLayout templateAttachmentMenu;

  @NonNull
  public final ImageView templateImageAttachmentMenu;

  @NonNull
  public final TextView templateTextAttachmentMenu;

  /**
   * Filled from R.id.text_view_title_attachment_menu and checked after all the menu labels in
   * bind.
   */
  @NonNull
  public final TextView textViewTitleAttachmentMenu;

  @NonNull
  public final ConstraintLayout videoAttachmentMenu;

  @NonNull
  public final ImageView videoImageAttachmentMenu;

  @NonNull
  public final TextView videoTextAttachmentMenu;

  /**
   * Arguments are positional and grouped by view type, in the same order bind looks them up;
   * because many share a type, swapping two of them here or in bind's call would still compile but
   * point a field at the wrong view.
   */
  public FragmentBtmSheetAttachmentMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookingReferralAttachmentMenu,
      @NonNull ConstraintLayout cameraAttachmentMenu, @NonNull ConstraintLayout couponAttachmentMenu,
      @NonNull ConstraintLayout defaultReplyAttachmentMenu,
      @NonNull ConstraintLayout fileAttachmentMenu, @NonNull ConstraintLayout photoAttachmentMenu,
      @NonNull ConstraintLayout productReferralAttachmentMenu,
      @NonNull ConstraintLayout recordingAttachmentMenu,
      @NonNull ConstraintLayout selectFileAreaAttachmentMenu,
      @NonNull ConstraintLayout sendSpecificMessageAreaAttachmentMenu,
      @NonNull ConstraintLayout sendSpecificUrlAreaAttachmentMenu,
      @NonNull ConstraintLayout takeActionAreaAttachmentMenu,
      @NonNull ConstraintLayout templateAttachmentMenu, @NonNull ConstraintLayout videoAttachmentMenu,
      @NonNull ImageView cameraImageAttachmentMenu, @NonNull ImageView couponImageAttachmentMenu,
      @NonNull ImageView defaultReplyImageAttachmentMenu,
      @NonNull ImageView fileImageAttachmentMenu, @NonNull ImageView photoImageAttachmentMenu,
      @NonNull ImageView productBookingImageAttachmentMenu,
      @NonNull ImageView productReferralImageAttachmentMenu,
      @NonNull ImageView recordingImageAttachmentMenu,
      @NonNull ImageView templateImageAttachmentMenu, @NonNull ImageView videoImageAttachmentMenu,
      @NonNull TextView cameraTextAttachmentMenu, @NonNull TextView couponTextAttachmentMenu,
      @NonNull TextView defaultReplyTextAttachmentMenu, @NonNull TextView fileTextAttachmentMenu,
      @NonNull TextView photoTextAttachmentMenu, @NonNull TextView productBookingTextAttachmentMenu,
      @NonNull TextView productReferralTextAttachmentMenu,
      @NonNull TextView recordingTextAttachmentMenu, @NonNull TextView templateTextAttachmentMenu,
      @NonNull TextView videoTextAttachmentMenu, @NonNull TextView textViewTitleAttachmentMenu,
      @NonNull View dividerAttachmentMenu) {
    // The @NonNull promise on each field rests on callers passing found views; bind passes only
    // values it has already null-checked.
    this.rootView = rootView;
    this.bookingReferralAttachmentMenu = bookingReferralAttachmentMenu;
    this.cameraAttachmentMenu = cameraAttachmentMenu;
    this.couponAttachmentMenu = couponAttachmentMenu;
    this.defaultReplyAttachmentMenu = defaultReplyAttachmentMenu;
    this.fileAttachmentMenu = fileAttachmentMenu;
    this.photoAttachmentMenu = photoAttachmentMenu;
    this.productReferralAttachmentMenu = productReferralAttachmentMenu;
    this.recordingAttachmentMenu = recordingAttachmentMenu;
    this.selectFileAreaAttachmentMenu = selectFileAreaAttachmentMenu;
    this.sendSpecificMessageAreaAttachmentMenu = sendSpecificMessageAreaAttachmentMenu;
    this.sendSpecificUrlAreaAttachmentMenu = sendSpecificUrlAreaAttachmentMenu;
    this.takeActionAreaAttachmentMenu = takeActionAreaAttachmentMenu;
    this.templateAttachmentMenu = templateAttachmentMenu;
    this.videoAttachmentMenu = videoAttachmentMenu;
    this.cameraImageAttachmentMenu = cameraImageAttachmentMenu;
    this.couponImageAttachmentMenu = couponImageAttachmentMenu;
    this.defaultReplyImageAttachmentMenu = defaultReplyImageAttachmentMenu;
    this.fileImageAttachmentMenu = fileImageAttachmentMenu;
    this.photoImageAttachmentMenu = photoImageAttachmentMenu;
    this.productBookingImageAttachmentMenu = productBookingImageAttachmentMenu;
    this.productReferralImageAttachmentMenu = productReferralImageAttachmentMenu;
    this.recordingImageAttachmentMenu = recordingImageAttachmentMenu;
    this.templateImageAttachmentMenu = templateImageAttachmentMenu;
    this.videoImageAttachmentMenu = videoImageAttachmentMenu;
    this.cameraTextAttachmentMenu = cameraTextAttachmentMenu;
    this.couponTextAttachmentMenu = couponTextAttachmentMenu;
    this.defaultReplyTextAttachmentMenu = defaultReplyTextAttachmentMenu;
    this.fileTextAttachmentMenu = fileTextAttachmentMenu;
    this.photoTextAttachmentMenu = photoTextAttachmentMenu;
    this.productBookingTextAttachmentMenu = productBookingTextAttachmentMenu;
    this.productReferralTextAttachmentMenu = productReferralTextAttachmentMenu;
    this.recordingTextAttachmentMenu = recordingTextAttachmentMenu;
    this.templateTextAttachmentMenu = templateTextAttachmentMenu;
    this.videoTextAttachmentMenu = videoTextAttachmentMenu;
    this.textViewTitleAttachmentMenu = textViewTitleAttachmentMenu;
    this.dividerAttachmentMenu = dividerAttachmentMenu;
  }

  /**
   * Returns the root held since construction, the same object on every call, never a fresh view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root's layout_ attributes from the XML
   * are not resolved against any container; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentBtmSheetAttachmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; parent is only used for layout parameters unless
   * attachToParent is true.
   */
  @NonNull
  public static FragmentBtmSheetAttachmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which bind
    // needs as its starting view; parent, when given, still supplies layout parameters for that
    // root.
    View root = inflater.inflate(R.layout.fragment_btm_sheet_attachment_menu, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null parent
    // for this call to succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException if the inflated layout lacks any required id; when
    // attachToParent was true, root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id and builds the binding only if all are present;
   * rootView must be the ConstraintLayout at the top of this layout, since it is cast before
   * construction.
   */
  @NonNull
  public static FragmentBtmSheetAttachmentMenuBinding bind(@NonNull View rootView) {
    // Breaking out leaves id set to the first view that is missing.
    int id;
    // The labeled block is a single exit for every failed lookup: each null result breaks out,
    // skips the constructor call and falls through to the exception below.
    missingId: {
      // Lookups run containers first, then icons, then labels, then the divider, and the first
      // absent one in this order is reported. For example, if both the camera container and the
      // camera icon are absent, only cons_layout_camera_attachment_menu is named.
      id = R.id.cons_layout_booking_referral_attachment_menu;
      // ViewBindings.findChildViewById searches below rootView and returns null when nothing
      // carries the id; the result is assigned to the declared type, so a view of another class
      // under this id fails with ClassCastException instead of reaching the null check.
      ConstraintLayout bookingReferralAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (bookingReferralAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.cons_layout_camera_attachment_menu;
      ConstraintLayout cameraAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (cameraAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.cons_layout_coupon_attachment_menu;
      ConstraintLayout couponAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (couponAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.cons_layout_default_reply_attachment_menu;
      ConstraintLayout defaultReplyAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (defaultReplyAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.cons_layout_file_attachment_menu;
      ConstraintLayout fileAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (fileAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.cons_layout_photo_attachment_menu;
      ConstraintLayout photoAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (photoAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.cons_layout_product_referral_attachment_menu;
      ConstraintLayout productReferralAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (productReferralAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.cons_layout_recording_attachment_menu;
      ConstraintLayout recordingAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (recordingAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.cons_layout_select_file_area_attachment_menu;
      ConstraintLayout selectFileAreaAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (selectFileAreaAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.cons_layout_send_specific_message_area_attachment_menu;
      ConstraintLayout sendSpecificMessageAreaAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (sendSpecificMessageAreaAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.cons_layout_send_specific_url_area_attachment_menu;
      ConstraintLayout sendSpecificUrlAreaAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (sendSpecificUrlAreaAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.cons_layout_take_action_area_attachment_menu;
      ConstraintLayout takeActionAreaAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (takeActionAreaAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.cons_layout_template_attachment_menu;
      ConstraintLayout templateAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (templateAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.cons_layout_video_attachment_menu;
      ConstraintLayout videoAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (videoAttachmentMenu == null) {
        break missingId;
      }

      // Icon lookups follow the containers in the same order as the constructor's ImageView
      // parameters.
      id = R.id.image_camera_attachment_menu;
      ImageView cameraImageAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (cameraImageAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.image_coupon_attachment_menu;
      ImageView couponImageAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (couponImageAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.image_default_reply_attachment_menu;
      ImageView defaultReplyImageAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (defaultReplyImageAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.image_file_attachment_menu;
      ImageView fileImageAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (fileImageAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.image_photo_attachment_menu;
      ImageView photoImageAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (photoImageAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.image_product_booking_attachment_menu;
      ImageView productBookingImageAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (productBookingImageAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.image_product_referral_attachment_menu;
      ImageView productReferralImageAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (productReferralImageAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.image_recording_attachment_menu;
      ImageView recordingImageAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (recordingImageAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.image_template_attachment_menu;
      ImageView templateImageAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (templateImageAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.image_video_attachment_menu;
      ImageView videoImageAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (videoImageAttachmentMenu == null) {
        break missingId;
      }

      // Text lookups mirror the icon order, so each menu row's icon and label are checked in
      // matching sequence.
      id = R.id.text_camera_attachment_menu;
      TextView cameraTextAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (cameraTextAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.text_coupon_attachment_menu;
      TextView couponTextAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (couponTextAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.text_default_reply_attachment_menu;
      TextView defaultReplyTextAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (defaultReplyTextAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.text_file_attachment_menu;
      TextView fileTextAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (fileTextAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.text_photo_attachment_menu;
      TextView photoTextAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (photoTextAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.text_product_booking_attachment_menu;
      TextView productBookingTextAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (productBookingTextAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.text_product_referral_attachment_menu;
      TextView productReferralTextAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (productReferralTextAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.text_recording_attachment_menu;
      TextView recordingTextAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (recordingTextAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.text_template_attachment_menu;
      TextView templateTextAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (templateTextAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.text_video_attachment_menu;
      TextView videoTextAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (videoTextAttachmentMenu == null) {
        break missingId;
      }

      id = R.id.text_view_title_attachment_menu;
      TextView textViewTitleAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleAttachmentMenu == null) {
        break missingId;
      }

      // The divider is checked last, so a layout that lacks only R.id.view20 fails here after
      // every other lookup has succeeded.
      id = R.id.view20;
      View dividerAttachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (dividerAttachmentMenu == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null; rootView's type is not checked by any
      // lookup, so this cast is the only point that requires it to be a ConstraintLayout.
      return new FragmentBtmSheetAttachmentMenuBinding((ConstraintLayout) rootView,
          bookingReferralAttachmentMenu, cameraAttachmentMenu, couponAttachmentMenu,
          defaultReplyAttachmentMenu, fileAttachmentMenu, photoAttachmentMenu,
          productReferralAttachmentMenu, recordingAttachmentMenu, selectFileAreaAttachmentMenu,
          sendSpecificMessageAreaAttachmentMenu, sendSpecificUrlAreaAttachmentMenu,
          takeActionAreaAttachmentMenu, templateAttachmentMenu, videoAttachmentMenu,
          cameraImageAttachmentMenu, couponImageAttachmentMenu, defaultReplyImageAttachmentMenu,
          fileImageAttachmentMenu, photoImageAttachmentMenu, productBookingImageAttachmentMenu,
          productReferralImageAttachmentMenu, recordingImageAttachmentMenu,
          templateImageAttachmentMenu, videoImageAttachmentMenu, cameraTextAttachmentMenu,
          couponTextAttachmentMenu, defaultReplyTextAttachmentMenu, fileTextAttachmentMenu,
          photoTextAttachmentMenu, productBookingTextAttachmentMenu,
          productReferralTextAttachmentMenu, recordingTextAttachmentMenu,
          templateTextAttachmentMenu, videoTextAttachmentMenu, textViewTitleAttachmentMenu,
          dividerAttachmentMenu);
    }
    // Reached only through a break, with id holding the failing lookup; getResourceName turns it
    // into a full package:type/entry name, so a layout without the coupon icon yields a message
    // ending in id/image_coupon_attachment_menu.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals a layout that does not match this class, not a null
    // argument; the name in the message identifies which view to restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
