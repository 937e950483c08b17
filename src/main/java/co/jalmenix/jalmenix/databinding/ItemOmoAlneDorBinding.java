/*
 * Maps the item_omo_owner_transfer layout to typed fields: a ConstraintLayout root, three nested
 * ConstraintLayout sections, a FlexboxLayout, three image views, five text views and a plain View.
 * inflate builds the tree and hands it to bind. bind resolves thirteen children by id in a fixed
 * order, stopping at the first missing one and throwing with its resource name. When every child
 * is found, bind calls the constructor, whose parameter order differs from the order in which the
 * fields are declared.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

import com.google.android.flexbox.FlexboxLayout;

public final class ItemOmoAlneDorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  /**
   * One of three nested ConstraintLayout sections, alongside searchedInformation and
   * shopInformation. All three are looked up beneath the root and are distinct from rootView
   * itself.
   */
  @NonNull
  public final ConstraintLayout basicInformation;

  @NonNull
  public final FlexboxLayout followerShopLocation;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final TextView searchedInformationText;

  @NonNull
  public final ConstraintLayout searchedInformation;

  @NonNull
  public final ImageView searchedTypeIcon;

  @NonNull
  public final TextView shopLocationText;

  @NonNull
  public final ConstraintLayout shopInformation;

  @NonNull
  public final TextView transferButtonText;

  /**
   * Held as a plain View; only View methods apply to it without a cast.
   */
  @NonNull
  public final View onlineIndicator;

  /**
   * Parameters follow the order in which bind finds the children, not the field order above.
   * Several share a type (three ConstraintLayouts, three ImageViews, five TextViews), so swapping
   * two of the same type still compiles and silently binds the wrong view; callers must match
   * names to positions.
   */
  public ItemOmoAlneDorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull ConstraintLayout basicInformation,
      @NonNull ConstraintLayout searchedInformation, @NonNull ConstraintLayout shopInformation,
      @NonNull FlexboxLayout followerShopLocation, @NonNull ImageView avatarImage,
      @NonNull ImageView searchedTypeIcon, @NonNull TextView nameText,
      @NonNull TextView transferButtonText, @NonNull TextView roleText,
      @NonNull TextView searchedInformationText, @NonNull TextView shopLocationText,
      @NonNull View onlineIndicator) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.basicInformation = basicInformation;
    this.followerShopLocation = followerShopLocation;
    this.image = image;
    this.nameText = nameText;
    this.roleText = roleText;
    this.searchedInformationText = searchedInformationText;
    this.searchedInformation = searchedInformation;
    this.searchedTypeIcon = searchedTypeIcon;
    this.shopLocationText = shopLocationText;
    this.shopInformation = shopInformation;
    this.transferButtonText = transferButtonText;
    this.onlineIndicator = onlineIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOmoAlneDorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOmoAlneDorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is item_omo_owner_transfer. Passing false here keeps the inflater from
    // returning the parent, so bind gets the item root, and addView attaches it afterwards when
    // asked.
    View root = inflater.inflate(R.layout.item_omo_owner_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOmoAlneDorBinding bind(@NonNull View rootView) {
    // A missing view stores its id and breaks out to the error below.
    int id;
    missingId: {
      // The order of these thirteen checks sets which id is reported: image comes first and
      // onlineIndicator last. A layout missing both image and nameText therefore names
      // imageView10.
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.imageView10);
      if (image == null) {
        id = R.id.imageView10;
        break missingId;
      }

      ConstraintLayout basicInformation = ViewBindings.findChildViewById(rootView, R.id.item_cons_layout_basic_information);
      if (basicInformation == null) {
        id = R.id.item_cons_layout_basic_information;
        break missingId;
      }

      ConstraintLayout searchedInformation = ViewBindings.findChildViewById(rootView, R.id.item_cons_layout_searched_information_owner_transfer);
      if (searchedInformation == null) {
        id = R.id.item_cons_layout_searched_information_owner_transfer;
        break missingId;
      }

      ConstraintLayout shopInformation = ViewBindings.findChildViewById(rootView, R.id.item_cons_layout_shop_information_owner_transfer);
      if (shopInformation == null) {
        id = R.id.item_cons_layout_shop_information_owner_transfer;
        break missingId;
      }

      // FlexboxLayout comes from the flexbox library. The found view must really be a
      // FlexboxLayout, or assigning the generic result here fails with a ClassCastException.
      FlexboxLayout followerShopLocation = ViewBindings.findChildViewById(rootView, R.id.item_flexbox_follower_shop_location_owner_transfer);
      if (followerShopLocation == null) {
        id = R.id.item_flexbox_follower_shop_location_owner_transfer;
        break missingId;
      }

      ImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.item_image_avatar_owner_transfer);
      if (avatarImage == null) {
        id = R.id.item_image_avatar_owner_transfer;
        break missingId;
      }

      ImageView searchedTypeIcon = ViewBindings.findChildViewById(rootView, R.id.item_image_searched_type_icon);
      if (searchedTypeIcon == null) {
        id = R.id.item_image_searched_type_icon;
        break missingId;
      }

      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.item_text_name_owner_transfer);
      if (nameText == null) {
        id = R.id.item_text_name_owner_transfer;
        break missingId;
      }

      TextView transferButtonText = ViewBindings.findChildViewById(rootView, R.id.item_text_transfer_btn_owner_transfer);
      if (transferButtonText == null) {
        id = R.id.item_text_transfer_btn_owner_transfer;
        break missingId;
      }

      TextView roleText = ViewBindings.findChildViewById(rootView, R.id.item_text_view_role_owner_transfer);
      if (roleText == null) {
        id = R.id.item_text_view_role_owner_transfer;
        break missingId;
      }

      TextView searchedInformationText = ViewBindings.findChildViewById(rootView, R.id.item_text_view_searched_information_owner_transfer);
      if (searchedInformationText == null) {
        id = R.id.item_text_view_searched_information_owner_transfer;
        break missingId;
      }

      TextView shopLocationText = ViewBindings.findChildViewById(rootView, R.id.item_text_view_shop_location_owner_transfer);
      if (shopLocationText == null) {
        id = R.id.item_text_view_shop_location_owner_transfer;
        break missingId;
      }

      // Last lookup; reaching the constructor below means every @NonNull field gets a real view.
      View onlineIndicator = ViewBindings.findChildViewById(rootView, R.id.item_view_online_indicator_owner_transfer);
      if (onlineIndicator == null) {
        id = R.id.item_view_online_indicator_owner_transfer;
        break missingId;
      }

      // Arguments are in constructor order, so the TextView right after nameText is
      // transferButtonText. It lands in the transferButtonText field rather than roleText.
      return new ItemOmoAlneDorBinding((ConstraintLayout) rootView, image,
          basicInformation, searchedInformation, shopInformation, followerShopLocation,
          avatarImage, searchedTypeIcon, nameText, transferButtonText, roleText,
          searchedInformationText, shopLocationText, onlineIndicator);
    }
    // id holds whichever lookup broke out. For example, a missing shopLocationText makes the
    // message end with item_text_view_shop_location_owner_transfer after the package and id type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
