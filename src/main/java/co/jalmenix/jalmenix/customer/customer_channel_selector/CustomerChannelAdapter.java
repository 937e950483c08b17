/*
 * Shows the channels as rows with a platform icon and a channel name, and turns a tap on a row
 * into a selection on the presenter. The list arrives through setChannels, which replaces the
 * whole list and rebinds every row. Until then channels is null and the adapter reports zero
 * items. Holders are built from the item layout and bound by position in bindItem. When tapped,
 * they read the adapter's current list and presenter.
 */
package co.jalmenix.jalmenix.customer.customer_channel_selector;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.util.PlatformUtil;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class CustomerChannelAdapter extends RecyclerView.Adapter {

  public ArrayList<Channel> channels;
  public CustomerChannelSelectorContract.CustomerChannelSelectorPresenter presenter;

  public CustomerChannelAdapter(CustomerChannelSelectorContract.CustomerChannelSelectorPresenter
      presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The cast holds because holders only come from onCreateViewHolder, which always builds a
    // ChannelViewHolder.
    bindItem((ChannelViewHolder) holder, channels.get(position));
  }

  @Override
  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_customer_channel, parent, false);
    return new ChannelViewHolder(view);
  }

  public final Drawable loadLogo(Channel channel) {
    // The icon is looked up by the channel's platform.
    return PlatformUtil.getPlatformIconByName(channel.getChannelPlatform());
  }

  public final void bindItem(ChannelViewHolder holder, Channel channel) {
    holder.getLogoView().setImageDrawable(this.loadLogo(channel));
    holder.getNameView().setText(channel.getChannelName());
  }

  public void setChannels(ArrayList<Channel> channels) {
    this.channels = channels;
    // No diff is computed, so every visible row is rebound even when only one channel changed.
    this.notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return channels == null ? 0 : channels.size();
  }

  /**
   * This is a non-static inner class, so the click handler reads the adapter's channels and
   * presenter fields as they are at click time, not as they were when the holder was created.
   */
  public class ChannelViewHolder extends RecyclerView.ViewHolder {
    public ImageView logoView;
    public TextView nameView;

    public ChannelViewHolder(@NonNull View itemView) {
      super(itemView);
      logoView = itemView.findViewById(R.id.item_image_view_channel_logo_customer_channel_selector);
      nameView = itemView.findViewById(R.id.item_text_view_channel_name_customer_channel_selector);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Uses the holder's current adapter position from getBindingAdapterPosition() at click time instead of a
          // position captured at bind time.
          int position = getBindingAdapterPosition();
          // NO_POSITION comes back while the holder is being removed, or when the data changed
          // before the next layout. Indexing channels with it would throw.
          if (position == RecyclerView.NO_POSITION) {
            return;
          }
          presenter.selectChannel(channels.get(position));
        }
      });
    }

    public ImageView getLogoView() {
      return logoView;
    }

    public TextView getNameView() {
      return nameView;
    }
  }
}
