/*
 * Binds the item_shopping_cart layout. It holds the ConstraintLayout root, a Barrier, a
 * RecyclerView and four AppCompatTextViews: title, count, empty state and more. inflate creates
 * the tree and passes it to bind. bind resolves all six children in a fixed order before building
 * the binding. The binding only exposes the views and does not set an adapter or any text.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShoppingCartBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatTextView isEmptyTextView;

  @NonNull
  public final AppCompatTextView moreTextView;

  @NonNull
  public final AppCompatTextView countTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleTextView;

  public ItemShoppingCartBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatTextView isEmptyTextView, @NonNull AppCompatTextView moreTextView,
      @NonNull AppCompatTextView countTextView, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.isEmptyTextView = isEmptyTextView;
    this.moreTextView = moreTextView;
    this.countTextView = countTextView;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params with attachToRoot kept false. Adding to the parent
    // happens only below.
    View root = inflater.inflate(R.layout.item_shopping_cart, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent. Otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barrier;
      // The Barrier is a required child like the visible views. A layout without R.id.barrier
      // fails bind before any text view is checked.
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.isEmptyAppCompatTextView;
      // Several field names differ from their ids. isEmptyTextView uses isEmptyAppCompatTextView,
      // and the lookups below map moreShoppingCartTextView, shoppingCartCount,
      // shoppingCartRecyclerView and shoppingCartTitle to shorter field names.
      AppCompatTextView isEmptyTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (isEmptyTextView == null) {
        break missingId;
      }

      id = R.id.moreShoppingCartTextView;
      AppCompatTextView moreTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (moreTextView == null) {
        break missingId;
      }

      id = R.id.shoppingCartCount;
      AppCompatTextView countTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.shoppingCartRecyclerView;
      // The RecyclerView is only located here. Its adapter and layout manager are left to whoever
      // uses the binding.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shoppingCartTitle;
      AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must then also be a ConstraintLayout
      // for the cast to pass.
      return new ItemShoppingCartBinding((ConstraintLayout) rootView, barrier, isEmptyTextView,
          moreTextView, countTextView, recyclerView, titleTextView);
    }
    // Because the title is looked up last, a layout missing only shoppingCartTitle produces a
    // message ending with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
