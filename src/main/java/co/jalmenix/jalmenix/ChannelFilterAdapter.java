package co.jalmenix.jalmenix;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.databinding.ItemChannelFilterBinding;
import co.jalmenix.jalmenix.util.ChannelIconMapper;

/**
 * The channel-selector strip under MainActivity's toolbar: one item per platform (logo and a
 * down arrow), in the order MainActivity sorted them. A tap opens the platform's channel sheet,
 * where picking a channel ends in the presenter's channel selection.
 */
public class ChannelFilterAdapter extends RecyclerView.Adapter<ChannelFilterAdapter.PlatformViewHolder> {

    public final ChatContract.ChatView presenter;
    public ArrayList<Channel> channels = new ArrayList<>();
    public ArrayList<String> platforms = new ArrayList<>();

    public ChannelFilterAdapter(ChatContract.ChatView presenter) {
        this.presenter = presenter;
    }

    /** All channels of the user, and the platforms to show (one item each). */
    public void setChannels(ArrayList<Channel> channels, ArrayList<String> platforms) {
        this.channels = channels;
        this.platforms = platforms;
        notifyDataSetChanged();
    }

    /** The channels of one platform, in list order. */
    public ArrayList<Channel> channelsOf(String platform) {
        ArrayList<Channel> result = new ArrayList<>();
        for (Channel channel : channels) {
            if (platform.equals(channel.getChannelPlatform())) {
                result.add(channel);
            }
        }
        return result;
    }

    @NonNull
    @Override
    public PlatformViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlatformViewHolder(ItemChannelFilterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PlatformViewHolder holder, int position) {
        final String platform = platforms.get(position);
        holder.binding.item_image_view_channel_logo_channel_filter.setImageResource(ChannelIconMapper.INSTANCE.getChannelIconRes(platform));
        // The sheet closes itself after a pick; MainActivity has already redrawn the strip then.
        holder.itemView.setOnClickListener(v -> presenter.showPlatformChannelsSheet(channelsOf(platform), () -> {
        }));
    }

    @Override
    public int getItemCount() {
        return platforms.size();
    }

    public static class PlatformViewHolder extends RecyclerView.ViewHolder {
        public final ItemChannelFilterBinding binding;

        public PlatformViewHolder(ItemChannelFilterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
