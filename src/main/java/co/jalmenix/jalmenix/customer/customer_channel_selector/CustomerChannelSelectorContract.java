/*
 * Declares the three roles of the channel picker: a view that is handed its presenter and shows
 * channels, a presenter that forwards loaded channels, the host listener and row taps, and a
 * listener through which the host hears of a pick and of the sheet closing.
 */
package co.jalmenix.jalmenix.customer.customer_channel_selector;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import co.jalmenix.jalmenix.data.bean.Channel;

import java.util.ArrayList;

public interface CustomerChannelSelectorContract {

  /**
   * The view receives its presenter through accept from ValueReceiver.
   */
  interface CustomerChannelSelectorView extends ValueReceiver<CustomerChannelSelectorPresenter> {
    void showChannels(ArrayList<Channel> channels);
    void setChannelSelectListener(ChannelSelectListener listener);
    void onChannelSelected(Channel channel);
  }

  interface CustomerChannelSelectorPresenter extends BasePresenter {

    void onChannelsLoaded(ArrayList<Channel> channels);
    void attachChannelListener(ChannelSelectListener listener);
    void selectChannel(Channel channel);
  }

  interface ChannelSelectListener {
    void onChannelPicked(Channel channel);
    void onDismiss();
  }
}
