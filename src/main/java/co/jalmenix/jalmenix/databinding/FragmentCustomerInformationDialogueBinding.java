/*
 * Gives typed access to the eighteen child views of fragment_customer_information_dialogue. These
 * are ConstraintLayouts, a FlexboxLayout, images, a progress bar, a RecyclerView, a scroll view,
 * text views and one plain View. Both inflate overloads pass the inflated root to bind, which
 * resolves each child by id in a fixed order and throws naming the first id that is missing.
 * Otherwise bind builds the object through the constructor, so no child field of an instance
 * returned by bind is null, and the instance holds only these final references.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCustomerInformationDialogueBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names differ from the layout ids; this field is found under
   * cons_layout_shop_information_dialogue, and bind maps each other field the same way.
   */
  @NonNull
  public final ConstraintLayout shopInformationDialogueLayout;

  @NonNull
  public final ConstraintLayout salesLayout;

  @NonNull
  public final ConstraintLayout salesInformationLayout;

  @NonNull
  public final FlexboxLayout assignedShopLocationFlexbox;

  @NonNull
  public final ImageView assignedAvatarImage;

  /**
   * Looked up under id imageView10.
   */
  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView platformRecycler;

  @NonNull
  public final ConstraintLayout salesAreaTitleLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView assignedNameText;

  @NonNull
  public final TextView assignedRoleText;

  /**
   * A TextView, looked up under text_btn_unassign.
   */
  @NonNull
  public final TextView unassignButtonText;

  @NonNull
  public final TextView emptyAssignedText;

  @NonNull
  public final TextView emptyOtherDialoguesText;

  @NonNull
  public final TextView dialogueTitleText;

  @NonNull
  public final TextView otherPlatformTitleText;

  /**
   * Kept as a plain View under view_online_indicator_dialogue, so a view of any type there is
   * accepted.
   */
  @NonNull
  public final View onlineIndicator;

  /**
   * Stores the references without checking them; bind calls this only after all eighteen lookups
   * have succeeded.
   */
  public FragmentCustomerInformationDialogueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout shopInformationDialogueLayout,
      @NonNull ConstraintLayout salesLayout, @NonNull ConstraintLayout salesInformationLayout,
      @NonNull FlexboxLayout assignedShopLocationFlexbox, @NonNull ImageView assignedAvatarImage,
      @NonNull ImageView secondaryImage, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView platformRecycler, @NonNull ConstraintLayout salesAreaTitleLayout,
      @NonNull ScrollView scrollView, @NonNull TextView assignedNameText,
      @NonNull TextView assignedRoleText, @NonNull TextView unassignButtonText,
      @NonNull TextView emptyAssignedText, @NonNull TextView emptyOtherDialoguesText,
      @NonNull TextView dialogueTitleText, @NonNull TextView otherPlatformTitleText,
      @NonNull View onlineIndicator) {
    this.rootView = rootView;
    this.shopInformationDialogueLayout = shopInformationDialogueLayout;
    this.salesLayout = salesLayout;
    this.salesInformationLayout = salesInformationLayout;
    this.assignedShopLocationFlexbox = assignedShopLocationFlexbox;
    this.assignedAvatarImage = assignedAvatarImage;
    this.secondaryImage = secondaryImage;
    this.progressBar = progressBar;
    this.platformRecycler = platformRecycler;
    this.salesAreaTitleLayout = salesAreaTitleLayout;
    this.scrollView = scrollView;
    this.assignedNameText = assignedNameText;
    this.assignedRoleText = assignedRoleText;
    this.unassignButtonText = unassignButtonText;
    this.emptyAssignedText = emptyAssignedText;
    this.emptyOtherDialoguesText = emptyOtherDialoguesText;
    this.dialogueTitleText = dialogueTitleText;
    this.otherPlatformTitleText = otherPlatformTitleText;
    this.onlineIndicator = onlineIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached so that bind receives the layout root rather than parent, then attaches
   * with addView; parent must therefore be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentCustomerInformationDialogueBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customer_information_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so a failing lookup throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Resolves the children in the order written below, and the labeled block makes any break jump
   * to the shared error path after it.
   */
  @NonNull
  public static FragmentCustomerInformationDialogueBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.cons_layout_shop_information_dialogue;
      // findChildViewById has a generic return type, so each assignment here casts. A view of the
      // wrong type under an id throws ClassCastException instead of the missing-view exception.
      ConstraintLayout shopInformationDialogueLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopInformationDialogueLayout == null) {
        break missingId;
      }

      id = R.id.cons_sales;
      ConstraintLayout salesLayout = ViewBindings.findChildViewById(rootView, id);
      if (salesLayout == null) {
        break missingId;
      }

      id = R.id.cons_sales_information;
      ConstraintLayout salesInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (salesInformationLayout == null) {
        break missingId;
      }

      id = R.id.flexbox_assigned_shop_location_dialogue;
      FlexboxLayout assignedShopLocationFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (assignedShopLocationFlexbox == null) {
        break missingId;
      }

      id = R.id.image_assigned_avatar_dialogue;
      ImageView assignedAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (assignedAvatarImage == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      // progressBar and scrollView use the same ids as in the basic information binding. Each
      // lookup searches only under this rootView, so the shared ids pick this layout's views.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // With the checks in this order, a layout lacking both recycler_platform and
      // text_title_dialogue fails naming recycler_platform, the earlier lookup.
      id = R.id.recycler_platform;
      RecyclerView platformRecycler = ViewBindings.findChildViewById(rootView, id);
      if (platformRecycler == null) {
        break missingId;
      }

      id = R.id.salesAreaTitle;
      ConstraintLayout salesAreaTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (salesAreaTitleLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_assigned_name_dialogue;
      TextView assignedNameText = ViewBindings.findChildViewById(rootView, id);
      if (assignedNameText == null) {
        break missingId;
      }

      id = R.id.text_assigned_role_dialogue;
      TextView assignedRoleText = ViewBindings.findChildViewById(rootView, id);
      if (assignedRoleText == null) {
        break missingId;
      }

      id = R.id.text_btn_unassign;
      TextView unassignButtonText = ViewBindings.findChildViewById(rootView, id);
      if (unassignButtonText == null) {
        break missingId;
      }

      id = R.id.text_empty_assigned;
      TextView emptyAssignedText = ViewBindings.findChildViewById(rootView, id);
      if (emptyAssignedText == null) {
        break missingId;
      }

      id = R.id.text_empty_other_dialogues;
      TextView emptyOtherDialoguesText = ViewBindings.findChildViewById(rootView, id);
      if (emptyOtherDialoguesText == null) {
        break missingId;
      }

      id = R.id.text_title_dialogue;
      TextView dialogueTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dialogueTitleText == null) {
        break missingId;
      }

      id = R.id.text_title_other_platform;
      TextView otherPlatformTitleText = ViewBindings.findChildViewById(rootView, id);
      if (otherPlatformTitleText == null) {
        break missingId;
      }

      id = R.id.view_online_indicator_dialogue;
      View onlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onlineIndicator == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many parameters share a type, so
      // a swapped pair would still compile but bind the wrong view to a field.
      return new FragmentCustomerInformationDialogueBinding((ConstraintLayout) rootView,
          shopInformationDialogueLayout, salesLayout, salesInformationLayout,
          assignedShopLocationFlexbox, assignedAvatarImage, secondaryImage, progressBar,
          platformRecycler, salesAreaTitleLayout, scrollView, assignedNameText, assignedRoleText,
          unassignButtonText, emptyAssignedText, emptyOtherDialoguesText, dialogueTitleText,
          otherPlatformTitleText, onlineIndicator);
    }
    // Reached only by a break. id names the failed lookup, and getResourceName gives its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes no parent, so the root gets no layout params until a caller adds it to a container.
   */
  @NonNull
  public static FragmentCustomerInformationDialogueBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
