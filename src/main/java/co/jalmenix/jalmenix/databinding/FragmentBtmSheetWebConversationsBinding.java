/*
 * Gives typed access to the four child views of the fragment_btm_sheet_web_conversations layout
 * and to its ConstraintLayout root. inflate builds the layout and hands the root to bind. bind
 * looks up each child id in turn and throws on the first one that is absent; otherwise it fills
 * the final fields once through the constructor.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class FragmentBtmSheetWebConversationsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consLayoutNoResult;

  /**
   * Looked up under R.id.imageView22.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Looked up under R.id.recyclerview, all lower case.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView warningTextView;

  public FragmentBtmSheetWebConversationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consLayoutNoResult, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull TextView warningTextView) {
    this.rootView = rootView;
    this.consLayoutNoResult = consLayoutNoResult;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.warningTextView = warningTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtmSheetWebConversationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtmSheetWebConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here even when that is requested, so the call returns this layout's
    // root rather than parent; attaching happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_btm_sheet_web_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtmSheetWebConversationsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.cons_layout_no_result;
      ConstraintLayout consLayoutNoResult = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutNoResult == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_multiple_conversation_warning;
      TextView warningTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      return new FragmentBtmSheetWebConversationsBinding((ConstraintLayout) rootView,
          consLayoutNoResult, imageView, recyclerView, warningTextView);
    }
    // Reached only through break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
