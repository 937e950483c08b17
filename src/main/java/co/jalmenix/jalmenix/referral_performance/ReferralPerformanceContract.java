/*
 * Defines the contract between the referral performance screen and its presenter. The view
 * receives its presenter through ValueReceiver. The presenter serves the screen with toolbar
 * setup, data loading, the shop selector, the factory for tab pages and teardown.
 */
package co.jalmenix.jalmenix.referral_performance;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import co.jalmenix.jalmenix.data.bean.ShopInformation;
import co.jalmenix.jalmenix.referral_performance.referal_performance_shop_selector.ShopSelectorContract;
import co.jalmenix.jalmenix.referral_performance.referral_performance_tracking.ReferralPerformanceTrackingFragment;

import java.util.ArrayList;

public interface ReferralPerformanceContract {

    interface View2 extends ValueReceiver<Presenter> {}

    interface Presenter extends BasePresenter {

        /**
         * range receives the tab key, either "PERFORMANCE_DAILY" or "PERFORMANCE_RANGE", from the
         * adapter.
         */
        ReferralPerformanceTrackingFragment createReferralTrackingFragment(
                String range, ArrayList<ShopInformation> allShops);

        void initView();

        void unsubscribe();

        void loadData();

        void setToolbarTitle(String title);

        void addToolbarButton(Drawable drawable, View.OnClickListener onClickListener);

        /**
         * The listener reports selection changes, dismissal and confirmation back to the caller's
         * lists.
         */
        void openShopSelector(ArrayList<ShopInformation> allShops, ArrayList<ShopInformation> selectedShops, ShopSelectorContract.SelectionCallback listener);

        /**
         * The fragment's onDestroy calls onStop, unsubscribe and release in that order.
         */
        void onBackPressed();

        void release();

        void onStop();
    }
}
