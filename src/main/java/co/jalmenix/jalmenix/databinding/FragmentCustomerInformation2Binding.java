/*
 * Gives typed access to the views of the fragment_customer_information_2 layout, whose root must
 * be a ConstraintLayout. The inflate overloads build the view tree from that layout resource and
 * hand its root to bind. bind looks up each required child by resource id, in a fixed sequence,
 * and passes the results to the constructor. If any lookup fails, bind throws NullPointerException
 * naming the missing resource, so an instance exists only when every lookup has succeeded. getRoot
 * returns the root that bind was given, and every field is final, so a binding keeps pointing at
 * the same view objects for its whole life.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import com.google.android.material.chip.ChipGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding means code that holds only the interface can still reach the root view
 * through getRoot. The named fields give direct, typed access to the children without repeating
 * findViewById calls.
 */
public final class FragmentCustomerInformation2Binding implements ViewBinding {
  /**
   * Every field below is set exactly once, by the constructor. When an instance comes from bind,
   * none of them is null, because bind breaks out before construction as soon as a lookup returns
   * null.
   */
  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constrainLayoutAssignedSalesInformationCustomerInformation;

  @NonNull
  public final ConstraintLayout constrainLayoutShoppingCartInformationCustomerInformation;

  @NonNull
  public final ConstraintLayout consLayoutTitleSendingCustomerInformation;

  @NonNull
  public final ConstraintLayout consLayoutTitleVisitingCustomerInformation;

  /**
   * bind assigns the lookup result to a ChipGroup variable. The view carrying this id must
   * therefore be a ChipGroup or a subclass, otherwise the assignment fails with ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final ChipGroup chipGroupTagsCustomerInformation;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageViewEmailCustomerInformation;

  @NonNull
  public final ImageView imageViewHashtagCustomerInformation;

  @NonNull
  public final ImageView imageViewIconShopLocationInformation;

  @NonNull
  public final ImageView imageViewLocationCustomerInformation;

  @NonNull
  public final ImageView imageViewMemberIdCustomerInformation;

  @NonNull
  public final ImageView imageViewNoteCustomerInformation;

  @NonNull
  public final ImageView imageViewPhoneCustomerInformation;

  @NonNull
  public final ImageView imageViewPictureCustomerInformation;

  @NonNull
  public final ImageView imageViewPictureSalesInformation;

  /**
   * Declared as plain View, so any widget type with this id satisfies bind. The same holds for
   * line2 through line8 and view16.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line8;

  /**
   * Like the other typed fields, this reference only narrows the type: it points at the same
   * object that lives inside rootLayout's hierarchy. Changes made through it, such as visibility,
   * show up in the inflated layout.
   */
  @NonNull
  public final ProgressBar progressBarLoadingCustomerInformation;

  @NonNull
  public final TextView textViewCurrentlyVisitingPageCustomerInformation;

  @NonNull
  public final TextView textViewEmailCustomerInformation;

  @NonNull
  public final TextView textViewEmailEditCustomerInformation;

  @NonNull
  public final TextView textViewLastMessageSendingPageCustomerInformation;

  @NonNull
  public final TextView textViewLocationCustomerInformation;

  @NonNull
  public final TextView textViewMemberIdCustomerInformation;

  @NonNull
  public final TextView textViewNameCustomerInformation;

  @NonNull
  public final TextView textViewNameEditCustomerInformation;

  @NonNull
  public final TextView textViewNameSalesInformation;

  @NonNull
  public final TextView textViewNameShopInformation;

  @NonNull
  public final TextView textViewNoteCustomerInformation;

  @NonNull
  public final TextView textViewNoteEditCustomerInformation;

  @NonNull
  public final TextView textViewPhoneCustomerInformation;

  @NonNull
  public final TextView textViewPhoneEditCustomerInformation;

  @NonNull
  public final TextView textViewPurchaseRecordCustomerInformation;

  @NonNull
  public final TextView textViewShoppingCartCountCustomerInformation;

  @NonNull
  public final TextView textViewShoppingCartCustomerInformation;

