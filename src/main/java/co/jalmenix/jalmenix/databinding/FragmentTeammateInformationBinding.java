/*
 * Binds the fragment_teammate_information layout into a holder for eleven child views under a root
 * ConstraintLayout. The children are a FlexboxLayout, two ImageViews, five InformationItemViews
 * and three TextViews. inflate builds the tree without attaching it, adds it to parent when asked,
 * and hands it to bind. bind resolves each id in turn and returns the populated holder, or throws
 * at the first id with no view. The fields are final, so one holder always refers to the views of
 * a single inflation.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.InformationItemView;

import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTeammateInformationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A FlexboxLayout from the Google flexbox library, resolved from the id flexbox_teammate_shops.
   */
  @NonNull
  public final FlexboxLayout shopsFlexbox;

  /**
   * Looked up by the id image_avator_teammate_info, spelled exactly as the layout defines it.
   */
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView storeIcon;

  /**
   * emailInfo, employeeIdInfo, nameInfo, phoneInfo and roleInfo share the InformationItemView
   * type, so only their ids decide which view lands in which field.
   */
  @NonNull
  public final InformationItemView emailInfo;

  @NonNull
  public final InformationItemView employeeIdInfo;

  @NonNull
  public final InformationItemView nameInfo;

  @NonNull
  public final InformationItemView phoneInfo;

  @NonNull
  public final InformationItemView roleInfo;

  @NonNull
  public final TextView availabilityText;

  @NonNull
  public final TextView personalInfoTitle;

  @NonNull
  public final TextView teamInfoTitle;

  /**
   * Takes eleven children positionally after the root. Several share a type, so argument order
   * matters even though the compiler cannot check it.
   */
  public FragmentTeammateInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout shopsFlexbox, @NonNull ImageView avatarImage,
      @NonNull ImageView storeIcon, @NonNull InformationItemView emailInfo,
      @NonNull InformationItemView employeeIdInfo, @NonNull InformationItemView nameInfo,
      @NonNull InformationItemView phoneInfo, @NonNull InformationItemView roleInfo,
      @NonNull TextView availabilityText, @NonNull TextView personalInfoTitle,
      @NonNull TextView teamInfoTitle) {
    this.rootView = rootView;
    this.shopsFlexbox = shopsFlexbox;
    this.avatarImage = avatarImage;
    this.storeIcon = storeIcon;
    this.emailInfo = emailInfo;
    this.employeeIdInfo = employeeIdInfo;
    this.nameInfo = nameInfo;
    this.phoneInfo = phoneInfo;
    this.roleInfo = roleInfo;
    this.availabilityText = availabilityText;
    this.personalInfoTitle = personalInfoTitle;
    this.teamInfoTitle = teamInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeammateInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeammateInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root instead of parent, and parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.fragment_teammate_information, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeammateInformationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Eleven lookups run in the order of the fields. The first that returns null breaks to the
    // throw, and the later ones never run.
    missingId: {
      id = R.id.flexbox_teammate_shops;
      FlexboxLayout shopsFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (shopsFlexbox == null) {
        break missingId;
      }

      // The id here is image_avator_teammate_info exactly; findChildViewById matches ids, not
      // field names.
      id = R.id.image_avator_teammate_info;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.image_store_icon;
      ImageView storeIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeIcon == null) {
        break missingId;
      }

      // Five InformationItemView lookups follow. Each result is cast to that type on assignment,
      // so a view of another class under one of these ids throws ClassCastException instead of
      // reaching the missing-view message.
      id = R.id.information_email;
      InformationItemView emailInfo = ViewBindings.findChildViewById(rootView, id);
      if (emailInfo == null) {
        break missingId;
      }

      id = R.id.information_employee_id;
      InformationItemView employeeIdInfo = ViewBindings.findChildViewById(rootView, id);
      if (employeeIdInfo == null) {
        break missingId;
      }

      id = R.id.information_name;
      InformationItemView nameInfo = ViewBindings.findChildViewById(rootView, id);
      if (nameInfo == null) {
        break missingId;
      }

      id = R.id.information_phone;
      InformationItemView phoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (phoneInfo == null) {
        break missingId;
      }

      id = R.id.information_role;
      InformationItemView roleInfo = ViewBindings.findChildViewById(rootView, id);
      if (roleInfo == null) {
        break missingId;
      }

      // Three plain TextView lookups finish the sequence, so a missing text_team_info_title is
      // reported only when all eight earlier views were found.
      id = R.id.text_availability_indicator;
      TextView availabilityText = ViewBindings.findChildViewById(rootView, id);
      if (availabilityText == null) {
        break missingId;
      }

      id = R.id.text_personal_info_title;
      TextView personalInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoTitle == null) {
        break missingId;
      }

      id = R.id.text_team_info_title;
      TextView teamInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (teamInfoTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, and arguments follow the
      // constructor's parameter order.
      return new FragmentTeammateInformationBinding((ConstraintLayout) rootView, shopsFlexbox,
          avatarImage, storeIcon, emailInfo, employeeIdInfo, nameInfo, phoneInfo, roleInfo,
          availabilityText, personalInfoTitle, teamInfoTitle);
    }
    // Only a break reaches this line, so id holds the first id whose view was absent. For example,
    // if information_phone is missing, the message names that id and roleInfo and later views are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
