/*
 * Binds the item_quick_reply_button layout to its single replyText text view under a
 * ConstraintLayout root. inflate creates the layout and passes the root to bind, which throws a
 * NullPointerException naming replyText if it is absent.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemQuickReplyButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final TextView replyText;

  public ItemQuickReplyButtonBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView replyText) {
    this.rootView_ = rootView_;
    this.replyText = replyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemQuickReplyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickReplyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. The root is added by addView when attachToParent is
    // true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.item_quick_reply_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickReplyButtonBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be named in the error.
    int id;
    // Only one id is looked up, so a failure here always reports replyText.
    missingId: {
      id = R.id.replyText;
      TextView replyText = (TextView) ViewBindings.findChildViewById(rootView, R.id.replyText);
      if (replyText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemQuickReplyButtonBinding((ConstraintLayout) rootView, replyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
