/*
 * Wraps the inflated fragment_teammate_search layout and holds direct references to its twenty-one
 * required child views, so callers reach them without their own id lookups. Either inflate
 * overload turns the layout resource into a view tree and hands its root to bind. bind looks up
 * each child by id in a fixed order and passes them all, with the root cast to ConstraintLayout,
 * to the constructor. The first child that cannot be found stops the lookup and raises a
 * NullPointerException naming that id. Once built, the object holds only its final fields and
 * gives the root back through getRoot.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SearchBar;
import co.jalmenix.jalmenix.custom_view.SelectButton;
import co.jalmenix.jalmenix.custom_view.SpinnerFlexboxButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is assigned once in the constructor and never changes afterwards; bind reaches the
 * constructor only after every lookup returned a non-null view.
 */
public final class FragmentTeammateSearchBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; getRoot returns this same reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView contractCheckBox;

  @NonNull
  public final AppCompatTextView customAppCompatTextView;

  @NonNull
  public final AppCompatTextView districtTextView;

  @NonNull
  public final SelectButton emailCompatButton;

  @NonNull
  public final SelectButton messageCompatButton;

  @NonNull
  public final SelectButton nameCompatButton;

  @NonNull
  public final SelectButton noteCompatButton;

  @NonNull
  public final AppCompatTextView resultAppCompatTextView;

  /**
   * Typed as plain View, so only the base View API is reachable through this field and
   * resultBarrier below.
   */
  @NonNull
  public final View resultBackground;

  @NonNull
  public final View resultBarrier;

  @NonNull
  public final AppCompatTextView roleTextView;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final SpinnerFlexboxButton selectDistrictSpinnerButton;

  @NonNull
  public final AppCompatTextView selectOnlineStatusSpinnerButton;

  @NonNull
  public final SpinnerFlexboxButton selectRoleSpinnerButton;

  @NonNull
  public final SpinnerFlexboxButton selectShopSpinnerButton;

  @NonNull
  public final AppCompatTextView shopTextView;

  @NonNull
  public final AppCompatTextView statusAppCompatTextView;

  @NonNull
  public final SelectButton tagCompatButton;

  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final SelectButton telCompatButton;

  public FragmentTeammateSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView contractCheckBox,
      @NonNull AppCompatTextView customAppCompatTextView, @NonNull AppCompatTextView districtTextView,
      @NonNull SelectButton emailCompatButton, @NonNull SelectButton messageCompatButton,
      @NonNull SelectButton nameCompatButton, @NonNull SelectButton noteCompatButton,
      @NonNull AppCompatTextView resultAppCompatTextView, @NonNull View resultBackground,
      @NonNull View resultBarrier, @NonNull AppCompatTextView roleTextView,
      @NonNull SearchBar searchBar, @NonNull SpinnerFlexboxButton selectDistrictSpinnerButton,
      @NonNull AppCompatTextView selectOnlineStatusSpinnerButton,
      @NonNull SpinnerFlexboxButton selectRoleSpinnerButton,
      @NonNull SpinnerFlexboxButton selectShopSpinnerButton, @NonNull AppCompatTextView shopTextView,
      @NonNull AppCompatTextView statusAppCompatTextView, @NonNull SelectButton tagCompatButton,
      @NonNull RecyclerView tagRecyclerView, @NonNull SelectButton telCompatButton) {
    this.rootView = rootView;
    this.contractCheckBox = contractCheckBox;
    this.customAppCompatTextView = customAppCompatTextView;
    this.districtTextView = districtTextView;
    this.emailCompatButton = emailCompatButton;
    this.messageCompatButton = messageCompatButton;
    this.nameCompatButton = nameCompatButton;
    this.noteCompatButton = noteCompatButton;
    this.resultAppCompatTextView = resultAppCompatTextView;
    this.resultBackground = resultBackground;
    this.resultBarrier = resultBarrier;
    this.roleTextView = roleTextView;
    this.searchBar = searchBar;
    this.selectDistrictSpinnerButton = selectDistrictSpinnerButton;
    this.selectOnlineStatusSpinnerButton = selectOnlineStatusSpinnerButton;
    this.selectRoleSpinnerButton = selectRoleSpinnerButton;
    this.selectShopSpinnerButton = selectShopSpinnerButton;
    this.shopTextView = shopTextView;
    this.statusAppCompatTextView = statusAppCompatTextView;
    this.tagCompatButton = tagCompatButton;
    this.tagRecyclerView = tagRecyclerView;
    this.telCompatButton = telCompatButton;
  }

  /**
   * Returns the stored root with its concrete ConstraintLayout type, narrower than the View type
   * the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root is not attached and gets no layout params from a
   * parent; same as inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentTeammateSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeammateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent's type while still returning the root itself, which bind needs; attaching is then
    // done by hand. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_teammate_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are searched in the order the fields are declared. The generic result of
   * findChildViewById is cast to the local's type at the assignment, so an id that points at a
   * view of another type fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static FragmentTeammateSearchBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error code,
    // with id still holding the id being searched. For example, if tagRecyclerView is absent, id
    // equals R.id.tagRecyclerView at the break and telCompatButton is never looked up.
    missingId: {
      // id is set before each find call; that order is what lets the error message name the view
      // that was missing.
      id = R.id.contractCheckBox;
      AppCompatTextView contractCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (contractCheckBox == null) {
        break missingId;
      }

      id = R.id.customAppCompatTextView;
      AppCompatTextView customAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (customAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.districtTextView;
      AppCompatTextView districtTextView = ViewBindings.findChildViewById(rootView, id);
      if (districtTextView == null) {
        break missingId;
      }

      id = R.id.emailCompatButton;
      SelectButton emailCompatButton = ViewBindings.findChildViewById(rootView, id);
      if (emailCompatButton == null) {
        break missingId;
      }

      id = R.id.messageCompatButton;
      SelectButton messageCompatButton = ViewBindings.findChildViewById(rootView, id);
      if (messageCompatButton == null) {
        break missingId;
      }

      id = R.id.nameCompatButton;
      SelectButton nameCompatButton = ViewBindings.findChildViewById(rootView, id);
      if (nameCompatButton == null) {
        break missingId;
      }

      id = R.id.noteCompatButton;
      SelectButton noteCompatButton = ViewBindings.findChildViewById(rootView, id);
      if (noteCompatButton == null) {
        break missingId;
      }

      id = R.id.resultAppCompatTextView;
      AppCompatTextView resultAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.resultBackground;
      View resultBackground = ViewBindings.findChildViewById(rootView, id);
      if (resultBackground == null) {
        break missingId;
      }

      id = R.id.resultBarrier;
      View resultBarrier = ViewBindings.findChildViewById(rootView, id);
      if (resultBarrier == null) {
        break missingId;
      }

      id = R.id.roleTextView;
      AppCompatTextView roleTextView = ViewBindings.findChildViewById(rootView, id);
      if (roleTextView == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // Three of the lookups here expect SpinnerFlexboxButton and one in between expects
      // AppCompatTextView; each must match the type declared for that id in the layout.
      id = R.id.selectDistrictSpinnerButton;
      SpinnerFlexboxButton selectDistrictSpinnerButton = ViewBindings.findChildViewById(rootView, id);
      if (selectDistrictSpinnerButton == null) {
        break missingId;
      }

      id = R.id.selectOnlineStatusSpinnerButton;
      AppCompatTextView selectOnlineStatusSpinnerButton = ViewBindings.findChildViewById(rootView, id);
      if (selectOnlineStatusSpinnerButton == null) {
        break missingId;
      }

      id = R.id.selectRoleSpinnerButton;
      SpinnerFlexboxButton selectRoleSpinnerButton = ViewBindings.findChildViewById(rootView, id);
      if (selectRoleSpinnerButton == null) {
        break missingId;
      }

      id = R.id.selectShopSpinnerButton;
      SpinnerFlexboxButton selectShopSpinnerButton = ViewBindings.findChildViewById(rootView, id);
      if (selectShopSpinnerButton == null) {
        break missingId;
      }

      id = R.id.shopTextView;
      AppCompatTextView shopTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopTextView == null) {
        break missingId;
      }

      id = R.id.statusAppCompatTextView;
      AppCompatTextView statusAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.tagCompatButton;
      SelectButton tagCompatButton = ViewBindings.findChildViewById(rootView, id);
      if (tagCompatButton == null) {
        break missingId;
      }

      id = R.id.tagRecyclerView;
      RecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = R.id.telCompatButton;
      SelectButton telCompatButton = ViewBindings.findChildViewById(rootView, id);
      if (telCompatButton == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new FragmentTeammateSearchBinding((ConstraintLayout) rootView, contractCheckBox,
          customAppCompatTextView, districtTextView, emailCompatButton, messageCompatButton,
          nameCompatButton, noteCompatButton, resultAppCompatTextView, resultBackground,
          resultBarrier, roleTextView, searchBar, selectDistrictSpinnerButton,
          selectOnlineStatusSpinnerButton, selectRoleSpinnerButton, selectShopSpinnerButton,
          shopTextView, statusAppCompatTextView, tagCompatButton, tagRecyclerView, telCompatButton);
    }
    // getResourceName turns the int id into its full resource name, so the message shows the
    // package, type and entry name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding object exists with a missing child; callers get either every
    // view or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
