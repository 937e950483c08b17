/*
 * Exposes the views of the fragment_btm_sheet_country_code_picker layout as typed final fields,
 * among them a RecyclerView, the app's own SearchBar and a no-result container. inflate creates
 * the tree and hands its root to bind. bind resolves six ids in order and returns a binding only
 * when all are present; otherwise it throws with the name of the first absent id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SearchBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBtmSheetCountryCodePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consLayoutNoResultCountryCodePicker;

  @NonNull
  public final ImageView imageCloseCountryCodePicker;

  /**
   * Named after its layout id, R.id.imageView22, rather than after a role.
   */
  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final RecyclerView recyclerCountryCodePicker;

  /**
   * Typed as the SearchBar class from the app's custom_view package, so the layout must declare
   * that class under this id for the assignment in bind to succeed.
   */
  @NonNull
  public final SearchBar searchBarCountryCodePicker;

  /**
   * Bound from R.id.view and kept as a plain View.
   */
  @NonNull
  public final View view;

  public FragmentBtmSheetCountryCodePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consLayoutNoResultCountryCodePicker,
      @NonNull ImageView imageCloseCountryCodePicker, @NonNull ImageView imageView22,
      @NonNull RecyclerView recyclerCountryCodePicker, @NonNull SearchBar searchBarCountryCodePicker,
      @NonNull View view) {
    this.rootView = rootView;
    this.consLayoutNoResultCountryCodePicker = consLayoutNoResultCountryCodePicker;
    this.imageCloseCountryCodePicker = imageCloseCountryCodePicker;
    this.imageView22 = imageView22;
    this.recyclerCountryCodePicker = recyclerCountryCodePicker;
    this.searchBarCountryCodePicker = searchBarCountryCodePicker;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtmSheetCountryCodePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtmSheetCountryCodePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind; parent, if given,
    // only supplies layout parameters until the optional addView below.
    View root = inflater.inflate(R.layout.fragment_btm_sheet_country_code_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtmSheetCountryCodePickerBinding bind(@NonNull View rootView) {
    // Breaking out leaves id set to the first view that is missing.
    int id;
    // Order matches the constructor: the no-result container first and view last, so an absent
    // container is reported before any absent list or search bar.
    missingId: {
      id = R.id.cons_layout_no_result_country_code_picker;
      ConstraintLayout consLayoutNoResultCountryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutNoResultCountryCodePicker == null) {
        break missingId;
      }

      id = R.id.image_close_country_code_picker;
      ImageView imageCloseCountryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseCountryCodePicker == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.recycler_country_code_picker;
      RecyclerView recyclerCountryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountryCodePicker == null) {
        break missingId;
      }

      id = R.id.search_bar_country_code_picker;
      SearchBar searchBarCountryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (searchBarCountryCodePicker == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Built only when all six lookups succeed; the cast expects the layout's top view to be a
      // ConstraintLayout.
      return new FragmentBtmSheetCountryCodePickerBinding((ConstraintLayout) rootView,
          consLayoutNoResultCountryCodePicker, imageCloseCountryCodePicker, imageView22,
          recyclerCountryCodePicker, searchBarCountryCodePicker, view);
    }
    // Converts the id left by the failed lookup into its package:type/entry resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
