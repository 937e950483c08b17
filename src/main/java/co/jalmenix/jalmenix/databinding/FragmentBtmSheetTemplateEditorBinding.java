/*
 * Binds the template-editor bottom-sheet layout to typed fields: its root plus seven
 * ConstraintLayouts, an ImageView, a ComposeView, a RecyclerView, eleven TextViews and two plain
 * Views. Either inflate method builds the tree and hands it to bind. bind looks up every child by
 * id in a fixed order and passes them all to the constructor. If any child is absent, bind throws,
 * so a binding exists only when all 23 child references were found.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the single view
 * tree given to bind; a fresh inflation needs a fresh binding.
 */
public final class FragmentBtmSheetTemplateEditorBinding implements ViewBinding {
  /**
   * The same object as the rootView passed to bind, cast to ConstraintLayout; getRoot returns this
   * field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout buttonFlowIdLayout;

  @NonNull
  public final ConstraintLayout buttonFormatLayout;

  @NonNull
  public final ConstraintLayout buttonNameLayout;

  @NonNull
  public final ConstraintLayout buttonPreviewLayout;

  @NonNull
  public final ConstraintLayout buttonScreenIdLayout;

  /**
   * These two fields keep their id names, while most neighbours are renamed. bind is the only
   * place that shows which id feeds which field.
   */
  @NonNull
  public final ConstraintLayout constraintLayout11;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ComposeView quickReplyComposeView;

  @NonNull
  public final RecyclerView templateParamsList;

  @NonNull
  public final TextView buttonContentText;

  @NonNull
  public final TextView buttonFlowIdTitle;

  @NonNull
  public final TextView buttonFormatTitle;

  @NonNull
  public final TextView buttonNameText;

  @NonNull
  public final TextView buttonNameTitle;

  @NonNull
  public final TextView buttonScreenIdTitle;

  @NonNull
  public final TextView templateFlowIdText;

  @NonNull
  public final TextView templateScreenIdText;

  @NonNull
  public final TextView templateText;

  @NonNull
  public final TextView textPreviewText;

  @NonNull
  public final TextView titleText;

