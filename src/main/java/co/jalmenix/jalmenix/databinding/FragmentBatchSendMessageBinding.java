/*
 * Binds the views of R.layout.fragment_batch_send_message to typed, final fields for callers that
 * would otherwise look each one up. Unlike a plain ConstraintLayout root, this layout's root is a
 * CustomConstraintLayout, so both the rootView field and getRoot use that type. inflate builds the
 * view tree and passes it to bind, which finds twelve children by id in a set order. The first
 * absent view ends the search and causes an exception naming its id; only a full set of views
 * reaches the constructor.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.util.CustomConstraintLayout;

public final class FragmentBatchSendMessageBinding implements ViewBinding {
  /**
   * Typed as CustomConstraintLayout, so getRoot returns that class and callers can use its own
   * members without a cast.
   */
  @NonNull
  public final CustomConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout16;

  @NonNull
  public final ConstraintLayout constraintLayout17;

  @NonNull
  public final EditText editTextTextMessage;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ProgressBar progressBarBatchSendMessage;

  @NonNull
  public final RecyclerView recyclerImages;

  @NonNull
  public final TextView textMessageCountNumber;

  @NonNull
  public final TextView textMessageCountTitle;

  @NonNull
  public final TextView textViewButtonSavedReply;

  @NonNull
  public final TextView textViewTitleImage;

  @NonNull
  public final TextView textViewTitleTextMessage;

  /**
   * Declared as plain View because the binding needs no more specific type for it; bind asks
   * findChildViewById for a View to match.
   */
  @NonNull
  public final View view7;

  /**
   * The constructor trusts its arguments; passing null here would leave a field marked NonNull
   * holding null, so bind is the intended way in.
   */
  public FragmentBatchSendMessageBinding(@NonNull CustomConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout16, @NonNull ConstraintLayout constraintLayout17,
      @NonNull EditText editTextTextMessage, @NonNull ImageView imageView15,
      @NonNull ProgressBar progressBarBatchSendMessage, @NonNull RecyclerView recyclerImages,
      @NonNull TextView textMessageCountNumber, @NonNull TextView textMessageCountTitle,
      @NonNull TextView textViewButtonSavedReply, @NonNull TextView textViewTitleImage,
      @NonNull TextView textViewTitleTextMessage, @NonNull View view7) {
    this.rootView = rootView;
    this.constraintLayout16 = constraintLayout16;
    this.constraintLayout17 = constraintLayout17;
    this.editTextTextMessage = editTextTextMessage;
    this.imageView15 = imageView15;
    this.progressBarBatchSendMessage = progressBarBatchSendMessage;
    this.recyclerImages = recyclerImages;
    this.textMessageCountNumber = textMessageCountNumber;
    this.textMessageCountTitle = textMessageCountTitle;
    this.textViewButtonSavedReply = textViewButtonSavedReply;
    this.textViewTitleImage = textViewTitleImage;
    this.textViewTitleTextMessage = textViewTitleTextMessage;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public CustomConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatchSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root, which bind then
    // needs as its starting point.
    View root = inflater.inflate(R.layout.fragment_batch_send_message, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, because addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchSendMessageBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block, so the constructor call at its end only
    // runs when every view exists.
    missingId: {
      // id is assigned before each lookup so the error path below can report the first view that
      // was not found.
      id = R.id.cons_layout_images_batch_send_message;
      ConstraintLayout constraintLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout16 == null) {
        break missingId;
      }

      id = R.id.cons_layout_message_reached_batch_send_message;
      ConstraintLayout constraintLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout17 == null) {
        break missingId;
      }

      id = R.id.edit_text_text_message_batch_send_message;
      EditText editTextTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextMessage == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.progress_bar_batch_send_message;
      ProgressBar progressBarBatchSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBatchSendMessage == null) {
        break missingId;
      }

      id = R.id.recycler_images_batch_send_message;
      RecyclerView recyclerImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerImages == null) {
        break missingId;
      }

      id = R.id.text_message_count_number_batch_send_message;
      TextView textMessageCountNumber = ViewBindings.findChildViewById(rootView, id);
      if (textMessageCountNumber == null) {
        break missingId;
      }

      id = R.id.text_message_count_title_batch_send_message;
      TextView textMessageCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMessageCountTitle == null) {
        break missingId;
      }

      id = R.id.text_view_button_saved_reply_batch_send_message;
      TextView textViewButtonSavedReply = ViewBindings.findChildViewById(rootView, id);
      if (textViewButtonSavedReply == null) {
        break missingId;
      }

      id = R.id.text_view_title_image_batch_send_message;
      TextView textViewTitleImage = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleImage == null) {
        break missingId;
      }

      id = R.id.text_view_title_text_message_batch_send_message;
      TextView textViewTitleTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleTextMessage == null) {
        break missingId;
      }

      id = R.id.view_break_line_batch_send_message;
      // Last lookup in the chain; if only this view is absent, every earlier lookup still runs and
      // the error names R.id.view_break_line_batch_send_message.
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // The root is cast to CustomConstraintLayout, so a layout whose root is any other class
      // throws ClassCastException here.
      return new FragmentBatchSendMessageBinding((CustomConstraintLayout) rootView,
          constraintLayout16, constraintLayout17, editTextTextMessage, imageView15,
          progressBarBatchSendMessage, recyclerImages, textMessageCountNumber,
          textMessageCountTitle, textViewButtonSavedReply, textViewTitleImage,
          textViewTitleTextMessage, view7);
    }
    // Converts the id left from the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
