package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import d.n0_2;
import d.p0_2;

import v5.c_2;
import v5.d_2;

/**
 * Binds item_shopping_cart; all six child views, including the Barrier, must exist or bind throws.
 */
public final class ItemShoppingCartBinding implements c_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final Barrier barrier;

  @n0_2
  public final AppCompatTextView isEmptyTextView;

  @n0_2
  public final AppCompatTextView moreTextView;

  @n0_2
  public final AppCompatTextView countTextView;

  @n0_2
  public final RecyclerView recyclerView;

  @n0_2
  public final AppCompatTextView titleTextView;

  public ItemShoppingCartBinding(@n0_2 ConstraintLayout rootView, @n0_2 Barrier barrier,
      @n0_2 AppCompatTextView isEmptyTextView, @n0_2 AppCompatTextView moreTextView,
      @n0_2 AppCompatTextView countTextView, @n0_2 RecyclerView recyclerView,
      @n0_2 AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.isEmptyTextView = isEmptyTextView;
    this.moreTextView = moreTextView;
    this.countTextView = countTextView;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static ItemShoppingCartBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static ItemShoppingCartBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates detached; the parent only shapes layout params unless attachToParent adds it below.
    View root = inflater.inflate(R.layout.item_shopping_cart, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static ItemShoppingCartBinding bind(@n0_2 View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.barrier;
      // A Barrier is a layout helper with an id, so it is looked up like any other view and is
      // required as well.
      Barrier barrier = (Barrier) d_2.a(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Several ids differ from the field names, e.g. shoppingCartCount for countTextView;
      // matching goes by id only.
      id = R.id.isEmptyAppCompatTextView;
      AppCompatTextView isEmptyTextView = (AppCompatTextView) d_2.a(rootView, id);
      if (isEmptyTextView == null) {
        break missingId;
      }

      id = R.id.moreShoppingCartTextView;
      AppCompatTextView moreTextView = (AppCompatTextView) d_2.a(rootView, id);
      if (moreTextView == null) {
        break missingId;
      }

      id = R.id.shoppingCartCount;
      AppCompatTextView countTextView = (AppCompatTextView) d_2.a(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.shoppingCartRecyclerView;
      RecyclerView recyclerView = (RecyclerView) d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shoppingCartTitle;
      AppCompatTextView titleTextView = (AppCompatTextView) d_2.a(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Argument order must match the constructor; several arguments share the AppCompatTextView
      // type, so a swap still compiles.
      return new ItemShoppingCartBinding((ConstraintLayout) rootView, barrier, isEmptyTextView,
          moreTextView, countTextView, recyclerView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
