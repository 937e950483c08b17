/*
 * Inflates or binds the dialog_title_select_tick layout and exposes its root ConstraintLayout, a
 * RecyclerView and a title text view. bind finds the two children by id, recyclerView first, and
 * throws a NullPointerException naming the first one missing; both inflate overloads end in bind.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class DialogTitleSelectTickBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set once from the lookup in bind; the binding holds the reference only.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleTextView;

  public DialogTitleSelectTickBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleSelectTickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added only if attachToParent is true; that case requires a non-null
    // parent or addView throws.
    android.view.View root = inflater.inflate(R.layout.dialog_title_select_tick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleSelectTickBinding bind(@NonNull android.view.View rootView) {
    int id;
    missingId: {
      // If both views are missing, only recyclerView is reported, because its check comes first
      // and breaks out of the block.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // ClassCastException here if the root view is not a ConstraintLayout.
      return new DialogTitleSelectTickBinding((ConstraintLayout) rootView, recyclerView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogTitleSelectTickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
