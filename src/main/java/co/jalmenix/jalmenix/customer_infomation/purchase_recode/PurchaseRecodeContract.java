/*
 * Pairs the order-history view with its presenter, and the view receives the presenter through
 * accept. Paging runs as a loop: the view calls presenter.loadOrders, the reply returns through
 * showOrders and setLastPage, and onLoadMore hands the trigger back to view.loadMore. Channel-type
 * questions also pass from the view to the presenter.
 */
package co.jalmenix.jalmenix.customer_infomation.purchase_recode;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.data.bean.Order;

import java.util.ArrayList;

public interface PurchaseRecodeContract {
    interface  PurchaseRecodeView extends ValueReceiver<PurchaseRecodePresenter> {
        void setChatRoom(EasychatDialog chatRoom);

        String getChannelType(EasychatDialog chatRoom);

        void setLastPage(boolean isLastPage);

        void showOrders(ArrayList<Order> orders);

        void loadMore();

    }
    interface PurchaseRecodePresenter extends BasePresenter {
        void setChatRoom(EasychatDialog chatRoom);

        void onLoadMore();

        void loadOrders(String lastOrderId,String limit);

        void setToolbarTitle(String title);

        String getChannelName(EasychatDialog chatRoom);

        void openOrder(Order order);

        String getChannelType(EasychatDialog chatRoom);
    }
}