  @NonNull
  public final TextView textViewTagEditCustomerInformation;

  @NonNull
  public final TextView textViewTitleAssignedSalesInfoCustomerInformation;

  @NonNull
  public final TextView textViewTitleCustomerInformation;

  @NonNull
  public final TextView textViewTitleSendingCustomerInformation;

  @NonNull
  public final TextView textViewTitleShoppingInfoCustomerInformation;

  @NonNull
  public final TextView textViewTitleVisitingCustomerInformation;

  @NonNull
  public final TextView textViewUnassignCustomerInformation;

  @NonNull
  public final TextView textViewVisitingTimeCustomerInformation;

  @NonNull
  public final View view16;

  /**
   * The name says view, but the declared type is ConstraintLayout. The layout's element with this
   * id must be a ConstraintLayout, or bind throws ClassCastException during the lookup. The same
   * applies to viewWebCustomerInformation below.
   */
  @NonNull
  public final ConstraintLayout viewHashtagCustomerInformation;

  @NonNull
  public final ConstraintLayout viewWebCustomerInformation;

  /**
   * Unlike the other fields, this one is not found by id: it is the view passed to bind, cast to
   * ConstraintLayout, and getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The parameter order does not follow the field declaration order, and bind must pass arguments
   * in exactly this parameter order. Many parameters share a type (ImageView, TextView, View,
   * ConstraintLayout), so swapping two same-typed arguments still compiles but silently wires a
   * field to the wrong view.
   */
  public FragmentCustomerInformation2Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull ChipGroup chipGroupTagsCustomerInformation,
      @NonNull ConstraintLayout consLayoutTitleSendingCustomerInformation,
      @NonNull ConstraintLayout consLayoutTitleVisitingCustomerInformation,
      @NonNull ConstraintLayout constrainLayoutAssignedSalesInformationCustomerInformation,
      @NonNull ConstraintLayout constrainLayoutShoppingCartInformationCustomerInformation,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ImageView imageView9,
      @NonNull ImageView imageViewEmailCustomerInformation,
      @NonNull ImageView imageViewHashtagCustomerInformation,
      @NonNull ImageView imageViewIconShopLocationInformation,
      @NonNull ImageView imageViewLocationCustomerInformation,
      @NonNull ImageView imageViewMemberIdCustomerInformation,
      @NonNull ImageView imageViewNoteCustomerInformation,
      @NonNull ImageView imageViewPhoneCustomerInformation,
      @NonNull ImageView imageViewPictureCustomerInformation,
      @NonNull ImageView imageViewPictureSalesInformation, @NonNull View line, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull View line5, @NonNull View line6,
      @NonNull View line8, @NonNull ProgressBar progressBarLoadingCustomerInformation,
      @NonNull TextView textViewCurrentlyVisitingPageCustomerInformation,
      @NonNull TextView textViewEmailCustomerInformation,
      @NonNull TextView textViewEmailEditCustomerInformation,
      @NonNull TextView textViewLastMessageSendingPageCustomerInformation,
      @NonNull TextView textViewLocationCustomerInformation,
      @NonNull TextView textViewMemberIdCustomerInformation,
      @NonNull TextView textViewNameCustomerInformation,
      @NonNull TextView textViewNameEditCustomerInformation,
      @NonNull TextView textViewNameSalesInformation, @NonNull TextView textViewNameShopInformation,
      @NonNull TextView textViewNoteCustomerInformation,
      @NonNull TextView textViewNoteEditCustomerInformation,
      @NonNull TextView textViewPhoneCustomerInformation,
      @NonNull TextView textViewPhoneEditCustomerInformation,
      @NonNull TextView textViewPurchaseRecordCustomerInformation,
      @NonNull TextView textViewShoppingCartCountCustomerInformation,
      @NonNull TextView textViewShoppingCartCustomerInformation,
      @NonNull TextView textViewTagEditCustomerInformation,
      @NonNull TextView textViewTitleAssignedSalesInfoCustomerInformation,
      @NonNull TextView textViewTitleCustomerInformation,
      @NonNull TextView textViewTitleSendingCustomerInformation,
      @NonNull TextView textViewTitleShoppingInfoCustomerInformation,
      @NonNull TextView textViewTitleVisitingCustomerInformation,
      @NonNull TextView textViewUnassignCustomerInformation,
      @NonNull TextView textViewVisitingTimeCustomerInformation, @NonNull View view16,
      @NonNull ConstraintLayout viewHashtagCustomerInformation,
      @NonNull ConstraintLayout viewWebCustomerInformation) {
    // Each statement only copies a reference; no view is touched or checked here, so a caller
    // other than bind could store nulls despite the @NonNull annotations.
    this.rootLayout = rootLayout;
    this.constraintLayout5 = constraintLayout5;
    this.constrainLayoutAssignedSalesInformationCustomerInformation = constrainLayoutAssignedSalesInformationCustomerInformation;
    this.constrainLayoutShoppingCartInformationCustomerInformation = constrainLayoutShoppingCartInformationCustomerInformation;
    this.consLayoutTitleSendingCustomerInformation = consLayoutTitleSendingCustomerInformation;
    this.consLayoutTitleVisitingCustomerInformation = consLayoutTitleVisitingCustomerInformation;
    this.chipGroupTagsCustomerInformation = chipGroupTagsCustomerInformation;
    this.imageView9 = imageView9;
    this.imageViewEmailCustomerInformation = imageViewEmailCustomerInformation;
    this.imageViewHashtagCustomerInformation = imageViewHashtagCustomerInformation;
    this.imageViewIconShopLocationInformation = imageViewIconShopLocationInformation;
    this.imageViewLocationCustomerInformation = imageViewLocationCustomerInformation;
    this.imageViewMemberIdCustomerInformation = imageViewMemberIdCustomerInformation;
    this.imageViewNoteCustomerInformation = imageViewNoteCustomerInformation;
    this.imageViewPhoneCustomerInformation = imageViewPhoneCustomerInformation;
    this.imageViewPictureCustomerInformation = imageViewPictureCustomerInformation;
    this.imageViewPictureSalesInformation = imageViewPictureSalesInformation;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line8 = line8;
    this.progressBarLoadingCustomerInformation = progressBarLoadingCustomerInformation;
    this.textViewCurrentlyVisitingPageCustomerInformation = textViewCurrentlyVisitingPageCustomerInformation;
    this.textViewEmailCustomerInformation = textViewEmailCustomerInformation;
    this.textViewEmailEditCustomerInformation = textViewEmailEditCustomerInformation;
    this.textViewLastMessageSendingPageCustomerInformation = textViewLastMessageSendingPageCustomerInformation;
    this.textViewLocationCustomerInformation = textViewLocationCustomerInformation;
    this.textViewMemberIdCustomerInformation = textViewMemberIdCustomerInformation;
    this.textViewNameCustomerInformation = textViewNameCustomerInformation;
    this.textViewNameEditCustomerInformation = textViewNameEditCustomerInformation;
    this.textViewNameSalesInformation = textViewNameSalesInformation;
    this.textViewNameShopInformation = textViewNameShopInformation;
    this.textViewNoteCustomerInformation = textViewNoteCustomerInformation;
    this.textViewNoteEditCustomerInformation = textViewNoteEditCustomerInformation;
    this.textViewPhoneCustomerInformation = textViewPhoneCustomerInformation;
    this.textViewPhoneEditCustomerInformation = textViewPhoneEditCustomerInformation;
    this.textViewPurchaseRecordCustomerInformation = textViewPurchaseRecordCustomerInformation;
    this.textViewShoppingCartCountCustomerInformation = textViewShoppingCartCountCustomerInformation;
    this.textViewShoppingCartCustomerInformation = textViewShoppingCartCustomerInformation;
    this.textViewTagEditCustomerInformation = textViewTagEditCustomerInformation;
    this.textViewTitleAssignedSalesInfoCustomerInformation = textViewTitleAssignedSalesInfoCustomerInformation;
    this.textViewTitleCustomerInformation = textViewTitleCustomerInformation;
    this.textViewTitleSendingCustomerInformation = textViewTitleSendingCustomerInformation;
    this.textViewTitleShoppingInfoCustomerInformation = textViewTitleShoppingInfoCustomerInformation;
    this.textViewTitleVisitingCustomerInformation = textViewTitleVisitingCustomerInformation;
    this.textViewUnassignCustomerInformation = textViewUnassignCustomerInformation;
    this.textViewVisitingTimeCustomerInformation = textViewVisitingTimeCustomerInformation;
    this.view16 = view16;
    this.viewHashtagCustomerInformation = viewHashtagCustomerInformation;
    this.viewWebCustomerInformation = viewWebCustomerInformation;
  }

  /**
   * Returns the same ConstraintLayout object the binding was built from, so getRoot().findViewById
   * and the typed fields always see one view tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passing a null parent means the inflated root gets no LayoutParams from a container:
   * LayoutInflater only builds params for the root's layout_ attributes when a parent is supplied.
   * Passing false means nothing is attached. The caller is responsible for adding getRoot() to a
   * container later.
   */
  @NonNull
  public static FragmentCustomerInformation2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies LayoutParams for the root during inflation. The view is added
   * to it only when attachToParent is true. parent must be non-null in that case, because addView
   * is called on it directly.
   */
  @NonNull
  public static FragmentCustomerInformation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, even when attachToParent is true. With true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind would then
    // cast the wrong view to ConstraintLayout. Adding the view manually on the next lines keeps
    // root pointing at the layout root.
    View root = inflater.inflate(R.layout.fragment_customer_information_2, parent, false);
    if (attachToParent) {
      // This attaches the view before bind runs, so if bind then throws for a missing view, the
      // inflated tree has already been added to parent.
      parent.addView(root);
    }
    // Both inflate overloads end here, so every binding built by inflation goes through the same
    // id checks as one built from an existing view.
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose children carry the expected ids, not only on a view
   * produced by inflate. Lookups run in a fixed order, and the first one that returns null stops
   * the whole method. If nothing is missing, the method returns a fully populated binding and
   * never reaches the throw at the end.
   */
  @NonNull
  public static FragmentCustomerInformation2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error.
    int id;
    // The labeled block gives each lookup a single exit for failure. break missingId jumps to the
    // statement after the block, with id still holding the last id tried. Because the block ends
    // in a return, control reaches the code after it only through one of these breaks. Example: if
    // view16 were absent, every earlier lookup would succeed, id would be R.id.view16 at the
    // break, and the exception would name that resource.
    missingId: {
      // Each id is stored before its lookup, never after. That ordering is what lets the null
      // check report the right id. Assigning after the lookup would leave the previous view's id
      // in place, and the error would name the wrong resource.
      id = R.id.chip_group_tags_customer_information;
      // findChildViewById returns null when no matching view is found, which is the case every
      // following if checks. The result is assigned to a ChipGroup variable, so a match of another
      // type fails with ClassCastException here rather than being reported as missing.
      ChipGroup chipGroupTagsCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTagsCustomerInformation == null) {
        break missingId;
      }

      id = R.id.cons_layout_title_sending_customer_information;
      ConstraintLayout consLayoutTitleSendingCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutTitleSendingCustomerInformation == null) {
        break missingId;
      }

      id = R.id.cons_layout_title_visiting_customer_information;
      ConstraintLayout consLayoutTitleVisitingCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutTitleVisitingCustomerInformation == null) {
        break missingId;
      }

      id = R.id.constrain_layout_assigned_sales_information_customer_information;
      ConstraintLayout constrainLayoutAssignedSalesInformationCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutAssignedSalesInformationCustomerInformation == null) {
        break missingId;
      }

      id = R.id.constrain_layout_shopping_cart_information_customer_information;
      ConstraintLayout constrainLayoutShoppingCartInformationCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutShoppingCartInformationCustomerInformation == null) {
        break missingId;
      }

      // The field name matches the resource id exactly as written. Renaming the id in the layout
      // changes which R.id constant exists, and this reference must follow it.
      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      // Lookups run in this sequence even where ids differ in naming style. Only the first missing
      // id is ever reported: if both imageView9 and line3 were absent, the message would name
      // imageView9, since its check comes earlier.
      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.image_view_email_customer_information;
      ImageView imageViewEmailCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmailCustomerInformation == null) {
        break missingId;
      }

      id = R.id.image_view_hashtag_customer_information;
      ImageView imageViewHashtagCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHashtagCustomerInformation == null) {
        break missingId;
      }

      id = R.id.image_view_icon_shop_location_information;
      ImageView imageViewIconShopLocationInformation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIconShopLocationInformation == null) {
        break missingId;
      }

      id = R.id.image_view_location_customer_information;
      ImageView imageViewLocationCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLocationCustomerInformation == null) {
        break missingId;
      }

      id = R.id.image_view_member_id_customer_information;
      ImageView imageViewMemberIdCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMemberIdCustomerInformation == null) {
        break missingId;
      }

      id = R.id.image_view_note_customer_information;
      ImageView imageViewNoteCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoteCustomerInformation == null) {
        break missingId;
      }

      id = R.id.image_view_phone_customer_information;
      ImageView imageViewPhoneCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPhoneCustomerInformation == null) {
        break missingId;
      }

      id = R.id.image_view_picture_customer_information;
      ImageView imageViewPictureCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPictureCustomerInformation == null) {
        break missingId;
      }

      id = R.id.image_view_picture_sales_information;
      ImageView imageViewPictureSalesInformation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPictureSalesInformation == null) {
        break missingId;
      }

      // From here through line8, the variables are plain View, so these checks only confirm that a
      // view with the id exists, not what kind of view it is.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line8;
      View line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      // A ProgressBar variable again narrows the type. A view with this id that is not a
      // ProgressBar causes ClassCastException rather than the NullPointerException below.
      id = R.id.progress_bar_loading_customer_information;
      ProgressBar progressBarLoadingCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingCustomerInformation == null) {
        break missingId;
      }

      // The TextView lookups that follow accept TextView or any subclass, such as a Button or
      // EditText, since each result is only assigned to a TextView variable.
      id = R.id.text_view_currently_visiting_page_customer_information;
      TextView textViewCurrentlyVisitingPageCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurrentlyVisitingPageCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_email_customer_information;
      TextView textViewEmailCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmailCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_email_edit_customer_information;
      TextView textViewEmailEditCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmailEditCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_last_message_sending_page_customer_information;
      TextView textViewLastMessageSendingPageCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastMessageSendingPageCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_location_customer_information;
      TextView textViewLocationCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocationCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_member_id_customer_information;
      TextView textViewMemberIdCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewMemberIdCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_name_customer_information;
      TextView textViewNameCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_name_edit_customer_information;
      TextView textViewNameEditCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameEditCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_name_sales_information;
      TextView textViewNameSalesInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameSalesInformation == null) {
        break missingId;
      }

      id = R.id.text_view_name_shop_information;
      TextView textViewNameShopInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewNameShopInformation == null) {
        break missingId;
      }

      id = R.id.text_view_note_customer_information;
      TextView textViewNoteCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_note_edit_customer_information;
      TextView textViewNoteEditCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteEditCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_phone_customer_information;
      TextView textViewPhoneCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_phone_edit_customer_information;
      TextView textViewPhoneEditCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneEditCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_purchase_record_customer_information;
      TextView textViewPurchaseRecordCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewPurchaseRecordCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_shopping_cart_count_customer_information;
      TextView textViewShoppingCartCountCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewShoppingCartCountCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_shopping_cart_customer_information;
      TextView textViewShoppingCartCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewShoppingCartCustomerInformation == null) {
        break missingId;
      }

      // Each check still stops at the first null, so views further down the sequence are never
      // looked up once an earlier one is missing.
      id = R.id.text_view_tag_edit_customer_information;
      TextView textViewTagEditCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewTagEditCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_title_assigned_sales_info_customer_information;
      TextView textViewTitleAssignedSalesInfoCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleAssignedSalesInfoCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_title_customer_information;
      TextView textViewTitleCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_title_sending_customer_information;
      TextView textViewTitleSendingCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleSendingCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_title_shopping_info_customer_information;
      TextView textViewTitleShoppingInfoCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleShoppingInfoCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_title_visiting_customer_information;
      TextView textViewTitleVisitingCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleVisitingCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_unassign_customer_information;
      TextView textViewUnassignCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnassignCustomerInformation == null) {
        break missingId;
      }

      id = R.id.text_view_visiting_time_customer_information;
      TextView textViewVisitingTimeCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewVisitingTimeCustomerInformation == null) {
        break missingId;
      }

      // view16 is declared as View, so only its presence is checked, not its widget type.
      id = R.id.view16;
      View view16 = ViewBindings.findChildViewById(rootView, id);
      if (view16 == null) {
        break missingId;
      }

      // This and the next lookup return ConstraintLayout. A layout change that turns either
      // element into another view type breaks bind with ClassCastException even though the id is
      // still present.
      id = R.id.view_hashtag_customer_information;
      ConstraintLayout viewHashtagCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (viewHashtagCustomerInformation == null) {
        break missingId;
      }

      id = R.id.view_web_customer_information;
      ConstraintLayout viewWebCustomerInformation = ViewBindings.findChildViewById(rootView, id);
      if (viewWebCustomerInformation == null) {
        break missingId;
      }

      // Reaching this return means every lookup above found its view. The rootView cast to
      // ConstraintLayout throws ClassCastException if the layout's root is another type. The
      // arguments must stay in the constructor's parameter order.
      return new FragmentCustomerInformation2Binding((ConstraintLayout) rootView,
          chipGroupTagsCustomerInformation, consLayoutTitleSendingCustomerInformation,
          consLayoutTitleVisitingCustomerInformation,
          constrainLayoutAssignedSalesInformationCustomerInformation,
          constrainLayoutShoppingCartInformationCustomerInformation, constraintLayout5,
          imageView9, imageViewEmailCustomerInformation,
          imageViewHashtagCustomerInformation, imageViewIconShopLocationInformation,
          imageViewLocationCustomerInformation, imageViewMemberIdCustomerInformation,
          imageViewNoteCustomerInformation, imageViewPhoneCustomerInformation,
          imageViewPictureCustomerInformation, imageViewPictureSalesInformation, line, line2, line3,
          line4, line5, line6, line8, progressBarLoadingCustomerInformation,
          textViewCurrentlyVisitingPageCustomerInformation, textViewEmailCustomerInformation,
          textViewEmailEditCustomerInformation, textViewLastMessageSendingPageCustomerInformation,
          textViewLocationCustomerInformation, textViewMemberIdCustomerInformation,
          textViewNameCustomerInformation, textViewNameEditCustomerInformation,
          textViewNameSalesInformation, textViewNameShopInformation,
          textViewNoteCustomerInformation, textViewNoteEditCustomerInformation,
          textViewPhoneCustomerInformation, textViewPhoneEditCustomerInformation,
          textViewPurchaseRecordCustomerInformation, textViewShoppingCartCountCustomerInformation,
          textViewShoppingCartCustomerInformation, textViewTagEditCustomerInformation,
          textViewTitleAssignedSalesInfoCustomerInformation, textViewTitleCustomerInformation,
          textViewTitleSendingCustomerInformation, textViewTitleShoppingInfoCustomerInformation,
          textViewTitleVisitingCustomerInformation, textViewUnassignCustomerInformation,
          textViewVisitingTimeCustomerInformation, view16, viewHashtagCustomerInformation,
          viewWebCustomerInformation);
    }
    // Reached only after a break, with id holding the first id whose lookup returned null.
    // getResourceName turns that int into its package:type/entry text, for example
    // package:id/view16. It throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, so callers catching other
    // exception types will not intercept it. The message carries the resource name from the line
    // above rather than the raw int, so it can be traced back to the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
