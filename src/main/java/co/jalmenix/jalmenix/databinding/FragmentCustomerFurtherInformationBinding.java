/*
 * Wraps one inflated fragment layout and exposes its eleven child views as typed final fields. The
 * inflate methods create the view tree and hand the root to bind. bind looks up each child by id
 * in a fixed order and stops at the first one it cannot find. When all are found, it builds the
 * binding; otherwise it throws with the resource name of the missing id. getRoot then returns the
 * same root view that bind received.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is assigned once in the constructor and never changes, so a binding stays tied to
 * the single view tree it was built from.
 */
public final class FragmentCustomerFurtherInformationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout customAttributeLayout;

  @NonNull
  public final ConstraintLayout noteLayout;

  @NonNull
  public final ConstraintLayout tagsLayout;

  @NonNull
  public final FlexboxLayout teammateTagsFlexbox;

  @NonNull
  public final ImageView editNoteImage;

  @NonNull
  public final ImageView editTagsImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView customAttributesRecycler;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView noCustomAttributesText;

  @NonNull
  public final TextView noteText;

  /**
   * Stores the references without checking them; bind is the path that guarantees each one was
   * actually found in the tree.
   */
  public FragmentCustomerFurtherInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customAttributeLayout, @NonNull ConstraintLayout noteLayout,
      @NonNull ConstraintLayout tagsLayout, @NonNull FlexboxLayout teammateTagsFlexbox,
      @NonNull ImageView editNoteImage, @NonNull ImageView editTagsImage,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView customAttributesRecycler,
      @NonNull TabLayout tabLayout, @NonNull TextView noCustomAttributesText,
      @NonNull TextView noteText) {
    this.rootView = rootView;
    this.customAttributeLayout = customAttributeLayout;
    this.noteLayout = noteLayout;
    this.tagsLayout = tagsLayout;
    this.teammateTagsFlexbox = teammateTagsFlexbox;
    this.editNoteImage = editNoteImage;
    this.editTagsImage = editTagsImage;
    this.progressBar = progressBar;
    this.customAttributesRecycler = customAttributesRecycler;
    this.tabLayout = tabLayout;
    this.noCustomAttributesText = noCustomAttributesText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerFurtherInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root has no parent view until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerFurtherInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so inflate returns the layout root itself rather than the
    // parent. Attaching is done separately below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_customer_further_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same way whether or not the root was just added to a parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerFurtherInformationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw at its end. Reaching the
    // return inside means all eleven views were non-null.
    missingId: {
      id = R.id.cons_custom_attribute;
      // ViewBindings.findChildViewById searches the views under rootView, so these ids must belong
      // to descendants of the root.
      ConstraintLayout customAttributeLayout = ViewBindings.findChildViewById(rootView, id);
      if (customAttributeLayout == null) {
        break missingId;
      }

      id = R.id.cons_note;
      ConstraintLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.cons_tags;
      ConstraintLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.flexbox_teammate_tags;
      FlexboxLayout teammateTagsFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (teammateTagsFlexbox == null) {
        break missingId;
      }

      id = R.id.image_edit_note;
      ImageView editNoteImage = ViewBindings.findChildViewById(rootView, id);
      if (editNoteImage == null) {
        break missingId;
      }

      id = R.id.image_edit_tags;
      ImageView editTagsImage = ViewBindings.findChildViewById(rootView, id);
      if (editTagsImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_custom_attributes;
      RecyclerView customAttributesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (customAttributesRecycler == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_no_custom_attributes;
      TextView noCustomAttributesText = ViewBindings.findChildViewById(rootView, id);
      if (noCustomAttributesText == null) {
        break missingId;
      }

      id = R.id.text_note;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // Only this return produces a binding, and the views are passed in the same order as the
      // constructor parameters.
      return new FragmentCustomerFurtherInformationBinding((ConstraintLayout) rootView,
          customAttributeLayout, noteLayout, tagsLayout, teammateTagsFlexbox, editNoteImage,
          editTagsImage, progressBar, customAttributesRecycler, tabLayout, noCustomAttributesText,
          noteText);
    }
    // id still holds the last id assigned, which is the first lookup that failed. For example, if
    // text_note is the only absent view, all earlier lookups succeed, id equals R.id.text_note,
    // and its full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time, before any caller can
    // dereference a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
