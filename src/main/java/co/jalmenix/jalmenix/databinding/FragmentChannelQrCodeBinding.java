/*
 * Binds the fragment_channel_qr_code layout: two buttons, four constraint-layout containers, two
 * images, a spinner and five text views, each held in a final field. The inflate overloads create
 * the tree and delegate to bind. bind finds every child by id in a fixed order and only then calls
 * the constructor, so the instance never holds a partial set of views. Field references stay valid
 * for as long as the caller keeps the inflated tree. getRoot hands back the same ConstraintLayout
 * that the constructor received.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChannelQrCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonCloseQrCode;

  @NonNull
  public final AppCompatButton buttonCopyLinkQrCode;

  @NonNull
  public final ConstraintLayout consLayoutSpinnerChannelQrCode;

  @NonNull
  public final ConstraintLayout constrainLayoutContentQrCode;

  @NonNull
  public final ConstraintLayout constrainLayoutOtherAccountQrCode;

  @NonNull
  public final ConstraintLayout constrainLayoutSetAsDefaultQrCode;

  @NonNull
  public final ImageView imageViewQrCode;

  @NonNull
  public final ImageView imageViewSetAsDefaultQrCode;

  @NonNull
  public final Spinner spinnerShopListChannelQrCode;

  @NonNull
  public final TextView textViewChannelNameChannelQrCode;

  @NonNull
  public final TextView textViewChannelPlatformChannelQrCode;

  @NonNull
  public final TextView textViewHitQrCode;

  @NonNull
  public final TextView textViewSetAsDefaultQrCode;

  @NonNull
  public final TextView textViewUrlQrCode;

  /**
   * The constructor only stores references and checks nothing. A caller that builds an instance
   * directly, without going through bind, must itself supply every view, all of them non-null and
   * taken from the same tree.
   */
  public FragmentChannelQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonCloseQrCode, @NonNull AppCompatButton buttonCopyLinkQrCode,
      @NonNull ConstraintLayout consLayoutSpinnerChannelQrCode,
      @NonNull ConstraintLayout constrainLayoutContentQrCode,
      @NonNull ConstraintLayout constrainLayoutOtherAccountQrCode,
      @NonNull ConstraintLayout constrainLayoutSetAsDefaultQrCode,
      @NonNull ImageView imageViewQrCode, @NonNull ImageView imageViewSetAsDefaultQrCode,
      @NonNull Spinner spinnerShopListChannelQrCode,
      @NonNull TextView textViewChannelNameChannelQrCode,
      @NonNull TextView textViewChannelPlatformChannelQrCode, @NonNull TextView textViewHitQrCode,
      @NonNull TextView textViewSetAsDefaultQrCode, @NonNull TextView textViewUrlQrCode) {
    this.rootView = rootView;
    this.buttonCloseQrCode = buttonCloseQrCode;
    this.buttonCopyLinkQrCode = buttonCopyLinkQrCode;
    this.consLayoutSpinnerChannelQrCode = consLayoutSpinnerChannelQrCode;
    this.constrainLayoutContentQrCode = constrainLayoutContentQrCode;
    this.constrainLayoutOtherAccountQrCode = constrainLayoutOtherAccountQrCode;
    this.constrainLayoutSetAsDefaultQrCode = constrainLayoutSetAsDefaultQrCode;
    this.imageViewQrCode = imageViewQrCode;
    this.imageViewSetAsDefaultQrCode = imageViewSetAsDefaultQrCode;
    this.spinnerShopListChannelQrCode = spinnerShopListChannelQrCode;
    this.textViewChannelNameChannelQrCode = textViewChannelNameChannelQrCode;
    this.textViewChannelPlatformChannelQrCode = textViewChannelPlatformChannelQrCode;
    this.textViewHitQrCode = textViewHitQrCode;
    this.textViewSetAsDefaultQrCode = textViewSetAsDefaultQrCode;
    this.textViewUrlQrCode = textViewUrlQrCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops any layout_ attributes on the layout's root element,
    // because nothing exists to resolve them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with the parent used only for layout parameters.
    // This keeps attaching under the control of attachToParent alone.
    View root = inflater.inflate(R.layout.fragment_channel_qr_code, parent, false);
    // When the flag is true, parent is dereferenced here, so it must not be null. When the flag is
    // false, the returned root has no parent, and the caller must add it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelQrCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup that comes back null breaks out of this labeled block to the error path.
    // Reaching the return inside the block therefore means all fourteen lookups succeeded.
    missingId: {
      id = R.id.button_close_qr_code;
      // findChildViewById is generic, so a view that exists but has another type fails at this
      // assignment with a ClassCastException and never reaches the missing-id path.
      AppCompatButton buttonCloseQrCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseQrCode == null) {
        break missingId;
      }

      id = R.id.button_copy_link_qr_code;
      AppCompatButton buttonCopyLinkQrCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonCopyLinkQrCode == null) {
        break missingId;
      }

      id = R.id.cons_layout_spinner_channel_qr_code;
      ConstraintLayout consLayoutSpinnerChannelQrCode = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutSpinnerChannelQrCode == null) {
        break missingId;
      }

      id = R.id.constrain_layout_content_qr_code;
      ConstraintLayout constrainLayoutContentQrCode = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutContentQrCode == null) {
        break missingId;
      }

      id = R.id.constrain_layout_other_account_qr_code;
      ConstraintLayout constrainLayoutOtherAccountQrCode = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutOtherAccountQrCode == null) {
        break missingId;
      }

      id = R.id.constrain_layout_set_as_default_qr_code;
      ConstraintLayout constrainLayoutSetAsDefaultQrCode = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutSetAsDefaultQrCode == null) {
        break missingId;
      }

      id = R.id.image_view_qr_code;
      ImageView imageViewQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQrCode == null) {
        break missingId;
      }

      id = R.id.image_view_set_as_default_qr_code;
      ImageView imageViewSetAsDefaultQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSetAsDefaultQrCode == null) {
        break missingId;
      }

      id = R.id.spinner_shop_list_channel_qr_code;
      Spinner spinnerShopListChannelQrCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerShopListChannelQrCode == null) {
        break missingId;
      }

      id = R.id.text_view_channel_name_channel_qr_code;
      TextView textViewChannelNameChannelQrCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewChannelNameChannelQrCode == null) {
        break missingId;
      }

      id = R.id.text_view_channel_platform_channel_qr_code;
      TextView textViewChannelPlatformChannelQrCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewChannelPlatformChannelQrCode == null) {
        break missingId;
      }

      id = R.id.text_view_hit_qr_code;
      TextView textViewHitQrCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewHitQrCode == null) {
        break missingId;
      }

      id = R.id.text_view_set_as_default_qr_code;
      TextView textViewSetAsDefaultQrCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewSetAsDefaultQrCode == null) {
        break missingId;
      }

      id = R.id.text_view_url_qr_code;
      TextView textViewUrlQrCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewUrlQrCode == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, so a new view must be added in the
      // same position in both places. The root cast assumes the layout's top element is a
      // ConstraintLayout.
      return new FragmentChannelQrCodeBinding((ConstraintLayout) rootView, buttonCloseQrCode,
          buttonCopyLinkQrCode, consLayoutSpinnerChannelQrCode, constrainLayoutContentQrCode,
          constrainLayoutOtherAccountQrCode, constrainLayoutSetAsDefaultQrCode, imageViewQrCode,
          imageViewSetAsDefaultQrCode, spinnerShopListChannelQrCode, textViewChannelNameChannelQrCode,
          textViewChannelPlatformChannelQrCode, textViewHitQrCode, textViewSetAsDefaultQrCode,
          textViewUrlQrCode);
    }
    // Because id is reassigned before each lookup, it names the first absent view in lookup order.
    // For example, if both text_view_hit_qr_code and text_view_url_qr_code are missing, only the
    // hit id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
