/*
 * Gives typed access to the action bottom sheet layout, a ConstraintLayout holding a RecyclerView
 * and a title TextView. inflate loads the layout unattached, and bind looks up both children. If
 * either is absent, bind throws NullPointerException carrying the missing id's resource name.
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

public final class FragmentBtmSheetActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  public FragmentBtmSheetActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycler, @NonNull TextView title) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtmSheetActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtmSheetActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root for bind; parent.addView
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_btm_sheet_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtmSheetActionBinding bind(@NonNull View rootView) {
    int id;
    // The recycler is checked before the title, so when both are missing the error names only the
    // recycler's id.
    missingId: {
      id = R.id.recycler_action_list_action_bottom_sheet;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.text_view_action_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentBtmSheetActionBinding((ConstraintLayout) rootView, recycler, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
