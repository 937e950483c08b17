/*
 * Holds typed references to the views of the fragment_saved_reply layout so callers reach them
 * without repeated id lookups. A caller either inflates the layout through inflate, which hands
 * the new tree to bind, or passes an existing tree straight to bind. bind looks up each of the
 * forty required child views under the root by id, in a fixed order. Only when every one is found
 * does it pass them with the root into the constructor, which stores them in public final fields.
 * The first missing id stops the lookups and is reported by resource name in a
 * NullPointerException, so a partly filled binding is never returned.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is set once in the constructor and never reassigned, so a binding keeps pointing at
 * the views of the tree it was built from; inflating again yields a new binding rather than
 * updating this one.
 */
public final class FragmentSavedReplyBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it is given to ConstraintLayout, so a layout whose
   * top element is another type fails there with a ClassCastException before any binding exists.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * First of five parallel sets (bot, note, phone, template, unsubscribe), each made of an image
   * view, a label text view, a Barrier, a content text view and a Group, declared and bound in
   * that same order.
   */
  @NonNull
  public final AppCompatImageView botImageView;

  @NonNull
  public final AppCompatTextView botTextView;

  /**
   * A ConstraintLayout Barrier takes its position from the farthest edge among the views it
   * references in the layout, so it shifts as those views resize.
   */
  @NonNull
  public final Barrier botBarrier;

  @NonNull
  public final AppCompatTextView botContentTextView;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the Group references
   * in the layout, which lets one call show or hide a whole row.
   */
  @NonNull
  public final Group botGroup;

  /**
   * Bound from R.id.bottomConstraintLayout; many fields here differ in name from their layout ids
   * (for example botImageView comes from R.id.botAppCompatImageView), so bind is the place to
   * check which id fills which field.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final View bottomView;

  /**
   * A ConstraintLayout Guideline is a fixed reference line that other views constrain to; it draws
   * nothing itself.
   */
  @NonNull
  public final Guideline bottomViewMaxGuideline;

  @NonNull
  public final AppCompatTextView checkFailureCodeTextView;

  @NonNull
  public final ConstraintLayout consLayoutNoResult;

  @NonNull
  public final AppCompatTextView detailedInformationTextView;

  @NonNull
  public final ConstraintLayout detailedInformationLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatImageView noteImageView;

  @NonNull
  public final AppCompatTextView noteTextView;

  @NonNull
  public final Barrier noteBarrier;

  @NonNull
  public final AppCompatTextView noteContentTextView;

  @NonNull
  public final Group noteGroup;

  @NonNull
  public final AppCompatImageView phoneImageView;

  @NonNull
  public final AppCompatTextView phoneTextView;

  @NonNull
  public final Barrier phoneBarrier;

  @NonNull
  public final AppCompatTextView phoneContentTextView;

  @NonNull
  public final Group phoneGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatImageView templateImageView;

  @NonNull
  public final AppCompatTextView templateTextView;

  @NonNull
  public final Barrier templateBarrier;

  @NonNull
  public final AppCompatTextView templateContentTextView;

  @NonNull
  public final Group templateGroup;

  @NonNull
  public final TextView textViewNoData;

  @NonNull
  public final AppCompatImageView titleMessagePointImageView;

  @NonNull
  public final AppCompatImageView unsubscribeImageView;

  @NonNull
  public final AppCompatTextView unsubscribeTextView;

  @NonNull
  public final Barrier unsubscribeBarrier;

  @NonNull
  public final AppCompatTextView unsubscribeContentTextView;

  @NonNull
  public final Group unsubscribeGroup;

  public FragmentSavedReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView botImageView, @NonNull AppCompatTextView botTextView,
      @NonNull Barrier botBarrier, @NonNull AppCompatTextView botContentTextView,
      @NonNull Group botGroup, @NonNull ConstraintLayout bottomLayout, @NonNull View bottomView,
      @NonNull Guideline bottomViewMaxGuideline,
      @NonNull AppCompatTextView checkFailureCodeTextView,
      @NonNull ConstraintLayout consLayoutNoResult,
      @NonNull AppCompatTextView detailedInformationTextView,
      @NonNull ConstraintLayout detailedInformationLayout, @NonNull View dividerView,
      @NonNull ImageView imageView22, @NonNull TextView messageTextView,
      @NonNull NestedScrollView nestedScrollView, @NonNull AppCompatImageView noteImageView,
      @NonNull AppCompatTextView noteTextView, @NonNull Barrier noteBarrier,
      @NonNull AppCompatTextView noteContentTextView, @NonNull Group noteGroup,
      @NonNull AppCompatImageView phoneImageView, @NonNull AppCompatTextView phoneTextView,
      @NonNull Barrier phoneBarrier, @NonNull AppCompatTextView phoneContentTextView,
      @NonNull Group phoneGroup, @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler,
      @NonNull AppCompatImageView templateImageView, @NonNull AppCompatTextView templateTextView,
      @NonNull Barrier templateBarrier, @NonNull AppCompatTextView templateContentTextView,
      @NonNull Group templateGroup, @NonNull TextView textViewNoData,
      @NonNull AppCompatImageView titleMessagePointImageView,
      @NonNull AppCompatImageView unsubscribeImageView,
      @NonNull AppCompatTextView unsubscribeTextView, @NonNull Barrier unsubscribeBarrier,
      @NonNull AppCompatTextView unsubscribeContentTextView, @NonNull Group unsubscribeGroup) {
    // Many adjacent parameters share a type (AppCompatTextView, Barrier, Group), so a swapped
    // argument in bind's constructor call would still compile; positions must match this
    // assignment list.
    this.rootView = rootView;
    this.botImageView = botImageView;
    this.botTextView = botTextView;
    this.botBarrier = botBarrier;
    this.botContentTextView = botContentTextView;
    this.botGroup = botGroup;
    this.bottomLayout = bottomLayout;
    this.bottomView = bottomView;
    this.bottomViewMaxGuideline = bottomViewMaxGuideline;
    this.checkFailureCodeTextView = checkFailureCodeTextView;
    this.consLayoutNoResult = consLayoutNoResult;
    this.detailedInformationTextView = detailedInformationTextView;
    this.detailedInformationLayout = detailedInformationLayout;
    this.dividerView = dividerView;
    this.imageView22 = imageView22;
    this.messageTextView = messageTextView;
    this.nestedScrollView = nestedScrollView;
    this.noteImageView = noteImageView;
    this.noteTextView = noteTextView;
    this.noteBarrier = noteBarrier;
    this.noteContentTextView = noteContentTextView;
    this.noteGroup = noteGroup;
    this.phoneImageView = phoneImageView;
    this.phoneTextView = phoneTextView;
    this.phoneBarrier = phoneBarrier;
    this.phoneContentTextView = phoneContentTextView;
    this.phoneGroup = phoneGroup;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.templateImageView = templateImageView;
    this.templateTextView = templateTextView;
    this.templateBarrier = templateBarrier;
    this.templateContentTextView = templateContentTextView;
    this.templateGroup = templateGroup;
    this.textViewNoData = textViewNoData;
    this.titleMessagePointImageView = titleMessagePointImageView;
    this.unsubscribeImageView = unsubscribeImageView;
    this.unsubscribeTextView = unsubscribeTextView;
    this.unsubscribeBarrier = unsubscribeBarrier;
    this.unsubscribeContentTextView = unsubscribeContentTextView;
    this.unsubscribeGroup = unsubscribeGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call, the view a fragment hands back as its content.
    return rootView;
  }

  /**
   * Inflates with no parent, so root-level layout parameters from the layout are not resolved
   * against a container; use the three-argument form when the root must size itself to a parent.
   */
  @NonNull
  public static FragmentSavedReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so LayoutInflater returns the new layout itself rather than the
    // parent, while still using the parent, if any, to build the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_saved_reply, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, as addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the already attached tree; a missing view throws after the root was added to
    // the parent.
    return bind(root);
  }

  /**
   * Resolves all forty child views by id before building anything; lookups run in ascending order
   * of their layout id names, so the error reports the alphabetically first id the layout lacks.
   */
  @NonNull
  public static FragmentSavedReplyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and names the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and falling
    // through to the error below; reaching the end of the block means every view was found.
    missingId: {
      id = R.id.botAppCompatImageView;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants for
      // the id and returns null when it is absent or rootView is not a ViewGroup.
      AppCompatImageView botImageView = ViewBindings.findChildViewById(rootView, id);
      if (botImageView == null) {
        break missingId;
      }

      id = R.id.botAppCompatTextView;
      AppCompatTextView botTextView = ViewBindings.findChildViewById(rootView, id);
      if (botTextView == null) {
        break missingId;
      }

      id = R.id.botBarrier;
      Barrier botBarrier = ViewBindings.findChildViewById(rootView, id);
      if (botBarrier == null) {
        break missingId;
      }

      id = R.id.botContentAppCompatTextView;
      AppCompatTextView botContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (botContentTextView == null) {
        break missingId;
      }

      id = R.id.botGroup;
      Group botGroup = ViewBindings.findChildViewById(rootView, id);
      if (botGroup == null) {
        break missingId;
      }

      id = R.id.bottomConstraintLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.bottomViewMaxGuideline;
      Guideline bottomViewMaxGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewMaxGuideline == null) {
        break missingId;
      }

      id = R.id.checkFailureCodeAppCompatTextView;
      AppCompatTextView checkFailureCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkFailureCodeTextView == null) {
        break missingId;
      }

      id = R.id.cons_layout_no_result;
      ConstraintLayout consLayoutNoResult = ViewBindings.findChildViewById(rootView, id);
      if (consLayoutNoResult == null) {
        break missingId;
      }

      id = R.id.detailedInformationAppCompatTextView;
      AppCompatTextView detailedInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailedInformationTextView == null) {
        break missingId;
      }

      id = R.id.detailedInformationConstraintLayout;
      ConstraintLayout detailedInformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailedInformationLayout == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noteAppCompatImageView;
      AppCompatImageView noteImageView = ViewBindings.findChildViewById(rootView, id);
      if (noteImageView == null) {
        break missingId;
      }

      id = R.id.noteAppCompatTextView;
      AppCompatTextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.noteBarrier;
      Barrier noteBarrier = ViewBindings.findChildViewById(rootView, id);
      if (noteBarrier == null) {
        break missingId;
      }

      id = R.id.noteContentAppCompatTextView;
      AppCompatTextView noteContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteContentTextView == null) {
        break missingId;
      }

      id = R.id.noteGroup;
      Group noteGroup = ViewBindings.findChildViewById(rootView, id);
      if (noteGroup == null) {
        break missingId;
      }

      id = R.id.phoneAppCompatImageView;
      AppCompatImageView phoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (phoneImageView == null) {
        break missingId;
      }

      id = R.id.phoneAppCompatTextView;
      AppCompatTextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.phoneBarrier;
      Barrier phoneBarrier = ViewBindings.findChildViewById(rootView, id);
      if (phoneBarrier == null) {
        break missingId;
      }

      id = R.id.phoneContentAppCompatTextView;
      AppCompatTextView phoneContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneContentTextView == null) {
        break missingId;
      }

      id = R.id.phoneGroup;
      Group phoneGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneGroup == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.templateAppCompatImageView;
      AppCompatImageView templateImageView = ViewBindings.findChildViewById(rootView, id);
      if (templateImageView == null) {
        break missingId;
      }

      id = R.id.templateAppCompatTextView;
      AppCompatTextView templateTextView = ViewBindings.findChildViewById(rootView, id);
      if (templateTextView == null) {
        break missingId;
      }

      id = R.id.templateBarrier;
      Barrier templateBarrier = ViewBindings.findChildViewById(rootView, id);
      if (templateBarrier == null) {
        break missingId;
      }

      id = R.id.templateContentAppCompatTextView;
      AppCompatTextView templateContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (templateContentTextView == null) {
        break missingId;
      }

      id = R.id.templateGroup;
      Group templateGroup = ViewBindings.findChildViewById(rootView, id);
      if (templateGroup == null) {
        break missingId;
      }

      id = R.id.text_view_no_data;
      TextView textViewNoData = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoData == null) {
        break missingId;
      }

      id = R.id.titleMessagePointImageView;
      AppCompatImageView titleMessagePointImageView = ViewBindings.findChildViewById(rootView, id);
      if (titleMessagePointImageView == null) {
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

      id = R.id.unsubscribeBarrier;
      Barrier unsubscribeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeBarrier == null) {
        break missingId;
      }

      id = R.id.unsubscribeContentAppCompatTextView;
      AppCompatTextView unsubscribeContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeContentTextView == null) {
        break missingId;
      }

      id = R.id.unsubscribeGroup;
      Group unsubscribeGroup = ViewBindings.findChildViewById(rootView, id);
      if (unsubscribeGroup == null) {
        break missingId;
      }

      // Reached only after all forty lookups succeeded; the argument order mirrors the
      // constructor's parameter list, not the lookup order.
      return new FragmentSavedReplyBinding((ConstraintLayout) rootView, botImageView, botTextView,
          botBarrier, botContentTextView, botGroup, bottomLayout, bottomView, bottomViewMaxGuideline,
          checkFailureCodeTextView, consLayoutNoResult, detailedInformationTextView,
          detailedInformationLayout, dividerView, imageView22, messageTextView, nestedScrollView,
          noteImageView, noteTextView, noteBarrier, noteContentTextView, noteGroup,
          phoneImageView, phoneTextView, phoneBarrier, phoneContentTextView, phoneGroup,
          progressBar, recycler, templateImageView, templateTextView, templateBarrier,
          templateContentTextView, templateGroup, textViewNoData, titleMessagePointImageView,
          unsubscribeImageView, unsubscribeTextView, unsubscribeBarrier, unsubscribeContentTextView,
          unsubscribeGroup);
    }
    // Turns the numeric id into its package:type/entry name; for example, if R.id.recycler is
    // absent, the first twenty-seven lookups pass, id still holds R.id.recycler, and the message
    // ends in id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so a layout that lacks a required view fails at bind time
    // instead of later at first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
