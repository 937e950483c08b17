/*
 * Implements the presenter contract around a view that must not be null. Every method body is
 * empty, so the fragment's calls for the toolbar, data loading, the shop selector and teardown
 * return without effect. createReferralTrackingFragment returns null.
 */
package co.jalmenix.jalmenix.referral_performance;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.util.Preconditions;

import co.jalmenix.jalmenix.data.bean.ShopInformation;
import co.jalmenix.jalmenix.referral_performance.referal_performance_shop_selector.ShopSelectorContract;
import co.jalmenix.jalmenix.referral_performance.referral_performance_tracking.ReferralPerformanceTrackingFragment;

import java.util.ArrayList;

public class ReferralPerformancePresenterImpl implements ReferralPerformanceContract.Presenter {

    /**
     * This is set once in the constructor and is not null afterwards.
     */
    public ReferralPerformanceContract.View2 view;

    public ReferralPerformancePresenterImpl(ReferralPerformanceContract.View2 progressingView) {
        // checkNotNull throws NullPointerException with this message when the view is null.
        view = Preconditions.checkNotNull(progressingView, "progressingView cannot be null!");
    }

    @Override
    public void start() {

    }

    @Override
    public void addToolbarButton(Drawable drawable, View.OnClickListener onClickListener) {

    }

    @Override
    public void openShopSelector(ArrayList<ShopInformation> allShops, ArrayList<ShopInformation> selectedShops, ShopSelectorContract.SelectionCallback listener) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public ReferralPerformanceTrackingFragment createReferralTrackingFragment(String rawLabels, ArrayList<ShopInformation> shops) {
        return null;
    }

    @Override
    public void setToolbarTitle(String title) {

    }

    @Override
    public void release() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void unsubscribe() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onStop() {

    }
}
