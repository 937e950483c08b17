/*
 * Gives typed, non-null access to the views of the fragment_btm_sheet_template_selector layout so
 * callers avoid repeated id lookups. An instance comes from inflate, which builds the layout and
 * passes its root to bind, or from bind called on a view tree the caller already holds. bind looks
 * up twelve child ids one after another and constructs the object only if every one is found;
 * otherwise it throws and names the first id that failed. All fields are final and set once by the
 * constructor, so the object holds a fixed set of references into that tree.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SearchBar;
import co.jalmenix.jalmenix.custom_view.SpinnerFlexboxCountButton;

public final class FragmentBtmSheetTemplateSelectorBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the given root to ConstraintLayout, so the layout's
   * outermost element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView exitTemplateSelectorImageView;

  @NonNull
  public final View lineBase;

  /**
   * A ConstraintLayout Group, so changing its visibility changes the visibility of every view it
   * references at once.
   */
  @NonNull
  public final Group noTemplatesGroup;

  @NonNull
  public final ImageView noTemplatesImageView;

  @NonNull
  public final AppCompatTextView noTemplatesText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerTemplateList;

  /**
   * Looked up under R.id.edit_text_search_default_reply, so renaming that id in the layout breaks
   * bind even though this field name stays the same.
   */
  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final TextView titleTextView;

  /**
   * Looked up under R.id.view.
   */
  @NonNull
  public final View viewOverlay;

  @NonNull
  public final AppCompatTextView countTextView;

  @NonNull
  public final SpinnerFlexboxCountButton tagFlexboxCountButton;

  /**
   * Parameters follow the lookup order in bind, not the field order; two AppCompatTextView and two
   * plain View parameters share types, so swapping them still compiles but binds the wrong view.
   */
  public FragmentBtmSheetTemplateSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchBar searchBar, @NonNull AppCompatImageView exitTemplateSelectorImageView,
      @NonNull Group noTemplatesGroup, @NonNull ImageView noTemplatesImageView,
      @NonNull View lineBase, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerTemplateList,
      @NonNull SpinnerFlexboxCountButton tagFlexboxCountButton,
      @NonNull AppCompatTextView noTemplatesText, @NonNull AppCompatTextView countTextView,
      @NonNull TextView titleTextView, @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.exitTemplateSelectorImageView = exitTemplateSelectorImageView;
    this.lineBase = lineBase;
    this.noTemplatesGroup = noTemplatesGroup;
    this.noTemplatesImageView = noTemplatesImageView;
    this.noTemplatesText = noTemplatesText;
    this.progressBar = progressBar;
    this.recyclerTemplateList = recyclerTemplateList;
    this.searchBar = searchBar;
    this.titleTextView = titleTextView;
    this.viewOverlay = viewOverlay;
    this.countTextView = countTextView;
    this.tagFlexboxCountButton = tagFlexboxCountButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtmSheetTemplateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtmSheetTemplateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would then return the
    // parent instead of this layout's root; passing parent still lets it build the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_btm_sheet_template_selector, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtmSheetTemplateSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.edit_text_search_default_reply;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.exitTemplateSelectorImageView;
      AppCompatImageView exitTemplateSelectorImageView = ViewBindings.findChildViewById(rootView, id);
      if (exitTemplateSelectorImageView == null) {
        break missingId;
      }

      id = R.id.group_no_templates_template_selector_group;
      Group noTemplatesGroup = ViewBindings.findChildViewById(rootView, id);
      if (noTemplatesGroup == null) {
        break missingId;
      }

      id = R.id.image_view_no_templates_template_selector;
      ImageView noTemplatesImageView = ViewBindings.findChildViewById(rootView, id);
      if (noTemplatesImageView == null) {
        break missingId;
      }

      id = R.id.lineBase;
      View lineBase = ViewBindings.findChildViewById(rootView, id);
      if (lineBase == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading_templates_template_selector;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_template_list;
      RecyclerView recyclerTemplateList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTemplateList == null) {
        break missingId;
      }

      id = R.id.tagFlexboxCountButton;
      SpinnerFlexboxCountButton tagFlexboxCountButton = ViewBindings.findChildViewById(rootView, id);
      if (tagFlexboxCountButton == null) {
        break missingId;
      }

      id = R.id.text_view_no_templates_template_selector_text;
      AppCompatTextView noTemplatesText = ViewBindings.findChildViewById(rootView, id);
      if (noTemplatesText == null) {
        break missingId;
      }

      id = R.id.text_view_template_selector_count;
      AppCompatTextView countTextView = ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      id = R.id.text_view_template_selector_title;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.view;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentBtmSheetTemplateSelectorBinding((ConstraintLayout) rootView,
          searchBar, exitTemplateSelectorImageView, noTemplatesGroup, noTemplatesImageView,
          lineBase, progressBar, recyclerTemplateList, tagFlexboxCountButton, noTemplatesText,
          countTextView, titleTextView, viewOverlay);
    }
    // id still holds the value whose lookup failed; getResourceName gives a package:type/name
    // string, so a missing lineBase yields a message ending in id/lineBase.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout without a required view is caught at bind time, not later as a
    // null when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
