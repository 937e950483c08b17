/*
 * Binds the views of the fragment_customer_information_basic layout to typed final fields, so
 * callers reach them without doing their own lookups. A caller either inflates the layout through
 * one of the two inflate overloads or passes an already inflated root to bind. Both paths end in
 * bind, which resolves all sixteen child views by id in a fixed order and only then calls the
 * constructor. If any lookup finds nothing, bind throws instead of returning a partly filled
 * object, so each child field of an instance returned by bind is non-null.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.InformationItemView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCustomerInformationBasicBinding implements ViewBinding {
  /**
   * This is the layout root, the same object passed to bind and cast to ConstraintLayout; getRoot
   * returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names differ from the layout ids, and bind maps each field to its id; for example, this
   * field is found under cons_information_accumulated_point.
   */
  @NonNull
  public final ConstraintLayout accumulatedPointLayout;

  @NonNull
  public final ConstraintLayout balancePointLayout;

  @NonNull
  public final ConstraintLayout royaltyPointLayout;

  @NonNull
  public final ImageView accumulatedPointImage;

  @NonNull
  public final ImageView balancePointImage;

  @NonNull
  public final InformationItemView emailItem;

  @NonNull
  public final InformationItemView idItem;

  @NonNull
  public final InformationItemView locationItem;

  @NonNull
  public final InformationItemView nameItem;

  @NonNull
  public final InformationItemView phoneItem;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView accumulatedPointText;

  @NonNull
  public final TextView accumulatedPointTitle;

  @NonNull
  public final TextView balancePointText;

  @NonNull
  public final TextView balancePointTitle;

  /**
   * Stores the given references without checking them. Only bind verifies that each view was
   * found, so a direct call relies on its caller for that.
   */
  public FragmentCustomerInformationBasicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accumulatedPointLayout,
      @NonNull ConstraintLayout balancePointLayout, @NonNull ConstraintLayout royaltyPointLayout,
      @NonNull ImageView accumulatedPointImage, @NonNull ImageView balancePointImage,
      @NonNull InformationItemView emailItem, @NonNull InformationItemView idItem,
      @NonNull InformationItemView locationItem, @NonNull InformationItemView nameItem,
      @NonNull InformationItemView phoneItem, @NonNull ProgressBar progressBar,
      @NonNull ScrollView scrollView, @NonNull TextView accumulatedPointText,
      @NonNull TextView accumulatedPointTitle, @NonNull TextView balancePointText,
      @NonNull TextView balancePointTitle) {
    this.rootView = rootView;
    this.accumulatedPointLayout = accumulatedPointLayout;
    this.balancePointLayout = balancePointLayout;
    this.royaltyPointLayout = royaltyPointLayout;
    this.accumulatedPointImage = accumulatedPointImage;
    this.balancePointImage = balancePointImage;
    this.emailItem = emailItem;
    this.idItem = idItem;
    this.locationItem = locationItem;
    this.nameItem = nameItem;
    this.phoneItem = phoneItem;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.accumulatedPointText = accumulatedPointText;
    this.accumulatedPointTitle = accumulatedPointTitle;
    this.balancePointText = balancePointText;
    this.balancePointTitle = balancePointTitle;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, which is the top view of the whole layout
   * rather than any single child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so that LayoutInflater returns the layout's own root, not
   * parent, which is what bind needs; parent still supplies the root's layout params. Attaching is
   * then done by hand with addView, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentCustomerInformationBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customer_information_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a lookup fails the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Looks up each child under rootView by id and stops at the first one that is null. The labeled
   * block lets a break from any check reach the shared throw below, and the return inside the
   * block is reached only when all sixteen views were found.
   */
  @NonNull
  public static FragmentCustomerInformationBasicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.cons_information_accumulated_point;
      // findChildViewById returns null rather than throwing when nothing under rootView has the
      // id, and that null is what each check tests.
      ConstraintLayout accumulatedPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (accumulatedPointLayout == null) {
        break missingId;
      }

      id = R.id.cons_information_balance_point;
      ConstraintLayout balancePointLayout = ViewBindings.findChildViewById(rootView, id);
      if (balancePointLayout == null) {
        break missingId;
      }

      id = R.id.cons_information_royalty_point;
      ConstraintLayout royaltyPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (royaltyPointLayout == null) {
        break missingId;
      }

      id = R.id.image_information_accumulated_point;
      ImageView accumulatedPointImage = ViewBindings.findChildViewById(rootView, id);
      if (accumulatedPointImage == null) {
        break missingId;
      }

      id = R.id.image_information_balance_point;
      ImageView balancePointImage = ViewBindings.findChildViewById(rootView, id);
      if (balancePointImage == null) {
        break missingId;
      }

      // Because the checks run in this order, a layout missing both the email and phone items
      // fails naming information_email, the first lookup to fail.
      id = R.id.information_email;
      InformationItemView emailItem = ViewBindings.findChildViewById(rootView, id);
      if (emailItem == null) {
        break missingId;
      }

      id = R.id.information_id;
      InformationItemView idItem = ViewBindings.findChildViewById(rootView, id);
      if (idItem == null) {
        break missingId;
      }

      id = R.id.information_location;
      InformationItemView locationItem = ViewBindings.findChildViewById(rootView, id);
      if (locationItem == null) {
        break missingId;
      }

      id = R.id.information_name;
      InformationItemView nameItem = ViewBindings.findChildViewById(rootView, id);
      if (nameItem == null) {
        break missingId;
      }

      id = R.id.information_phone;
      InformationItemView phoneItem = ViewBindings.findChildViewById(rootView, id);
      if (phoneItem == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_information_accumulated_point;
      TextView accumulatedPointText = ViewBindings.findChildViewById(rootView, id);
      if (accumulatedPointText == null) {
        break missingId;
      }

      id = R.id.text_information_accumulated_point_title;
      TextView accumulatedPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (accumulatedPointTitle == null) {
        break missingId;
      }

      id = R.id.text_information_balance_point;
      TextView balancePointText = ViewBindings.findChildViewById(rootView, id);
      if (balancePointText == null) {
        break missingId;
      }

      id = R.id.text_information_balance_point_title;
      TextView balancePointTitle = ViewBindings.findChildViewById(rootView, id);
      if (balancePointTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here even after every child was found.
      return new FragmentCustomerInformationBasicBinding((ConstraintLayout) rootView,
          accumulatedPointLayout, balancePointLayout, royaltyPointLayout, accumulatedPointImage,
          balancePointImage, emailItem, idItem, locationItem, nameItem, phoneItem, progressBar,
          scrollView, accumulatedPointText, accumulatedPointTitle, balancePointText,
          balancePointTitle);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns that numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time, instead of later on the first use of a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes no parent and does not attach, so the root's layout attributes get no params from a
   * parent until a caller adds the root to one.
   */
  @NonNull
  public static FragmentCustomerInformationBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
