/*
 * Binds the search bar layout: a ConstraintLayout root holding a search icon, a clear icon, an
 * edit text and two plain divider views. inflate builds the layout and passes its root to bind.
 * bind finds each child by id in a fixed order and throws NullPointerException naming the first
 * one missing. Several field names differ from their layout ids, and bind pairs them.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomSearchBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Found under R.id.image_view_clear_keyword_default_reply_label_selector.
   */
  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final AppCompatEditText searchEditText;

  /**
   * Bound to R.id.view2; bottomDivider is bound to R.id.view3.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  public CustomSearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView searchIcon,
      @NonNull ImageView clearIcon, @NonNull AppCompatEditText searchEditText,
      @NonNull View topDivider, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.searchIcon = searchIcon;
    this.clearIcon = clearIcon;
    this.searchEditText = searchEditText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params are not resolved against a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent only supplies layout params. attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.custom_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSearchBarBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so the throw below names the missing view.
    int id;
    missingId: {
      id = R.id.image_search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.image_view_clear_keyword_default_reply_label_selector;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      // The edit text is found under R.id.searchCouponsCaseEditText.
      id = R.id.searchCouponsCaseEditText;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.view2;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.view3;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class throws ClassCastException at this
      // cast.
      return new CustomSearchBarBinding((ConstraintLayout) rootView, searchIcon, clearIcon,
          searchEditText, topDivider, bottomDivider);
    }
    // getResourceName yields package:type/entry, e.g. ending in id/view3 when the bottom divider
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
