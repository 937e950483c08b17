/*
 * Binds the fragment_closed layout, holding its TabLayout and ViewPager in final fields. inflate
 * builds the tree and calls bind, which requires both children before it constructs the binding.
 * Any wiring between the tabs and the pager must be done by the caller.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import co.jalmenix.jalmenix.R;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentClosedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabsClosed;

  @NonNull
  public final ViewPager viewpagerClosed;

  public FragmentClosedBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabsClosed,
      @NonNull ViewPager viewpagerClosed) {
    this.rootView = rootView;
    this.tabsClosed = tabsClosed;
    this.viewpagerClosed = viewpagerClosed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClosedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. Attachment follows only when attachToParent
    // is set, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClosedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.tabs_closed;
      TabLayout tabsClosed = ViewBindings.findChildViewById(rootView, id);
      if (tabsClosed == null) {
        break missingId;
      }

      id = R.id.viewpager_closed;
      // Checked after the tabs, so when both are absent the error names tabs_closed.
      ViewPager viewpagerClosed = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerClosed == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is unchecked. Any other root type throws a ClassCastException
      // instead of the missing-id error.
      return new FragmentClosedBinding((ConstraintLayout) rootView, tabsClosed, viewpagerClosed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
