package co.jalmenix.jalmenix.referral_performance.referral_performance_tracking;

import androidx.core.util.Preconditions;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;

import co.jalmenix.jalmenix.data.bean.OrderSummary;

import java.util.HashMap;

/**
 * Loads referral reports for the performance pages. It is made once and re-attached to the page
 * currently shown; each report goes to the callback registered for its page type and shop (the
 * daily and range pages show the same shop at once), or to nobody when no page registered one.
 */
public class ReferralPerformanceTrackingPresenter {

    public final JalmenixRepository repository;
    public ReferralPerformanceTrackingFragment view;
    public String roleTag;
    public final HashMap<String, ReferralPerformanceTrackingContract.TrackingCallback> callbacks = new HashMap<>();

    public ReferralPerformanceTrackingPresenter(JalmenixRepository repository, ReferralPerformanceTrackingFragment view) {
        this.repository = Preconditions.checkNotNull(repository, "repository cannot be null!");
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
    }

    public void attachView(ReferralPerformanceTrackingFragment view, String roleTag) {
        this.view = view;
        this.roleTag = roleTag;
    }

    /** {@code key} is the page type followed by the shop id, as loadTracking looks it up. */
    public void setTrackingCallback(ReferralPerformanceTrackingContract.TrackingCallback callback, String key) {
        callbacks.put(key, callback);
    }

    /**
     * The report is asked for the period "startDate,endDate" of the shop; sortType only tells the
     * pages apart and is not sent.
     */
    public void loadTracking(String shopId, String startDate, String endDate, String sortType) {
        repository.fetchTeamMembers(startDate + "," + endDate, "", shopId, new ChatApi.TeamMemberCallback() {
            @Override
            public void onSuccess(OrderSummary summary) {
                ReferralPerformanceTrackingContract.TrackingCallback callback = callbacks.get(sortType + shopId);
                if (callback == null) return;
                // The remote call hands back null when the request failed.
                if (summary == null) {
                    callback.onTrackingFailed("");
                } else {
                    callback.onTrackingLoaded(summary);
                }
            }

            @Override
            public void onError(String msg) {
                ReferralPerformanceTrackingContract.TrackingCallback callback = callbacks.get(sortType + shopId);
                if (callback != null) callback.onTrackingFailed(msg);
            }
        });
    }
}
