/*
 * Builds one row per platform, each showing that platform's logo, title and colours plus one
 * button per channel on that platform. setChannels asks the presenter for platform names, drops
 * the ones that cannot be offered, stores the full channel list and rebinds every row. Binding
 * then filters the stored list down to each row's platform. Each button carries its Channel as a
 * tag, and a click hands that channel and the full list to the presenter's selectChannel.
 */
package co.jalmenix.jalmenix.channel_qr_code_selector;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.util.PlatformUtil;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class PlatformAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Row keys, one platform name per position. This is null until setChannels runs, and
     * getItemCount reports zero while it is null.
     */
    public ArrayList<String> platformNames;
    /**
     * The full, unfiltered channel list. Each row picks its own platform's channels from it, and
     * clicks pass it on unchanged.
     */
    public ArrayList<Channel> channels;
    public ChannelQrCodeSelectorContract.ChannelQrCodeSelectorPresenter presenter;

    public PlatformAdapter(ChannelQrCodeSelectorContract.ChannelQrCodeSelectorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each row receives the whole list, and bindPlatformItem does the per-platform filtering.
        bindPlatformItem((PlatformViewHolder) holder, platformNames.get(position), channels);
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_platform_qr_code, parent, false);
        return new PlatformViewHolder(itemView);
    }

    /**
     * Clears the container, then adds one full-width button per channel with margins on the left,
     * top and right only. The list must not be empty, because get(0) picks the id base. LINE
     * starts at 1000, Facebook at 2000, WhatsApp at 3000 and anything else at 1, so the third LINE
     * channel gets id 1002.
     */
    public final void addPlatformButtons(LinearLayout buttonContainer, ArrayList<Channel> channelList) {
        buttonContainer.removeAllViews();
        // Button ids start from a base that depends on the platform
        int idNum = 1;
        if (channelList.get(0).getChannelPlatform().equals("line")) {
            idNum = 1000;
        } else if (channelList.get(0).getChannelPlatform().equals("facebook")) {
            idNum = 2000;
        } else if (channelList.get(0).getChannelPlatform().equals("whatsapp")) {
            idNum = 3000;
        }

        for (int i = 0; i < channelList.size(); i++) {
            Channel c = channelList.get(i);

            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = JalmenixApplication.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dimen_6dp);
            params.setMargins(margin, margin, margin, 0);

            Button button = new Button(JalmenixApplication.getAppContext());
            button.setId(idNum + i);
            button.getId();
            button.setText(c.getChannelName());
            button.setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.white));
            // The tag is how onClick recovers which channel was pressed.
            button.setTag(c);
            button.setBackground(getChannelBackground(c));
            buttonContainer.addView(button, params);
            // The container is cleared at the start of every bind, so a recycled row keeps no
            // earlier buttons.
            button.setOnClickListener(this);
        }
    }

    /**
     * Styles the row from its platform name, then collects that platform's channels, skipping LINE
     * ones whose OA id is "null". The row's buttons are rebuilt from the result.
     */
    public final void bindPlatformItem(PlatformViewHolder holder, String platformName, ArrayList<Channel> channels) {
        Drawable background;
        Drawable logo;

        logo = PlatformUtil.getPlatformIconByName(platformName);
        String platformTitle;
        // "wechat" reuses the WhatsApp background and text colour with its own title. Any unlisted
        // platform gets the Facebook-style background, the app's name as title and the app's blue
        // text.
        switch (platformName) {
            case "facebook":
                background = JalmenixApplication.getAppContext().getDrawable(R.drawable.bg_corner_8dp_w_border_item_platform_fb_color);
                platformTitle = JalmenixApplication.getAppContext().getString(R.string.qr_code_platform_facebook_tittle);
                holder.getNameView().setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.facebook_color_dark));
                break;
            case "line":
                background = JalmenixApplication.getAppContext().getDrawable(R.drawable.bg_corner_8dp_w_border_item_platform_line_color);
                platformTitle = JalmenixApplication.getAppContext().getString(R.string.qr_code_platform_line_tittle);
                holder.getNameView().setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.line_color));
                break;
            case "instagram":
                background = JalmenixApplication.getAppContext().getDrawable(R.drawable.bg_corner_8dp_w_border_item_platform_instagram_color);
                platformTitle = JalmenixApplication.getAppContext().getString(R.string.qr_code_platform_instagram_tittle);
                holder.getNameView().setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.instagram_blue));
                break;
            case "wechat":
                background = JalmenixApplication.getAppContext().getDrawable(R.drawable.bg_corner_8dp_w_border_item_platform_whatsapp_color);
                platformTitle = JalmenixApplication.getAppContext().getString(R.string.qr_code_platform_wechat_tittle);
                holder.getNameView().setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.whatapp_color_dark));
                break;
            case "whatsapp":
                background = JalmenixApplication.getAppContext().getDrawable(R.drawable.bg_corner_8dp_w_border_item_platform_whatsapp_color);
                platformTitle = JalmenixApplication.getAppContext().getString(R.string.qr_code_platform_whatsapp_tittle);
                holder.getNameView().setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.whatapp_color_dark));
                break;
            default:
                background = JalmenixApplication.getAppContext().getDrawable(R.drawable.bg_corner_8dp_w_border_item_platform_fb_color);
                platformTitle = JalmenixApplication.getAppContext().getString(R.string.jalmenix);
                holder.getNameView().setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.jalmenix_blue));
                break;
        }
        holder.getLogoView().setImageDrawable(logo);
        holder.getConstraintLayout().setBackground(background);
        holder.getNameView().setText(platformTitle);
        ArrayList<Channel> resultChannels = new ArrayList<>();
        for (Channel channel : channels) {
            if (channel.getChannelPlatform().equals(platformName)) {
                if (!(platformName.equals("line") && channel.getOaId().equals("null"))) {
                    resultChannels.add(channel);
                }
            }
        }
        addPlatformButtons(holder.getButtonContainer(), resultChannels);
    }

    /**
     * WeChat, WhatsApp and any unlisted platform share the WhatsApp button drawable; only LINE,
     * Facebook and Instagram have their own.
     */
    public final Drawable getChannelBackground(Channel channel) {
        Drawable channelBackground;
        switch (channel.getChannelPlatform()) {
            case "line":
                channelBackground = JalmenixApplication.getAppContext().getDrawable(R.drawable.btn_corner_4dp_line_color);
                break;
            case "facebook":
                channelBackground = JalmenixApplication.getAppContext().getDrawable(R.drawable.btn_corner_4dp_facebook_color);
                break;
            case "instagram":
                channelBackground = JalmenixApplication.getAppContext().getDrawable(R.drawable.btn_corner_4dp_instagram_color);
                break;
            case "wechat":
                channelBackground = JalmenixApplication.getAppContext().getDrawable(R.drawable.btn_corner_4dp_whatsapp_color);
                break;
            case "whatsapp":
                channelBackground = JalmenixApplication.getAppContext().getDrawable(R.drawable.btn_corner_4dp_whatsapp_color);
                break;
            default:
                channelBackground = JalmenixApplication.getAppContext().getDrawable(R.drawable.btn_corner_4dp_whatsapp_color);
                break;
        }
        return channelBackground;
    }

    /**
     * Edits the given list in place and returns that same list, and each remove drops only the
     * first match. "line" stays only when at least one LINE channel has an OA id other than
     * "null". For example, two LINE channels that both have "null" give a count of 0, so "line" is
     * removed.
     */
    public final ArrayList<String> removeUnsupportedPlatforms(ArrayList<String> platformNames, ArrayList<Channel> channels) {
        platformNames.remove("webchat");
        platformNames.remove("facebook");
        platformNames.remove("instagram");
        if (platformNames.contains("line")) {
            int count = 0;
            for (Channel channel : channels) {
                if (channel.getChannelPlatform().equals("line")) {
                    if (!channel.getOaId().equals("null")) {
                        count++;
                    }
                }
            }
            if (count == 0) {
                platformNames.remove("line");
            }
        }
        return platformNames;
    }

    public void setChannels(ArrayList<Channel> channels) {
        // Names are computed from the new list before it is stored. notifyDataSetChanged then
        // rebinds every row, since any row or its buttons may have changed.
        this.platformNames = removeUnsupportedPlatforms(presenter.getPlatformNames(channels), channels);
        this.channels = channels;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.platformNames != null ? this.platformNames.size() : 0;
    }


    /**
     * Views without a Channel tag are ignored. The selection is sent with the full stored list,
     * not the platform's subset.
     */
    @Override
    public void onClick(View view) {
        Channel channel = (Channel) view.getTag();
        if (channel != null) {
            presenter.selectChannel(this.channels, channel);
        }
    }

    /**
     * Looks up the row's four child views once, when the row is inflated, so rebinding does not
     * search the view hierarchy again.
     */
    public class PlatformViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout constraintLayout;
        public LinearLayout buttonContainer;
        public ImageView logoView;
        public TextView nameView;

        public PlatformViewHolder(@NonNull View itemView) {
            super(itemView);
            constraintLayout = itemView.findViewById(R.id.item_constraint_layout_platform_channels_selector);
            logoView = itemView.findViewById(R.id.item_image_view_platform_logo_channels_selector);
            nameView = itemView.findViewById(R.id.item_text_view_platform_name_channels_selector);
            buttonContainer = itemView.findViewById(R.id.item_linear_layout_platform_channels_selector);
        }

        public ConstraintLayout getConstraintLayout() {
            return constraintLayout;
        }

        public LinearLayout getButtonContainer() {
            return buttonContainer;
        }

        public ImageView getLogoView() {
            return logoView;
        }

        public TextView getNameView() {
            return nameView;
        }

    }
}
