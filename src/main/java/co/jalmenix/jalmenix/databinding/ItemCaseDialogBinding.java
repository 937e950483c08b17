/*
 * Holds typed references to every required child of the item_case_dialog layout, whose root must
 * be a ConstraintLayout, so callers read the views from fields instead of searching the tree each
 * time. Control runs from either inflate overload into bind. bind looks up each id under the root
 * in a fixed order and then hands every found view to the constructor. If any listed id is absent,
 * bind throws before an instance exists, so every field of a returned binding is non-null.
 * Instances keep no state beyond the views they point to.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets code that only knows that interface reach the layout's root
 * through getRoot.
 */
public final class ItemCaseDialogBinding implements ViewBinding {

  /**
   * The layout's top view, which getRoot returns unchanged; bind's cast only accepts a
   * ConstraintLayout here.
   */
  @NonNull public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references, so
   * changing this one field shows or hides those views together.
   */
  @NonNull public final Group item_case_group_unsent_message;

  /**
   * A Guideline only positions constraints and draws nothing, yet bind still requires it like any
   * other id.
   */
  @NonNull public final Guideline guideline;

  @NonNull public final AppCompatImageView item_case_image_view_unsent_message;

  @NonNull public final AppCompatTextView item_case_text_view_unsent_message;

  @NonNull public final ImageView item_image_sender_picture_case;

  @NonNull public final ImageView item_image_view_owner_avatar_case;

  @NonNull public final ImageView item_image_view_pinned_logo_case;

  @NonNull public final ImageView item_image_view_source_image_case;

  @NonNull public final TextView item_text_view_case_name_case;

  @NonNull public final TextView item_text_view_latest_message_case;

  @NonNull public final TextView item_text_view_owner_name_case;

  @NonNull public final TextView item_text_view_status_case;

  @NonNull public final TextView item_text_view_time_case;

  @NonNull public final TextView item_text_view_unread_badge_case;

  @NonNull public final TextView item_text_view_where_comming_case;

  /**
   * Typed as ConstraintLayout, so bind's assignment casts whatever sits at this id and fails with
   * ClassCastException if it is another widget.
   */
  @NonNull public final ConstraintLayout item_view_owner_case;

  /**
   * The two indicator fields are plain View, so any widget with these ids passes bind; only their
   * presence is checked.
   */
  @NonNull public final View item_view_owner_online_indicator_case;

  @NonNull public final View item_view_owner_unread_indicator_case;

