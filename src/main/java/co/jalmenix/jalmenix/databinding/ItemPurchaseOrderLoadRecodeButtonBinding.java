/*
 * Binds the item_purchase_order_load_recode_button layout, whose ConstraintLayout root must hold
 * an AppCompatButton under item_button_load_more_recode_purchase_recode, exposed as
 * loadMoreButton. inflate builds the layout and goes through bind, the single place that checks
 * the button exists.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPurchaseOrderLoadRecodeButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final AppCompatButton loadMoreButton;

  public ItemPurchaseOrderLoadRecodeButtonBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AppCompatButton loadMoreButton) {
    this.rootView_ = rootView_;
    this.loadMoreButton = loadMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemPurchaseOrderLoadRecodeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseOrderLoadRecodeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the view is attached at most once, by addView, and only
    // on request. A true flag with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_purchase_order_load_recode_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseOrderLoadRecodeButtonBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // With a single lookup, id can only name the button when the block breaks.
    missingId: {
      id = R.id.item_button_load_more_recode_purchase_recode;
      // The cast throws ClassCastException if the view with this id is not an AppCompatButton,
      // instead of reaching the missing-view message.
      AppCompatButton loadMoreButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, R.id.item_button_load_more_recode_purchase_recode);
      if (loadMoreButton == null) {
        break missingId;
      }

      return new ItemPurchaseOrderLoadRecodeButtonBinding((ConstraintLayout) rootView,
          loadMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
