/*
 * Binds the item_default_reply_mangament layout to typed fields. The inflate overloads create the
 * view tree and hand its root to bind. bind looks up twelve required children by resource id in a
 * fixed order. It then either returns a holder with one final field per child plus the root, or
 * throws a NullPointerException naming the first id it could not find. The children include two
 * TagTextView instances, two views typed only as View, an image view, and text views.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.custom_view.TagTextView;

public final class ItemDefaultReplyMangamentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView applicableCountTextView;

  @NonNull
  public final TagTextView applicableTagTextView;

  @NonNull
  public final AppCompatTextView applicableTextView;

  /**
   * Typed as plain View, so the lookup puts no narrower type requirement on the widget with this
   * id, and any view class satisfies bind.
   */
  @NonNull
  public final View baseView;

  @NonNull
  public final View baseView1;

  @NonNull
  public final AppCompatTextView categoryCountTextView;

  @NonNull
  public final TagTextView categoryTagTextView;

  @NonNull
  public final AppCompatTextView categoryTextView;

  @NonNull
  public final AppCompatTextView contentTypeTextView;

  @NonNull
  public final AppCompatImageView imageContentTypeView;

  @NonNull
  public final AppCompatTextView textContentTypeView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Parameter order is not the field declaration order: applicableTextView comes before
   * applicableCountTextView here, while the fields list the count view first. bind passes
   * arguments in this parameter order. Many neighbouring parameters share a type, so a misplaced
   * argument still compiles but fills a field with the wrong view.
   */
  public ItemDefaultReplyMangamentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView applicableTextView,
      @NonNull AppCompatTextView applicableCountTextView,
      @NonNull TagTextView applicableTagTextView,
      @NonNull View baseView, @NonNull View baseView1,
      @NonNull AppCompatTextView categoryTextView,
      @NonNull AppCompatTextView categoryCountTextView, @NonNull TagTextView categoryTagTextView,
      @NonNull AppCompatTextView contentTypeTextView,
      @NonNull AppCompatImageView imageContentTypeView,
      @NonNull AppCompatTextView textContentTypeView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.applicableCountTextView = applicableCountTextView;
    this.applicableTagTextView = applicableTagTextView;
    this.applicableTextView = applicableTextView;
    this.baseView = baseView;
    this.baseView1 = baseView1;
    this.categoryCountTextView = categoryCountTextView;
    this.categoryTagTextView = categoryTagTextView;
    this.categoryTextView = categoryTextView;
    this.contentTypeTextView = contentTypeTextView;
    this.imageContentTypeView = imageContentTypeView;
    this.textContentTypeView = textContentTypeView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDefaultReplyMangamentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no source for layout parameters, so the root's
    // layout_width and layout_height attributes are not turned into LayoutParams until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDefaultReplyMangamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches manually afterward. Passing attachToParent true with
    // a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_default_reply_mangament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDefaultReplyMangamentBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The resource id and the field name differ here: R.id.applicableAppCompatTextView fills
      // applicableTextView. The failure message shows the id, so a missing view reports
      // id/applicableAppCompatTextView, not the field name.
      id = R.id.applicableAppCompatTextView;
      AppCompatTextView applicableTextView = ViewBindings.findChildViewById(rootView, id);
      if (applicableTextView == null) {
        break missingId;
      }

      id = R.id.applicableCountAppCompatTextView;
      AppCompatTextView applicableCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (applicableCountTextView == null) {
        break missingId;
      }

      id = R.id.applicableTagTextView;
      // TagTextView comes from the custom_view package. A view with this id of another class fails
      // this assignment with ClassCastException rather than reaching the NullPointerException
      // below.
      TagTextView applicableTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (applicableTagTextView == null) {
        break missingId;
      }

      id = R.id.baseView;
      View baseView = ViewBindings.findChildViewById(rootView, id);
      if (baseView == null) {
        break missingId;
      }

      id = R.id.baseView1;
      View baseView1 = ViewBindings.findChildViewById(rootView, id);
      if (baseView1 == null) {
        break missingId;
      }

      id = R.id.categoryAppCompatTextView;
      AppCompatTextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.categoryCountAppCompatTextView;
      AppCompatTextView categoryCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryCountTextView == null) {
        break missingId;
      }

      id = R.id.categoryTagTextView;
      TagTextView categoryTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTagTextView == null) {
        break missingId;
      }

      id = R.id.contentTypeAppCompatTextView;
      AppCompatTextView contentTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeTextView == null) {
        break missingId;
      }

      id = R.id.imageContentType;
      AppCompatImageView imageContentTypeView = ViewBindings.findChildViewById(rootView, id);
      if (imageContentTypeView == null) {
        break missingId;
      }

      id = R.id.textContentType;
      AppCompatTextView textContentTypeView = ViewBindings.findChildViewById(rootView, id);
      if (textContentTypeView == null) {
        break missingId;
      }

      id = R.id.titleAppCompatTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root cast requires the
      // inflated root to be a ConstraintLayout.
      return new ItemDefaultReplyMangamentBinding((ConstraintLayout) rootView,
          applicableTextView, applicableCountTextView, applicableTagTextView, baseView, baseView1,
          categoryTextView, categoryCountTextView, categoryTagTextView, contentTypeTextView,
          imageContentTypeView, textContentTypeView, titleTextView);
    }
    // id still holds its last assigned value, which is the first lookup that returned null,
    // because every break leaves before the next assignment. For example, if baseView1 is absent,
    // the three applicable lookups and baseView succeed, id is R.id.baseView1, and getResourceName
    // yields a name of the form package:id/baseView1 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
