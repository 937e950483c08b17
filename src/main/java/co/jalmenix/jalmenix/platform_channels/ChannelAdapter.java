/*
 * Shows channels in a RecyclerView with one text row per channel, colouring each name by its
 * platform and reporting taps to the presenter. setChannels replaces the list and triggers a full
 * rebind. Until it is called the list is null and the adapter reports no rows. onBindViewHolder
 * hands each row to bindChannel, which picks either a gradient shader or a flat colour from the
 * platform string. A tap on a row goes from ChannelViewHolder straight to the presenter's
 * onChannelClick, with the channel at the tapped position.
 */
package co.jalmenix.jalmenix.platform_channels;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.Channel;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference exactly as passed to setChannels. It is null until then, which
     * getItemCount treats as zero rows.
     */
    public ArrayList<Channel> channels;
    /**
     * Receives row taps. With PlatformChannelsPresenter, onChannelClick forwards to the view's
     * onChannelSelected.
     */
    public PlatformChannelsContract.Presenter listener;

    public ChannelAdapter(PlatformChannelsContract.Presenter listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ChannelViewHolder instances.
        bindChannel((ChannelViewHolder) holder, channels.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed so the item layout's layout params are applied.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_platform_channel, parent, false);
        return new ChannelViewHolder(root);
    }

    /**
     * Builds a diagonal gradient from the top-left corner to a point one text width across and one
     * text size down. The width is measured with the view's own paint on its current text, so the
     * gradient spans the drawn name. With null positions the colours are spread evenly, and CLAMP
     * repeats the end colours beyond the ends. For example, a name measuring 120 px at text size
     * 40 px runs from (0,0) to (120,40), and three colours sit at 0, 0.5 and 1 along that line.
     */
    public final Shader createChannelGradient(TextView textView, int[] colorArray) {
        String displayChannelName = String.valueOf(textView.getText());
        float width = textView.getPaint().measureText(displayChannelName);
        return  new LinearGradient(0, 0, width, textView.getTextSize(), colorArray, null, Shader.TileMode.CLAMP);
    }

    public final void bindChannel(ChannelViewHolder holder, Channel channel) {
        // The name is set before any gradient is built, because createChannelGradient measures
        // whatever text the view holds.
        holder.getNameView().setText(channel.getChannelName());
        // Each branch either sets a shader or a text colour; the shader is cleared first so a
        // recycled holder does not keep one from an earlier bind.
        holder.getNameView().getPaint().setShader(null);
        // Keys are matched exactly and case-sensitively, so "webchat" and every unlisted value get
        // the same blue. getChannelPlatform must not return null, because a switch on a null
        // String throws NullPointerException.
        switch (channel.getChannelPlatform()) {
            case "facebook":
                holder.getNameView().getPaint().setShader(
                        createChannelGradient(holder.getNameView(),
                                JalmenixApplication.getAppContext().getResources().getIntArray(R.array.facebook_colors_array)));
            break;
            case "line":
                holder.getNameView().setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.line_color));
            break;
            case "instagram":
                holder.getNameView().getPaint().setShader(
                        createChannelGradient(holder.getNameView(),
                                JalmenixApplication.getAppContext().getResources().getIntArray(R.array.instagram_colors_array)));
            break;
            case "wechat":
                holder.getNameView().setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.wechat_color));
            break;
            case "whatsapp":
                holder.getNameView().setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.whatapp_color_dark));
            break;
            case "webchat":
                holder.getNameView().setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.jalmenix_blue));
            break;
            default:
                holder.getNameView().setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.jalmenix_blue));
        }
    }

    public void setChannels(ArrayList<Channel> channels) {
        this.channels = channels;
        // A full rebind of every visible row; getItemCount then reports the new list's size.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return channels == null ? 0 : channels.size();
    }

    /**
     * Non-static, so the click handler reads the adapter's current channels and listener at tap
     * time, not at holder creation.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_text_view_channel_name_platform_channel);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at tap time, so after setChannels a tap maps into
                    // the new list.
                    int position = getAdapterPosition();
                    // getAdapterPosition returns NO_POSITION (-1) while the row is being removed
                    // or a layout is still pending; returning early avoids channels.get(-1).
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onChannelClick(channels.get(position));
                }
            });
        }

        public TextView getNameView() {
            return nameView;
        }
    }

}
