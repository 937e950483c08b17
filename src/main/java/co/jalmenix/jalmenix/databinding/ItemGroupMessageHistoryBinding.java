/*
 * Binds the item_group_message_history layout. inflate builds the tree and hands its root to bind.
 * bind performs twenty-one required lookups by resource id in a fixed order: one Barrier, three
 * LinearLayout containers, ten image views and seven text views. It either returns a holder whose
 * final fields reference each view, or throws a NullPointerException naming the first id it could
 * not find. Field names do not always match ids, so the failure message and the field a maintainer
 * is looking at can differ.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class ItemGroupMessageHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier is a ConstraintLayout helper but is itself a View, so it is located by id in the same
   * way as the widgets.
   */
  @NonNull
  public final Barrier attentionBarrier;

  @NonNull
  public final AppCompatImageView attentionImageView;

  @NonNull
  public final AppCompatImageView contentChatbotView;

  @NonNull
  public final AppCompatImageView contentDocumentView;

  @NonNull
  public final AppCompatImageView contentImageView;

  /**
   * One of three LinearLayout containers. The binding only holds the reference; whatever sits
   * inside it is not looked up here.
   */
  @NonNull
  public final LinearLayout contentLinearLayout;

  @NonNull
  public final AppCompatImageView contentTextImageView;

  @NonNull
  public final AppCompatImageView contentVideoView;

  @NonNull
  public final AppCompatImageView contentWebChatView;

  @NonNull
  public final LinearLayout createLinearLayout;

  @NonNull
  public final AppCompatTextView createTextView;

  @NonNull
  public final AppCompatTextView dateView;

  @NonNull
  public final AppCompatTextView progressStateTextView;

  @NonNull
  public final AppCompatImageView recipientCountImageView;

  @NonNull
  public final AppCompatTextView recipientCountTextView;

  @NonNull
  public final AppCompatTextView recipientTextView;

  @NonNull
  public final LinearLayout sendChannelLinearLayout;

  @NonNull
  public final AppCompatImageView unsubscribeImageView;

  @NonNull
  public final AppCompatImageView unsubscribeInfoImageView;

  @NonNull
  public final AppCompatTextView unsubscribePercentageTextView;

  @NonNull
  public final AppCompatTextView unsubscribeTextView;

  /**
   * Parameter order differs from field order. recipientTextView precedes the two recipientCount
   * views, and unsubscribeTextView precedes unsubscribeInfoImageView, matching the call at the end
   * of bind. Neighbouring parameters often share a type, so a misordered argument compiles and
   * silently binds the wrong view.
   */
  public ItemGroupMessageHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier attentionBarrier, @NonNull AppCompatImageView attentionImageView,
      @NonNull AppCompatImageView contentChatbotView,
      @NonNull AppCompatImageView contentDocumentView, @NonNull AppCompatImageView contentImageView,
      @NonNull LinearLayout contentLinearLayout,
      @NonNull AppCompatImageView contentTextImageView,
      @NonNull AppCompatImageView contentVideoView,
      @NonNull AppCompatImageView contentWebChatView,
      @NonNull LinearLayout createLinearLayout, @NonNull AppCompatTextView createTextView,
      @NonNull AppCompatTextView dateView, @NonNull AppCompatTextView progressStateTextView,
      @NonNull AppCompatTextView recipientTextView,
      @NonNull AppCompatImageView recipientCountImageView,
      @NonNull AppCompatTextView recipientCountTextView,
      @NonNull LinearLayout sendChannelLinearLayout,
      @NonNull AppCompatImageView unsubscribeImageView,
      @NonNull AppCompatTextView unsubscribeTextView,
      @NonNull AppCompatImageView unsubscribeInfoImageView,
      @NonNull AppCompatTextView unsubscribePercentageTextView) {
    this.rootView = rootView;
    this.attentionBarrier = attentionBarrier;
    this.attentionImageView = attentionImageView;
    this.contentChatbotView = contentChatbotView;
    this.contentDocumentView = contentDocumentView;
    this.contentImageView = contentImageView;
    this.contentLinearLayout = contentLinearLayout;
    this.contentTextImageView = contentTextImageView;
    this.contentVideoView = contentVideoView;
    this.contentWebChatView = contentWebChatView;
    this.createLinearLayout = createLinearLayout;
    this.createTextView = createTextView;
    this.dateView = dateView;
    this.progressStateTextView = progressStateTextView;
    this.recipientCountImageView = recipientCountImageView;
    this.recipientCountTextView = recipientCountTextView;
    this.recipientTextView = recipientTextView;
    this.sendChannelLinearLayout = sendChannelLinearLayout;
    this.unsubscribeImageView = unsubscribeImageView;
    this.unsubscribeInfoImageView = unsubscribeInfoImageView;
    this.unsubscribePercentageTextView = unsubscribePercentageTextView;
    this.unsubscribeTextView = unsubscribeTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupMessageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent no LayoutParams are generated for the root until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMessageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation. When it is true the parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_group_message_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupMessageHistoryBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The Barrier is checked first, so a layout without it reports id/attentionBarrier even when
      // later views are also missing.
      id = R.id.attentionBarrier;
      Barrier attentionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (attentionBarrier == null) {
        break missingId;
      }

      id = R.id.attentionImageView;
      AppCompatImageView attentionImageView = ViewBindings.findChildViewById(rootView, id);
      if (attentionImageView == null) {
        break missingId;
      }

      id = R.id.contentChatbotView;
      AppCompatImageView contentChatbotView = ViewBindings.findChildViewById(rootView, id);
      if (contentChatbotView == null) {
        break missingId;
      }

      id = R.id.contentDocumentView;
      AppCompatImageView contentDocumentView = ViewBindings.findChildViewById(rootView, id);
      if (contentDocumentView == null) {
        break missingId;
      }

      id = R.id.contentImageView;
      AppCompatImageView contentImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImageView == null) {
        break missingId;
      }

      id = R.id.contentLinearLayout;
      LinearLayout contentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLinearLayout == null) {
        break missingId;
      }

      id = R.id.contentTextImageView;
      AppCompatImageView contentTextImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextImageView == null) {
        break missingId;
      }

      id = R.id.contentVideoView;
      AppCompatImageView contentVideoView = ViewBindings.findChildViewById(rootView, id);
      if (contentVideoView == null) {
        break missingId;
      }

      // The id is contentWebChat while the field is contentWebChatView, so a failure here names
      // contentWebChat.
      id = R.id.contentWebChat;
      AppCompatImageView contentWebChatView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebChatView == null) {
        break missingId;
      }

      id = R.id.createLinearLayout;
      LinearLayout createLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (createLinearLayout == null) {
        break missingId;
      }

      id = R.id.createTextView;
      AppCompatTextView createTextView = ViewBindings.findChildViewById(rootView, id);
      if (createTextView == null) {
        break missingId;
      }

      // Bound from R.id.date into dateView. A missing view is reported as id/date, not by the
      // field name.
      id = R.id.date;
      AppCompatTextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.progressStateTextView;
      AppCompatTextView progressStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressStateTextView == null) {
        break missingId;
      }

      // From here on several ids carry an AppCompat suffix that the fields drop. For example,
      // R.id.recipientAppCompatTextView feeds recipientTextView, and failures show the suffixed
      // id.
      id = R.id.recipientAppCompatTextView;
      AppCompatTextView recipientTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientTextView == null) {
        break missingId;
      }

      id = R.id.recipientCountAppCompatImageView;
      AppCompatImageView recipientCountImageView = ViewBindings.findChildViewById(rootView, id);
      if (recipientCountImageView == null) {
        break missingId;
      }

      id = R.id.recipientCountAppCompatTextView;
      AppCompatTextView recipientCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientCountTextView == null) {
        break missingId;
      }

      id = R.id.sendChannelLinearLayout;
      LinearLayout sendChannelLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendChannelLinearLayout == null) {
        break missingId;
      }

      id = R.id.unsubscribeAppCompatImageView;
      AppCompatImageView unsubscribeImageView = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeImageView == null) {
        break missingId;
      }

      id = R.id.unsubscribeAppCompatTextView;
      AppCompatTextView unsubscribeTextView = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeTextView == null) {
        break missingId;
      }

      id = R.id.unsubscribeInfoAppCompatImageView;
      AppCompatImageView unsubscribeInfoImageView = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeInfoImageView == null) {
        break missingId;
      }

      id = R.id.unsubscribePercentageAppCompatTextView;
      // The generic lookup adds an unchecked cast at this assignment. A view with this id that is
      // not an AppCompatTextView throws ClassCastException here.
      AppCompatTextView unsubscribePercentageTextView =
          ViewBindings.findChildViewById(rootView, id);
      if (unsubscribePercentageTextView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the field order. The root cast
      // requires the layout root to be a ConstraintLayout.
      return new ItemGroupMessageHistoryBinding((ConstraintLayout) rootView, attentionBarrier,
          attentionImageView, contentChatbotView, contentDocumentView, contentImageView,
          contentLinearLayout, contentTextImageView, contentVideoView, contentWebChatView,
          createLinearLayout, createTextView, dateView, progressStateTextView,
          recipientTextView, recipientCountImageView, recipientCountTextView,
          sendChannelLinearLayout, unsubscribeImageView, unsubscribeTextView,
          unsubscribeInfoImageView, unsubscribePercentageTextView);
    }
    // id holds the first id whose lookup returned null, because every break skips all later
    // assignments. For example, if only sendChannelLinearLayout is absent, sixteen lookups pass,
    // id is R.id.sendChannelLinearLayout, and the message ends in id/sendChannelLinearLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
