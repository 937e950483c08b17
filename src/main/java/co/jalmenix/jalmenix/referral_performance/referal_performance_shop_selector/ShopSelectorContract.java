/*
 * Declares the view, presenter and callback roles of the shop selector and how selection events
 * travel between them.
 */
package co.jalmenix.jalmenix.referral_performance.referal_performance_shop_selector;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import co.jalmenix.jalmenix.data.bean.ShopInformation;

import java.util.ArrayList;

public interface ShopSelectorContract {
    /**
     * ValueReceiver supplies accept, through which the fragment receives its presenter.
     */
    interface ShopSelectorView extends ValueReceiver<ShopSelectorPresenter> {
        void showShops(ArrayList<ShopInformation> shops, ArrayList<ShopInformation> selectedShops);
        void setSelectionCallback(SelectionCallback callback);
    }

    interface ShopSelectorPresenter extends BasePresenter {
        void onSelectionChanged(ArrayList<ShopInformation> shops, ArrayList<ShopInformation> selected);
        void setSelectionCallback(SelectionCallback callback);
    }

    public interface SelectionCallback {
        void onSelectionChanged(ArrayList<ShopInformation> selectedShops);
        void onConfirm();
        /**
         * In the fragment, confirmed is the submitted flag, which becomes true only after a done
         * tap with at least one shop selected.
         */
        void onDismissed(boolean confirmed);
    }
}
