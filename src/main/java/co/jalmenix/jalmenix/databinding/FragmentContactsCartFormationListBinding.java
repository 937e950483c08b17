/*
 * Binds the fragment_contacts_cart_formation_list layout: four AppCompatTextViews, two plain
 * divider views, two Guidelines and a RecyclerView, all held in final fields. inflate creates the
 * tree and delegates to bind. bind resolves every child before constructing, so a returned
 * instance is complete. Several fields do not share their names with the ids they are bound from.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentContactsCartFormationListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView amountTextView;

  @NonNull
  public final AppCompatTextView amountTitleTextView;

  /**
   * Typed as plain View, so any view class declared at this id is accepted without a cast failure.
   */
  @NonNull
  public final View dividerView1;

  @NonNull
  public final View dividerView2;

  /**
   * Guidelines are views in the tree, so bind also requires them, even though they only serve as
   * layout anchors.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatTextView informationOrderTimeTextView;

  @NonNull
  public final AppCompatTextView orderTimeTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Guideline startGuideline;

  public FragmentContactsCartFormationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView amountTextView, @NonNull AppCompatTextView amountTitleTextView,
      @NonNull View dividerView1, @NonNull View dividerView2, @NonNull Guideline endGuideline,
      @NonNull AppCompatTextView informationOrderTimeTextView,
      @NonNull AppCompatTextView orderTimeTextView, @NonNull RecyclerView recyclerView,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.amountTitleTextView = amountTitleTextView;
    this.dividerView1 = dividerView1;
    this.dividerView2 = dividerView2;
    this.endGuideline = endGuideline;
    this.informationOrderTimeTextView = informationOrderTimeTextView;
    this.orderTimeTextView = orderTimeTextView;
    this.recyclerView = recyclerView;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsCartFormationListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsCartFormationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is left to the flag below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contacts_cart_formation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsCartFormationListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The id here is amountAppCompatTextView while the field is amountTextView. Renaming an id
      // in the layout means updating this lookup, not the field name. The same mismatch applies to
      // the title, information-order-time and order-time views.
      id = R.id.amountAppCompatTextView;
      AppCompatTextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.amountTitleAppCompatTextView;
      AppCompatTextView amountTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTitleTextView == null) {
        break missingId;
      }

      id = R.id.dividerView1;
      // dividerView1 and dividerView2 are checked in sequence, so if both are missing, only
      // dividerView1 is reported.
      View dividerView1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView1 == null) {
        break missingId;
      }

      id = R.id.dividerView2;
      View dividerView2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView2 == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      // For the typed lookups, a view found under the id but of another class fails at the
      // assignment with a ClassCastException instead of breaking out.
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.informationOrderTimeAppCompatTextView;
      AppCompatTextView informationOrderTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (informationOrderTimeTextView == null) {
        break missingId;
      }

      id = R.id.orderTimeAppCompatTextView;
      AppCompatTextView orderTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order, and the unchecked root cast
      // requires a ConstraintLayout at the top of the layout.
      return new FragmentContactsCartFormationListBinding((ConstraintLayout) rootView,
          amountTextView, amountTitleTextView, dividerView1, dividerView2, endGuideline,
          informationOrderTimeTextView, orderTimeTextView, recyclerView, startGuideline);
    }
    // id holds the first id, in lookup order, whose view was absent. Its resource name, such as
    // co.jalmenix.jalmenix:id/endGuideline, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
