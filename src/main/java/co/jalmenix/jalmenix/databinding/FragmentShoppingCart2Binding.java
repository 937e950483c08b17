/*
 * Wraps the fragment_shopping_cart2 layout in a ViewBinding holder with its root ConstraintLayout,
 * one RecyclerView and one TextView. Both inflate overloads lead into bind. bind looks each child
 * up by id and either builds the holder or throws, naming the first missing id. Callers then reach
 * the views through the public final fields.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentShoppingCart2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerProducts;

  @NonNull
  public final TextView itemCountText;

  public FragmentShoppingCart2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerProducts, @NonNull TextView itemCountText) {
    this.rootView = rootView;
    this.recyclerProducts = recyclerProducts;
    this.itemCountText = itemCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingCart2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingCart2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, but it returns the
    // layout's own root rather than parent, and bind needs that root; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_shopping_cart2, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingCart2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and the return inside runs
    // only when every lookup succeeds, so the order of lookups decides which missing id is
    // reported.
    missingId: {
      id = R.id.recycler_products_shopping_cart;
      RecyclerView recyclerProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProducts == null) {
        break missingId;
      }

      id = R.id.text_view_item_count_shopping_cart;
      TextView itemCountText = ViewBindings.findChildViewById(rootView, id);
      if (itemCountText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentShoppingCart2Binding((ConstraintLayout) rootView, recyclerProducts,
          itemCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
