/*
 * Holds typed references to the views of the fragment_chatting layout, so callers reach each view
 * through a field instead of looking it up by id again. Building one goes inflate, then bind, then
 * the constructor. inflate expands the layout and may add it to a parent. bind finds each required
 * child by id in a fixed order and passes them all to the constructor. If any lookup fails, bind
 * throws a NullPointerException naming the first missing id, so a binding is only ever created
 * with every field filled. All fields are final, so views swapped into the tree after binding are
 * not picked up.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.AttachmentMenu.AttachmentMenu;
import co.jalmenix.jalmenix.custom_view.OmniAi1On1.OmniAi1On1ContentRephraseTool;
import co.jalmenix.jalmenix.custom_view.RoundedImageView;
import co.jalmenix.jalmenix.custom_view.input.InputListTools;
import co.jalmenix.jalmenix.custom_view.sticker.StickerPicker;
import co.jalmenix.jalmenix.util.CustomConstraintLayout;

import com.stfalcon.chatkit.messages.MessagesList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, so generic code can reach the layout root through getRoot. Being final,
 * every instance is built the same way, through bind or the constructor, and the fields stay fixed
 * for the life of the object.
 */
public final class FragmentChattingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as CustomConstraintLayout. bind casts the view it is given
   * to this type, so the layout's top element must be that class or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CustomConstraintLayout rootView;

  @NonNull
  public final AttachmentMenu attachmentMenu;

  /**
   * A ConstraintLayout Barrier draws nothing. It only marks an edge computed from the views it
   * references. The field exists so code can read or change that edge at run time.
   */
  @NonNull
  public final Barrier barrierBtm;

  @NonNull
  public final Barrier barrierInputArea;

  /**
   * Typed as AppCompatButton rather than Button, so the view in the layout must be an
   * AppCompatButton or a subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final AppCompatButton chattingButtonFollowOrReopen;

  /**
   * Hosts Jetpack Compose content inside this View-based layout. The binding only holds the
   * reference; whatever is shown depends on content set on it elsewhere.
   */
  @NonNull
  public final ComposeView composeViewChatting;

  /**
   * First of a run of ConstraintLayout fields. Field names do not always match the layout ids. For
   * example, this one is found under cons_btn_chat_2_order_chatting, so search the layout by the
   * id used in bind, not by the field name.
   */
  @NonNull
  public final ConstraintLayout consLayoutBtnChat2OrderChatting;

  @NonNull
  public final ConstraintLayout consLayoutBtnCopyChatting;

  @NonNull
  public final ConstraintLayout consLayoutBtnReplyToChatting;

  @NonNull
  public final ConstraintLayout consLayoutBtnSendTemplateChatting;

  @NonNull
  public final ConstraintLayout consLayoutBottomAreaChatting;

  @NonNull
  public final ConstraintLayout consLayoutCaseLogChatting;

  @NonNull
  public final ConstraintLayout consLayoutCompleteChatting;

  @NonNull
  public final ConstraintLayout consLayoutCustomerInformationChatting;

  @NonNull
  public final ConstraintLayout consLayoutCustomerProfileChatting;

  @NonNull
  public final ConstraintLayout consLayoutFrequencyTaggingChatting;

  /**
   * Unlike most neighbouring fields, this name has no Chatting suffix. It matches the id
   * cons_layout_group_information.
   */
  @NonNull
  public final ConstraintLayout consLayoutGroupInformation;

  @NonNull
  public final ConstraintLayout consLayoutInventoryChatting;

  @NonNull
  public final ConstraintLayout consLayoutLongClickActionsChatting;

  @NonNull
  public final ConstraintLayout consLayoutNewIncomingMessageChatting;

  @NonNull
  public final ConstraintLayout consLayoutNotesChatting;

  @NonNull
  public final ConstraintLayout consLayoutReplyToChatting;

  /**
   * Typed as CardView, not ConstraintLayout like the other cons-prefixed fields. Code that treats
   * it as a ConstraintLayout will not compile, and changing the element in the layout means
   * changing this type too.
   */
  @NonNull
  public final CardView consLayoutScroll22TopChatting;

  @NonNull
  public final ConstraintLayout consLayoutSuspended;

  @NonNull
  public final ConstraintLayout consLayoutTagsChatting;

  @NonNull
  public final ConstraintLayout consLayoutVideoCallChatting;

  @NonNull
  public final ConstraintLayout consLayoutWaitingTime;

  /**
   * The only CoordinatorLayout in the binding. Its type must match the layout element, or the
   * typed lookup in bind fails.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayoutSnackbarAlignmentChatting;

  /**
   * The image_btn, text_btn and cons_btn ids share stems (chat_2_order, copy, reply_to,
   * send_template). Each ImageView here has a TextView label and a ConstraintLayout container with
   * the same stem.
   */
  @NonNull
  public final ImageView imageBtnChat2OrderChatting;

  @NonNull
  public final ImageView imageBtnCopyChatting;

  @NonNull
  public final ImageView imageBtnReplyToChatting;

  @NonNull
  public final ImageView imageBtnSendTemplateChatting;

  @NonNull
  public final ImageView imageCancelReplyToBtnChatting;

  @NonNull
  public final ImageView imageCaseLogChatting;

  @NonNull
  public final ImageView imageCloseCaseChatting;

  @NonNull
  public final ImageView imageCustomerInformationChatting;

  @NonNull
  public final ImageView imageCustomerProfileChatting;

  @NonNull
  public final ImageView imageFrequencyTaggingChatting;

  @NonNull
  public final ImageView imageGroupInformationChatting;

  @NonNull
  public final ImageView imageInventoryChatting;

  @NonNull
  public final ImageView imageNotesChatting;

  @NonNull
  public final ImageView imageTagsChatting;

  @NonNull
  public final ImageView imageVideoCallChatting;

  /**
   * MessagesList comes from the ChatKit library. The layout must use that class, or a subclass,
   * under the id list_chatting.
   */
  @NonNull
  public final MessagesList listChatting;

  /**
   * InputListTools is a custom view from this app's input package. Its id, message_input_panel,
   * does not share the field's name.
   */
  @NonNull
  public final InputListTools messageInputPanel;

  /**
   * Found under the camelCase id messageThumbReplyTo, unlike most ids in this layout, which are
   * snake_case.
   */
  @NonNull
  public final RoundedImageView messageThumbReplyTo;

  /**
   * Found under the camelCase id omniAi1On1ContentRephraseTool. The layout must declare exactly
   * this class or a subclass.
   */
  @NonNull
  public final OmniAi1On1ContentRephraseTool omniAi1On1ContentRephraseTool;

  @NonNull
  public final ProgressBar progressBarLoadingMessagesChatting;

  /**
   * Found under the camelCase id stickerPicker, typed as the app's own StickerPicker view.
   */
  @NonNull
  public final StickerPicker stickerPicker;

  @NonNull
  public final TextView textBtnChat2OrderChatting;

  @NonNull
  public final TextView textBtnCopyChatting;

  @NonNull
  public final TextView textBtnReplyToChatting;

  /**
   * Typed as AppCompatTextView while the other text_btn labels are plain TextView. The layout
   * element for this id must be an AppCompatTextView, or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView textBtnSendTemplateChatting;

  @NonNull
  public final TextView textNewIncomingMessageChatting;

  @NonNull
  public final TextView textReplyToContentChatting;

  @NonNull
  public final TextView textReplyToNameChatting;

  @NonNull
  public final TextView textSuspended;

  @NonNull
  public final TextView textTitleCaseLogChatting;

  @NonNull
  public final TextView textTitleCompleteChatting;

  @NonNull
  public final TextView textTitleCustomerInformationChatting;

  @NonNull
  public final TextView textTitleCustomerProfileChatting;

  @NonNull
  public final TextView textTitleFrequencyTaggingChatting;

  @NonNull
  public final TextView textTitleGroupInformationChatting;

  @NonNull
  public final TextView textTitleInventoryChatting;

  @NonNull
  public final TextView textTitleNotesChatting;

  @NonNull
  public final TextView textTitleTagsChatting;

  @NonNull
  public final TextView textTitleVideoCallChatting;

  /**
   * Like textBtnSendTemplateChatting, this needs an AppCompatTextView in the layout, not just a
   * TextView.
   */
  @NonNull
  public final AppCompatTextView textWaitingTime;

  @NonNull
  public final AppCompatTextView textWarningBottomChatting;

  /**
   * Despite its name, this is a ConstraintLayout, not a Button. Any click handling is attached to
   * the container.
   */
  @NonNull
  public final ConstraintLayout viewMoreButtonChatting;

  public FragmentChattingBinding(@NonNull CustomConstraintLayout rootView,
      @NonNull AttachmentMenu attachmentMenu, @NonNull Barrier barrierBtm,
      @NonNull Barrier barrierInputArea, @NonNull AppCompatButton chattingButtonFollowOrReopen,
      @NonNull ComposeView composeViewChatting,
      @NonNull ConstraintLayout consLayoutBtnChat2OrderChatting,
      @NonNull ConstraintLayout consLayoutBtnCopyChatting,
      @NonNull ConstraintLayout consLayoutBtnReplyToChatting,
      @NonNull ConstraintLayout consLayoutBtnSendTemplateChatting,
      @NonNull ConstraintLayout consLayoutBottomAreaChatting,
      @NonNull ConstraintLayout consLayoutCaseLogChatting,
      @NonNull ConstraintLayout consLayoutCompleteChatting,
      @NonNull ConstraintLayout consLayoutCustomerInformationChatting,
      @NonNull ConstraintLayout consLayoutCustomerProfileChatting,
      @NonNull ConstraintLayout consLayoutFrequencyTaggingChatting,
      @NonNull ConstraintLayout consLayoutGroupInformation,
      @NonNull ConstraintLayout consLayoutInventoryChatting,
      @NonNull ConstraintLayout consLayoutLongClickActionsChatting,
      @NonNull ConstraintLayout consLayoutNewIncomingMessageChatting,
      @NonNull ConstraintLayout consLayoutNotesChatting,
      @NonNull ConstraintLayout consLayoutReplyToChatting,
      @NonNull CardView consLayoutScroll22TopChatting,
      @NonNull ConstraintLayout consLayoutSuspended,
      @NonNull ConstraintLayout consLayoutTagsChatting,
      @NonNull ConstraintLayout consLayoutVideoCallChatting,
      @NonNull ConstraintLayout consLayoutWaitingTime,
      @NonNull CoordinatorLayout coordinatorLayoutSnackbarAlignmentChatting,
      @NonNull ImageView imageBtnChat2OrderChatting, @NonNull ImageView imageBtnCopyChatting,
      @NonNull ImageView imageBtnReplyToChatting,
      @NonNull ImageView imageBtnSendTemplateChatting,
      @NonNull ImageView imageCancelReplyToBtnChatting, @NonNull ImageView imageCaseLogChatting,
      @NonNull ImageView imageCloseCaseChatting,
      @NonNull ImageView imageCustomerInformationChatting,
      @NonNull ImageView imageCustomerProfileChatting,
      @NonNull ImageView imageFrequencyTaggingChatting,
      @NonNull ImageView imageGroupInformationChatting,
      @NonNull ImageView imageInventoryChatting, @NonNull ImageView imageNotesChatting,
      @NonNull ImageView imageTagsChatting, @NonNull ImageView imageVideoCallChatting,
      @NonNull MessagesList listChatting, @NonNull InputListTools messageInputPanel,
      @NonNull RoundedImageView messageThumbReplyTo,
      @NonNull OmniAi1On1ContentRephraseTool omniAi1On1ContentRephraseTool,
      @NonNull ProgressBar progressBarLoadingMessagesChatting,
      @NonNull StickerPicker stickerPicker, @NonNull TextView textBtnChat2OrderChatting,
      @NonNull TextView textBtnCopyChatting, @NonNull TextView textBtnReplyToChatting,
      @NonNull AppCompatTextView textBtnSendTemplateChatting,
      @NonNull TextView textNewIncomingMessageChatting,
      @NonNull TextView textReplyToContentChatting, @NonNull TextView textReplyToNameChatting,
      @NonNull TextView textSuspended, @NonNull TextView textTitleCaseLogChatting,
      @NonNull TextView textTitleCompleteChatting,
      @NonNull TextView textTitleCustomerInformationChatting,
      @NonNull TextView textTitleCustomerProfileChatting,
      @NonNull TextView textTitleFrequencyTaggingChatting,
      @NonNull TextView textTitleGroupInformationChatting,
      @NonNull TextView textTitleInventoryChatting, @NonNull TextView textTitleNotesChatting,
      @NonNull TextView textTitleTagsChatting, @NonNull TextView textTitleVideoCallChatting,
      @NonNull AppCompatTextView textWaitingTime,
      @NonNull AppCompatTextView textWarningBottomChatting,
      @NonNull ConstraintLayout viewMoreButtonChatting) {
    // Each assignment copies its parameter into the field of the same name, in declaration order.
    // Adding a view means adding a field, a parameter, an assignment here and a lookup plus an
    // argument in bind.
    this.rootView = rootView;
    this.attachmentMenu = attachmentMenu;
    this.barrierBtm = barrierBtm;
    this.barrierInputArea = barrierInputArea;
    this.chattingButtonFollowOrReopen = chattingButtonFollowOrReopen;
    this.composeViewChatting = composeViewChatting;
    this.consLayoutBtnChat2OrderChatting = consLayoutBtnChat2OrderChatting;
    this.consLayoutBtnCopyChatting = consLayoutBtnCopyChatting;
    this.consLayoutBtnReplyToChatting = consLayoutBtnReplyToChatting;
    this.consLayoutBtnSendTemplateChatting = consLayoutBtnSendTemplateChatting;
    this.consLayoutBottomAreaChatting = consLayoutBottomAreaChatting;
    this.consLayoutCaseLogChatting = consLayoutCaseLogChatting;
    this.consLayoutCompleteChatting = consLayoutCompleteChatting;
    this.consLayoutCustomerInformationChatting = consLayoutCustomerInformationChatting;
    this.consLayoutCustomerProfileChatting = consLayoutCustomerProfileChatting;
    this.consLayoutFrequencyTaggingChatting = consLayoutFrequencyTaggingChatting;
    this.consLayoutGroupInformation = consLayoutGroupInformation;
    this.consLayoutInventoryChatting = consLayoutInventoryChatting;
    this.consLayoutLongClickActionsChatting = consLayoutLongClickActionsChatting;
    this.consLayoutNewIncomingMessageChatting = consLayoutNewIncomingMessageChatting;
    this.consLayoutNotesChatting = consLayoutNotesChatting;
    this.consLayoutReplyToChatting = consLayoutReplyToChatting;
    this.consLayoutScroll22TopChatting = consLayoutScroll22TopChatting;
    this.consLayoutSuspended = consLayoutSuspended;
    this.consLayoutTagsChatting = consLayoutTagsChatting;
    this.consLayoutVideoCallChatting = consLayoutVideoCallChatting;
    this.consLayoutWaitingTime = consLayoutWaitingTime;
    this.coordinatorLayoutSnackbarAlignmentChatting = coordinatorLayoutSnackbarAlignmentChatting;
    this.imageBtnChat2OrderChatting = imageBtnChat2OrderChatting;
    this.imageBtnCopyChatting = imageBtnCopyChatting;
    this.imageBtnReplyToChatting = imageBtnReplyToChatting;
    this.imageBtnSendTemplateChatting = imageBtnSendTemplateChatting;
    this.imageCancelReplyToBtnChatting = imageCancelReplyToBtnChatting;
    this.imageCaseLogChatting = imageCaseLogChatting;
    this.imageCloseCaseChatting = imageCloseCaseChatting;
    this.imageCustomerInformationChatting = imageCustomerInformationChatting;
    this.imageCustomerProfileChatting = imageCustomerProfileChatting;
    this.imageFrequencyTaggingChatting = imageFrequencyTaggingChatting;
    this.imageGroupInformationChatting = imageGroupInformationChatting;
    this.imageInventoryChatting = imageInventoryChatting;
    this.imageNotesChatting = imageNotesChatting;
    this.imageTagsChatting = imageTagsChatting;
    this.imageVideoCallChatting = imageVideoCallChatting;
    this.listChatting = listChatting;
    this.messageInputPanel = messageInputPanel;
    this.messageThumbReplyTo = messageThumbReplyTo;
    this.omniAi1On1ContentRephraseTool = omniAi1On1ContentRephraseTool;
    this.progressBarLoadingMessagesChatting = progressBarLoadingMessagesChatting;
    this.stickerPicker = stickerPicker;
    this.textBtnChat2OrderChatting = textBtnChat2OrderChatting;
    this.textBtnCopyChatting = textBtnCopyChatting;
    this.textBtnReplyToChatting = textBtnReplyToChatting;
    this.textBtnSendTemplateChatting = textBtnSendTemplateChatting;
    this.textNewIncomingMessageChatting = textNewIncomingMessageChatting;
    this.textReplyToContentChatting = textReplyToContentChatting;
    this.textReplyToNameChatting = textReplyToNameChatting;
    this.textSuspended = textSuspended;
    this.textTitleCaseLogChatting = textTitleCaseLogChatting;
    this.textTitleCompleteChatting = textTitleCompleteChatting;
    this.textTitleCustomerInformationChatting = textTitleCustomerInformationChatting;
    this.textTitleCustomerProfileChatting = textTitleCustomerProfileChatting;
    this.textTitleFrequencyTaggingChatting = textTitleFrequencyTaggingChatting;
    this.textTitleGroupInformationChatting = textTitleGroupInformationChatting;
    this.textTitleInventoryChatting = textTitleInventoryChatting;
    this.textTitleNotesChatting = textTitleNotesChatting;
    this.textTitleTagsChatting = textTitleTagsChatting;
    this.textTitleVideoCallChatting = textTitleVideoCallChatting;
    this.textWaitingTime = textWaitingTime;
    this.textWarningBottomChatting = textWarningBottomChatting;
    this.viewMoreButtonChatting = viewMoreButtonChatting;
  }

  /**
   * Satisfies ViewBinding.getRoot with a narrower return type. Callers get the
   * CustomConstraintLayout directly, with no cast.
   */
  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes then have no parent to build layout
   * params from. This suits callers that add the root to a container themselves.
   */
  @NonNull
  public static FragmentChattingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form with a null parent and no attach. The attach branch
    // there is never taken, so the null parent is not used.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds. If attachToParent is true,
   * parent must not be null, because addView is called on it directly and a null parent throws a
   * NullPointerException there.
   */
  @NonNull
  public static FragmentChattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach. With attach set,
    // LayoutInflater returns the parent instead of the layout root, and bind would then be
    // searching the wrong tree. Passing the parent still lets the inflater build layout params for
    // the root.
    View root = inflater.inflate(R.layout.fragment_chatting, parent, false);
    if (attachToParent) {
      // The attach step happens here, after inflation. This way root stays the layout's own top
      // view, which is the view bind expects.
      parent.addView(root);
    }
    // bind runs after any attach. A missing view still throws, but the root has already been added
    // to parent by then.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one made by inflate. This allows binding a view inflated
   * elsewhere, such as a fragment's existing view. The tree must hold every id below, each with a
   * matching view class, and the root itself must be a CustomConstraintLayout.
   */
  @NonNull
  public static FragmentChattingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // A labeled block used as a single failure exit. Success returns from inside the block.
    // Control reaches the lines after the block only through a break, with id still set to the
    // failing lookup.
    missingId: {
      // The lookup order decides which id is reported. If both attachmentMenu and stickerPicker
      // were missing, only attachmentMenu's name would appear in the exception, because this
      // lookup comes first.
      id = R.id.attachmentMenu;
      // findChildViewById searches the children of rootView and their descendants, and returns
      // null when nothing matches. The result is cast to the declared type. A view found under
      // this id but of an unrelated class raises ClassCastException here, not the
      // NullPointerException used for missing ids.
      AttachmentMenu attachmentMenu = ViewBindings.findChildViewById(rootView, id);
      if (attachmentMenu == null) {
        break missingId;
      }

      // Barriers are found by id like any other view, so the Barrier element in the layout must
      // keep the id barrier_btm.
      id = R.id.barrier_btm;
      Barrier barrierBtm = ViewBindings.findChildViewById(rootView, id);
      if (barrierBtm == null) {
        break missingId;
      }

      id = R.id.barrier_input_area;
      Barrier barrierInputArea = ViewBindings.findChildViewById(rootView, id);
      if (barrierInputArea == null) {
        break missingId;
      }

      // Each step first writes the id and then looks it up. The write must come first, because a
      // break right after a failed lookup reports whatever id was last written.
      id = R.id.chatting_button_follow_or_reopen;
      AppCompatButton chattingButtonFollowOrReopen = ViewBindings.findChildViewById(rootView, id);
      if (chattingButtonFollowOrReopen == null) {
        break missingId;
      }

      id = R.id.compose_view_chatting;
      ComposeView composeViewChatting = ViewBindings.findChildViewById(rootView, id);
      if (composeViewChatting == null) {
        break missingId;
      }

      // The id and the field names differ here: cons_btn_chat_2_order_chatting becomes
      // consLayoutBtnChat2OrderChatting. The same holds for the next three cons_btn lookups.
      id = R.id.cons_btn_chat_2_order_chatting;
      ConstraintLayout consLayoutBtnChat2OrderChatting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutBtnChat2OrderChatting == null) {
        break missingId;
      }

      id = R.id.cons_btn_copy_chatting;
      ConstraintLayout consLayoutBtnCopyChatting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutBtnCopyChatting == null) {
        break missingId;
      }

      id = R.id.cons_btn_reply_to_chatting;
      ConstraintLayout consLayoutBtnReplyToChatting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutBtnReplyToChatting == null) {
        break missingId;
      }

      id = R.id.cons_btn_send_template_chatting;
      ConstraintLayout consLayoutBtnSendTemplateChatting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutBtnSendTemplateChatting == null) {
        break missingId;
      }

      // A null result for any id ends the block at once. None of the lookups after it run, and no
      // partial binding is returned.
      id = R.id.cons_layout_bottom_area_chatting;
      ConstraintLayout consLayoutBottomAreaChatting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutBottomAreaChatting == null) {
        break missingId;
      }

      id = R.id.cons_layout_case_log_chatting;
      ConstraintLayout consLayoutCaseLogChatting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutCaseLogChatting == null) {
        break missingId;
      }

      id = R.id.cons_layout_complete_chatting;
      ConstraintLayout consLayoutCompleteChatting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutCompleteChatting == null) {
        break missingId;
      }

      id = R.id.cons_layout_customer_information_chatting;
      ConstraintLayout consLayoutCustomerInformationChatting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutCustomerInformationChatting == null) {
        break missingId;
      }

      id = R.id.cons_layout_customer_profile_chatting;
      ConstraintLayout consLayoutCustomerProfileChatting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutCustomerProfileChatting == null) {
        break missingId;
      }

      id = R.id.cons_layout_frequency_tagging_chatting;
      ConstraintLayout consLayoutFrequencyTaggingChatting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutFrequencyTaggingChatting == null) {
        break missingId;
      }

      // The id cons_layout_group_information has no chatting suffix, matching its field.
      id = R.id.cons_layout_group_information;
      ConstraintLayout consLayoutGroupInformation = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutGroupInformation == null) {
        break missingId;
      }

      id = R.id.cons_layout_inventory_chatting;
      ConstraintLayout consLayoutInventoryChatting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutInventoryChatting == null) {
        break missingId;
      }

      // Every container lookup in this run is a required view. None of them is optional, so a
      // layout variant that omits one cannot be bound by this class.
      id = R.id.cons_layout_long_click_actions_chatting;
      ConstraintLayout consLayoutLongClickActionsChatting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutLongClickActionsChatting == null) {
        break missingId;
      }

      id = R.id.cons_layout_new_incoming_message_chatting;
      ConstraintLayout consLayoutNewIncomingMessageChatting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutNewIncomingMessageChatting == null) {
        break missingId;
      }

      id = R.id.cons_layout_notes_chatting;
      ConstraintLayout consLayoutNotesChatting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutNotesChatting == null) {
        break missingId;
      }

      id = R.id.cons_layout_reply_to_chatting;
      ConstraintLayout consLayoutReplyToChatting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutReplyToChatting == null) {
        break missingId;
      }

      // The id is cons_layout_scroll2_2_top_chatting, but the view must be a CardView, to match
      // the field type.
      id = R.id.cons_layout_scroll2_2_top_chatting;
      CardView consLayoutScroll22TopChatting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutScroll22TopChatting == null) {
        break missingId;
      }

      id = R.id.cons_layout_suspended;
      ConstraintLayout consLayoutSuspended = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutSuspended == null) {
        break missingId;
      }

      id = R.id.cons_layout_tags_chatting;
      ConstraintLayout consLayoutTagsChatting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutTagsChatting == null) {
        break missingId;
      }

      id = R.id.cons_layout_video_call_chatting;
      ConstraintLayout consLayoutVideoCallChatting = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutVideoCallChatting == null) {
        break missingId;
      }

      id = R.id.cons_layout_waiting_time;
      ConstraintLayout consLayoutWaitingTime = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutWaitingTime == null) {
        break missingId;
      }

      // The only CoordinatorLayout lookup. Changing that element in the layout to another class
      // breaks bind with a ClassCastException.
      id = R.id.coordinator_layout_snackbar_alignment_chatting;
      CoordinatorLayout coordinatorLayoutSnackbarAlignmentChatting = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayoutSnackbarAlignmentChatting == null) {
        break missingId;
      }

      // The image lookups start here and follow the field declaration order. Reordering lookups
      // changes only which missing id gets reported first, not the binding that results.
      id = R.id.image_btn_chat_2_order_chatting;
      ImageView imageBtnChat2OrderChatting = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnChat2OrderChatting == null) {
        break missingId;
      }

      id = R.id.image_btn_copy_chatting;
      ImageView imageBtnCopyChatting = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnCopyChatting == null) {
        break missingId;
      }

      id = R.id.image_btn_reply_to_chatting;
      ImageView imageBtnReplyToChatting = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnReplyToChatting == null) {
        break missingId;
      }

      id = R.id.image_btn_send_template_chatting;
      ImageView imageBtnSendTemplateChatting = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnSendTemplateChatting == null) {
        break missingId;
      }

      // This id has _btn_ in the middle (image_cancel_reply_to_btn_chatting), unlike the
      // image_btn_ prefix used just above.
      id = R.id.image_cancel_reply_to_btn_chatting;
      ImageView imageCancelReplyToBtnChatting = ViewBindings.findChildViewById(rootView, id);
      if (imageCancelReplyToBtnChatting == null) {
        break missingId;
      }

      id = R.id.image_case_log_chatting;
      ImageView imageCaseLogChatting = ViewBindings.findChildViewById(rootView, id);
      if (imageCaseLogChatting == null) {
        break missingId;
      }

      id = R.id.image_close_case_chatting;
      ImageView imageCloseCaseChatting = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseCaseChatting == null) {
        break missingId;
      }

      id = R.id.image_customer_information_chatting;
      ImageView imageCustomerInformationChatting = ViewBindings.findChildViewById(rootView, id);
      if (imageCustomerInformationChatting == null) {
        break missingId;
      }

      id = R.id.image_customer_profile_chatting;
      ImageView imageCustomerProfileChatting = ViewBindings.findChildViewById(rootView, id);
      if (imageCustomerProfileChatting == null) {
        break missingId;
      }

      id = R.id.image_frequency_tagging_chatting;
      ImageView imageFrequencyTaggingChatting = ViewBindings.findChildViewById(rootView, id);
      if (imageFrequencyTaggingChatting == null) {
        break missingId;
      }

      id = R.id.image_group_information_chatting;
      ImageView imageGroupInformationChatting = ViewBindings.findChildViewById(rootView, id);
      if (imageGroupInformationChatting == null) {
        break missingId;
      }

      id = R.id.image_inventory_chatting;
      ImageView imageInventoryChatting = ViewBindings.findChildViewById(rootView, id);
      if (imageInventoryChatting == null) {
        break missingId;
      }

      id = R.id.image_notes_chatting;
      ImageView imageNotesChatting = ViewBindings.findChildViewById(rootView, id);
      if (imageNotesChatting == null) {
        break missingId;
      }

      id = R.id.image_tags_chatting;
      ImageView imageTagsChatting = ViewBindings.findChildViewById(rootView, id);
      if (imageTagsChatting == null) {
        break missingId;
      }

      id = R.id.image_video_call_chatting;
      ImageView imageVideoCallChatting = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoCallChatting == null) {
        break missingId;
      }

      // A missing message list is reported like any other view. The list gets no special handling
      // here even if it is central to the screen.
      id = R.id.list_chatting;
      MessagesList listChatting = ViewBindings.findChildViewById(rootView, id);
      if (listChatting == null) {
        break missingId;
      }

      id = R.id.message_input_panel;
      InputListTools messageInputPanel = ViewBindings.findChildViewById(rootView, id);
      if (messageInputPanel == null) {
        break missingId;
      }

      // This lookup and the next one use camelCase ids. Renaming them to snake_case in the layout
      // would require changing these ids too.
      id = R.id.messageThumbReplyTo;
      RoundedImageView messageThumbReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (messageThumbReplyTo == null) {
        break missingId;
      }

      id = R.id.omniAi1On1ContentRephraseTool;
      OmniAi1On1ContentRephraseTool omniAi1On1ContentRephraseTool = ViewBindings.findChildViewById(rootView, id);
      if (omniAi1On1ContentRephraseTool == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading_messages_chatting;
      ProgressBar progressBarLoadingMessagesChatting = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingMessagesChatting == null) {
        break missingId;
      }

      // stickerPicker is also a camelCase id. The lookup fails unless a StickerPicker, or a
      // subclass, carries it.
      id = R.id.stickerPicker;
      StickerPicker stickerPicker = ViewBindings.findChildViewById(rootView, id);
      if (stickerPicker == null) {
        break missingId;
      }

      id = R.id.text_btn_chat_2_order_chatting;
      TextView textBtnChat2OrderChatting = ViewBindings.findChildViewById(rootView, id);
      if (textBtnChat2OrderChatting == null) {
        break missingId;
      }

      id = R.id.text_btn_copy_chatting;
      TextView textBtnCopyChatting = ViewBindings.findChildViewById(rootView, id);
      if (textBtnCopyChatting == null) {
        break missingId;
      }

      id = R.id.text_btn_reply_to_chatting;
      TextView textBtnReplyToChatting = ViewBindings.findChildViewById(rootView, id);
      if (textBtnReplyToChatting == null) {
        break missingId;
      }

      // This lookup succeeds only with an AppCompatTextView, or a subclass, under this id, because
      // that is the declared type.
      id = R.id.text_btn_send_template_chatting;
      AppCompatTextView textBtnSendTemplateChatting = ViewBindings.findChildViewById(rootView, id);
      if (textBtnSendTemplateChatting == null) {
        break missingId;
      }

      id = R.id.text_new_incoming_message_chatting;
      TextView textNewIncomingMessageChatting = ViewBindings.findChildViewById(rootView, id);
      if (textNewIncomingMessageChatting == null) {
        break missingId;
      }

      id = R.id.text_reply_to_content_chatting;
      TextView textReplyToContentChatting = ViewBindings.findChildViewById(rootView, id);
      if (textReplyToContentChatting == null) {
        break missingId;
      }

      id = R.id.text_reply_to_name_chatting;
      TextView textReplyToNameChatting = ViewBindings.findChildViewById(rootView, id);
      if (textReplyToNameChatting == null) {
        break missingId;
      }

      id = R.id.text_suspended;
      TextView textSuspended = ViewBindings.findChildViewById(rootView, id);
      if (textSuspended == null) {
        break missingId;
      }

      // The text_title lookups pair with the cons_layout and image entries above by shared stem,
      // such as case_log, notes and tags.
      id = R.id.text_title_case_log_chatting;
      TextView textTitleCaseLogChatting = ViewBindings.findChildViewById(rootView, id);
      if (textTitleCaseLogChatting == null) {
        break missingId;
      }

      id = R.id.text_title_complete_chatting;
      TextView textTitleCompleteChatting = ViewBindings.findChildViewById(rootView, id);
      if (textTitleCompleteChatting == null) {
        break missingId;
      }

      id = R.id.text_title_customer_information_chatting;
      TextView textTitleCustomerInformationChatting = ViewBindings.findChildViewById(rootView, id);
      if (textTitleCustomerInformationChatting == null) {
        break missingId;
      }

      id = R.id.text_title_customer_profile_chatting;
      TextView textTitleCustomerProfileChatting = ViewBindings.findChildViewById(rootView, id);
      if (textTitleCustomerProfileChatting == null) {
        break missingId;
      }

      id = R.id.text_title_frequency_tagging_chatting;
      TextView textTitleFrequencyTaggingChatting = ViewBindings.findChildViewById(rootView, id);
      if (textTitleFrequencyTaggingChatting == null) {
        break missingId;
      }

      id = R.id.text_title_group_information_chatting;
      TextView textTitleGroupInformationChatting = ViewBindings.findChildViewById(rootView, id);
      if (textTitleGroupInformationChatting == null) {
        break missingId;
      }

      id = R.id.text_title_inventory_chatting;
      TextView textTitleInventoryChatting = ViewBindings.findChildViewById(rootView, id);
      if (textTitleInventoryChatting == null) {
        break missingId;
      }

      id = R.id.text_title_notes_chatting;
      TextView textTitleNotesChatting = ViewBindings.findChildViewById(rootView, id);
      if (textTitleNotesChatting == null) {
        break missingId;
      }

      id = R.id.text_title_tags_chatting;
      TextView textTitleTagsChatting = ViewBindings.findChildViewById(rootView, id);
      if (textTitleTagsChatting == null) {
        break missingId;
      }

      id = R.id.text_title_video_call_chatting;
      TextView textTitleVideoCallChatting = ViewBindings.findChildViewById(rootView, id);
      if (textTitleVideoCallChatting == null) {
        break missingId;
      }

      // Both AppCompatTextView lookups, here and at text_warning_bottom_chatting, fail on a plain
      // TextView.
      id = R.id.text_waiting_time;
      AppCompatTextView textWaitingTime = ViewBindings.findChildViewById(rootView, id);
      if (textWaitingTime == null) {
        break missingId;
      }

      id = R.id.text_warning_bottom_chatting;
      AppCompatTextView textWarningBottomChatting = ViewBindings.findChildViewById(rootView, id);
      if (textWarningBottomChatting == null) {
        break missingId;
      }

      // The last required view. Only once it is found does control reach the constructor call
      // below.
      id = R.id.view_more_button_chatting;
      ConstraintLayout viewMoreButtonChatting = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreButtonChatting == null) {
        break missingId;
      }

      // rootView is cast only now, after every child lookup has succeeded. A missing child is
      // therefore reported before a root of the wrong type would be. The arguments must follow the
      // constructor's parameter order exactly, because same-typed neighbours would be accepted in
      // swapped positions.
      return new FragmentChattingBinding((CustomConstraintLayout) rootView, attachmentMenu,
          barrierBtm, barrierInputArea, chattingButtonFollowOrReopen, composeViewChatting,
          consLayoutBtnChat2OrderChatting, consLayoutBtnCopyChatting, consLayoutBtnReplyToChatting,
          consLayoutBtnSendTemplateChatting, consLayoutBottomAreaChatting, consLayoutCaseLogChatting,
          consLayoutCompleteChatting, consLayoutCustomerInformationChatting,
          consLayoutCustomerProfileChatting, consLayoutFrequencyTaggingChatting,
          consLayoutGroupInformation, consLayoutInventoryChatting,
          consLayoutLongClickActionsChatting, consLayoutNewIncomingMessageChatting,
          consLayoutNotesChatting, consLayoutReplyToChatting, consLayoutScroll22TopChatting,
          consLayoutSuspended, consLayoutTagsChatting, consLayoutVideoCallChatting,
          consLayoutWaitingTime, coordinatorLayoutSnackbarAlignmentChatting,
          imageBtnChat2OrderChatting, imageBtnCopyChatting, imageBtnReplyToChatting,
          imageBtnSendTemplateChatting, imageCancelReplyToBtnChatting, imageCaseLogChatting,
          imageCloseCaseChatting, imageCustomerInformationChatting, imageCustomerProfileChatting,
          imageFrequencyTaggingChatting, imageGroupInformationChatting, imageInventoryChatting,
          imageNotesChatting, imageTagsChatting, imageVideoCallChatting, listChatting,
          messageInputPanel, messageThumbReplyTo, omniAi1On1ContentRephraseTool,
          progressBarLoadingMessagesChatting, stickerPicker, textBtnChat2OrderChatting,
          textBtnCopyChatting, textBtnReplyToChatting, textBtnSendTemplateChatting,
          textNewIncomingMessageChatting, textReplyToContentChatting, textReplyToNameChatting,
          textSuspended, textTitleCaseLogChatting, textTitleCompleteChatting,
          textTitleCustomerInformationChatting, textTitleCustomerProfileChatting,
          textTitleFrequencyTaggingChatting, textTitleGroupInformationChatting,
          textTitleInventoryChatting, textTitleNotesChatting, textTitleTagsChatting,
          textTitleVideoCallChatting, textWaitingTime, textWarningBottomChatting,
          viewMoreButtonChatting);
    }
    // Reached only by a break, with id holding the first missing lookup. getResourceName turns it
    // into package:type/entry form. For example, a missing list_chatting gives
    // co.jalmenix.jalmenix:id/list_chatting.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so the failure shows up the same way as using a null view
    // would. The message carries the full resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
