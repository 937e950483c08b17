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

import d.n0_2;
import d.p0_2;

import v5.c_2;
import v5.d_2;

/**
 * Holds the eighteen required child views of the fragment_teammate_editor layout, including the
 * Barrier and custom editor widgets; no field is ever null once built.
 */
public final class FragmentTeammateEditorBinding implements c_2 {
  @n0_2
  public final ConstraintLayout rootView;

  @n0_2
  public final Barrier barrier;

  @n0_2
  public final View bottomBackgroundView;

  @n0_2
  public final AppCompatImageView cameraImage;

  @n0_2
  public final AppCompatTextView emailLabel;

  @n0_2
  public final EditorStatus emailStatus;

  @n0_2
  public final AppCompatTextView employeeIdLabel;

  @n0_2
  public final EditorStatus employeeIdStatus;

  @n0_2
  public final AppCompatImageView headshotImage;

  @n0_2
  public final AppCompatTextView mobileLabel;

  @n0_2
  public final MobileNumberEditor mobileNumberEditor;

  @n0_2
  public final AppCompatTextView nameLabel;

  @n0_2
  public final EditorStatus nameStatus;

  @n0_2
  public final NestedScrollView nestedScrollView;

  @n0_2
  public final AppCompatTextView roleLabel;

  @n0_2
  public final TextView roleSpinnerText;

  @n0_2
  public final AppCompatTextView shopsLabel;

  @n0_2
  public final SpinnerFlexboxButton shopsSpinner;

  @n0_2
  public final AppCompatTextView submitLabel;

  public FragmentTeammateEditorBinding(@n0_2 ConstraintLayout rootView,
      @n0_2 Barrier barrier, @n0_2 View bottomBackgroundView,
      @n0_2 AppCompatImageView cameraImage, @n0_2 AppCompatTextView emailLabel,
      @n0_2 EditorStatus emailStatus, @n0_2 AppCompatTextView employeeIdLabel,
      @n0_2 EditorStatus employeeIdStatus, @n0_2 AppCompatImageView headshotImage,
      @n0_2 AppCompatTextView mobileLabel, @n0_2 MobileNumberEditor mobileNumberEditor,
      @n0_2 AppCompatTextView nameLabel, @n0_2 EditorStatus nameStatus,
      @n0_2 NestedScrollView nestedScrollView, @n0_2 AppCompatTextView roleLabel,
      @n0_2 TextView roleSpinnerText, @n0_2 AppCompatTextView shopsLabel,
      @n0_2 SpinnerFlexboxButton shopsSpinner, @n0_2 AppCompatTextView submitLabel) {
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
  @n0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0_2
  public static FragmentTeammateEditorBinding inflate(@n0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0_2
  public static FragmentTeammateEditorBinding inflate(@n0_2 LayoutInflater inflater,
      @p0_2 ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so its own root comes back to bind; attaching, when asked,
    // is done afterwards.
    View root = inflater.inflate(R.layout.fragment_teammate_editor, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @n0_2
  public static FragmentTeammateEditorBinding bind(@n0_2 View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in the order below; the first one returning null stops the rest, and id at that
    // moment is the view named in the error.
    missingId: {
      // A Barrier is a ConstraintLayout helper with an ID, so it is found and required like any
      // other child view.
      id = R.ViewIds.barrier;
      Barrier barrier = d_2.a(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.ViewIds.bottomBackgroundView;
      // Typed only as View, so any view class in the layout with this ID passes.
      View bottomBackgroundView = d_2.a(rootView, id);
      if (bottomBackgroundView == null) {
        break missingId;
      }

      id = R.ViewIds.cameraAppCompatImageView;
      AppCompatImageView cameraImage = d_2.a(rootView, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.ViewIds.emailAppCompatTextView;
      AppCompatTextView emailLabel = d_2.a(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.ViewIds.emailEditorStatus;
      EditorStatus emailStatus = d_2.a(rootView, id);
      if (emailStatus == null) {
        break missingId;
      }

      id = R.ViewIds.employeeIdAppCompatTextView;
      AppCompatTextView employeeIdLabel = d_2.a(rootView, id);
      if (employeeIdLabel == null) {
        break missingId;
      }

      id = R.ViewIds.employeeIdEditEditorStatus;
      EditorStatus employeeIdStatus = d_2.a(rootView, id);
      if (employeeIdStatus == null) {
        break missingId;
      }

      id = R.ViewIds.headshotAppCompatImageView;
      AppCompatImageView headshotImage = d_2.a(rootView, id);
      if (headshotImage == null) {
        break missingId;
      }

      id = R.ViewIds.mobileAppCompatTextView;
      AppCompatTextView mobileLabel = d_2.a(rootView, id);
      if (mobileLabel == null) {
        break missingId;
      }

      id = R.ViewIds.mobileNumberEditor;
      // The found view must be a MobileNumberEditor or a ClassCastException follows.
      MobileNumberEditor mobileNumberEditor = d_2.a(rootView, id);
      if (mobileNumberEditor == null) {
        break missingId;
      }

      id = R.ViewIds.nameAppCompatTextView;
      AppCompatTextView nameLabel = d_2.a(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.ViewIds.nameEditorStatus;
      EditorStatus nameStatus = d_2.a(rootView, id);
      if (nameStatus == null) {
        break missingId;
      }

      id = R.ViewIds.nestedScrollView;
      NestedScrollView nestedScrollView = d_2.a(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.ViewIds.roleAppCompatTextView;
      AppCompatTextView roleLabel = d_2.a(rootView, id);
      if (roleLabel == null) {
        break missingId;
      }

      id = R.ViewIds.roleAppCompatTextViewWithSpinnerButtonStyle;
      // Held as TextView, so any TextView subclass with this ID is accepted.
      TextView roleSpinnerText = d_2.a(rootView, id);
      if (roleSpinnerText == null) {
        break missingId;
      }

      id = R.ViewIds.shopsAppCompatTextView;
      AppCompatTextView shopsLabel = d_2.a(rootView, id);
      if (shopsLabel == null) {
        break missingId;
      }

      id = R.ViewIds.shopsSpinnerFlexboxButton;
      // The found view must be a SpinnerFlexboxButton or a ClassCastException follows.
      SpinnerFlexboxButton shopsSpinner = d_2.a(rootView, id);
      if (shopsSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.submitAppCompatTextView;
      AppCompatTextView submitLabel = d_2.a(rootView, id);
      if (submitLabel == null) {
        break missingId;
      }

      // The constructor's argument order must match its parameters; several neighbours share the
      // same type, so a swap would still compile.
      return new FragmentTeammateEditorBinding((ConstraintLayout) rootView, barrier,
          bottomBackgroundView, cameraImage, emailLabel, emailStatus, employeeIdLabel,
          employeeIdStatus, headshotImage, mobileLabel, mobileNumberEditor, nameLabel, nameStatus,
          nestedScrollView, roleLabel, roleSpinnerText, shopsLabel, shopsSpinner, submitLabel);
    }
    // getResourceName gives the full package:type/name form, for example
    // "co.jalmenix.jalmenix:id/barrier".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
