/*
 * Binds the end line and title of the custom_bottom_sheet_title_bar_wo_pullbar layout. inflateInto
 * adds the layout's views to a parent supplied by the caller and then binds that parent, so the
 * parent becomes root. bind works on any view holding both ids and throws, naming the first id not
 * found, if either is missing.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomBottomSheetTitleBarWoPullbarBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final View endLine;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Assigns the views as given; no check is made here that they belong together.
   */
  public CustomBottomSheetTitleBarWoPullbarBinding(@NonNull View rootView, @NonNull View endLine,
      @NonNull AppCompatTextView title) {
    this.root = rootView;
    this.endLine = endLine;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CustomBottomSheetTitleBarWoPullbarBinding inflateInto(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent before inflation, because the views have nowhere to go without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated views to it, which is why bind is
    // given parent rather than the return value.
    inflater.inflate(R.layout.custom_bottom_sheet_title_bar_wo_pullbar, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomBottomSheetTitleBarWoPullbarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.endLine;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CustomBottomSheetTitleBarWoPullbarBinding(rootView, endLine, title);
    }
    // id holds endLine if the first lookup failed, or title if only the second did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
