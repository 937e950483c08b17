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

import d.n0_2;
import d.p0_2;

import v5.c_2;
import v5.d_2;

/**
 * Holds the eleven required views of the fragment_teammate_information layout, including the shops
 * FlexboxLayout and five InformationItemView rows.
 */
public final class FragmentTeammateInformationBinding implements c_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final FlexboxLayout shopsFlexbox;

  @n0_2
  public final ImageView avatarImage;

  @n0_2
  public final ImageView storeIcon;

  @n0_2
  public final InformationItemView emailInfo;

  @n0_2
  public final InformationItemView employeeIdInfo;

  @n0_2
  public final InformationItemView nameInfo;

  @n0_2
  public final InformationItemView phoneInfo;

  @n0_2
  public final InformationItemView roleInfo;

  @n0_2
  public final TextView availabilityText;

  @n0_2
  public final TextView personalInfoTitle;

  @n0_2
  public final TextView teamInfoTitle;

  public FragmentTeammateInformationBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 FlexboxLayout shopsFlexbox, @n0_2 ImageView avatarImage,
      @n0_2 ImageView storeIcon, @n0_2 InformationItemView emailInfo,
      @n0_2 InformationItemView employeeIdInfo, @n0_2 InformationItemView nameInfo,
      @n0_2 InformationItemView phoneInfo, @n0_2 InformationItemView roleInfo,
      @n0_2 TextView availabilityText, @n0_2 TextView personalInfoTitle,
      @n0_2 TextView teamInfoTitle) {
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
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static FragmentTeammateInformationBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static FragmentTeammateInformationBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root is returned for binding.
    View root = inflater.inflate(R.layout.fragment_teammate_information, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static FragmentTeammateInformationBinding bind(@n0_2 View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The first view not found ends the block with id naming it; later views are not looked up.
    missingId: {
      id = R.ViewIds.flexbox_teammate_shops;
      // The found view must be a FlexboxLayout or a ClassCastException follows.
      FlexboxLayout shopsFlexbox = d_2.a(rootView, id);
      if (shopsFlexbox == null) {
        break missingId;
      }

      id = R.ViewIds.image_avator_teammate_info;
      ImageView avatarImage = d_2.a(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.ViewIds.image_store_icon;
      ImageView storeIcon = d_2.a(rootView, id);
      if (storeIcon == null) {
        break missingId;
      }

      id = R.ViewIds.information_email;
      // The five InformationItemView lookups have the same type, so their IDs must not be swapped;
      // the wrong row would bind without error.
      InformationItemView emailInfo = d_2.a(rootView, id);
      if (emailInfo == null) {
        break missingId;
      }

      id = R.ViewIds.information_employee_id;
      InformationItemView employeeIdInfo = d_2.a(rootView, id);
      if (employeeIdInfo == null) {
        break missingId;
      }

      id = R.ViewIds.information_name;
      InformationItemView nameInfo = d_2.a(rootView, id);
      if (nameInfo == null) {
        break missingId;
      }

      id = R.ViewIds.information_phone;
      InformationItemView phoneInfo = d_2.a(rootView, id);
      if (phoneInfo == null) {
        break missingId;
      }

      id = R.ViewIds.information_role;
      InformationItemView roleInfo = d_2.a(rootView, id);
      if (roleInfo == null) {
        break missingId;
      }

      id = R.ViewIds.text_availability_indicator;
      TextView availabilityText = d_2.a(rootView, id);
      if (availabilityText == null) {
        break missingId;
      }

      id = R.ViewIds.text_personal_info_title;
      TextView personalInfoTitle = d_2.a(rootView, id);
      if (personalInfoTitle == null) {
        break missingId;
      }

      id = R.ViewIds.text_team_info_title;
      TextView teamInfoTitle = d_2.a(rootView, id);
      if (teamInfoTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the arguments follow the constructor's parameter
      // order.
      return new FragmentTeammateInformationBinding((ConstraintLayout) rootView, shopsFlexbox,
          avatarImage, storeIcon, emailInfo, employeeIdInfo, nameInfo, phoneInfo, roleInfo,
          availabilityText, personalInfoTitle, teamInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
