/*
 * Binds the order catalog layout to typed references for its root, an end line view, a price text
 * view and a RecyclerView. Both inflate overloads load the layout without attaching it and pass
 * the root to bind. bind finds the three children in order and either builds the binding or throws
 * with the name of the first id that is absent.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBtmOrderCatalogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View endLine;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final RecyclerView recycler;

  public FragmentBtmOrderCatalogBinding(@NonNull ConstraintLayout rootView, @NonNull View endLine,
      @NonNull AppCompatTextView price, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.price = price;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtmOrderCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtmOrderCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root, not parent; attaching happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_btm_order_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtmOrderCatalogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to that view's id. If the price view is missing, the
    // message names orderCatalogPriceAppCompatTextView even though the end line was found.
    missingId: {
      id = R.id.orderCatalogEndLine;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.orderCatalogPriceAppCompatTextView;
      AppCompatTextView price = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.orderCatalogRecyclerView;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // All three views exist at this point; the root must be a ConstraintLayout for this cast to
      // succeed.
      return new FragmentBtmOrderCatalogBinding((ConstraintLayout) rootView, endLine, price,
          recycler);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
