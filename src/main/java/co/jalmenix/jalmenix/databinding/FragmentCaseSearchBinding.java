/*
 * Gives typed access to the eighteen child views of the fragment_case_search layout, whose root is
 * a NestedScrollView rather than a ConstraintLayout. The children include a search bar, six
 * SelectButton views, four SpinnerFlexboxButton views, four AppCompatTextView views, two check
 * boxes and a tag RecyclerView. inflate builds the layout and passes its root to bind. bind tries
 * the ids in order of their names and returns a filled binding only when every lookup succeeds;
 * otherwise it throws and names the first id that failed.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SearchBar;
import co.jalmenix.jalmenix.custom_view.SelectButton;
import co.jalmenix.jalmenix.custom_view.SpinnerFlexboxButton;

public final class FragmentCaseSearchBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to that class; the layout's outermost
   * element must be one, or bind throws ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatCheckBox contractCheckBox;

  @NonNull
  public final AppCompatCheckBox customCheckBox;

  /**
   * Looked up under R.id.emailCompatButton; the other SelectButton fields likewise drop the Compat
   * part of their ids.
   */
  @NonNull
  public final SelectButton emailButton;

  @NonNull
  public final SelectButton messageButton;

  @NonNull
  public final SelectButton nameButton;

  @NonNull
  public final SelectButton noteButton;

  /**
   * Looked up under R.id.selectRegionSpinnerButton; the role, shop and teammate spinners follow
   * the same select…SpinnerButton id pattern.
   */
  @NonNull
  public final SpinnerFlexboxButton regionSpinner;

  @NonNull
  public final AppCompatTextView regionTextView;

  @NonNull
  public final SpinnerFlexboxButton roleSpinner;

  @NonNull
  public final AppCompatTextView roleTextView;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final SpinnerFlexboxButton shopSpinner;

  @NonNull
  public final AppCompatTextView shopTextView;

  @NonNull
  public final SpinnerFlexboxButton teammateSpinner;

  @NonNull
  public final AppCompatTextView teammateTextView;

  @NonNull
  public final SelectButton tagButton;

  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final SelectButton telButton;

  /**
   * Parameter order is bind's lookup order, which differs from the field order. Six SelectButton,
   * four SpinnerFlexboxButton, four AppCompatTextView and two AppCompatCheckBox parameters share
   * types, so a swap within a type compiles and can, for example, put the tagCompatButton view
   * into telButton.
   */
  public FragmentCaseSearchBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatCheckBox contractCheckBox, @NonNull AppCompatCheckBox customCheckBox,
      @NonNull SelectButton emailButton, @NonNull SelectButton messageButton,
      @NonNull SelectButton nameButton, @NonNull SelectButton noteButton,
      @NonNull AppCompatTextView regionTextView, @NonNull AppCompatTextView roleTextView,
      @NonNull SearchBar searchBar, @NonNull SpinnerFlexboxButton regionSpinner,
      @NonNull SpinnerFlexboxButton roleSpinner, @NonNull SpinnerFlexboxButton shopSpinner,
      @NonNull SpinnerFlexboxButton teammateSpinner, @NonNull AppCompatTextView shopTextView,
      @NonNull SelectButton tagButton, @NonNull RecyclerView tagRecyclerView,
      @NonNull AppCompatTextView teammateTextView, @NonNull SelectButton telButton) {
    this.rootView = rootView;
    this.contractCheckBox = contractCheckBox;
    this.customCheckBox = customCheckBox;
    this.emailButton = emailButton;
    this.messageButton = messageButton;
    this.nameButton = nameButton;
    this.noteButton = noteButton;
    this.regionSpinner = regionSpinner;
    this.regionTextView = regionTextView;
    this.roleSpinner = roleSpinner;
    this.roleTextView = roleTextView;
    this.searchBar = searchBar;
    this.shopSpinner = shopSpinner;
    this.shopTextView = shopTextView;
    this.teammateSpinner = teammateSpinner;
    this.teammateTextView = teammateTextView;
    this.tagButton = tagButton;
    this.tagRecyclerView = tagRecyclerView;
    this.telButton = telButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root instead of parent; the addView
    // below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_case_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaseSearchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Each lookup searches rootView's children and their descendants, so views nested in inner
      // containers of the scroll view are still found.
      id = R.id.contractCheckBox;
      AppCompatCheckBox contractCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (contractCheckBox == null) {
        break missingId;
      }

      id = R.id.customCheckBox;
      AppCompatCheckBox customCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (customCheckBox == null) {
        break missingId;
      }

      id = R.id.emailCompatButton;
      SelectButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.messageCompatButton;
      SelectButton messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.nameCompatButton;
      SelectButton nameButton = ViewBindings.findChildViewById(rootView, id);
      if (nameButton == null) {
        break missingId;
      }

      id = R.id.noteCompatButton;
      SelectButton noteButton = ViewBindings.findChildViewById(rootView, id);
      if (noteButton == null) {
        break missingId;
      }

      id = R.id.regionTextView;
      AppCompatTextView regionTextView = ViewBindings.findChildViewById(rootView, id);
      if (regionTextView == null) {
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

      id = R.id.selectRegionSpinnerButton;
      SpinnerFlexboxButton regionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (regionSpinner == null) {
        break missingId;
      }

      id = R.id.selectRoleSpinnerButton;
      SpinnerFlexboxButton roleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (roleSpinner == null) {
        break missingId;
      }

      id = R.id.selectShopSpinnerButton;
      SpinnerFlexboxButton shopSpinner = ViewBindings.findChildViewById(rootView, id);
      if (shopSpinner == null) {
        break missingId;
      }

      id = R.id.selectTeammateSpinnerButton;
      SpinnerFlexboxButton teammateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (teammateSpinner == null) {
        break missingId;
      }

      id = R.id.shopTextView;
      AppCompatTextView shopTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopTextView == null) {
        break missingId;
      }

      id = R.id.tagCompatButton;
      SelectButton tagButton = ViewBindings.findChildViewById(rootView, id);
      if (tagButton == null) {
        break missingId;
      }

      id = R.id.tagRecyclerView;
      RecyclerView tagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = R.id.teammateTextView;
      AppCompatTextView teammateTextView = ViewBindings.findChildViewById(rootView, id);
      if (teammateTextView == null) {
        break missingId;
      }

      id = R.id.telCompatButton;
      SelectButton telButton = ViewBindings.findChildViewById(rootView, id);
      if (telButton == null) {
        break missingId;
      }

      // Runs only when all eighteen lookups return non-null; the cast is unchecked and throws
      // ClassCastException on any other root type.
      return new FragmentCaseSearchBinding((NestedScrollView) rootView, contractCheckBox,
          customCheckBox, emailButton, messageButton, nameButton, noteButton, regionTextView,
          roleTextView, searchBar, regionSpinner, roleSpinner, shopSpinner, teammateSpinner,
          shopTextView, tagButton, tagRecyclerView, teammateTextView, telButton);
    }
    // id holds the lookup that failed, and getResourceName turns it into package:type/name; for
    // example, the message ends in id/telCompatButton when only the last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
