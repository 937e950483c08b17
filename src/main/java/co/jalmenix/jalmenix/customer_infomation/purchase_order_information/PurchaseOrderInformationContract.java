package co.jalmenix.jalmenix.customer_infomation.purchase_order_information;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import co.jalmenix.jalmenix.data.bean.Order;

/**
 * MVP pair for the single-order screen. The view receives its presenter through accept, from
 * ValueReceiver.
 */
public interface PurchaseOrderInformationContract {
    interface PurchaseOrderInformationView extends ValueReceiver<PurchaseOrderInformationPresenter> {

        void showPurchaseOrder(Order badge);

    }
    interface PurchaseOrderInformationPresenter extends BasePresenter{
        void setToolbarTitle(String tittle);

        void openProductLink(String link);

        void loadPurchaseOrder(Order disposeOrder);

    }
}
