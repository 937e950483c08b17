/*
 * Holds the views of the fragment_teammate_customer_search_condition layout under a root
 * ConstraintLayout: a check box, a nested ConstraintLayout, a text view and a custom SearchBar.
 * Inflating runs through bind, which resolves the four children by id in a fixed order. It builds
 * the holder only when all four are found; otherwise it throws a NullPointerException naming the
 * first absent id. The holder keeps no state beyond these final references.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SearchBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTeammateCustomerSearchConditionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox customerInformationCheckBox;

  @NonNull
  public final ConstraintLayout searchTypeLayout;

  @NonNull
  public final AppCompatTextView resultTextView;

  @NonNull
  public final SearchBar searchBar;

  public FragmentTeammateCustomerSearchConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox customerInformationCheckBox,
      @NonNull ConstraintLayout searchTypeLayout, @NonNull AppCompatTextView resultTextView,
      @NonNull SearchBar searchBar) {
    this.rootView = rootView;
    this.customerInformationCheckBox = customerInformationCheckBox;
    this.searchTypeLayout = searchTypeLayout;
    this.resultTextView = resultTextView;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeammateCustomerSearchConditionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeammateCustomerSearchConditionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view comes back detached and is the layout's own root, not parent; parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_teammate_customer_search_condition, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeammateCustomerSearchConditionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run check box, search type layout, result text, then search bar. If the check box
    // and the search bar are both missing, only the check box id is reported, because its break
    // comes first and the later ids are never looked up.
    missingId: {
      id = R.id.check_box_customer_information;
      AppCompatCheckBox customerInformationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (customerInformationCheckBox == null) {
        break missingId;
      }

      id = R.id.cons_search_type;
      ConstraintLayout searchTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTypeLayout == null) {
        break missingId;
      }

      id = R.id.resultAppCompatTextView;
      AppCompatTextView resultTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultTextView == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to SearchBar on assignment; a view
      // with this id but of another class throws ClassCastException rather than returning null.
      id = R.id.searchBar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The four children go into the constructor positionally, in the same order as the fields.
      return new FragmentTeammateCustomerSearchConditionBinding((ConstraintLayout) rootView,
          customerInformationCheckBox, searchTypeLayout, resultTextView, searchBar);
    }
    // This line is reached only through a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
