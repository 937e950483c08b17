/*
 * Binds the fragment_default_reply_edit layout to 23 typed child-view fields plus its root
 * ConstraintLayout, so callers reach each child without their own lookups. Both inflate overloads
 * build the view tree from the layout and hand it to bind. bind looks up every child by id in a
 * fixed order. It either returns a binding with every field filled, or throws naming the first id
 * it could not find. All fields are final and set once in the constructor, so an instance never
 * changes which views it points at; each bind call creates a new instance.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDefaultReplyEditBinding implements ViewBinding {
  /**
   * Root of the bound tree: the same view bind received, cast to ConstraintLayout, and returned
   * unchanged by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatImageView customMessageImage;

  @NonNull
  public final AppCompatTextView customMessageText;

  @NonNull
  public final ConstraintLayout customMessageLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView fileUploadWarningText;

  @NonNull
  public final AppCompatTextView imageText;

  @NonNull
  public final AppCompatImageView informationImage;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final AppCompatTextView maxMessageTitleText;

  @NonNull
  public final AppCompatEditText messageEditText;

  @NonNull
  public final AppCompatTextView messageCountText;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView messageTitleText;

  @NonNull
  public final AppCompatTextView nextText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView savedRepliesText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final View topLine;

  /**
   * Only assigns fields and does no lookup or null check of its own; the non-null guarantee comes
   * from bind, which calls this only after every lookup has succeeded.
   */
  public FragmentDefaultReplyEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImage, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppCompatTextView countText, @NonNull AppCompatImageView customMessageImage,
      @NonNull AppCompatTextView customMessageText, @NonNull ConstraintLayout customMessageLayout,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView fileUploadWarningText,
      @NonNull AppCompatTextView imageText, @NonNull AppCompatImageView informationImage,
      @NonNull View line, @NonNull View line2, @NonNull AppCompatTextView maxMessageTitleText,
      @NonNull AppCompatEditText messageEditText, @NonNull AppCompatTextView messageCountText,
      @NonNull AppCompatTextView messageText, @NonNull AppCompatTextView messageTitleText,
      @NonNull AppCompatTextView nextText, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView savedRepliesText, @NonNull AppCompatTextView titleText,
      @NonNull Barrier topBarrier, @NonNull View topLine) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.coordinatorLayout = coordinatorLayout;
    this.countText = countText;
    this.customMessageImage = customMessageImage;
    this.customMessageText = customMessageText;
    this.customMessageLayout = customMessageLayout;
    this.scrollView = scrollView;
    this.fileUploadWarningText = fileUploadWarningText;
    this.imageText = imageText;
    this.informationImage = informationImage;
    this.line = line;
    this.line2 = line2;
    this.maxMessageTitleText = maxMessageTitleText;
    this.messageEditText = messageEditText;
    this.messageCountText = messageCountText;
    this.messageText = messageText;
    this.messageTitleText = messageTitleText;
    this.nextText = nextText;
    this.recyclerView = recyclerView;
    this.savedRepliesText = savedRepliesText;
    this.titleText = titleText;
    this.topBarrier = topBarrier;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDefaultReplyEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the layout root are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDefaultReplyEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false so LayoutInflater returns the inflated layout root
    // rather than parent, while parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_default_reply_edit, parent, false);
    // Attaching is done by hand after inflation; when attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when attaching was asked for, the binding wraps a
    // tree already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDefaultReplyEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup sets id before it searches, so a break leaves id holding the failing id for the
    // message after the block. Lookups run in the order written and stop at the first miss, so
    // later views are never searched.
    missingId: {
      // Several field names differ from their ids, as here where backImage is read from
      // backAppCompatImageView.
      id = R.id.backAppCompatImageView;
      // findChildViewById searches the children of rootView and their subtrees and returns null
      // when no view has this id. The result is cast to the variable's type, so a view with this
      // id but an unrelated class fails here with ClassCastException, not with the exception
      // below.
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.countAppCompatTextView;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.customMessageAppCompatImageView;
      AppCompatImageView customMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (customMessageImage == null) {
        break missingId;
      }

      id = R.id.customMessageAppCompatTextView;
      AppCompatTextView customMessageText = ViewBindings.findChildViewById(rootView, id);
      if (customMessageText == null) {
        break missingId;
      }

      id = R.id.customMessageConstraintLayout;
      ConstraintLayout customMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (customMessageLayout == null) {
        break missingId;
      }

      // The field scrollView is bound from the id defaultReplayEditNestedScrollView.
      id = R.id.defaultReplayEditNestedScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.fileUploadWarningAppCompatTextView;
      AppCompatTextView fileUploadWarningText = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadWarningText == null) {
        break missingId;
      }

      id = R.id.imageText;
      AppCompatTextView imageText = ViewBindings.findChildViewById(rootView, id);
      if (imageText == null) {
        break missingId;
      }

      id = R.id.informationAppCompatImageView;
      AppCompatImageView informationImage = ViewBindings.findChildViewById(rootView, id);
      if (informationImage == null) {
        break missingId;
      }

      // line, line2 and topLine are plain View, so any view class under these ids passes the
      // lookup.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.maxMessageTitleText;
      AppCompatTextView maxMessageTitleText = ViewBindings.findChildViewById(rootView, id);
      if (maxMessageTitleText == null) {
        break missingId;
      }

      // messageEditText is bound from messageContextEditText and must be an AppCompatEditText or a
      // subclass.
      id = R.id.messageContextEditText;
      AppCompatEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.messageCountAppCompatTextView;
      AppCompatTextView messageCountText = ViewBindings.findChildViewById(rootView, id);
      if (messageCountText == null) {
        break missingId;
      }

      id = R.id.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTitleText;
      AppCompatTextView messageTitleText = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleText == null) {
        break missingId;
      }

      id = R.id.nextAppCompatTextView;
      AppCompatTextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.savedRepliesAppCompatTextView;
      AppCompatTextView savedRepliesText = ViewBindings.findChildViewById(rootView, id);
      if (savedRepliesText == null) {
        break missingId;
      }

      id = R.id.titleAppCompatTextView;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only when all 23 lookups found a view; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentDefaultReplyEditBinding((ConstraintLayout) rootView, backImage,
          coordinatorLayout, countText, customMessageImage, customMessageText, customMessageLayout,
          scrollView, fileUploadWarningText, imageText, informationImage, line, line2,
          maxMessageTitleText, messageEditText, messageCountText, messageText, messageTitleText,
          nextText, recyclerView, savedRepliesText, titleText, topBarrier, topLine);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name,
    // so a missing RecyclerView is reported by its recyclerView entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces at bind time as a NullPointerException carrying that name, not as a
    // null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
