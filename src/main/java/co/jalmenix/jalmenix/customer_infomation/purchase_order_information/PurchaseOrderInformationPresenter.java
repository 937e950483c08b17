/*
 * Passes orders from loadPurchaseOrder straight to the view's showPurchaseOrder, which stores it
 * for the fragment's populateOrder to draw.
 */
package co.jalmenix.jalmenix.customer_infomation.purchase_order_information;

import androidx.core.util.Preconditions;

import co.jalmenix.jalmenix.data.bean.Order;

import app.chat.JalmenixRepository;

public class PurchaseOrderInformationPresenter implements PurchaseOrderInformationContract.PurchaseOrderInformationPresenter{

    public PurchaseOrderInformationContract.PurchaseOrderInformationView view;
    public JalmenixRepository repository;

    public PurchaseOrderInformationPresenter(JalmenixRepository repository, PurchaseOrderInformationContract.PurchaseOrderInformationView view) {
        // checkNotNull throws NullPointerException with the given message on a null argument, so
        // no presenter exists without both a repository and a view.
        this.repository = Preconditions.checkNotNull(repository, "easychatRepository cannot be null!");
        this.view = Preconditions.checkNotNull(view, "purchaseOrderInformationView cannot be null!");
    }

    @Override
    public void start() {


    }

    @Override
    public void setToolbarTitle(String tittle) {

    }

    @Override
    public void openProductLink(String link) {

    }

    @Override
    public void loadPurchaseOrder(Order disposeOrder) {
        view.showPurchaseOrder(disposeOrder);
    }
}
