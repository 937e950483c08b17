/*
 * Binds the item_preview_message_quick_reply layout to final fields for its label, message text
 * and RecyclerView. inflate creates the view tree and hands the root to bind. bind resolves the
 * three children in order and either returns a filled holder or throws for the first one it cannot
 * find.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPreviewMessageQuickReplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView message;

  /**
   * Comes from the id R.id.recyclerview, whose spelling differs from this field's name; the view
   * must be a RecyclerView or a subclass.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public ItemPreviewMessageQuickReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView label, @NonNull TextView message,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.label = label;
    this.message = message;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewMessageQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewMessageQuickReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. Attaching is done by the addView
    // below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_preview_message_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewMessageQuickReplyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; the cast throws ClassCastException for any
      // other root type.
      return new ItemPreviewMessageQuickReplyBinding((ConstraintLayout) rootView, label, message,
          recyclerView);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
