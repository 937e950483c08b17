package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SearchBar;

import d.n0_2;
import d.p0_2;

import v5.c_2;
import v5.d_2;

/**
 * Holds the four required views of the fragment_teammate_customer_search_condition layout,
 * including the custom SearchBar.
 */
public final class FragmentTeammateCustomerSearchConditionBinding implements c_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final AppCompatCheckBox customerInformationCheckBox;

  @n0_2
  public final ConstraintLayout searchTypeLayout;

  @n0_2
  public final AppCompatTextView resultTextView;

  @n0_2
  public final SearchBar searchBar;

  public FragmentTeammateCustomerSearchConditionBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 AppCompatCheckBox customerInformationCheckBox,
      @n0_2 ConstraintLayout searchTypeLayout, @n0_2 AppCompatTextView resultTextView,
      @n0_2 SearchBar searchBar) {
    this.rootView = rootView;
    this.customerInformationCheckBox = customerInformationCheckBox;
    this.searchTypeLayout = searchTypeLayout;
    this.resultTextView = resultTextView;
    this.searchBar = searchBar;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static FragmentTeammateCustomerSearchConditionBinding inflate(
      @n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static FragmentTeammateCustomerSearchConditionBinding inflate(
      @n0_2 LayoutInflater inflater, @p0_2 ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the layout's root comes back for binding;
    // attaching follows separately.
    View root = inflater.inflate(R.layout.fragment_teammate_customer_search_condition, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static FragmentTeammateCustomerSearchConditionBinding bind(@n0_2 View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Views are looked up in a fixed order, and the first missing one ends the block; id then
    // names it for the exception below.
    missingId: {
      id = R.ViewIds.check_box_customer_information;
      AppCompatCheckBox customerInformationCheckBox = d_2.a(rootView, id);
      if (customerInformationCheckBox == null) {
        break missingId;
      }

      id = R.ViewIds.cons_search_type;
      ConstraintLayout searchTypeLayout = d_2.a(rootView, id);
      if (searchTypeLayout == null) {
        break missingId;
      }

      id = R.ViewIds.resultAppCompatTextView;
      AppCompatTextView resultTextView = d_2.a(rootView, id);
      if (resultTextView == null) {
        break missingId;
      }

      id = R.ViewIds.searchBar;
      // The found view must be a SearchBar or a ClassCastException follows, since the lookup
      // result is assigned straight to this type.
      SearchBar searchBar = d_2.a(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new FragmentTeammateCustomerSearchConditionBinding((ConstraintLayout) rootView,
          customerInformationCheckBox, searchTypeLayout, resultTextView, searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
