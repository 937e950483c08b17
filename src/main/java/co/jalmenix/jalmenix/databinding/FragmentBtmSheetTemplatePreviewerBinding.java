/*
 * Binds the template-previewer bottom-sheet layout to typed fields: the root plus 27 children,
 * among them buttons, nested ConstraintLayouts, two custom circular progress bars, image and text
 * views, a RecyclerView and a NestedScrollView. inflate builds the tree from
 * fragment_btm_sheet_template_previewer and calls bind. bind finds each child by id in the order
 * of the constructor's parameters. The first missing child aborts with an exception naming it;
 * otherwise bind passes every reference, in that same order, to the constructor.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.util.CustomCircularProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The public fields and getRoot are the whole interface. Nothing here shows, hides, fills or
 * listens to any view; it only holds references fixed at construction.
 */
public final class FragmentBtmSheetTemplatePreviewerBinding implements ViewBinding {
  /**
   * The rootView given to bind, cast to ConstraintLayout. getRoot returns this field with that
   * narrower type, so callers need no cast.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton bodyEditButton;

  @NonNull
  public final AppCompatButton footerEditButton;

  @NonNull
  public final AppCompatButton headerEditButton;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout headerDocumentLayout;

  @NonNull
  public final ConstraintLayout headerImageLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Both progress fields use the project class CustomCircularProgressBar. The lookup result is
   * cast to that type at assignment, so the view under each id must be that class or a subclass,
   * or bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomCircularProgressBar documentUploadProgress;

  @NonNull
  public final CustomCircularProgressBar mediaUploadProgress;

  /**
   * Typed AppCompatImageView, narrower than the ImageView fields around it, so the view under its
   * id must be an AppCompatImageView or a subclass.
   */
  @NonNull
  public final AppCompatImageView imageFileInfo;

  /**
   * Field name and id name are the same here, unlike most fields in this binding.
   */
  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView mediaHeaderIcon;

  @NonNull
  public final ImageView noTemplatesImage;

  @NonNull
  public final ProgressBar loadingTemplatesProgress;

  @NonNull
  public final RecyclerView buttonsRecycler;

