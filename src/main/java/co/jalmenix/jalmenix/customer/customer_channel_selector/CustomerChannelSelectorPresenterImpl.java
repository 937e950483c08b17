/*
 * Relays between the channel picker view and whoever drives it. Loaded channels and the host's
 * selection listener are passed straight to the view. A channel tapped in the adapter comes back
 * here and is handed to the view, which notifies the listener and closes. Both constructor
 * arguments are checked for null.
 */
package co.jalmenix.jalmenix.customer.customer_channel_selector;

import android.annotation.SuppressLint;

import androidx.core.util.Preconditions;

import app.chat.JalmenixRepository;

import co.jalmenix.jalmenix.data.bean.Channel;

import java.util.ArrayList;

public class CustomerChannelSelectorPresenterImpl
    implements CustomerChannelSelectorContract.CustomerChannelSelectorPresenter {

  public final JalmenixRepository repository;
  public CustomerChannelSelectorContract.CustomerChannelSelectorView view;

  @SuppressLint("RestrictedApi")
  public CustomerChannelSelectorPresenterImpl(JalmenixRepository easychatRepository,
      CustomerChannelSelectorContract.CustomerChannelSelectorView customerChannelSelectorView) {
    super();
    this.repository = Preconditions
        .checkNotNull(easychatRepository,
            "easychatRepository cannot be null!");
    // A null view throws here, at creation, instead of on the first relayed call.
    this.view = Preconditions.checkNotNull(customerChannelSelectorView, "customerChannelSelectorView cannot be null!");
  }

  @Override
  public void start() {
  }

  @Override
  public void onChannelsLoaded(ArrayList<Channel> channels) {
    this.view.showChannels(channels);
  }

  @Override
  public void attachChannelListener(CustomerChannelSelectorContract.ChannelSelectListener listener) {
    this.view.setChannelSelectListener(listener);
  }

  @Override
  public void selectChannel(Channel channel) {
    this.view.onChannelSelected(channel);
  }
}
