/*
 * Defines the two-way contract for the customer list screen. The view side receives customer
 * pages, counts, teammate matches, conversation results and channel errors. The presenter side
 * handles list fetches, row clicks, teammate lookups and conversation starts. CustomerPresenter
 * implements the presenter, and CustomerListAdapter forwards row clicks to it.
 */
package co.jalmenix.jalmenix.customer;

import androidx.fragment.app.Fragment;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import app.chat.ChatApi;
import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract;
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException;
import co.jalmenix.jalmenix.customer.customer_channel_selector.CustomerChannelSelectorContract;
import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.data.bean.Channel;
import co.jalmenix.jalmenix.data.bean.Contact;
import co.jalmenix.jalmenix.teammate.teammate_information.TeammateInformationViewType;

import java.util.ArrayList;

public interface CustomerContract {

    /**
     * Implemented by the screen; CustomerPresenter calls these methods from its repository
     * callbacks.
     */
    interface CustomerView extends ValueReceiver<Presenter> {

        /**
         * status is the tab status the request was made for, and CustomerPresenter calls this only
         * while that status is still the selected tab.
         */
        void showCustomers(ArrayList<Contact> customers, String status);

        void showCustomerCount(int count, String status);

        void openCustomerDetail(Contact customer);

        void showChannelError(JalmenixChannelException error);

        void onCustomerDetailLoaded(EasychatDialog displayDialog);

        /**
         * Receives the first teammate whose id matched, together with the whole teammate list.
         */
        void showTeammateMatch(Author matchingTeammate, ArrayList<Author> teammates);

        /**
         * displayDialog is null when the room fetch came back as an error.
         */
        void onCustomerSaved(EasychatDialog displayDialog, Contact customer);

        void hideLoading();

        /**
         * CustomerPresenter calls this only with true, when a page held fewer customers than the
         * requested limit.
         */
        void setLoadMoreEnabled(boolean isPause);
    }

    interface Presenter extends BasePresenter {
        void onRefresh();

        /**
         * type is the list type the adapter was constructed with.
         */
        void onCustomerClicked(Contact customer, String type);

        void onChannelSelected(Channel channel, String type);

        void showActionSheet(ArrayList<String> items, String type, ActionSheetContract.ActionSheetListener listener);

        void loadTeammates(String firstAuthorId);

        void startConversation(Contact contact, Channel channel, String type);

        void onCustomerInfoLoaded(EasychatDialog easychatDialog);

        /**
         * Requests the "my" contacts list, and limit must parse as an int.
         */
        void updateCustomerInfo(String channelId, String customerId, String status, String keyword, String limit);

        void onDetailDismissed();

        void onCustomerLoaded(EasychatDialog easychatDialog, boolean isPause, String type);

        void onCountChanged(int count, String type, Channel channel);

        void onTeammateInfoSelected(Author author, ArrayList<Author> authors, TeammateInformationViewType viewtype);

        /**
         * Does the same as updateCustomerInfo but for teammate contacts; both share the
         * presenter's selected tab.
         */
        void syncCustomerInfo(String channelId, String customerId, String status, String keyword, String limit);

        void onResume();

        void onChannelsLoaded(ArrayList<Channel> channels, CustomerChannelSelectorContract.ChannelSelectListener listener);

        void onFilterChanged(ChatApi.ChannelListCallback callback);

        void showFragment(Fragment fragment, String tag);

        void startConversationWithChannel(Contact contact, Channel channel);

    }


}
