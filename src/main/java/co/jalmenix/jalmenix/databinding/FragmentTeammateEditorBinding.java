/*
 * Binds the fragment_teammate_editor layout into a holder for eighteen child views plus the root
 * ConstraintLayout. The children are text labels, three EditorStatus views, two image views, a
 * MobileNumberEditor, a SpinnerFlexboxButton, a NestedScrollView, a Barrier and a plain View.
 * inflate creates the tree detached, attaches it on request, then passes it to bind. bind looks up
 * the eighteen ids in order and builds the holder only when all are present; otherwise it throws,
 * naming the first absent id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.EditorStatus;
import co.jalmenix.jalmenix.custom_view.SpinnerFlexboxButton;
import co.jalmenix.jalmenix.custom_view.mobile.MobileNumberEditor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTeammateEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, required like every other child, so a layout without the barrier
   * id makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Typed as plain View, so a view of any class with the bottomBackgroundView id satisfies the
   * lookup.
   */
  @NonNull
  public final View bottomBackgroundView;

  @NonNull
  public final AppCompatImageView cameraImage;

  @NonNull
  public final AppCompatTextView emailLabel;

  /**
   * emailStatus, employeeIdStatus and nameStatus share the EditorStatus type and are told apart
   * only by their ids, so the type check cannot catch ids mixed up in the layout.
   */
  @NonNull
  public final EditorStatus emailStatus;

  @NonNull
  public final AppCompatTextView employeeIdLabel;

  /**
   * Bound to the id employeeIdEditEditorStatus, which does not follow the pattern of
   * emailEditorStatus and nameEditorStatus; the layout must use that exact id.
   */
  @NonNull
  public final EditorStatus employeeIdStatus;

  @NonNull
  public final AppCompatImageView headshotImage;

  @NonNull
  public final AppCompatTextView mobileLabel;

  @NonNull
  public final MobileNumberEditor mobileNumberEditor;

  @NonNull
  public final AppCompatTextView nameLabel;

  @NonNull
  public final EditorStatus nameStatus;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView roleLabel;

  /**
   * Declared as TextView rather than AppCompatTextView, unlike the labels, so any TextView
   * subclass carrying this id binds.
   */
  @NonNull
  public final TextView roleSpinnerText;

  @NonNull
  public final AppCompatTextView shopsLabel;

  @NonNull
  public final SpinnerFlexboxButton shopsSpinner;

  @NonNull
  public final AppCompatTextView submitLabel;

  /**
   * Takes the root and all eighteen children positionally, with no null checks of its own; bind is
   * the path that checks that each view was found.
   */
  public FragmentTeammateEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View bottomBackgroundView,
      @NonNull AppCompatImageView cameraImage, @NonNull AppCompatTextView emailLabel,
      @NonNull EditorStatus emailStatus, @NonNull AppCompatTextView employeeIdLabel,
      @NonNull EditorStatus employeeIdStatus, @NonNull AppCompatImageView headshotImage,
      @NonNull AppCompatTextView mobileLabel, @NonNull MobileNumberEditor mobileNumberEditor,
      @NonNull AppCompatTextView nameLabel, @NonNull EditorStatus nameStatus,
      @NonNull NestedScrollView nestedScrollView, @NonNull AppCompatTextView roleLabel,
      @NonNull TextView roleSpinnerText, @NonNull AppCompatTextView shopsLabel,
      @NonNull SpinnerFlexboxButton shopsSpinner, @NonNull AppCompatTextView submitLabel) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bottomBackgroundView = bottomBackgroundView;
    this.cameraImage = cameraImage;
    this.emailLabel = emailLabel;
    this.emailStatus = emailStatus;
    this.employeeIdLabel = employeeIdLabel;
    this.employeeIdStatus = employeeIdStatus;
    this.headshotImage = headshotImage;
    this.mobileLabel = mobileLabel;
    this.mobileNumberEditor = mobileNumberEditor;
    this.nameLabel = nameLabel;
    this.nameStatus = nameStatus;
    this.nestedScrollView = nestedScrollView;
    this.roleLabel = roleLabel;
    this.roleSpinnerText = roleSpinnerText;
    this.shopsLabel = shopsLabel;
    this.shopsSpinner = shopsSpinner;
    this.submitLabel = submitLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeammateEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeammateEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the editor layout's root, which bind casts, instead
    // of parent.
    View root = inflater.inflate(R.layout.fragment_teammate_editor, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeammateEditorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Eighteen lookups follow, sorted by id name. A break at any of them skips the rest, so only
    // the first missing id in this order reaches the exception.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottomBackgroundView;
      View bottomBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackgroundView == null) {
        break missingId;
      }

      // The field cameraImage maps to the id cameraAppCompatImageView; field names and ids differ
      // throughout this method, so a layout change must keep the ids, not the field names.
      id = R.id.cameraAppCompatImageView;
      AppCompatImageView cameraImage = ViewBindings.findChildViewById(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.emailAppCompatTextView;
      AppCompatTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.emailEditorStatus;
      EditorStatus emailStatus = ViewBindings.findChildViewById(rootView, id);
      if (emailStatus == null) {
        break missingId;
      }

      id = R.id.employeeIdAppCompatTextView;
      AppCompatTextView employeeIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (employeeIdLabel == null) {
        break missingId;
      }

      // The id used here is employeeIdEditEditorStatus; an id of employeeIdEditorStatus in the
      // layout would not match and bind would throw.
      id = R.id.employeeIdEditEditorStatus;
      EditorStatus employeeIdStatus = ViewBindings.findChildViewById(rootView, id);
      if (employeeIdStatus == null) {
        break missingId;
      }

      id = R.id.headshotAppCompatImageView;
      AppCompatImageView headshotImage = ViewBindings.findChildViewById(rootView, id);
      if (headshotImage == null) {
        break missingId;
      }

      id = R.id.mobileAppCompatTextView;
      AppCompatTextView mobileLabel = ViewBindings.findChildViewById(rootView, id);
      if (mobileLabel == null) {
        break missingId;
      }

      id = R.id.mobileNumberEditor;
      MobileNumberEditor mobileNumberEditor = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberEditor == null) {
        break missingId;
      }

      id = R.id.nameAppCompatTextView;
      AppCompatTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.nameEditorStatus;
      EditorStatus nameStatus = ViewBindings.findChildViewById(rootView, id);
      if (nameStatus == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.roleAppCompatTextView;
      AppCompatTextView roleLabel = ViewBindings.findChildViewById(rootView, id);
      if (roleLabel == null) {
        break missingId;
      }

      // Ids match exactly, so roleAppCompatTextView above and
      // roleAppCompatTextViewWithSpinnerButtonStyle here resolve to separate views despite the
      // shared prefix.
      id = R.id.roleAppCompatTextViewWithSpinnerButtonStyle;
      TextView roleSpinnerText = ViewBindings.findChildViewById(rootView, id);
      if (roleSpinnerText == null) {
        break missingId;
      }

      id = R.id.shopsAppCompatTextView;
      AppCompatTextView shopsLabel = ViewBindings.findChildViewById(rootView, id);
      if (shopsLabel == null) {
        break missingId;
      }

      // The found view is cast to SpinnerFlexboxButton on assignment; a different view class under
      // this id throws ClassCastException instead of breaking to the message.
      id = R.id.shopsSpinnerFlexboxButton;
      SpinnerFlexboxButton shopsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (shopsSpinner == null) {
        break missingId;
      }

      id = R.id.submitAppCompatTextView;
      AppCompatTextView submitLabel = ViewBindings.findChildViewById(rootView, id);
      if (submitLabel == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout throws ClassCastException if the layout root is
      // another type. The eighteen children follow the constructor's parameter order.
      return new FragmentTeammateEditorBinding((ConstraintLayout) rootView, barrier,
          bottomBackgroundView, cameraImage, emailLabel, emailStatus, employeeIdLabel,
          employeeIdStatus, headshotImage, mobileLabel, mobileNumberEditor, nameLabel, nameStatus,
          nestedScrollView, roleLabel, roleSpinnerText, shopsLabel, shopsSpinner, submitLabel);
    }
    // getResourceName gives the full package:type/name form, for example
    // "co.jalmenix.jalmenix:id/barrier".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, so id is the id of the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
