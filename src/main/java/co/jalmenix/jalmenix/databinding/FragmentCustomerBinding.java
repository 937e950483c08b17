/*
 * Inflates the fragment_customer layout and keeps typed references to its root ConstraintLayout
 * and twenty-two child views. These are eight ConstraintLayouts, five ImageViews, five TextViews,
 * a NestedScrollView, a ProgressBar, a RecyclerView and a SearchBar. Both inflate overloads create
 * the view tree and pass its root to bind, which looks up every child in a fixed order and throws
 * at the first absent one. The object holds nothing besides these final references and getRoot,
 * and it is the only route to the views that it exposes.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SearchBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCustomerBinding implements ViewBinding {
  /**
   * The same object getRoot returns; the layout's root element must be a ConstraintLayout for bind
   * to succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consBtnMore;

  @NonNull
  public final ConstraintLayout consBtnSearch;

  @NonNull
  public final ConstraintLayout consLayoutCustomerCountCustomer;

  @NonNull
  public final ConstraintLayout consLayoutEmptyContentCustomer;

  @NonNull
  public final ConstraintLayout consLayoutFunctionBtnArea;

  @NonNull
  public final ConstraintLayout consLayoutSearchAndFunctionsCustomer;

  @NonNull
  public final ConstraintLayout consLayoutSelectedChannelCustomer;

  /**
   * Filled from the id cons_searchBar, a separate view from the searchBar field below, which has
   * its own id.
   */
  @NonNull
  public final ConstraintLayout consSearchBar;

  @NonNull
  public final ImageView imageBtnMore;

  @NonNull
  public final ImageView imageBtnSearch;

  /**
   * Filled from the id imageView11, which is already in camel case, so the field keeps exactly the
   * same name.
   */
  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageViewChannelLogoCustomer;

  @NonNull
  public final ImageView imageViewDownArrowCustomer;

  @NonNull
  public final NestedScrollView nestedScrollViewCustomer;

  @NonNull
  public final ProgressBar progressBarLoadingCustomer;

  @NonNull
  public final RecyclerView recyclerCustomers;

  /**
   * The custom SearchBar type is bound from R.id.searchBar, the same constant the coupons-case
   * binding uses; R ids are shared across layouts, but the lookup only searches this layout's
   * tree.
   */
  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final TextView textBtnMore;

  @NonNull
  public final TextView textBtnSearch;

  @NonNull
  public final TextView textCancelSearch;

  @NonNull
  public final TextView textCustomerCountCustomer;

  @NonNull
  public final TextView textViewChannelNameCustomer;

  /**
   * Stores all twenty-three references unchecked; only bind verifies that each one was found.
   */
  public FragmentCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consBtnMore, @NonNull ConstraintLayout consBtnSearch,
      @NonNull ConstraintLayout consLayoutCustomerCountCustomer,
      @NonNull ConstraintLayout consLayoutEmptyContentCustomer,
      @NonNull ConstraintLayout consLayoutFunctionBtnArea,
      @NonNull ConstraintLayout consLayoutSearchAndFunctionsCustomer,
      @NonNull ConstraintLayout consLayoutSelectedChannelCustomer,
      @NonNull ConstraintLayout consSearchBar, @NonNull ImageView imageBtnMore,
      @NonNull ImageView imageBtnSearch, @NonNull ImageView imageView11,
      @NonNull ImageView imageViewChannelLogoCustomer,
      @NonNull ImageView imageViewDownArrowCustomer,
      @NonNull NestedScrollView nestedScrollViewCustomer,
      @NonNull ProgressBar progressBarLoadingCustomer, @NonNull RecyclerView recyclerCustomers,
      @NonNull SearchBar searchBar, @NonNull TextView textBtnMore, @NonNull TextView textBtnSearch,
      @NonNull TextView textCancelSearch, @NonNull TextView textCustomerCountCustomer,
      @NonNull TextView textViewChannelNameCustomer) {
    this.rootView = rootView;
    this.consBtnMore = consBtnMore;
    this.consBtnSearch = consBtnSearch;
    this.consLayoutCustomerCountCustomer = consLayoutCustomerCountCustomer;
    this.consLayoutEmptyContentCustomer = consLayoutEmptyContentCustomer;
    this.consLayoutFunctionBtnArea = consLayoutFunctionBtnArea;
    this.consLayoutSearchAndFunctionsCustomer = consLayoutSearchAndFunctionsCustomer;
    this.consLayoutSelectedChannelCustomer = consLayoutSelectedChannelCustomer;
    this.consSearchBar = consSearchBar;
    this.imageBtnMore = imageBtnMore;
    this.imageBtnSearch = imageBtnSearch;
    this.imageView11 = imageView11;
    this.imageViewChannelLogoCustomer = imageViewChannelLogoCustomer;
    this.imageViewDownArrowCustomer = imageViewDownArrowCustomer;
    this.nestedScrollViewCustomer = nestedScrollViewCustomer;
    this.progressBarLoadingCustomer = progressBarLoadingCustomer;
    this.recyclerCustomers = recyclerCustomers;
    this.searchBar = searchBar;
    this.textBtnMore = textBtnMore;
    this.textBtnSearch = textBtnSearch;
    this.textCancelSearch = textCancelSearch;
    this.textCustomerCountCustomer = textCustomerCountCustomer;
    this.textViewChannelNameCustomer = textViewChannelNameCustomer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout, the view a fragment would hand back as its content.
    return rootView;
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens afterwards, through
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_customer, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each of the twenty-two lookups follows the same steps: set id, search beneath the root,
      // and break on null, so id always names the view that failed.
      id = R.id.cons_btn_more;
      ConstraintLayout consBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (consBtnMore == null) {
        break missingId;
      }

      id = R.id.cons_btn_search;
      ConstraintLayout consBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (consBtnSearch == null) {
        break missingId;
      }

      id = R.id.cons_layout_customer_count_customer;
      ConstraintLayout consLayoutCustomerCountCustomer = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutCustomerCountCustomer == null) {
        break missingId;
      }

      id = R.id.cons_layout_empty_content_customer;
      ConstraintLayout consLayoutEmptyContentCustomer = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutEmptyContentCustomer == null) {
        break missingId;
      }

      id = R.id.cons_layout_function_btn_area;
      ConstraintLayout consLayoutFunctionBtnArea = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutFunctionBtnArea == null) {
        break missingId;
      }

      id = R.id.cons_layout_search_and_functions_customer;
      ConstraintLayout consLayoutSearchAndFunctionsCustomer = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutSearchAndFunctionsCustomer == null) {
        break missingId;
      }

      id = R.id.cons_layout_selected_channel_customer;
      ConstraintLayout consLayoutSelectedChannelCustomer = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutSelectedChannelCustomer == null) {
        break missingId;
      }

      id = R.id.cons_searchBar;
      ConstraintLayout consSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (consSearchBar == null) {
        break missingId;
      }

      id = R.id.image_btn_more;
      ImageView imageBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnMore == null) {
        break missingId;
      }

      id = R.id.image_btn_search;
      ImageView imageBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnSearch == null) {
        break missingId;
      }

      // The lookup order follows the field order, so if both imageView11 and textBtnMore are
      // missing, the exception reports imageView11.
      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.image_view_channel_logo_customer;
      ImageView imageViewChannelLogoCustomer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChannelLogoCustomer == null) {
        break missingId;
      }

      id = R.id.image_view_down_arrow_customer;
      ImageView imageViewDownArrowCustomer = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDownArrowCustomer == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view_customer;
      NestedScrollView nestedScrollViewCustomer = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewCustomer == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading_customer;
      ProgressBar progressBarLoadingCustomer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingCustomer == null) {
        break missingId;
      }

      id = R.id.recycler_customers;
      RecyclerView recyclerCustomers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCustomers == null) {
        break missingId;
      }

      // If the view found under this id is not a SearchBar, the assignment throws
      // ClassCastException instead of the missing-view error.
      id = R.id.searchBar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.text_btn_more;
      TextView textBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (textBtnMore == null) {
        break missingId;
      }

      id = R.id.text_btn_search;
      TextView textBtnSearch = ViewBindings.findChildViewById(rootView, id);
      if (textBtnSearch == null) {
        break missingId;
      }

      id = R.id.text_cancel_search;
      TextView textCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (textCancelSearch == null) {
        break missingId;
      }

      id = R.id.text_customer_count_customer;
      TextView textCustomerCountCustomer = ViewBindings.findChildViewById(rootView, id);
      if (textCustomerCountCustomer == null) {
        break missingId;
      }

      id = R.id.text_view_channel_name_customer;
      TextView textViewChannelNameCustomer = ViewBindings.findChildViewById(rootView, id);
      if (textViewChannelNameCustomer == null) {
        break missingId;
      }

      // Arguments must stay in constructor order; many share a type, such as eight
      // ConstraintLayouts, five ImageViews and five TextViews, so a swap would still compile but
      // bind the wrong views.
      return new FragmentCustomerBinding((ConstraintLayout) rootView, consBtnMore, consBtnSearch,
          consLayoutCustomerCountCustomer, consLayoutEmptyContentCustomer,
          consLayoutFunctionBtnArea, consLayoutSearchAndFunctionsCustomer,
          consLayoutSelectedChannelCustomer, consSearchBar, imageBtnMore, imageBtnSearch,
          imageView11, imageViewChannelLogoCustomer, imageViewDownArrowCustomer,
          nestedScrollViewCustomer, progressBarLoadingCustomer, recyclerCustomers, searchBar,
          textBtnMore, textBtnSearch, textCancelSearch, textCustomerCountCustomer,
          textViewChannelNameCustomer);
    }
    // Reached only through a break; getResourceName turns the failing id into a name of the form
    // package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
