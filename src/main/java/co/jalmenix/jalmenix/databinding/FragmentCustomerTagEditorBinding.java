/*
 * Gives typed, final references to the seven child views of the fragment_customer_tag_editor
 * layout, plus its ConstraintLayout root. inflate builds the tree and passes its root to bind,
 * which looks up each child by id in a fixed order. Once all are found, bind passes them to the
 * constructor; the first absent one ends the lookup with an exception naming it.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import com.google.android.material.chip.ChipGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCustomerTagEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ChipGroup chipGroupTags;

  @NonNull
  public final EditText editTextTag;

  @NonNull
  public final ImageView imageViewAddTag;

  @NonNull
  public final ProgressBar progressBarLoadingTags;

  @NonNull
  public final RecyclerView recyclerTags;

  @NonNull
  public final TextView textView24;

  /**
   * Filled from the view with id view18. It is typed as plain View, so bind checks only that it
   * exists and needs no cast.
   */
  @NonNull
  public final View dividerView;

  public FragmentCustomerTagEditorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ChipGroup chipGroupTags, @NonNull EditText editTextTag,
      @NonNull ImageView imageViewAddTag, @NonNull ProgressBar progressBarLoadingTags,
      @NonNull RecyclerView recyclerTags, @NonNull TextView textView24, @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.chipGroupTags = chipGroupTags;
    this.editTextTag = editTextTag;
    this.imageViewAddTag = imageViewAddTag;
    this.progressBarLoadingTags = progressBarLoadingTags;
    this.recyclerTags = recyclerTags;
    this.textView24 = textView24;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCustomerTagEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller adds getRoot to a container later if it
    // wants one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerTagEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so inflate returns the layout's root, not parent. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_customer_tag_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerTagEditorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves the failing id in place. Most
      // ids differ from the field names (chip_group_tags_customer_tag_editor for chipGroupTags),
      // so the resource name in the message is what locates the view in the layout.
      id = R.id.chip_group_tags_customer_tag_editor;
      ChipGroup chipGroupTags = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTags == null) {
        break missingId;
      }

      id = R.id.edit_text_tag_customer_information_editor;
      EditText editTextTag = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextTag == null) {
        break missingId;
      }

      id = R.id.image_view_add_tag_customer_tag_editor;
      ImageView imageViewAddTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddTag == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading_customer_tags_editor;
      ProgressBar progressBarLoadingTags = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingTags == null) {
        break missingId;
      }

      id = R.id.recycler_tags_customer_tag_editor;
      RecyclerView recyclerTags = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerTags == null) {
        break missingId;
      }

      // Field and id share the name textView24. The cast throws ClassCastException if that id
      // belongs to a view in this tree that is not a TextView.
      id = R.id.textView24;
      TextView textView24 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.view18;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentCustomerTagEditorBinding((ConstraintLayout) rootView, chipGroupTags,
          editTextTag, imageViewAddTag, progressBarLoadingTags, recyclerTags, textView24,
          dividerView);
    }
    // Only reached via a break, with id still holding the first missing view's id. For example, it
    // names recycler_tags_customer_tag_editor when the chip group, edit text, add icon and
    // progress bar were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
