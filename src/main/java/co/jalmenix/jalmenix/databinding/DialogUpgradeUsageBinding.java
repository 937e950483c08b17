/*
 * Inflates or binds the dialog_upgrade_usage layout and exposes its root ConstraintLayout, two
 * AppCompatButtons, a CardView and a banner ImageView. inflate always ends in bind, which looks
 * the four children up in a fixed order and throws a NullPointerException carrying the resource
 * name of the first one missing. A binding returned from either path therefore has all fields set,
 * and they never change afterward.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class DialogUpgradeUsageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonLogoutUpgradeUsageDialog;

  @NonNull
  public final AppCompatButton buttonMoreDetailsUpgradeUsageDialog;

  /**
   * The lookup's generic result is assigned to CardView here, so a view with this id of another
   * type would fail with ClassCastException at that assignment in bind.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageViewBannerUpgradeUsageDialog;

  public DialogUpgradeUsageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonLogoutUpgradeUsageDialog,
      @NonNull AppCompatButton buttonMoreDetailsUpgradeUsageDialog, @NonNull CardView cardView,
      @NonNull ImageView imageViewBannerUpgradeUsageDialog) {
    this.rootView = rootView;
    this.buttonLogoutUpgradeUsageDialog = buttonLogoutUpgradeUsageDialog;
    this.buttonMoreDetailsUpgradeUsageDialog = buttonMoreDetailsUpgradeUsageDialog;
    this.cardView = cardView;
    this.imageViewBannerUpgradeUsageDialog = imageViewBannerUpgradeUsageDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is inflated detached and attached below only when attachToParent is true; a true flag
    // with a null parent throws at addView.
    android.view.View root = inflater.inflate(R.layout.dialog_upgrade_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeUsageBinding bind(@NonNull android.view.View rootView) {
    int id;
    missingId: {
      // Lookup order is logout button, more details button, cardView, banner image; if cardView
      // and the banner are both missing, the message names cardView.
      id = R.id.button_logout_upgrade_usage_dialog;
      AppCompatButton buttonLogoutUpgradeUsageDialog = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogoutUpgradeUsageDialog == null) {
        break missingId;
      }

      id = R.id.button_more_details_upgrade_usage_dialog;
      AppCompatButton buttonMoreDetailsUpgradeUsageDialog = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreDetailsUpgradeUsageDialog == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_view_banner_upgrade_usage_dialog;
      ImageView imageViewBannerUpgradeUsageDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBannerUpgradeUsageDialog == null) {
        break missingId;
      }

      // The root view is cast rather than looked up, so it must be a ConstraintLayout or this
      // throws ClassCastException.
      return new DialogUpgradeUsageBinding((ConstraintLayout) rootView,
          buttonLogoutUpgradeUsageDialog, buttonMoreDetailsUpgradeUsageDialog, cardView,
          imageViewBannerUpgradeUsageDialog);
    }
    // Reached only via a break, with id holding the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogUpgradeUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
