/*
 * Presenter for the shop selector that holds a repository and the view and relays calls to the
 * view. onSelectionChanged pushes both lists to showShops, and setSelectionCallback hands the
 * callback to the view, which wraps it. The constructor rejects null arguments, and start does
 * nothing.
 */
package co.jalmenix.jalmenix.referral_performance.referal_performance_shop_selector;

import androidx.core.util.Preconditions;

import app.chat.JalmenixRepository;

import co.jalmenix.jalmenix.data.bean.ShopInformation;

import java.util.ArrayList;

public class ShopSelectorPresenterImpl implements ShopSelectorContract.ShopSelectorPresenter {
    public final JalmenixRepository repository;
    public ShopSelectorContract.ShopSelectorView view;

    public ShopSelectorPresenterImpl(JalmenixRepository repository, ShopSelectorContract.ShopSelectorView referralPerformanceShopSelectorView) {
        // Preconditions.m is given each constructor argument together with a message stating that it cannot
        // be null.
        this.repository = Preconditions.checkNotNull(repository, "easychatRepository cannot be null!");
        this.view = Preconditions.checkNotNull(referralPerformanceShopSelectorView, "referralPerformanceShopSelectorView cannot be null!");
    }

    @Override
    public void start() {

    }

    @Override
    public void onSelectionChanged(ArrayList<ShopInformation> shops, ArrayList<ShopInformation> selected) {
        // The view stores these references without copying them, so later changes to either list
        // are visible to the fragment.
        view.showShops(shops, selected);
    }

    @Override
    public void setSelectionCallback(ShopSelectorContract.SelectionCallback callback) {
        view.setSelectionCallback(callback);
    }
}
