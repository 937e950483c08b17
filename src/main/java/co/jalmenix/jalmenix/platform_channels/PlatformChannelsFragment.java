/*
 * Bottom sheet that lists the channels of one platform and closes only when the presenter allows a
 * selection. The presenter pushes the list through showChannels, which just stores it;
 * onViewCreated reads it later, so the list must arrive before the view is created. With exactly
 * one channel the choice is made at once through the presenter. With more, the adapter gets the
 * list and the title comes from the first channel's platform. accept must run before onCreate,
 * where the adapter captures the presenter, and closing the sheet notifies the Dismissable given
 * through setDismissable.
 */
package co.jalmenix.jalmenix.platform_channels;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.Channel;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class PlatformChannelsFragment extends BottomSheetDialogFragment implements
        PlatformChannelsContract.PlatformChannelsView {

    public ChannelAdapter channelAdapter;
    /**
     * Set by showChannels and read only in onViewCreated, so a list supplied after the view exists
     * is not shown.
     */
    public ArrayList<Channel> channels;
    public PlatformChannelsContract.Presenter presenter;
    /**
     * Must be set before the sheet closes, because onDismiss calls it without a check.
     */
    public PlatformChannelsContract.Dismissable dismissable;

    public RecyclerView channelList;
    public TextView titleView;

    public static PlatformChannelsFragment newInstance() {
        return new PlatformChannelsFragment();
    }

    @Override
    public void setDismissable(PlatformChannelsContract.Dismissable dismissable) {
        this.dismissable = dismissable;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter keeps the presenter reference held at this moment, so accept must already
        // have run. An adapter that already exists on this instance is reused, not rebuilt.
        if (channelAdapter == null) {
            channelAdapter = new ChannelAdapter(presenter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                   @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_btm_sheet_platform_channels, container, false);

        titleView = root.findViewById(R.id.text_view_platform_channels_title);
        channelList = root.findViewById(R.id.recycler_platform_channel_list_platform_channels);

        channelList.setLayoutManager(new LinearLayoutManager(getContext()));
        channelList.setAdapter(channelAdapter);

        return root;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The Dismissable is told first, then the dialog fragment's own dismiss handling runs.
        dismissable.dismiss();
        super.onDismiss(dialog);
    }

    /**
     * Maps a platform key to its title string, using the same keys that ChannelAdapter.bindChannel
     * colours. Any other key gets the jalmenix string. As there, a null platform throws from the
     * switch.
     */
    public final String getPlatformTitle(Channel channel) {
        String platformTitle;
        switch (channel.getChannelPlatform()) {
            case "facebook":
                platformTitle = JalmenixApplication.getAppContext().getString(R.string.platform_channels_selector_platform_facebook_tittle);
                break;
            case "line":
                platformTitle = JalmenixApplication.getAppContext().getString(R.string.platform_channels_selector_platform_line_tittle);
                break;
            case "instagram":
                platformTitle = JalmenixApplication.getAppContext().getString(R.string.platform_channels_selector_platform_instagram_tittle);
                break;
            case "wechat":
                platformTitle = JalmenixApplication.getAppContext().getString(R.string.platform_channels_selector_platform_wechat_tittle);
                break;
            case "whatsapp":
                platformTitle = JalmenixApplication.getAppContext().getString(R.string.platform_channels_selector_platform_whatsapp_tittle);
                break;
            case "webchat":
                platformTitle =  JalmenixApplication.getAppContext().getString(R.string.platform_channels_selector_platform_webchat_tittle);
                break;
            default:
                platformTitle = JalmenixApplication.getAppContext().getString(R.string.jalmenix);
        }
        return platformTitle;
    }


    @Override
    public void accept(PlatformChannelsContract.Presenter presenter) {
        // A null presenter throws NullPointerException here rather than failing later.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showChannels(ArrayList<Channel> channels) {
        // Nothing is rebound here. The list only takes effect if this runs before onViewCreated.
        this.channels = channels;
    }

    @Override
    public void onChannelSelected(Channel channel) {
        // The presenter decides whether the sheet closes. PlatformChannelsPresenter returns false
        // for every channel, so with it the sheet stays open.
        if(presenter.canSelectChannel(channel)) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null or empty list leaves the sheet empty.
        if(channels != null && !channels.isEmpty()) {
            // a single channel is picked right away instead of showing the list
            if (channels.size() == 1) {
                // The call goes presenter.onChannelClick, then onChannelSelected, then
                // canSelectChannel, so even this automatic pick closes the sheet only if the
                // presenter allows it. The adapter and title stay unset on this path.
                presenter.onChannelClick(channels.get(0));
            } else {
                channelAdapter.setChannels(channels);
                // The title reflects only the first channel: a list starting with a "line" channel
                // shows the line title whatever follows.
                titleView.setText(getPlatformTitle(channels.get(0)));
            }
        }
    }
}
