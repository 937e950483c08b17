package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import d.n0_2;
import d.p0_2;

import v5.c_2;
import v5.d_2;

/**
 * Holds the single RecyclerView of the fragment_shopping_cart layout; bind throws rather than
 * build an instance with a missing view.
 */
public final class FragmentShoppingCartBinding implements c_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final RecyclerView shoppingCartRecyclerView;

  public FragmentShoppingCartBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 RecyclerView shoppingCartRecyclerView) {
    this.rootView = rootView;
    this.shoppingCartRecyclerView = shoppingCartRecyclerView;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static FragmentShoppingCartBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static FragmentShoppingCartBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false keeps its layout params while returning the layout's
    // own root view.
    View root = inflater.inflate(R.layout.fragment_shopping_cart, parent, false);
    // Attaching needs a non-null parent even though the parameter allows null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static FragmentShoppingCartBinding bind(@n0_2 View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.ViewIds.shoppingCartRecyclerView;
      RecyclerView shoppingCartRecyclerView = d_2.a(rootView, id);
      if (shoppingCartRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails.
      return new FragmentShoppingCartBinding((ConstraintLayout) rootView,
          shoppingCartRecyclerView);
    }
    // Reached only when the lookup above returned null; the message names the resource so the
    // layout mismatch is easy to find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
