/*
 * Binds the dialog_multiple_select layout. inflate builds the tree, and bind gathers two Barriers,
 * two buttons, a RecyclerView and two AppCompatTextViews by id. bind then returns them with the
 * ConstraintLayout root, or throws a NullPointerException naming the first id it cannot find.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class DialogMultipleSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bottomBarrier and topBarrier are ConstraintLayout Barriers that take part in layout only. They
   * are still required, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final AppCompatButton cancelAppCompatButton;

  @NonNull
  public final AppCompatButton enterAppCompatButton;

  /**
   * A plain RecyclerView type, so any RecyclerView subclass under R.id.recyclerView passes.
   * DialogInformationListBinding looks up the same id, which does not clash because each lookup
   * searches only under its own root.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleCompatTextView;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final AppCompatTextView unselectAppCompatTextView;

  /**
   * Stores references without checks; only bind guarantees they are non-null.
   */
  public DialogMultipleSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull AppCompatButton cancelAppCompatButton,
      @NonNull AppCompatButton enterAppCompatButton, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView titleCompatTextView, @NonNull Barrier topBarrier,
      @NonNull AppCompatTextView unselectAppCompatTextView) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.cancelAppCompatButton = cancelAppCompatButton;
    this.enterAppCompatButton = enterAppCompatButton;
    this.recyclerView = recyclerView;
    this.titleCompatTextView = titleCompatTextView;
    this.topBarrier = topBarrier;
    this.unselectAppCompatTextView = unselectAppCompatTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultipleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for LayoutParams and attaches with addView when
   * attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static DialogMultipleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_multiple_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultipleSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the failing id. For example, if
    // bottomBarrier and cancelAppCompatButton are found but enterAppCompatButton is not, id ends
    // as R.id.enterAppCompatButton, and recyclerView and the later ids are never looked up.
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.cancelAppCompatButton;
      AppCompatButton cancelAppCompatButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelAppCompatButton == null) {
        break missingId;
      }

      id = R.id.enterAppCompatButton;
      AppCompatButton enterAppCompatButton = ViewBindings.findChildViewById(rootView, id);
      if (enterAppCompatButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleCompatTextView;
      AppCompatTextView titleCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleCompatTextView == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.unselectAppCompatTextView;
      AppCompatTextView unselectAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (unselectAppCompatTextView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogMultipleSelectBinding((ConstraintLayout) rootView, bottomBarrier,
          cancelAppCompatButton, enterAppCompatButton, recyclerView, titleCompatTextView, topBarrier,
          unselectAppCompatTextView);
    }
    // Only a break reaches this line; it turns the remembered id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
