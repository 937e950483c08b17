/*
 * Binds the three required children of the fragment_btm_sheet_cutomer_channels layout to typed
 * final fields: a RecyclerView, a TextView and a plain View. Both inflate overloads inflate the
 * layout without attaching it through the inflater, add it to the parent only on request, and then
 * pass the root to bind. bind looks up each child by id in a fixed order and builds the instance
 * only if all three are found; otherwise it throws, naming the first missing id. getRoot returns
 * the ConstraintLayout root.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBtmSheetCutomerChannelsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerCustomerChannelListCustomerChannelSelector;

  @NonNull
  public final TextView textViewCustomerChannelsTitle;

  @NonNull
  public final View view;

  /**
   * Stores the references as given, with no checks. Only bind confirms that each view was actually
   * found under the root.
   */
  public FragmentBtmSheetCutomerChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerCustomerChannelListCustomerChannelSelector,
      @NonNull TextView textViewCustomerChannelsTitle, @NonNull View view) {
    this.rootView = rootView;
    this.recyclerCustomerChannelListCustomerChannelSelector = recyclerCustomerChannelListCustomerChannelSelector;
    this.textViewCustomerChannelsTitle = textViewCustomerChannelsTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtmSheetCutomerChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params are not derived from any container, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtmSheetCutomerChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent, not the
    // layout's own root, when it attaches. bind needs that own root. The parent, if given, still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_btm_sheet_cutomer_channels, parent, false);
    // With attachToParent true, the parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtmSheetCutomerChannelsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler_customer_channel_list_customer_channel_selector;
      RecyclerView recyclerCustomerChannelListCustomerChannelSelector = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCustomerChannelListCustomerChannelSelector == null) {
        break missingId;
      }

      id = R.id.text_view_customer_channels_title;
      TextView textViewCustomerChannelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCustomerChannelsTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, so bind only
      // suits roots of this layout.
      return new FragmentBtmSheetCutomerChannelsBinding((ConstraintLayout) rootView,
          recyclerCustomerChannelListCustomerChannelSelector, textViewCustomerChannelsTitle, view);
    }
    // Reached only through a break, so id holds the last value assigned. For example, if the
    // recycler is found but the title is missing, the message names
    // text_view_customer_channels_title, even if view is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
