/*
 * Binds the item_default_reply layout, giving callers final references to sixteen child views
 * under a ConstraintLayout root, among them a ConstraintLayout Barrier and a FlexboxLayout.
 * inflate builds the view tree and passes it to bind. bind looks up every id in a fixed order and
 * only then calls the constructor, so a returned binding never has a null field. A layout missing
 * any of the sixteen ids makes bind throw instead of returning a partial binding.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

import com.google.android.flexbox.FlexboxLayout;

public final class ItemDefaultReplyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier is a helper view that draws nothing itself, but it is still a View in the tree, so
   * bind finds it by id like the others.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ConstraintLayout consInvaildWarning;

  @NonNull
  public final ConstraintLayout consMediaArea;

  @NonNull
  public final AppCompatImageView defaultReplyCompatImageView;

  @NonNull
  public final AppCompatTextView defaultReplyContextAppCompatTextView;

  @NonNull
  public final AppCompatTextView defaultReplyCountAppCompatTextView;

  @NonNull
  public final AppCompatTextView defaultReplyFileCountAppCompatTextView;

  @NonNull
  public final ConstraintLayout defaultReplyFiles;

  /**
   * Comes from the FlexboxLayout library, so both the layout and this class need that dependency
   * to resolve the view.
   */
  @NonNull
  public final FlexboxLayout defaultReplyTagFlexboxLayout;

  @NonNull
  public final AppCompatTextView defaultReplyTitleCompatTextView;

  @NonNull
  public final AppCompatImageView defaultReplyVideoBackgroundImageView;

  @NonNull
  public final AppCompatImageView defaultReplyVideoCompatImageView;

  @NonNull
  public final AppCompatTextView defaultReplyVideoCountAppCompatTextView;

  @NonNull
  public final ImageView imageInvaildWarning;

  @NonNull
  public final TextView textInvaildWarning;

  @NonNull
  public final AppCompatImageView videoIcon;

  /**
   * Parameter order follows the lookup order in bind. A direct caller could swap two adjacent
   * parameters of the same type without any compile error.
   */
  public ItemDefaultReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull ConstraintLayout consInvaildWarning,
      @NonNull ConstraintLayout consMediaArea,
      @NonNull AppCompatImageView defaultReplyCompatImageView,
      @NonNull AppCompatTextView defaultReplyContextAppCompatTextView,
      @NonNull AppCompatTextView defaultReplyCountAppCompatTextView,
      @NonNull AppCompatTextView defaultReplyFileCountAppCompatTextView,
      @NonNull ConstraintLayout defaultReplyFiles,
      @NonNull FlexboxLayout defaultReplyTagFlexboxLayout,
      @NonNull AppCompatTextView defaultReplyTitleCompatTextView,
      @NonNull AppCompatImageView defaultReplyVideoBackgroundImageView,
      @NonNull AppCompatImageView defaultReplyVideoCompatImageView,
      @NonNull AppCompatTextView defaultReplyVideoCountAppCompatTextView,
      @NonNull ImageView imageInvaildWarning, @NonNull TextView textInvaildWarning,
      @NonNull AppCompatImageView videoIcon) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.consInvaildWarning = consInvaildWarning;
    this.consMediaArea = consMediaArea;
    this.defaultReplyCompatImageView = defaultReplyCompatImageView;
    this.defaultReplyContextAppCompatTextView = defaultReplyContextAppCompatTextView;
    this.defaultReplyCountAppCompatTextView = defaultReplyCountAppCompatTextView;
    this.defaultReplyFileCountAppCompatTextView = defaultReplyFileCountAppCompatTextView;
    this.defaultReplyFiles = defaultReplyFiles;
    this.defaultReplyTagFlexboxLayout = defaultReplyTagFlexboxLayout;
    this.defaultReplyTitleCompatTextView = defaultReplyTitleCompatTextView;
    this.defaultReplyVideoBackgroundImageView = defaultReplyVideoBackgroundImageView;
    this.defaultReplyVideoCompatImageView = defaultReplyVideoCompatImageView;
    this.defaultReplyVideoCountAppCompatTextView = defaultReplyVideoCountAppCompatTextView;
    this.imageInvaildWarning = imageInvaildWarning;
    this.textInvaildWarning = textInvaildWarning;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout passed to the constructor, which is the view to attach
    // when the binding was inflated without a parent.
    return rootView;
  }

  @NonNull
  public static ItemDefaultReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the root's layout attributes because there is no
    // container to create params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields params for that parent type. addView
    // then runs only if requested, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_default_reply, parent, false);
    if (attachToParent) {
      // Attaches after inflation, so the root is added once, as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in the order the fields are declared, from barrierBottom to videoIcon, and
    // the first null stops them. Later views are not searched at all, so fixing one missing id can
    // reveal the next.
    missingId: {
      id = R.id.barrierBottom;
      // findChildViewById searches the views under rootView, not rootView itself. The result is
      // assigned to the declared type, so a view of the wrong class at this id fails with a
      // ClassCastException.
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.consInvaildWarning;
      ConstraintLayout consInvaildWarning = ViewBindings.findChildViewById(rootView, id);
      if (consInvaildWarning == null) {
        break missingId;
      }

      id = R.id.consMediaArea;
      ConstraintLayout consMediaArea = ViewBindings.findChildViewById(rootView, id);
      if (consMediaArea == null) {
        break missingId;
      }

      id = R.id.defaultReplyCompatImageView;
      AppCompatImageView defaultReplyCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (defaultReplyCompatImageView == null) {
        break missingId;
      }

      id = R.id.defaultReplyContextAppCompatTextView;
      AppCompatTextView defaultReplyContextAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (defaultReplyContextAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.defaultReplyCountAppCompatTextView;
      AppCompatTextView defaultReplyCountAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (defaultReplyCountAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.defaultReplyFileCountAppCompatTextView;
      AppCompatTextView defaultReplyFileCountAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (defaultReplyFileCountAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.defaultReplyFiles;
      ConstraintLayout defaultReplyFiles = ViewBindings.findChildViewById(rootView, id);
      if (defaultReplyFiles == null) {
        break missingId;
      }

      id = R.id.defaultReplyTagFlexboxLayout;
      // The FlexboxLayout type must match the class declared in the layout for this assignment to
      // succeed.
      FlexboxLayout defaultReplyTagFlexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultReplyTagFlexboxLayout == null) {
        break missingId;
      }

      id = R.id.defaultReplyTitleCompatTextView;
      AppCompatTextView defaultReplyTitleCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (defaultReplyTitleCompatTextView == null) {
        break missingId;
      }

      id = R.id.defaultReplyVideoBackgroundImageView;
      AppCompatImageView defaultReplyVideoBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (defaultReplyVideoBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.defaultReplyVideoCompatImageView;
      AppCompatImageView defaultReplyVideoCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (defaultReplyVideoCompatImageView == null) {
        break missingId;
      }

      id = R.id.defaultReplyVideoCountAppCompatTextView;
      AppCompatTextView defaultReplyVideoCountAppCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (defaultReplyVideoCountAppCompatTextView == null) {
        break missingId;
      }

      id = R.id.imageInvaildWarning;
      ImageView imageInvaildWarning = ViewBindings.findChildViewById(rootView, id);
      if (imageInvaildWarning == null) {
        break missingId;
      }

      id = R.id.textInvaildWarning;
      TextView textInvaildWarning = ViewBindings.findChildViewById(rootView, id);
      if (textInvaildWarning == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      // videoIcon is the last lookup, so it is reported only when every earlier view was found.
      AppCompatImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned views, and casting rootView requires the
      // layout root to be a ConstraintLayout.
      return new ItemDefaultReplyBinding((ConstraintLayout) rootView, barrierBottom,
          consInvaildWarning, consMediaArea, defaultReplyCompatImageView,
          defaultReplyContextAppCompatTextView, defaultReplyCountAppCompatTextView,
          defaultReplyFileCountAppCompatTextView, defaultReplyFiles, defaultReplyTagFlexboxLayout,
          defaultReplyTitleCompatTextView, defaultReplyVideoBackgroundImageView,
          defaultReplyVideoCompatImageView, defaultReplyVideoCountAppCompatTextView,
          imageInvaildWarning, textInvaildWarning, videoIcon);
    }
    // Turns id into its resource name. For example, a layout lacking videoIcon yields the message
    // prefix followed by the full name of R.id.videoIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
