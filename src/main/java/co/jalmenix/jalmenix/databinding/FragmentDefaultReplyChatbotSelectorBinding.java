/*
 * Gives typed, final references to the twelve child views of the
 * fragment_default_reply_chatbot_selector layout and its ConstraintLayout root. Callers either use
 * inflate, which creates the tree and forwards its root to bind, or call bind on a tree they
 * already hold. bind resolves each child by id in a fixed order and throws naming the first one
 * absent; otherwise it passes all of them to the constructor. The instance keeps no other state,
 * and its fields never change.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.SpinnerButtonStatus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDefaultReplyChatbotSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout consLayoutChatbotSelector;

  @NonNull
  public final ConstraintLayout consLayoutFunctionNotifyArea;

  /**
   * consNoData, imageViewNoData and textViewNoData are three separate required lookups, so each
   * must exist in the tree regardless of its visibility.
   */
  @NonNull
  public final ConstraintLayout consNoData;

  @NonNull
  public final ImageView imageRobot;

  @NonNull
  public final ImageView imageViewNoData;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Looked up under the id recyclerview, all lower case, while the field is named recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both spinner fields use the project type SpinnerButtonStatus; bind checks only that each
   * exists and casts it to that type.
   */
  @NonNull
  public final SpinnerButtonStatus spinnerChatbotBlocks;

  @NonNull
  public final SpinnerButtonStatus spinnerChatbots;

  @NonNull
  public final TextView textPreviewTitle;

  @NonNull
  public final TextView textViewNoData;

  /**
   * Plain View, taken from view_deco_line with no cast.
   */
  @NonNull
  public final View viewDecoLine;

  public FragmentDefaultReplyChatbotSelectorBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout consLayoutChatbotSelector,
      @NonNull ConstraintLayout consLayoutFunctionNotifyArea, @NonNull ConstraintLayout consNoData,
      @NonNull ImageView imageRobot, @NonNull ImageView imageViewNoData,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SpinnerButtonStatus spinnerChatbotBlocks,
      @NonNull SpinnerButtonStatus spinnerChatbots, @NonNull TextView textPreviewTitle,
      @NonNull TextView textViewNoData, @NonNull View viewDecoLine) {
    this.rootLayout = rootLayout;
    this.consLayoutChatbotSelector = consLayoutChatbotSelector;
    this.consLayoutFunctionNotifyArea = consLayoutFunctionNotifyArea;
    this.consNoData = consNoData;
    this.imageRobot = imageRobot;
    this.imageViewNoData = imageViewNoData;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.spinnerChatbotBlocks = spinnerChatbotBlocks;
    this.spinnerChatbots = spinnerChatbots;
    this.textPreviewTitle = textPreviewTitle;
    this.textViewNoData = textViewNoData;
    this.viewDecoLine = viewDecoLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentDefaultReplyChatbotSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultReplyChatbotSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the returned view is this layout's root. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.fragment_default_reply_chatbot_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultReplyChatbotSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before every lookup so that a break leaves the missing view's id in place.
      // With this order, if both spinners were absent, spinner_chatbot_blocks would be reported,
      // since it comes first.
      id = R.id.cons_layout_chatbot_selector;
      ConstraintLayout consLayoutChatbotSelector = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consLayoutChatbotSelector == null) {
        break missingId;
      }

      id = R.id.cons_layout_function_notify_area;
      ConstraintLayout consLayoutFunctionNotifyArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consLayoutFunctionNotifyArea == null) {
        break missingId;
      }

      id = R.id.cons_no_data;
      ConstraintLayout consNoData = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consNoData == null) {
        break missingId;
      }

      id = R.id.image_robot;
      ImageView imageRobot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageRobot == null) {
        break missingId;
      }

      id = R.id.image_view_no_data;
      ImageView imageViewNoData = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoData == null) {
        break missingId;
      }

      // This is the same app-wide id name, progressBar, as in the tag information editor binding.
      // The lookup searches only under this rootView, so each binding gets its own bar.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spinner_chatbot_blocks;
      // A view with this id that is not a SpinnerButtonStatus makes the cast throw
      // ClassCastException, not the NullPointerException below.
      SpinnerButtonStatus spinnerChatbotBlocks = (SpinnerButtonStatus) ViewBindings.findChildViewById(rootView, id);
      if (spinnerChatbotBlocks == null) {
        break missingId;
      }

      id = R.id.spinner_chatbots;
      SpinnerButtonStatus spinnerChatbots = (SpinnerButtonStatus) ViewBindings.findChildViewById(rootView, id);
      if (spinnerChatbots == null) {
        break missingId;
      }

      id = R.id.text_preview_title;
      TextView textPreviewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPreviewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_no_data;
      TextView textViewNoData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewNoData == null) {
        break missingId;
      }

      id = R.id.view_deco_line;
      // This is the last lookup; the constructor is reached only when it succeeds.
      View viewDecoLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDecoLine == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout without a check, so another root type throws
      // ClassCastException even after all twelve children were found.
      return new FragmentDefaultReplyChatbotSelectorBinding((ConstraintLayout) rootView,
          consLayoutChatbotSelector, consLayoutFunctionNotifyArea, consNoData, imageRobot,
          imageViewNoData, progressBar, recyclerView, spinnerChatbotBlocks, spinnerChatbots,
          textPreviewTitle, textViewNoData, viewDecoLine);
    }
    // Reached only by a break. getResourceName gives a package:type/entry name, such as one ending
    // in id/view_deco_line when only the decoration line is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
