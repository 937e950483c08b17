/*
 * Inflates or binds the dialog_tags layout and exposes its root ConstraintLayout, an inner
 * dialog_cons container, a close image, a title, a FlexboxLayout and a ScrollView. Every inflate
 * call ends in bind, which resolves the five children by id in a fixed order. The first one
 * missing aborts with a NullPointerException that carries its resource name, so fields of a
 * returned binding are all set and stay fixed.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("all")
public final class DialogTagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogCons;

  @NonNull
  public final ImageView dialogImageClose;

  @NonNull
  public final TextView dialogTextTitle;

  /**
   * A container from the Flexbox library; this binding only holds the reference and adds no views
   * to it.
   */
  @NonNull
  public final FlexboxLayout flexboxTags;

  @NonNull
  public final ScrollView scrollviewTags;

  public DialogTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogCons, @NonNull ImageView dialogImageClose,
      @NonNull TextView dialogTextTitle, @NonNull FlexboxLayout flexboxTags,
      @NonNull ScrollView scrollviewTags) {
    this.rootView = rootView;
    this.dialogCons = dialogCons;
    this.dialogImageClose = dialogImageClose;
    this.dialogTextTitle = dialogTextTitle;
    this.flexboxTags = flexboxTags;
    this.scrollviewTags = scrollviewTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so attachment depends only on attachToParent; a true flag needs a non-null
    // parent or addView throws.
    android.view.View root = inflater.inflate(R.layout.dialog_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTagsBinding bind(@NonNull android.view.View rootView) {
    int id;
    missingId: {
      // Ids are checked as dialog_cons, dialog_image_close, dialog_text_title, flexbox_tags,
      // scrollviewTags; if flexbox_tags and scrollviewTags are both missing, the message names
      // flexbox_tags.
      id = R.id.dialog_cons;
      ConstraintLayout dialogCons = ViewBindings.findChildViewById(rootView, id);
      if (dialogCons == null) {
        break missingId;
      }

      id = R.id.dialog_image_close;
      ImageView dialogImageClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogImageClose == null) {
        break missingId;
      }

      id = R.id.dialog_text_title;
      TextView dialogTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextTitle == null) {
        break missingId;
      }

      id = R.id.flexbox_tags;
      FlexboxLayout flexboxTags = ViewBindings.findChildViewById(rootView, id);
      if (flexboxTags == null) {
        break missingId;
      }

      id = R.id.scrollviewTags;
      ScrollView scrollviewTags = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewTags == null) {
        break missingId;
      }

      // Casting the root comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child was found.
      return new DialogTagsBinding((ConstraintLayout) rootView, dialogCons, dialogImageClose,
          dialogTextTitle, flexboxTags, scrollviewTags);
    }
    // The resource name is looked up only on failure, so a successful bind does no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
