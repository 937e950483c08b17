package co.jalmenix.jalmenix.referral_performance.referral_performance_tracking;

import co.jalmenix.jalmenix.data.bean.OrderSummary;

/**
 * Contract of one referral performance page (daily or range). The page asks the presenter
 * (MainPresenter, which forwards to ReferralPerformanceTrackingPresenter) for a shop's report
 * over a date range; the report comes back through the TrackingCallback registered for that page
 * type and shop.
 */
public interface ReferralPerformanceTrackingContract {

    interface Presenter {
        /** Dates are yyyy-MM-dd; sortType is the page type ("PERFORMANCE_DAILY" or "PERFORMANCE_RANGE"). */
        void loadTracking(String shopId, String startDate, String endDate, String sortType);

        /** {@code key} is the page type followed by the shop id: the daily and range pages show one shop at once. */
        void setTrackingCallback(TrackingCallback callback, String key);
    }

    /** Receives the report of the page type and shop it was registered for. */
    interface TrackingCallback {
        void onTrackingLoaded(OrderSummary summary);

        void onTrackingFailed(String message);
    }
}
