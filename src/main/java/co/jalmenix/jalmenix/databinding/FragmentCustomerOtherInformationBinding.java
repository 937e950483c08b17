/*
 * Gives typed, final references to the views of the fragment_customer_other_information layout, so
 * callers use fields instead of searching by id. Control enters through inflate, which builds the
 * view tree and passes its root to bind, or through bind directly on an existing tree. bind
 * resolves all eleven child views by id and hands them, with the root, to the constructor. Nothing
 * else is stored, so one instance always points at one fixed view tree and never changes after
 * construction.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCustomerOtherInformationBinding implements ViewBinding {
  /**
   * The layout's root. bind fills it by casting rootView, and getRoot returns this same object on
   * every call.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout consConversation;

  @NonNull
  public final ConstraintLayout consDeleteContact;

  @NonNull
  public final ConstraintLayout consSubscription;

  /**
   * Both switches are only located here; no checked state or listener is set, so the caller wires
   * switch_btn_conversation and switch_btn_subscription separately.
   */
  @NonNull
  public final SwitchMaterial switchBtnConversation;

  @NonNull
  public final SwitchMaterial switchBtnSubscription;

  @NonNull
  public final TextView textBtnDeleteContact;

  @NonNull
  public final TextView textStatusConversation;

  @NonNull
  public final TextView textStatusSubscription;

  @NonNull
  public final TextView textTitleConversation;

  @NonNull
  public final TextView textTitleOther;

  @NonNull
  public final TextView textTitleSubscription;

  /**
   * Only assigns fields and checks nothing, so a direct caller is responsible for passing views
   * that actually sit under rootLayout.
   */
  public FragmentCustomerOtherInformationBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout consConversation, @NonNull ConstraintLayout consDeleteContact,
      @NonNull ConstraintLayout consSubscription, @NonNull SwitchMaterial switchBtnConversation,
      @NonNull SwitchMaterial switchBtnSubscription, @NonNull TextView textBtnDeleteContact,
      @NonNull TextView textStatusConversation, @NonNull TextView textStatusSubscription,
      @NonNull TextView textTitleConversation, @NonNull TextView textTitleOther,
      @NonNull TextView textTitleSubscription) {
    this.rootLayout = rootLayout;
    this.consConversation = consConversation;
    this.consDeleteContact = consDeleteContact;
    this.consSubscription = consSubscription;
    this.switchBtnConversation = switchBtnConversation;
    this.switchBtnSubscription = switchBtnSubscription;
    this.textBtnDeleteContact = textBtnDeleteContact;
    this.textStatusConversation = textStatusConversation;
    this.textStatusSubscription = textStatusSubscription;
    this.textTitleConversation = textTitleConversation;
    this.textTitleOther = textTitleOther;
    this.textTitleSubscription = textTitleSubscription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCustomerOtherInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerOtherInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters. Attaching is always false here because with
    // true the inflater returns parent instead of the inflated root, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_customer_other_information, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException. Root
    // joins parent before bind runs, so a missing view still fails after the add.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerOtherInformationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is set before every lookup so that after a break it still holds the id that came back
      // null. This order decides which view is reported: with both cons_subscription and
      // text_title_other missing, cons_subscription is named.
      id = R.id.cons_conversation;
      // If a view with this id exists but is not a ConstraintLayout, the cast throws
      // ClassCastException rather than the NullPointerException below.
      ConstraintLayout consConversation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consConversation == null) {
        break missingId;
      }

      id = R.id.cons_delete_contact;
      ConstraintLayout consDeleteContact = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consDeleteContact == null) {
        break missingId;
      }

      id = R.id.cons_subscription;
      ConstraintLayout consSubscription = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consSubscription == null) {
        break missingId;
      }

      id = R.id.switch_btn_conversation;
      SwitchMaterial switchBtnConversation = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchBtnConversation == null) {
        break missingId;
      }

      id = R.id.switch_btn_subscription;
      SwitchMaterial switchBtnSubscription = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchBtnSubscription == null) {
        break missingId;
      }

      id = R.id.text_btn_delete_contact;
      TextView textBtnDeleteContact = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBtnDeleteContact == null) {
        break missingId;
      }

      id = R.id.text_status_conversation;
      TextView textStatusConversation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textStatusConversation == null) {
        break missingId;
      }

      id = R.id.text_status_subscription;
      TextView textStatusSubscription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textStatusSubscription == null) {
        break missingId;
      }

      id = R.id.text_title_conversation;
      TextView textTitleConversation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleConversation == null) {
        break missingId;
      }

      id = R.id.text_title_other;
      TextView textTitleOther = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleOther == null) {
        break missingId;
      }

      id = R.id.text_title_subscription;
      TextView textTitleSubscription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleSubscription == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view. rootView itself is cast here, so a
      // root that is not a ConstraintLayout throws ClassCastException even with every child
      // present.
      return new FragmentCustomerOtherInformationBinding((ConstraintLayout) rootView,
          consConversation, consDeleteContact, consSubscription, switchBtnConversation,
          switchBtnSubscription, textBtnDeleteContact, textStatusConversation,
          textStatusSubscription, textTitleConversation, textTitleOther, textTitleSubscription);
    }
    // Reached only through a break. getResourceName turns the integer id into a package:type/entry
    // name, so the message ends in text such as id/cons_delete_contact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