  /**
   * Arguments are positional and many share a type (four ImageView, seven TextView and two View
   * parameters), so swapping two of the same type compiles but wires the wrong views. Guideline
   * comes second here although its field is declared after the group.
   */
  public ItemCaseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull Group item_case_group_unsent_message,
      @NonNull AppCompatImageView item_case_image_view_unsent_message,
      @NonNull AppCompatTextView item_case_text_view_unsent_message,
      @NonNull ImageView item_image_sender_picture_case,
      @NonNull ImageView item_image_view_owner_avatar_case,
      @NonNull ImageView item_image_view_pinned_logo_case,
      @NonNull ImageView item_image_view_source_image_case,
      @NonNull TextView item_text_view_case_name_case,
      @NonNull TextView item_text_view_latest_message_case,
      @NonNull TextView item_text_view_owner_name_case,
      @NonNull TextView item_text_view_status_case, @NonNull TextView item_text_view_time_case,
      @NonNull TextView item_text_view_unread_badge_case,
      @NonNull TextView item_text_view_where_comming_case,
      @NonNull ConstraintLayout item_view_owner_case,
      @NonNull View item_view_owner_online_indicator_case,
      @NonNull View item_view_owner_unread_indicator_case) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.item_case_group_unsent_message = item_case_group_unsent_message;
    this.item_case_image_view_unsent_message = item_case_image_view_unsent_message;
    this.item_case_text_view_unsent_message = item_case_text_view_unsent_message;
    this.item_image_sender_picture_case = item_image_sender_picture_case;
    this.item_image_view_owner_avatar_case = item_image_view_owner_avatar_case;
    this.item_image_view_pinned_logo_case = item_image_view_pinned_logo_case;
    this.item_image_view_source_image_case = item_image_view_source_image_case;
    this.item_text_view_case_name_case = item_text_view_case_name_case;
    this.item_text_view_latest_message_case = item_text_view_latest_message_case;
    this.item_text_view_owner_name_case = item_text_view_owner_name_case;
    this.item_text_view_status_case = item_text_view_status_case;
    this.item_text_view_time_case = item_text_view_time_case;
    this.item_text_view_unread_badge_case = item_text_view_unread_badge_case;
    this.item_text_view_where_comming_case = item_text_view_where_comming_case;
    this.item_view_owner_case = item_view_owner_case;
    this.item_view_owner_online_indicator_case = item_view_owner_online_indicator_case;
    this.item_view_owner_unread_indicator_case = item_view_owner_unread_indicator_case;
  }

  /**
   * Returns the stored root without any lookup; this is the view to add to a parent or return from
   * an adapter.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no parent to build layout params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params for the root.
    // Attaching is false here and done by hand below, so the result is the layout's own root
    // rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_case_dialog, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the layout's ids, not only one from inflate. Ids are checked
   * from guideline down to the unread indicator, so if both item_view_owner_case and its online
   * indicator are missing, the message names item_view_owner_case.
   */
  @NonNull
  public static ItemCaseDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      id = R.id.guideline;
      // findChildViewById returns null when no view with the id exists under rootView. The
      // assignment to a typed local casts the result, so a view of the wrong class throws
      // ClassCastException instead of breaking out.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.item_case_group_unsent_message;
      Group item_case_group_unsent_message = ViewBindings.findChildViewById(rootView, id);
      if (item_case_group_unsent_message == null) {
        break missingId;
      }

      id = R.id.item_case_image_view_unsent_message;
      AppCompatImageView item_case_image_view_unsent_message = ViewBindings.findChildViewById(rootView, id);
      if (item_case_image_view_unsent_message == null) {
        break missingId;
      }

      id = R.id.item_case_text_view_unsent_message;
      AppCompatTextView item_case_text_view_unsent_message = ViewBindings.findChildViewById(rootView, id);
      if (item_case_text_view_unsent_message == null) {
        break missingId;
      }

      id = R.id.item_image_sender_picture_case;
      ImageView item_image_sender_picture_case = ViewBindings.findChildViewById(rootView, id);
      if (item_image_sender_picture_case == null) {
        break missingId;
      }

      id = R.id.item_image_view_owner_avatar_case;
      ImageView item_image_view_owner_avatar_case = ViewBindings.findChildViewById(rootView, id);
      if (item_image_view_owner_avatar_case == null) {
        break missingId;
      }

      id = R.id.item_image_view_pinned_logo_case;
      ImageView item_image_view_pinned_logo_case = ViewBindings.findChildViewById(rootView, id);
      if (item_image_view_pinned_logo_case == null) {
        break missingId;
      }

      id = R.id.item_image_view_source_image_case;
      ImageView item_image_view_source_image_case = ViewBindings.findChildViewById(rootView, id);
      if (item_image_view_source_image_case == null) {
        break missingId;
      }

      id = R.id.item_text_view_case_name_case;
      TextView item_text_view_case_name_case = ViewBindings.findChildViewById(rootView, id);
      if (item_text_view_case_name_case == null) {
        break missingId;
      }

      id = R.id.item_text_view_latest_message_case;
      TextView item_text_view_latest_message_case = ViewBindings.findChildViewById(rootView, id);
      if (item_text_view_latest_message_case == null) {
        break missingId;
      }

      id = R.id.item_text_view_owner_name_case;
      TextView item_text_view_owner_name_case = ViewBindings.findChildViewById(rootView, id);
      if (item_text_view_owner_name_case == null) {
        break missingId;
      }

      id = R.id.item_text_view_status_case;
      TextView item_text_view_status_case = ViewBindings.findChildViewById(rootView, id);
      if (item_text_view_status_case == null) {
        break missingId;
      }

      id = R.id.item_text_view_time_case;
      TextView item_text_view_time_case = ViewBindings.findChildViewById(rootView, id);
      if (item_text_view_time_case == null) {
        break missingId;
      }

      id = R.id.item_text_view_unread_badge_case;
      TextView item_text_view_unread_badge_case = ViewBindings.findChildViewById(rootView, id);
      if (item_text_view_unread_badge_case == null) {
        break missingId;
      }

      id = R.id.item_text_view_where_comming_case;
      TextView item_text_view_where_comming_case = ViewBindings.findChildViewById(rootView, id);
      if (item_text_view_where_comming_case == null) {
        break missingId;
      }

      id = R.id.item_view_owner_case;
      ConstraintLayout item_view_owner_case = ViewBindings.findChildViewById(rootView, id);
      if (item_view_owner_case == null) {
        break missingId;
      }

      id = R.id.item_view_owner_online_indicator_case;
      View item_view_owner_online_indicator_case = ViewBindings.findChildViewById(rootView, id);
      if (item_view_owner_online_indicator_case == null) {
        break missingId;
      }

      id = R.id.item_view_owner_unread_indicator_case;
      View item_view_owner_unread_indicator_case = ViewBindings.findChildViewById(rootView, id);
      if (item_view_owner_unread_indicator_case == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new ItemCaseDialogBinding((ConstraintLayout) rootView, guideline,
          item_case_group_unsent_message, item_case_image_view_unsent_message,
          item_case_text_view_unsent_message, item_image_sender_picture_case,
          item_image_view_owner_avatar_case, item_image_view_pinned_logo_case,
          item_image_view_source_image_case, item_text_view_case_name_case,
          item_text_view_latest_message_case, item_text_view_owner_name_case,
          item_text_view_status_case, item_text_view_time_case, item_text_view_unread_badge_case,
          item_text_view_where_comming_case, item_view_owner_case,
          item_view_owner_online_indicator_case, item_view_owner_unread_indicator_case);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the missing
    // view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
