/*
 * Binds the fragment_channel_qr_code_selector layout to a final field for its recycler and one for
 * its text view. inflate creates the tree and passes it to bind. bind resolves both children
 * before the constructor runs, so a returned instance always holds both views.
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

public final class FragmentChannelQrCodeSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewChannelsQrCodeSelector;

  @NonNull
  public final TextView textView3;

  public FragmentChannelQrCodeSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewChannelsQrCodeSelector, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.recyclerViewChannelsQrCodeSelector = recyclerViewChannelsQrCodeSelector;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelQrCodeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so root layout parameters from the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelQrCodeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. addView below does that, and it requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_channel_qr_code_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelQrCodeSelectorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.recycler_view_channels_qr_code_selector;
      RecyclerView recyclerViewChannelsQrCodeSelector = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChannelsQrCodeSelector == null) {
        break missingId;
      }

      // This view is looked up second, so it is reported missing only after the recycler was
      // found.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The unchecked cast assumes the root of the layout is a ConstraintLayout.
      return new FragmentChannelQrCodeSelectorBinding((ConstraintLayout) rootView,
          recyclerViewChannelsQrCodeSelector, textView3);
    }
    // Builds the message from the resource name of the one id that failed, for example
    // co.jalmenix.jalmenix:id/textView3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
