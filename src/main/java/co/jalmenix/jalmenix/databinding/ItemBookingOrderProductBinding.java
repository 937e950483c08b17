/*
 * Holds typed references to the child views of the item_booking_order_product layout, so callers
 * can use each child without looking it up again. Either inflate overload builds the view tree
 * from that layout and hands its root to bind. bind finds each required child by id under the root
 * and either returns a binding holding all of them or throws, naming the first view it could not
 * find. The fields are final and set once by the constructor, so a binding stays tied to the views
 * it was built from.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class ItemBookingOrderProductBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView addImageView;

  /**
   * Filled by bind from the view with id closeAppCompatImageView, not closeImageView; renaming
   * that id in the layout breaks the lookup.
   */
  @NonNull
  public final AppCompatImageView closeImageView;

  @NonNull
  public final AppCompatTextView contentTextView;

  @NonNull
  public final AppCompatTextView countTextView;

  /**
   * Filled from id countToolsConstraintLayout; it is a nested ConstraintLayout inside the root,
   * not the root itself.
   */
  @NonNull
  public final ConstraintLayout countToolsLayout;

  @NonNull
  public final AppCompatTextView priceTextView;

  @NonNull
  public final AppCompatImageView productImageView;

  @NonNull
  public final AppCompatImageView subtractImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Stores the views as given and checks nothing itself; only bind verifies that each one exists,
   * so a direct caller must pass real views from the same tree.
   */
  public ItemBookingOrderProductBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView addImageView, @NonNull AppCompatImageView closeImageView,
      @NonNull AppCompatTextView contentTextView, @NonNull AppCompatTextView countTextView,
      @NonNull ConstraintLayout countToolsLayout, @NonNull AppCompatTextView priceTextView,
      @NonNull AppCompatImageView productImageView, @NonNull AppCompatImageView subtractImageView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootLayout = rootLayout;
    this.addImageView = addImageView;
    this.closeImageView = closeImageView;
    this.contentTextView = contentTextView;
    this.countTextView = countTextView;
    this.countToolsLayout = countToolsLayout;
    this.priceTextView = priceTextView;
    this.productImageView = productImageView;
    this.subtractImageView = subtractImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received as rootView, so adding this root to a container adds
    // the whole item.
    return rootLayout;
  }

  @NonNull
  public static ItemBookingOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from the parent without attaching it. Attaching is done separately below, so bind always
    // receives the bare root.
    View root = inflater.inflate(R.layout.item_booking_order_product, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingOrderProductBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The label and the String declared after this block share the name missingId; Java keeps
    // labels and variables in separate namespaces, so both compile.
    missingId: {
      id = R.id.addImageView;
      AppCompatImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      // The id names here differ from the field names they feed, e.g. contentAppCompatTextView
      // ends up in contentTextView.
      id = R.id.closeAppCompatImageView;
      AppCompatImageView closeAppCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeAppCompatImageView == null) {
        break missingId;
      }

      id = R.id.contentAppCompatTextView;
      AppCompatTextView contentAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.countTextView;
      AppCompatTextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.countToolsConstraintLayout;
      ConstraintLayout countToolsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (countToolsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.priceAppCompatTextView;
      AppCompatTextView priceAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.productAppCompatImageView;
      AppCompatImageView productAppCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (productAppCompatImageView == null) {
        break missingId;
      }

      id = R.id.subtractImageView;
      AppCompatImageView subtractImageView = ViewBindings.findChildViewById(rootView, id);
      if (subtractImageView == null) {
        break missingId;
      }

      id = R.id.titleAppCompatTextView;
      AppCompatTextView titleAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleAppCompatTextView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the layout's top element to
      // be a ConstraintLayout; any other root type throws a ClassCastException.
      return new ItemBookingOrderProductBinding((ConstraintLayout) rootView, addImageView,
          closeAppCompatImageView, contentAppCompatTextView, countTextView,
          countToolsConstraintLayout, priceAppCompatTextView, productAppCompatImageView,
          subtractImageView, titleAppCompatTextView);
    }
    // id still holds the value set just before the failed lookup. Example: if the content text
    // view is absent, the add and close lookups pass, id is R.id.contentAppCompatTextView, and the
    // message ends with that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
