/*
 * Gives typed access to eleven views of the custom_bottom_sheet_search_title_bar_w_pullbar layout,
 * among them a SearchBar and a pull bar view. inflateInto adds the layout's views straight into a
 * parent supplied by the caller, then binds that parent, so the parent itself becomes root. bind
 * can also be called on any view that contains all the ids. It searches them in a fixed order and
 * throws on the first one missing, so a returned binding has every field set. The class keeps no
 * other state.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SearchBar;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomBottomSheetSearchTitleBarWPullbarBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflateInto this is the caller's parent, not a
   * view created from the layout.
   */
  @NonNull
  public final View root;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final ConstraintLayout consTitleLeft;

  @NonNull
  public final ConstraintLayout consTitleRight;

  @NonNull
  public final View endLine;

  @NonNull
  public final Guideline guildLeft;

  @NonNull
  public final Guideline guildRight;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final TextView textUnselectAll;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Filled from the id view rather than an id matching this field's name.
   */
  @NonNull
  public final View pullbarView;

  /**
   * Stores the views as given and does no lookup or check of its own, so only bind guarantees they
   * come from one layout.
   */
  public CustomBottomSheetSearchTitleBarWPullbarBinding(@NonNull View rootView,
      @NonNull Barrier barrierTop, @NonNull ConstraintLayout consTitleLeft,
      @NonNull ConstraintLayout consTitleRight, @NonNull View endLine,
      @NonNull Guideline guildLeft, @NonNull Guideline guildRight, @NonNull ImageView imageClose,
      @NonNull SearchBar searchBar, @NonNull TextView textUnselectAll,
      @NonNull AppCompatTextView title, @NonNull View pullbarView) {
    this.root = rootView;
    this.barrierTop = barrierTop;
    this.consTitleLeft = consTitleLeft;
    this.consTitleRight = consTitleRight;
    this.endLine = endLine;
    this.guildLeft = guildLeft;
    this.guildRight = guildRight;
    this.imageClose = imageClose;
    this.searchBar = searchBar;
    this.textUnselectAll = textUnselectAll;
    this.title = title;
    this.pullbarView = pullbarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CustomBottomSheetSearchTitleBarWPullbarBinding inflateInto(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails early with the message parent, before the inflater is reached, instead of inside
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent because parent is non-null, so the
    // returned view is not needed. The lookups then run against parent.
    inflater.inflate(R.layout.custom_bottom_sheet_search_title_bar_w_pullbar, parent);
    return bind(parent);
  }

  /**
   * No cast is applied to rootView, so any view type can serve as root as long as every id is
   * found somewhere under it.
   */
  @NonNull
  public static CustomBottomSheetSearchTitleBarWPullbarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.barrier_top;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.cons_title_left;
      ConstraintLayout consTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (consTitleLeft == null) {
        break missingId;
      }

      id = R.id.cons_title_right;
      ConstraintLayout consTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (consTitleRight == null) {
        break missingId;
      }

      id = R.id.endLine;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.guild_left;
      Guideline guildLeft = ViewBindings.findChildViewById(rootView, id);
      if (guildLeft == null) {
        break missingId;
      }

      id = R.id.guild_right;
      Guideline guildRight = ViewBindings.findChildViewById(rootView, id);
      if (guildRight == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.text_unselect_all;
      TextView textUnselectAll = ViewBindings.findChildViewById(rootView, id);
      if (textUnselectAll == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The pull bar is looked up under the id view.
      id = R.id.view;
      View pullbarView = ViewBindings.findChildViewById(rootView, id);
      if (pullbarView == null) {
        break missingId;
      }

      return new CustomBottomSheetSearchTitleBarWPullbarBinding(rootView, barrierTop,
          consTitleLeft, consTitleRight, endLine, guildLeft, guildRight, imageClose, searchBar,
          textUnselectAll, title, pullbarView);
    }
    // Only lookups before the failure have run. For example, if search_bar is absent, the
    // text_unselect_all, title and view ids are never searched, and the message names search_bar
    // through its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
