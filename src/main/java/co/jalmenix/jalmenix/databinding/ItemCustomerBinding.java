/*
 * Holds direct references to the nine named child views of the item_customer layout, plus its
 * ConstraintLayout root, so callers avoid repeated lookups. inflate creates the view tree and
 * hands it to bind. bind looks up every id in a fixed order and either builds the binding with all
 * of them or throws. The fields are final and set only by the constructor.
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

/**
 * Every field is non-null after bind, because bind calls the constructor only once all lookups
 * have succeeded.
 */
public final class ItemCustomerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consLayoutAssignedSales;

  @NonNull
  public final ImageView imageAvatorAssignedSales;

  @NonNull
  public final ImageView itemImageAvatarCustomer;

  @NonNull
  public final ImageView itemImageViewCellphoneCustomer;

  @NonNull
  public final ImageView itemImageViewStoreCustomer;

  @NonNull
  public final TextView itemTextViewCellphoneCustomer;

  @NonNull
  public final TextView itemTextViewNameCustomer;

  @NonNull
  public final TextView itemTextViewStoreCustomer;

  @NonNull
  public final TextView textAvatorAssignedSales;

  /**
   * Takes the views in the same order bind finds them and checks none of them, so a direct caller
   * must pass views from the same tree.
   */
  public ItemCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consLayoutAssignedSales,
      @NonNull ImageView imageAvatorAssignedSales, @NonNull ImageView itemImageAvatarCustomer,
      @NonNull ImageView itemImageViewCellphoneCustomer,
      @NonNull ImageView itemImageViewStoreCustomer,
      @NonNull TextView itemTextViewCellphoneCustomer, @NonNull TextView itemTextViewNameCustomer,
      @NonNull TextView itemTextViewStoreCustomer, @NonNull TextView textAvatorAssignedSales) {
    this.rootView = rootView;
    this.consLayoutAssignedSales = consLayoutAssignedSales;
    this.imageAvatorAssignedSales = imageAvatorAssignedSales;
    this.itemImageAvatarCustomer = itemImageAvatarCustomer;
    this.itemImageViewCellphoneCustomer = itemImageViewCellphoneCustomer;
    this.itemImageViewStoreCustomer = itemImageViewStoreCustomer;
    this.itemTextViewCellphoneCustomer = itemTextViewCellphoneCustomer;
    this.itemTextViewNameCustomer = itemTextViewNameCustomer;
    this.itemTextViewStoreCustomer = itemTextViewStoreCustomer;
    this.textAvatorAssignedSales = textAvatorAssignedSales;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so layout
    // attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params that match the parent type, while false
    // keeps the inflater from attaching. The next step attaches only on request, and a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked from cons_layout_assigned_sales to text_avator_assigned_sales. The first
    // null lookup breaks out with id still holding that view's id, so when two views are missing
    // only the earlier one is reported.
    missingId: {
      id = R.id.cons_layout_assigned_sales;
      ConstraintLayout consLayoutAssignedSales = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutAssignedSales == null) {
        break missingId;
      }

      id = R.id.image_avator_assigned_sales;
      ImageView imageAvatorAssignedSales = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatorAssignedSales == null) {
        break missingId;
      }

      id = R.id.item_image_avatar_customer;
      ImageView itemImageAvatarCustomer = ViewBindings.findChildViewById(rootView, id);
      if (itemImageAvatarCustomer == null) {
        break missingId;
      }

      id = R.id.item_imageView_cellphone_customer;
      ImageView itemImageViewCellphoneCustomer = ViewBindings.findChildViewById(rootView, id);
      if (itemImageViewCellphoneCustomer == null) {
        break missingId;
      }

      id = R.id.item_imageView_store_customer;
      ImageView itemImageViewStoreCustomer = ViewBindings.findChildViewById(rootView, id);
      if (itemImageViewStoreCustomer == null) {
        break missingId;
      }

      id = R.id.item_text_view_cellphone_customer;
      TextView itemTextViewCellphoneCustomer = ViewBindings.findChildViewById(rootView, id);
      if (itemTextViewCellphoneCustomer == null) {
        break missingId;
      }

      id = R.id.item_text_view_name_customer;
      TextView itemTextViewNameCustomer = ViewBindings.findChildViewById(rootView, id);
      if (itemTextViewNameCustomer == null) {
        break missingId;
      }

      id = R.id.item_text_view_store_customer;
      TextView itemTextViewStoreCustomer = ViewBindings.findChildViewById(rootView, id);
      if (itemTextViewStoreCustomer == null) {
        break missingId;
      }

      id = R.id.text_avator_assigned_sales;
      TextView textAvatorAssignedSales = ViewBindings.findChildViewById(rootView, id);
      if (textAvatorAssignedSales == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, and the cast assumes the root view is a
      // ConstraintLayout.
      return new ItemCustomerBinding((ConstraintLayout) rootView, consLayoutAssignedSales,
          imageAvatorAssignedSales, itemImageAvatarCustomer, itemImageViewCellphoneCustomer,
          itemImageViewStoreCustomer, itemTextViewCellphoneCustomer, itemTextViewNameCustomer,
          itemTextViewStoreCustomer, textAvatorAssignedSales);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // item_text_view_name_customer is reported by that name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
