/*
 * Wraps the item_template_param_editor layout in typed view references: inflate builds the view
 * tree and passes its root to bind, which finds four required children by id and either builds an
 * instance or throws naming the first id it did not find. getRoot hands back the same
 * ConstraintLayout that bind received, so callers attach or reuse that view themselves.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTemplateParamEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText editTextParam;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView paramCountText;

  @NonNull
  public final View extraView;

  /**
   * Stores the references exactly as passed without checking them; bind is the path that ensures
   * each one is non-null.
   */
  public ItemTemplateParamEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextParam, @NonNull ImageView deleteButton,
      @NonNull TextView paramCountText, @NonNull View extraView) {
    this.rootLayout = rootView;
    this.editTextParam = editTextParam;
    this.deleteButton = deleteButton;
    this.paramCountText = paramCountText;
    this.extraView = extraView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemTemplateParamEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateParamEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater take layout params from parent
    // yet still return the new root; attaching here would return parent instead, and bind would
    // then search and cast the wrong view. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_template_param_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateParamEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The search stops at the first null, so if both the edit text and view5 are missing, only the
    // edit text's id is reported.
    missingId: {
      id = R.id.item_edit_text_param_template_editor;
      EditText editTextParam = ViewBindings.findChildViewById(rootView, id);
      if (editTextParam == null) {
        break missingId;
      }

      id = R.id.item_image_view_delete_btn_template_editor;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.item_text_view_param_count_template_editor;
      TextView paramCountText = ViewBindings.findChildViewById(rootView, id);
      if (paramCountText == null) {
        break missingId;
      }

      id = R.id.view5;
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind throws ClassCastException when given a
      // view other than a ConstraintLayout.
      return new ItemTemplateParamEditorBinding((ConstraintLayout) rootView, editTextParam,
          deleteButton, paramCountText, extraView);
    }
    // getResourceName gives the package:type/entry form, so a missing delete button yields a
    // message ending in id/item_image_view_delete_btn_template_editor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
