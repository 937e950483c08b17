/*
 * Binds the views of R.layout.fragment_batch_processing_selector to typed, final fields. Callers
 * normally use inflate, which inflates the layout, attaches the root to a parent only if asked,
 * and then hands it to bind. bind looks up twelve child views one by one and keeps the id of the
 * current lookup in a single variable, so that when any view is absent it can report exactly that
 * one. Only after every lookup succeeds does it build the object with the root cast to
 * ConstraintLayout. Since each field is final and set once, the binding keeps pointing at the same
 * view instances for its whole life.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalmenix.jalmenix.R;

public final class FragmentBatchProcessingSelectorBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; it is the view passed to bind, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, a helper that is itself a view in the hierarchy, which is why
   * findChildViewById can return it like any other child.
   */
  @NonNull
  public final Group channelGroup;

  @NonNull
  public final AppCompatImageView channelIcon;

  @NonNull
  public final AppCompatTextView channelName;

  @NonNull
  public final AppCompatTextView channelText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CoordinatorLayout snackbarLayout;

  @NonNull
  public final AppCompatTextView noData;

  @NonNull
  public final AppCompatImageView noDataImage;

  @NonNull
  public final ProgressBar progressBarLoadingBatchProcessingSelector;

  @NonNull
  public final RecyclerView recyclerBatchProcessingSelector;

  @NonNull
  public final TextView textViewSelectFilterBatchProcessingSelector;

  @NonNull
  public final TextView textViewSelectedItemAllBatchProcessingSelector;

  /**
   * All thirteen views are assigned in the order they are declared; bind passes them in that same
   * order, so a reordered parameter list must also be changed in the call at the end of bind.
   */
  public FragmentBatchProcessingSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group channelGroup, @NonNull AppCompatImageView channelIcon,
      @NonNull AppCompatTextView channelName, @NonNull AppCompatTextView channelText,
      @NonNull ConstraintLayout contentLayout, @NonNull CoordinatorLayout snackbarLayout,
      @NonNull AppCompatTextView noData, @NonNull AppCompatImageView noDataImage,
      @NonNull ProgressBar progressBarLoadingBatchProcessingSelector,
      @NonNull RecyclerView recyclerBatchProcessingSelector,
      @NonNull TextView textViewSelectFilterBatchProcessingSelector,
      @NonNull TextView textViewSelectedItemAllBatchProcessingSelector) {
    this.rootView = rootView;
    this.channelGroup = channelGroup;
    this.channelIcon = channelIcon;
    this.channelName = channelName;
    this.channelText = channelText;
    this.contentLayout = contentLayout;
    this.snackbarLayout = snackbarLayout;
    this.noData = noData;
    this.noDataImage = noDataImage;
    this.progressBarLoadingBatchProcessingSelector = progressBarLoadingBatchProcessingSelector;
    this.recyclerBatchProcessingSelector = recyclerBatchProcessingSelector;
    this.textViewSelectFilterBatchProcessingSelector = textViewSelectFilterBatchProcessingSelector;
    this.textViewSelectedItemAllBatchProcessingSelector = textViewSelectedItemAllBatchProcessingSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatchProcessingSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false, so the caller
    // must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchProcessingSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose so that the method always gets the layout root back;
    // attaching is done on the next lines only when the caller asks.
    View root = inflater.inflate(R.layout.fragment_batch_processing_selector, parent, false);
    if (attachToParent) {
      // Calling addView needs a non-null parent; with attachToParent true and a null parent this
      // line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchProcessingSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the code after this block, where the id last assigned is turned
    // into an error message.
    missingId: {
      // Lookups run in this fixed order, and only the first view that is absent is reported; views
      // later in the list are not checked once one is missing.
      id = R.id.channelGroup;
      Group channelGroup = ViewBindings.findChildViewById(rootView, id);
      if (channelGroup == null) {
        break missingId;
      }

      id = R.id.channelIconAppCompatImageView;
      AppCompatImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.channelNameTextView;
      AppCompatTextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.channelTextView;
      AppCompatTextView channelText = ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      id = R.id.constraintLayout10;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Uses the same id name as the snackbar layout looked up in FragmentBatchAlneDorBinding, so
      // each binding finds the copy within its own root.
      id = R.id.coordinator_layout_snackbar_alignment;
      CoordinatorLayout snackbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (snackbarLayout == null) {
        break missingId;
      }

      id = R.id.noData;
      AppCompatTextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      AppCompatImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading_batch_processing_selector;
      ProgressBar progressBarLoadingBatchProcessingSelector = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingBatchProcessingSelector == null) {
        break missingId;
      }

      id = R.id.recycler_batch_processing_selector;
      RecyclerView recyclerBatchProcessingSelector = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBatchProcessingSelector == null) {
        break missingId;
      }

      id = R.id.text_view_select_filter_batch_processing_selector;
      TextView textViewSelectFilterBatchProcessingSelector = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectFilterBatchProcessingSelector == null) {
        break missingId;
      }

      id = R.id.text_view_selected_item_all_batch_processing_selector;
      TextView textViewSelectedItemAllBatchProcessingSelector = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectedItemAllBatchProcessingSelector == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view; the root must be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new FragmentBatchProcessingSelectorBinding((ConstraintLayout) rootView, channelGroup,
          channelIcon, channelName, channelText, contentLayout, snackbarLayout, noData,
          noDataImage, progressBarLoadingBatchProcessingSelector, recyclerBatchProcessingSelector,
          textViewSelectFilterBatchProcessingSelector,
          textViewSelectedItemAllBatchProcessingSelector);
    }
    // getResourceName gives the full name of the id left in the variable, for example the name of
    // R.id.noData if that view was the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException with its resource name, rather than
    // returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
