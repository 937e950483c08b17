/*
 * Fetches a customer's orders from the repository for the chat room set through setChatRoom and
 * sends each reply to the view. loadOrders builds the request from that room: a platform name and
 * channel id chosen by channel type, asked through the view, plus the id of the author matching
 * the room's customer user name. A reply with fewer than 10 orders also marks the last page.
 * setChatRoom must come before loadOrders, since every lookup reads chatRoom.
 */
package co.jalmenix.jalmenix.customer_infomation.purchase_recode;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;
import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.data.bean.Order;

import java.util.ArrayList;

public class PurchaseRecodePresenter implements  PurchaseRecodeContract.PurchaseRecodePresenter {

    public PurchaseRecodeContract.PurchaseRecodeView view;
    public JalmenixRepository repository;
    public EasychatDialog chatRoom;

    public PurchaseRecodePresenter(@NonNull JalmenixRepository repository, @NonNull PurchaseRecodeContract.PurchaseRecodeView view) {
        this.repository = Preconditions.checkNotNull(repository, "easychatRepository cannot be null!");
        this.view = Preconditions.checkNotNull(view, "purchaseRecodeView cannot be null!");
    }

    @Override
    public void start() {

    }
    @Override
    public void onLoadMore() {
        view.loadMore();
    }
    @Override
    public void setChatRoom(EasychatDialog chatRoom) {
        this.chatRoom =chatRoom;
    }
    @Override
    public String getChannelName(EasychatDialog chatRoom) {
        return null;
    }

    @Override
    public void loadOrders(String lastOrderId, String limit) {
        repository.getContactOrders(getPlatformName(),getChannelId(), findCustomerAuthor().getId(), lastOrderId, limit, new ChatApi.MemberListCallback() {
            @Override
            public void onSuccess(ArrayList<Order> orders) {
                view.showOrders(orders);
               // showOrders runs before the flag is set, and 10 is the page size the fragment
               // sends. Example: a reply of 7 orders marks the last page, and a reply of 10 does
               // not.
               if (orders.size()<10){
                   view.setLastPage(true);
               }
            }

            @Override
            public void onError(String message) {

            }
        });

    }
    /**
     * Returns the room's id for line, fb or whatsapp, and the text webchat for any other type.
     */
    public final String getChannelId() {

        switch (view.getChannelType(chatRoom)) {
            case "line":
                return chatRoom.getLineChannelId();
            case "fb":
                return chatRoom.getFbPageId();
            case "whatsapp":
                return chatRoom.getWhatsappAccId();
            default:
                return "webchat";
        }
    }
    /**
     * Keeps the last author whose id equals the room's customer user name, or null if none
     * matches; it loops over a copy of the author list.
     */
    public Author findCustomerAuthor() {
        Author customerAuthor = null;
        String customerId = chatRoom.getCustomerUserName();
        for (Author each : new ArrayList<>(chatRoom.getAuthors())) {
            if (each.getId().equals(customerId)) {
                customerAuthor = each;
            }
        }
        return customerAuthor;
    }
    /**
     * Only fb is renamed, to facebook; line, whatsapp and instagram pass through unchanged, and
     * any other type becomes webchat.
     */
    public final String getPlatformName() {

        switch (view.getChannelType(chatRoom)) {
            case "line":
                return "line";
            case "fb":
                return "facebook";
            case "whatsapp":
                return "whatsapp";
            case "instagram":
                return "instagram";
            default:
                return "webchat";
        }
    }

    @Override
    public void setToolbarTitle(String title) {

    }

    @Override
    public void openOrder(Order order) {

    }
    @Override
    public String getChannelType(EasychatDialog chatRoom) {
        return null;
    }

}
