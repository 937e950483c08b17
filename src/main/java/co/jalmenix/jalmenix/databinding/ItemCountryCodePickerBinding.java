/*
 * Binds the item_country_code_picker layout: a ConstraintLayout root holding two TextViews and one
 * ImageView, fetched once by bind so callers set them through fields. Both inflate overloads end
 * in bind. bind checks the three ids in order and throws a NullPointerException naming the first
 * one absent; otherwise every field is non-null.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCountryCodePickerBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView item_country_code_country_code_picker;

  @NonNull public final ImageView item_country_flag_country_code_picker;

  @NonNull public final TextView item_country_name_country_code_picker;

  /**
   * The code and name TextView parameters share a type, so passing them in each other's slot
   * compiles and swaps which view each field refers to.
   */
  public ItemCountryCodePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView item_country_code_country_code_picker,
      @NonNull ImageView item_country_flag_country_code_picker,
      @NonNull TextView item_country_name_country_code_picker) {
    this.rootView = rootView;
    this.item_country_code_country_code_picker = item_country_code_country_code_picker;
    this.item_country_flag_country_code_picker = item_country_flag_country_code_picker;
    this.item_country_name_country_code_picker = item_country_name_country_code_picker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryCodePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryCodePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the layout root; a given parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.item_country_code_picker, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks code, then flag, then name; with flag and name both missing, the message names the flag
   * id.
   */
  @NonNull
  public static ItemCountryCodePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_country_code_country_code_picker;
      TextView item_country_code_country_code_picker = ViewBindings.findChildViewById(rootView, id);
      if (item_country_code_country_code_picker == null) {
        break missingId;
      }

      id = R.id.item_country_flag_country_code_picker;
      // Assigning to an ImageView local casts the found view, so a non-image widget at this id
      // throws ClassCastException rather than breaking out.
      ImageView item_country_flag_country_code_picker = ViewBindings.findChildViewById(rootView, id);
      if (item_country_flag_country_code_picker == null) {
        break missingId;
      }

      id = R.id.item_country_name_country_code_picker;
      TextView item_country_name_country_code_picker = ViewBindings.findChildViewById(rootView, id);
      if (item_country_name_country_code_picker == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast requires a ConstraintLayout.
      return new ItemCountryCodePickerBinding((ConstraintLayout) rootView,
          item_country_code_country_code_picker, item_country_flag_country_code_picker,
          item_country_name_country_code_picker);
    }
    // Converts the id of the failed lookup into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
