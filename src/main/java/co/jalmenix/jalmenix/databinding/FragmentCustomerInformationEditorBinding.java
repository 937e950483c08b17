/*
 * Binds the seven child views of fragment_customer_information_editor to final fields. These are a
 * ConstraintLayout, an EditText, an ImageView, a ProgressBar and three TextViews. The inflate
 * overloads delegate to bind, which looks up each child by id, throws naming the first missing one
 * and otherwise builds the instance. As a result, the child fields of an instance returned by bind
 * are never null.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCustomerInformationEditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under id constraintLayout4.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Ids in this layout end in customer_information_editor; this field, for example, is found under
   * edit_text_content_customer_information_editor.
   */
  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final ImageView clearButtonImage;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView incorrectFormatText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the references unchecked; the guarantee that none of them is null comes only from bind,
   * which calls this after all seven lookups succeed.
   */
  public FragmentCustomerInformationEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText contentEditText,
      @NonNull ImageView clearButtonImage, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView hintText, @NonNull TextView incorrectFormatText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contentEditText = contentEditText;
    this.clearButtonImage = clearButtonImage;
    this.loadingProgressBar = loadingProgressBar;
    this.hintText = hintText;
    this.incorrectFormatText = incorrectFormatText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached so that bind gets the layout root, then adds it with addView; parent must
   * be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentCustomerInformationEditorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_customer_information_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerInformationEditorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // A break from any check exits this block with id holding the failed lookup; the return inside
    // the block runs only when all seven views were found.
    missingId: {
      id = R.id.constraintLayout4;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.edit_text_content_customer_information_editor;
      EditText contentEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.image_view_clear_btn_customer_information_editor;
      ImageView clearButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (clearButtonImage == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading_customer_information_editor;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.text_view_hint_customer_information_editor;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.text_view_incorrect_format_customer_information_editor;
      TextView incorrectFormatText = ViewBindings.findChildViewById(rootView, id);
      if (incorrectFormatText == null) {
        break missingId;
      }

      id = R.id.text_view_title_customer_information_editor;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise a ClassCastException
      // is thrown.
      return new FragmentCustomerInformationEditorBinding((ConstraintLayout) rootView, contentLayout,
          contentEditText, clearButtonImage, loadingProgressBar, hintText, incorrectFormatText,
          titleText);
    }
    // getResourceName turns the failing numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes no parent, so the root's layout attributes are not applied until a caller adds the root
   * to a container.
   */
  @NonNull
  public static FragmentCustomerInformationEditorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
