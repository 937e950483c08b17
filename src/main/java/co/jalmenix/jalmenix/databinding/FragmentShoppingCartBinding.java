/*
 * Binds the fragment_shopping_cart layout, whose one required child is a RecyclerView, to a
 * ViewBinding holder. inflate creates the view tree and passes it to bind. bind finds the
 * RecyclerView by id and returns the holder, or throws an exception naming the missing id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentShoppingCartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView shoppingCartRecyclerView;

  public FragmentShoppingCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView shoppingCartRecyclerView) {
    this.rootView = rootView;
    this.shoppingCartRecyclerView = shoppingCartRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root instead of parent, while parent, if given, still
    // supplies layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_shopping_cart, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingCartBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // There is only one lookup, so leaving this block means shoppingCartRecyclerView was not
    // found, and the message always names that id.
    missingId: {
      id = R.id.shoppingCartRecyclerView;
      RecyclerView shoppingCartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartRecyclerView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentShoppingCartBinding((ConstraintLayout) rootView,
          shoppingCartRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
