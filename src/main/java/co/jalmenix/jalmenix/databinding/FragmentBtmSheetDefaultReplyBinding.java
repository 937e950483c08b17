/*
 * Holds typed references to the seven required children of the fragment_btm_sheet_default_reply
 * layout. These include a SearchBar, a SpinnerFlexboxCountButton, a RecyclerView, and AppCompat
 * image and text views. The inflate overloads inflate the layout detached, optionally add it to a
 * parent, and pass the root to bind. bind looks up each child by id in declaration order and
 * constructs the binding only if all seven exist. A missing child aborts with a
 * NullPointerException naming its resource id, so a binding returned by bind never holds a null
 * field. getRoot exposes the ConstraintLayout root.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SearchBar;
import co.jalmenix.jalmenix.custom_view.SpinnerFlexboxCountButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBtmSheetDefaultReplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SearchBar editTextSearchDefaultReply;

  @NonNull
  public final View lineBackgroundView;

  @NonNull
  public final AppCompatImageView noDataAppCompatImageView;

  @NonNull
  public final AppCompatTextView noDataAppCompatTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView searchAllAppCompatTextView;

  @NonNull
  public final SpinnerFlexboxCountButton tagFlexboxCountButton;

  public FragmentBtmSheetDefaultReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchBar editTextSearchDefaultReply, @NonNull View lineBackgroundView,
      @NonNull AppCompatImageView noDataAppCompatImageView,
      @NonNull AppCompatTextView noDataAppCompatTextView, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView searchAllAppCompatTextView,
      @NonNull SpinnerFlexboxCountButton tagFlexboxCountButton) {
    this.rootView = rootView;
    this.editTextSearchDefaultReply = editTextSearchDefaultReply;
    this.lineBackgroundView = lineBackgroundView;
    this.noDataAppCompatImageView = noDataAppCompatImageView;
    this.noDataAppCompatTextView = noDataAppCompatTextView;
    this.recyclerView = recyclerView;
    this.searchAllAppCompatTextView = searchAllAppCompatTextView;
    this.tagFlexboxCountButton = tagFlexboxCountButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtmSheetDefaultReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: no layout params come from a container, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtmSheetDefaultReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the call returns the layout's own root rather than the
    // parent. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_btm_sheet_default_reply, parent, false);
    // Attachment is done by hand after inflation. If attachToParent is true, parent must not be
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtmSheetDefaultReplyBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edit_text_search_default_reply;
      // findChildViewById is generic and takes its type from the assignment. If a view with this
      // id is not a SearchBar, the assignment fails with ClassCastException instead of yielding
      // null.
      SearchBar editTextSearchDefaultReply = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearchDefaultReply == null) {
        break missingId;
      }

      id = R.id.lineBackgroundView;
      View lineBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (lineBackgroundView == null) {
        break missingId;
      }

      id = R.id.noDataAppCompatImageView;
      AppCompatImageView noDataAppCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (noDataAppCompatImageView == null) {
        break missingId;
      }

      id = R.id.noDataAppCompatTextView;
      AppCompatTextView noDataAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDataAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchAllAppCompatTextView;
      AppCompatTextView searchAllAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchAllAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.tagFlexboxCountButton;
      SpinnerFlexboxCountButton tagFlexboxCountButton = ViewBindings.findChildViewById(rootView, id);
      if (tagFlexboxCountButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentBtmSheetDefaultReplyBinding((ConstraintLayout) rootView,
          editTextSearchDefaultReply, lineBackgroundView, noDataAppCompatImageView,
          noDataAppCompatTextView, recyclerView, searchAllAppCompatTextView, tagFlexboxCountButton);
    }
    // If noDataAppCompatImageView and recyclerView are both missing, the block is left while id is
    // R.id.noDataAppCompatImageView. So only that name is reported, and the later lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