  /**
   * Bound from the ids view and view4 and typed only as View, so methods of any subclass are
   * reachable only through a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerView4;

  public FragmentBtmSheetTemplateEditorBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout buttonFlowIdLayout, @NonNull ConstraintLayout buttonFormatLayout,
      @NonNull ConstraintLayout buttonNameLayout, @NonNull ConstraintLayout buttonPreviewLayout,
      @NonNull ConstraintLayout buttonScreenIdLayout,
      @NonNull ConstraintLayout constraintLayout11, @NonNull ConstraintLayout constraintLayout6,
      @NonNull ImageView backImage, @NonNull ComposeView quickReplyComposeView,
      @NonNull RecyclerView templateParamsList, @NonNull TextView buttonContentText,
      @NonNull TextView buttonFlowIdTitle, @NonNull TextView buttonFormatTitle,
      @NonNull TextView buttonNameText, @NonNull TextView buttonNameTitle,
      @NonNull TextView buttonScreenIdTitle, @NonNull TextView templateFlowIdText,
      @NonNull TextView templateScreenIdText, @NonNull TextView templateText,
      @NonNull TextView textPreviewText, @NonNull TextView titleText, @NonNull View dividerView,
      @NonNull View dividerView4) {
    this.root = root;
    this.buttonFlowIdLayout = buttonFlowIdLayout;
    this.buttonFormatLayout = buttonFormatLayout;
    this.buttonNameLayout = buttonNameLayout;
    this.buttonPreviewLayout = buttonPreviewLayout;
    this.buttonScreenIdLayout = buttonScreenIdLayout;
    this.constraintLayout11 = constraintLayout11;
    this.constraintLayout6 = constraintLayout6;
    this.backImage = backImage;
    this.quickReplyComposeView = quickReplyComposeView;
    this.templateParamsList = templateParamsList;
    this.buttonContentText = buttonContentText;
    this.buttonFlowIdTitle = buttonFlowIdTitle;
    this.buttonFormatTitle = buttonFormatTitle;
    this.buttonNameText = buttonNameText;
    this.buttonNameTitle = buttonNameTitle;
    this.buttonScreenIdTitle = buttonScreenIdTitle;
    this.templateFlowIdText = templateFlowIdText;
    this.templateScreenIdText = templateScreenIdText;
    this.templateText = templateText;
    this.textPreviewText = textPreviewText;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.dividerView4 = dividerView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBtmSheetTemplateEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtmSheetTemplateEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, which is the view bind expects. If attachToParent is true with a null parent,
    // the addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_btm_sheet_template_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws only once the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBtmSheetTemplateEditorBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is written before each search so that, when a
    // search returns null and breaks out, the exception below names that view.
    int id;
    // A labeled block used as an early exit. Any break jumps past the return to the throw, while a
    // full pass returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Lookups stop at the first miss. For example, if only quick_reply_compose_view and view4
      // are absent, the error names quick_reply_compose_view and view4 is never searched.
      id = R.id.cons_layout_template_button_flow_id;
      // findChildViewById searches inside rootView's children, not rootView itself, and returns
      // null rather than throwing on a missing id. Its generic result is cast at this assignment,
      // so a view of another class under this id fails here with a ClassCastException.
      ConstraintLayout buttonFlowIdLayout = ViewBindings.findChildViewById(rootView, R.id.cons_layout_template_button_flow_id);
      if (buttonFlowIdLayout == null) {
        break missingId;
      }

      id = R.id.cons_layout_template_button_format;
      ConstraintLayout buttonFormatLayout = ViewBindings.findChildViewById(rootView, R.id.cons_layout_template_button_format);
      if (buttonFormatLayout == null) {
        break missingId;
      }

      id = R.id.cons_layout_template_button_name;
      ConstraintLayout buttonNameLayout = ViewBindings.findChildViewById(rootView, R.id.cons_layout_template_button_name);
      if (buttonNameLayout == null) {
        break missingId;
      }

      id = R.id.cons_layout_template_button_preview_template_editor;
      ConstraintLayout buttonPreviewLayout = ViewBindings.findChildViewById(rootView, R.id.cons_layout_template_button_preview_template_editor);
      if (buttonPreviewLayout == null) {
        break missingId;
      }

      id = R.id.cons_layout_template_button_screen_id;
      ConstraintLayout buttonScreenIdLayout = ViewBindings.findChildViewById(rootView, R.id.cons_layout_template_button_screen_id);
      if (buttonScreenIdLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout11;
      ConstraintLayout constraintLayout11 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout11);
      if (constraintLayout11 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout6);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.image_view_back_template_editor;
      ImageView backImage = ViewBindings.findChildViewById(rootView, R.id.image_view_back_template_editor);
      if (backImage == null) {
        break missingId;
      }

      // bind only locates the ComposeView and sets no content on it.
      id = R.id.quick_reply_compose_view;
      ComposeView quickReplyComposeView = ViewBindings.findChildViewById(rootView, R.id.quick_reply_compose_view);
      if (quickReplyComposeView == null) {
        break missingId;
      }

      // bind only checks that the RecyclerView exists; it attaches no adapter or layout manager.
      id = R.id.recycler_template_params_list;
      RecyclerView templateParamsList = ViewBindings.findChildViewById(rootView, R.id.recycler_template_params_list);
      if (templateParamsList == null) {
        break missingId;
      }

      id = R.id.text_view_template_button_content_template_editor;
      TextView buttonContentText = ViewBindings.findChildViewById(rootView, R.id.text_view_template_button_content_template_editor);
      if (buttonContentText == null) {
        break missingId;
      }

      id = R.id.text_view_template_button_flow_id_title_template_editor;
      TextView buttonFlowIdTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_template_button_flow_id_title_template_editor);
      if (buttonFlowIdTitle == null) {
        break missingId;
      }

      id = R.id.text_view_template_button_format_title_template_editor;
      TextView buttonFormatTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_template_button_format_title_template_editor);
      if (buttonFormatTitle == null) {
        break missingId;
      }

      id = R.id.text_view_template_button_name_template_editor;
      TextView buttonNameText = ViewBindings.findChildViewById(rootView, R.id.text_view_template_button_name_template_editor);
      if (buttonNameText == null) {
        break missingId;
      }

      id = R.id.text_view_template_button_name_title_template_editor;
      TextView buttonNameTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_template_button_name_title_template_editor);
      if (buttonNameTitle == null) {
        break missingId;
      }

      id = R.id.text_view_template_button_screen_id_title_template_editor;
      TextView buttonScreenIdTitle = ViewBindings.findChildViewById(rootView, R.id.text_view_template_button_screen_id_title_template_editor);
      if (buttonScreenIdTitle == null) {
        break missingId;
      }

      id = R.id.text_view_template_flow_id_template_editor;
      TextView templateFlowIdText = ViewBindings.findChildViewById(rootView, R.id.text_view_template_flow_id_template_editor);
      if (templateFlowIdText == null) {
        break missingId;
      }

      id = R.id.text_view_template_screen_id_template_editor;
      TextView templateScreenIdText = ViewBindings.findChildViewById(rootView, R.id.text_view_template_screen_id_template_editor);
      if (templateScreenIdText == null) {
        break missingId;
      }

      id = R.id.text_view_template_template_editor;
      TextView templateText = ViewBindings.findChildViewById(rootView, R.id.text_view_template_template_editor);
      if (templateText == null) {
        break missingId;
      }

      id = R.id.text_view_template_text_preview_template_editor;
      TextView textPreviewText = ViewBindings.findChildViewById(rootView, R.id.text_view_template_text_preview_template_editor);
      if (textPreviewText == null) {
        break missingId;
      }

      id = R.id.text_view_title_template_editor;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.text_view_title_template_editor);
      if (titleText == null) {
        break missingId;
      }

      // The search returns the first match in depth-first child order, so if this layout held two
      // views with the id view, the earlier one would be bound.
      id = R.id.view;
      View dividerView = ViewBindings.findChildViewById(rootView, R.id.view);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.view4;
      View dividerView4 = ViewBindings.findChildViewById(rootView, R.id.view4);
      if (dividerView4 == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. The cast throws a ClassCastException if bind
      // was called directly with a root that is not a ConstraintLayout.
      return new FragmentBtmSheetTemplateEditorBinding((ConstraintLayout) rootView,
          buttonFlowIdLayout, buttonFormatLayout, buttonNameLayout, buttonPreviewLayout,
          buttonScreenIdLayout, constraintLayout11, constraintLayout6, backImage,
          quickReplyComposeView, templateParamsList, buttonContentText, buttonFlowIdTitle,
          buttonFormatTitle, buttonNameText, buttonNameTitle, buttonScreenIdTitle, templateFlowIdText,
          templateScreenIdText, templateText, textPreviewText, titleText, dividerView, dividerView4
          );
    }
    // getResourceName turns the integer id into its package:type/entry name for the message. The
    // failure is raised as a NullPointerException, so it surfaces at bind time rather than at the
    // first use of a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