  /**
   * Views nested inside this scroll view are still found by bind, because each search descends
   * through the whole subtree of every child of rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView documentNameText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final View dividerView;

  /**
   * Takes 28 positional references, root first. Several neighbours share a type: headerText,
   * bodyText and footerText are all TextViews, so reordering them in the call from bind compiles
   * but binds the wrong views. Change this signature and that call together.
   */
  public FragmentBtmSheetTemplatePreviewerBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton bodyEditButton, @NonNull AppCompatButton footerEditButton,
      @NonNull AppCompatButton headerEditButton, @NonNull ConstraintLayout bodyLayout,
      @NonNull ConstraintLayout buttonsLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull ConstraintLayout headerDocumentLayout, @NonNull ConstraintLayout headerImageLayout,
      @NonNull ConstraintLayout headerLayout,
      @NonNull CustomCircularProgressBar documentUploadProgress,
      @NonNull CustomCircularProgressBar mediaUploadProgress,
      @NonNull AppCompatImageView imageFileInfo, @NonNull ImageView imageView13,
      @NonNull ImageView backImage, @NonNull ImageView headerImage,
      @NonNull ImageView mediaHeaderIcon, @NonNull ImageView noTemplatesImage,
      @NonNull ProgressBar loadingTemplatesProgress, @NonNull RecyclerView buttonsRecycler,
      @NonNull NestedScrollView scrollView, @NonNull TextView documentNameText,
      @NonNull TextView headerText, @NonNull TextView bodyText, @NonNull TextView footerText,
      @NonNull TextView titleText, @NonNull TextView sendText, @NonNull View dividerView) {
    this.root = root;
    this.bodyEditButton = bodyEditButton;
    this.footerEditButton = footerEditButton;
    this.headerEditButton = headerEditButton;
    this.bodyLayout = bodyLayout;
    this.buttonsLayout = buttonsLayout;
    this.footerLayout = footerLayout;
    this.headerDocumentLayout = headerDocumentLayout;
    this.headerImageLayout = headerImageLayout;
    this.headerLayout = headerLayout;
    this.documentUploadProgress = documentUploadProgress;
    this.mediaUploadProgress = mediaUploadProgress;
    this.imageFileInfo = imageFileInfo;
    this.imageView13 = imageView13;
    this.backImage = backImage;
    this.headerImage = headerImage;
    this.mediaHeaderIcon = mediaHeaderIcon;
    this.noTemplatesImage = noTemplatesImage;
    this.loadingTemplatesProgress = loadingTemplatesProgress;
    this.buttonsRecycler = buttonsRecycler;
    this.scrollView = scrollView;
    this.documentNameText = documentNameText;
    this.headerText = headerText;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.titleText = titleText;
    this.sendText = sendText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentBtmSheetTemplatePreviewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params; the caller attaches it later
    // if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtmSheetTemplatePreviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root; with true it
    // would return parent, and bind would search the wrong tree. parent is still passed so the
    // root's layout params are generated for it.
    View root = inflater.inflate(R.layout.fragment_btm_sheet_template_previewer, parent, false);
    // A null parent with attachToParent set throws a NullPointerException here, before any lookup
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtmSheetTemplatePreviewerBinding bind(@NonNull View rootView) {
    // Always set to the id about to be searched. After a break it identifies exactly which lookup
    // failed, and the message is built from it.
    int id;
    // Each successful lookup falls through to the next. Any null breaks straight to the throw
    // after the block, skipping the constructor call.
    missingId: {
      // Checks follow the constructor's parameter order. For example, if headerImage and sendText
      // are both missing, the message names image_view_header_template_previewer, because that id
      // is checked first.
      id = R.id.btn_body_edit_template_previewer;
      // A missing id yields null rather than an exception; the if below turns that null into the
      // jump out of the block.
      AppCompatButton bodyEditButton = ViewBindings.findChildViewById(rootView, R.id.btn_body_edit_template_previewer);
      if (bodyEditButton == null) {
        break missingId;
      }

      id = R.id.btn_footer_edit_template_previewer;
      AppCompatButton footerEditButton = ViewBindings.findChildViewById(rootView, R.id.btn_footer_edit_template_previewer);
      if (footerEditButton == null) {
        break missingId;
      }

      id = R.id.btn_header_edit_template_previewer;
      AppCompatButton headerEditButton = ViewBindings.findChildViewById(rootView, R.id.btn_header_edit_template_previewer);
      if (headerEditButton == null) {
        break missingId;
      }

      id = R.id.cons_layout_body_template_previewer;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, R.id.cons_layout_body_template_previewer);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.cons_layout_buttons_template_previewer;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, R.id.cons_layout_buttons_template_previewer);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.cons_layout_footer_template_previewer;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.cons_layout_footer_template_previewer);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.cons_layout_header_document_template_previewer;
      ConstraintLayout headerDocumentLayout = ViewBindings.findChildViewById(rootView, R.id.cons_layout_header_document_template_previewer);
      if (headerDocumentLayout == null) {
        break missingId;
      }

      id = R.id.cons_layout_header_image_template_previewer;
      ConstraintLayout headerImageLayout = ViewBindings.findChildViewById(rootView, R.id.cons_layout_header_image_template_previewer);
      if (headerImageLayout == null) {
        break missingId;
      }

      id = R.id.cons_layout_header_template_previewer;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.cons_layout_header_template_previewer);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.custom_progressbar_document_upload_template_previewer;
      // The result is cast at this assignment, so a view of the wrong class under this id throws a
      // ClassCastException here instead of taking the missing-view path.
      CustomCircularProgressBar documentUploadProgress = ViewBindings.findChildViewById(rootView, R.id.custom_progressbar_document_upload_template_previewer);
      if (documentUploadProgress == null) {
        break missingId;
      }

      id = R.id.custom_progressbar_media_upload_template_previewer;
      CustomCircularProgressBar mediaUploadProgress = ViewBindings.findChildViewById(rootView, R.id.custom_progressbar_media_upload_template_previewer);
      if (mediaUploadProgress == null) {
        break missingId;
      }

      id = R.id.image_file_information_template_previewer;
      AppCompatImageView imageFileInfo = ViewBindings.findChildViewById(rootView, R.id.image_file_information_template_previewer);
      if (imageFileInfo == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, R.id.imageView13);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.image_view_back_template_previewer;
      ImageView backImage = ViewBindings.findChildViewById(rootView, R.id.image_view_back_template_previewer);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.image_view_header_template_previewer;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, R.id.image_view_header_template_previewer);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.image_view_media_header_icon_template_previewer;
      ImageView mediaHeaderIcon = ViewBindings.findChildViewById(rootView, R.id.image_view_media_header_icon_template_previewer);
      if (mediaHeaderIcon == null) {
        break missingId;
      }

      id = R.id.image_view_no_templates_template_selector;
      ImageView noTemplatesImage = ViewBindings.findChildViewById(rootView, R.id.image_view_no_templates_template_selector);
      if (noTemplatesImage == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading_templates_template_selector;
      ProgressBar loadingTemplatesProgress = ViewBindings.findChildViewById(rootView, R.id.progress_bar_loading_templates_template_selector);
      if (loadingTemplatesProgress == null) {
        break missingId;
      }

      id = R.id.recycler_template_buttons_template_previewer;
      RecyclerView buttonsRecycler = ViewBindings.findChildViewById(rootView, R.id.recycler_template_buttons_template_previewer);
      if (buttonsRecycler == null) {
        break missingId;
      }

      id = R.id.scroll_view_template_previewer;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view_template_previewer);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_view_document_name_template_previewer;
      TextView documentNameText = ViewBindings.findChildViewById(rootView, R.id.text_view_document_name_template_previewer);
      if (documentNameText == null) {
        break missingId;
      }

      id = R.id.text_view_header_template_previewer;
      TextView headerText = ViewBindings.findChildViewById(rootView, R.id.text_view_header_template_previewer);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.text_view_template_body_template_previewer;
      TextView bodyText = ViewBindings.findChildViewById(rootView, R.id.text_view_template_body_template_previewer);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.text_view_template_footer_template_previewer;
      TextView footerText = ViewBindings.findChildViewById(rootView, R.id.text_view_template_footer_template_previewer);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.text_view_template_previewer_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.text_view_template_previewer_title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_view_template_send_template_previewer;
      TextView sendText = ViewBindings.findChildViewById(rootView, R.id.text_view_template_send_template_previewer);
      if (sendText == null) {
        break missingId;
      }

      // The id view also appears in the template-editor binding. Each bind searches only within
      // its own rootView, so the shared id does not make the two layouts clash.
      id = R.id.view;
      View dividerView = ViewBindings.findChildViewById(rootView, R.id.view);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all 27 lookups found a view. rootView is cast here, so calling bind
      // directly on a root that is not a ConstraintLayout throws a ClassCastException.
      return new FragmentBtmSheetTemplatePreviewerBinding((ConstraintLayout) rootView,
          bodyEditButton, footerEditButton, headerEditButton, bodyLayout, buttonsLayout, footerLayout,
          headerDocumentLayout, headerImageLayout, headerLayout, documentUploadProgress,
          mediaUploadProgress, imageFileInfo, imageView13, backImage, headerImage, mediaHeaderIcon,
          noTemplatesImage, loadingTemplatesProgress, buttonsRecycler, scrollView, documentNameText,
          headerText, bodyText, footerText, titleText, sendText, dividerView);
    }
    // Runs only after a break; the resource name of the failing id is appended to a fixed prefix
    // to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
