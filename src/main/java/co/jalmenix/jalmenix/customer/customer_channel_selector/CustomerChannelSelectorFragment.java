/*
 * Bottom sheet that lists channels and reports the choice to a host listener. The presenter
 * arrives through accept and the channels through showChannels; both are only stored here.
 * onCreate hands the presenter to the adapter, and onViewCreated hands it the list. A row tap
 * travels from the adapter to the presenter and then to onChannelSelected here, which tells the
 * listener and closes the sheet.
 */
package co.jalmenix.jalmenix.customer.customer_channel_selector;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Preconditions;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.Channel;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class CustomerChannelSelectorFragment extends BottomSheetDialogFragment
    implements CustomerChannelSelectorContract.CustomerChannelSelectorView {

  public CustomerChannelSelectorContract.CustomerChannelSelectorPresenter presenter;
  public ArrayList<Channel> channels;
  public CustomerChannelAdapter adapter;
  public RecyclerView recyclerView;
  public CustomerChannelSelectorContract.ChannelSelectListener selectListener;

  public CustomerChannelSelectorFragment() {}

  public static CustomerChannelSelectorFragment newInstance() {
    return new CustomerChannelSelectorFragment();
  }

  @Override
  public void showChannels(ArrayList<Channel> channels) {
    // This only stores the list. The adapter receives it in onViewCreated, so a list shown after
    // the view exists does not reach the rows.
    this.channels = channels;
  }

  @Override
  public void setChannelSelectListener(CustomerChannelSelectorContract.ChannelSelectListener listener) {
    this.selectListener = listener;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (this.adapter == null) {
      // The adapter keeps the presenter held at this moment. So accept must run before onCreate,
      // or row taps reach a null presenter.
      this.adapter = new CustomerChannelAdapter(this.presenter);
    }
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_btm_sheet_cutomer_channels, container, false);
    recyclerView = view.findViewById(R.id.recycler_customer_channel_list_customer_channel_selector);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.setAdapter(adapter);
    return view;
  }

  @Override
  public void onChannelSelected(Channel channel) {
    this.selectListener.onChannelPicked(channel);
    // dismiss ends in onDismiss below, so after a pick the listener gets onChannelPicked followed
    // by onDismiss. A listener must be set before any selection happens.
    dismiss();
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    // The listener is told before the framework handles the dismissal. Closing the sheet by
    // swiping or by tapping outside also lands here.
    selectListener.onDismiss();
    super.onDismiss(dialog);
  }

  @Override
  @SuppressLint("RestrictedApi")
  public void accept(CustomerChannelSelectorContract.CustomerChannelSelectorPresenter
      presenter) {
    this.presenter =
        Preconditions.checkNotNull(presenter);
  }

  @Override
  public void onViewCreated(@NonNull View view,
      @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (this.channels !=null) {
      this.adapter.setChannels(this.channels);
    }
  }
}
