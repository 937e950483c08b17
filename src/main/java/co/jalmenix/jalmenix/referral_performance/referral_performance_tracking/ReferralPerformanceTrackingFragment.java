package co.jalmenix.jalmenix.referral_performance.referral_performance_tracking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.shop.ShopInfoStore;

import co.jalmenix.jalmenix.custom_view.calendar.CalendarUiSettingBundle;
import co.jalmenix.jalmenix.custom_view.dialog.time.DateTimeRangeBottomSheetFragment;
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.DataRange;
import co.jalmenix.jalmenix.data.bean.OrderSummary;
import co.jalmenix.jalmenix.data.bean.ShopInformation;
import co.jalmenix.jalmenix.databinding.FragmentReferralPerformanceTrackingBinding;

import event.Event;
import event.EventSubscriber;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * One page of the referral performance screen. A daily page shows one day (today first; the
 * arrows step a day back or forth, not past today), a range page the last seven days up to today
 * first. The calendar icon opens the date range picker: a daily page shows the picked range's
 * first day, a range page the picked period. The page shows
 * the report of each shop chosen in the shared ShopInfoStore, one shop block each, or of the first
 * available shop before any choice, and loads them again whenever the choice changes.
 */
public class ReferralPerformanceTrackingFragment extends Fragment
        implements ReferralPerformanceTrackingContract.TrackingCallback, EventSubscriber {

    public static final String PERFORMANCE_DAILY = "PERFORMANCE_DAILY";
    public static final String PERFORMANCE_RANGE = "PERFORMANCE_RANGE";

    public ReferralPerformanceTrackingContract.Presenter presenter;
    public ShopInfoStore performanceModel;
    public String performanceType = PERFORMANCE_DAILY;
    public ArrayList<ShopInformation> shops = new ArrayList<>();
    public FragmentReferralPerformanceTrackingBinding binding;
    public final Calendar day = Calendar.getInstance();
    /** The range page's first day; the page's {@link #day} is its last. */
    public final Calendar rangeStart = Calendar.getInstance();
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());

    {
        rangeStart.add(Calendar.DAY_OF_MONTH, -6);
    }

    public static ReferralPerformanceTrackingFragment newInstance() {
        return new ReferralPerformanceTrackingFragment();
    }

    public void setPresenter(ReferralPerformanceTrackingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setPerformanceType(String performanceType) {
        this.performanceType = performanceType;
    }

    /** Replaces the model; the page listens to the new one while its view exists. */
    public void setPerformanceModel(ShopInfoStore performanceModel) {
        if (this.performanceModel != null) this.performanceModel.removeListener(this);
        this.performanceModel = performanceModel;
        if (binding != null && performanceModel != null) performanceModel.addListener(this);
    }

    public void onShopsLoaded(ArrayList<ShopInformation> shops) {
        this.shops = shops == null ? new ArrayList<>() : shops;
        loadTracking();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentReferralPerformanceTrackingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean daily = PERFORMANCE_DAILY.equals(performanceType);
        binding.constrainLayoutDaily.setVisibility(daily ? View.VISIBLE : View.GONE);
        binding.constrainLayoutRange.setVisibility(daily ? View.GONE : View.VISIBLE);
        binding.imageViewLeftToggleReferralPerformanceTracking.setOnClickListener(v -> moveDay(-1));
        binding.imageViewRightToggleReferralPerformanceTracking.setOnClickListener(v -> moveDay(1));
        binding.imageViewDailyCalendarReferralPerformanceTracking.setOnClickListener(v -> showDatePicker());
        binding.imageViewRangeCalendarReferralPerformanceTracking.setOnClickListener(v -> showDatePicker());
        getChildFragmentManager().setFragmentResultListener(DateTimeRangeBottomSheetFragment.KEY_DATA_RESULT,
                getViewLifecycleOwner(), (key, result) -> onDatesPicked(result.getParcelable(DateTimeRangeBottomSheetFragment.KEY_DATA_RANGE)));
        if (performanceModel != null) performanceModel.addListener(this);
        loadTracking();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (performanceModel != null) performanceModel.removeListener(this);
        binding = null;
    }

    /** The shop choice changed. */
    @Override
    public void onEventReceived(Event event) {
        loadTracking();
    }

    /** Steps the day; a step past today does nothing. */
    public void moveDay(int days) {
        Calendar next = (Calendar) day.clone();
        next.add(Calendar.DAY_OF_MONTH, days);
        if (next.after(Calendar.getInstance())) return;
        day.setTime(next.getTime());
        loadTracking();
    }

    /** Opens the date range picker on the page's shown dates. */
    public void showDatePicker() {
        Calendar start = PERFORMANCE_DAILY.equals(performanceType) ? day : rangeStart;
        DateTimeRangeBottomSheetFragment.Companion.newInstance(new DataRange(start.getTimeInMillis(), day.getTimeInMillis()),
                new CalendarUiSettingBundle()).show(getChildFragmentManager(), DateTimeRangeBottomSheetFragment.TAG);
    }

    /** The picker's choice: a daily page loads its first day, a range page the period. */
    public void onDatesPicked(DataRange range) {
        if (range == null || range.equals(DataRange.Companion.getEmpty())) return;
        if (PERFORMANCE_DAILY.equals(performanceType)) {
            day.setTimeInMillis(range.getStartTimestamp());
        } else {
            rangeStart.setTimeInMillis(range.getStartTimestamp());
            day.setTimeInMillis(range.getEndTimestamp());
        }
        loadTracking();
    }

    /** Asks for the report of each shown shop over the page's dates; nothing happens without a view, presenter or shop. */
    public void loadTracking() {
        if (binding == null || presenter == null) return;
        ArrayList<ShopInformation> chosen = currentShops();
        if (chosen.isEmpty()) return;

        Calendar start = (Calendar) day.clone();
        Calendar end = (Calendar) day.clone();
        if (PERFORMANCE_DAILY.equals(performanceType)) {
            binding.textViewDailyDateReferralPerformanceTracking.setText(dateFormat.format(start.getTime()));
            binding.textViewDailyDayReferralPerformanceTracking.setText(dayFormat.format(start.getTime()));
        } else {
            start = (Calendar) rangeStart.clone();
            binding.textViewRangeStartDateReferralPerformanceTracking.setText(dateFormat.format(start.getTime()));
            binding.textViewRangeStartDayReferralPerformanceTracking.setText(dayFormat.format(start.getTime()));
            binding.textViewRangeEndDateReferralPerformanceTracking.setText(dateFormat.format(end.getTime()));
            binding.textViewRangeEndDayReferralPerformanceTracking.setText(dayFormat.format(end.getTime()));
        }
        binding.progressBarLoadingReferralPerformanceTracking.setVisibility(View.VISIBLE);
        // The first shop takes the page's own block; each further shop gets the block's two cards
        // again below the page's three cards, which alone stay from a former load.
        LinearLayout blocks = (LinearLayout) binding.cardViewStatistic.getParent();
        blocks.removeViews(3, blocks.getChildCount() - 3);
        for (int i = 0; i < chosen.size(); i++) {
            ShopInformation shop = chosen.get(i);
            FragmentReferralPerformanceTrackingBinding block = i == 0 ? binding : addShopBlock(blocks);
            block.textViewShopNameReferralPerformanceTracking.setText(shop.getName());
            presenter.setTrackingCallback(i == 0 ? this : new ReferralPerformanceTrackingContract.TrackingCallback() {
                @Override
                public void onTrackingLoaded(OrderSummary summary) {
                    if (binding != null) showSummary(block, summary);
                }

                @Override
                public void onTrackingFailed(String message) {
                    if (binding != null) showFailure(block, message);
                }
            }, performanceType + shop.getCode());
            presenter.loadTracking(shop.getCode(), dateFormat.format(start.getTime()), dateFormat.format(end.getTime()), performanceType);
        }
    }

    /** Adds a further shop block: the shop and statistic cards of another inflation of the page. */
    public FragmentReferralPerformanceTrackingBinding addShopBlock(LinearLayout blocks) {
        FragmentReferralPerformanceTrackingBinding block = FragmentReferralPerformanceTrackingBinding.inflate(getLayoutInflater());
        ((ViewGroup) block.cardViewStatistic.getParent()).removeAllViews();
        blocks.addView(block.cardViewShopStatistic);
        blocks.addView(block.cardViewStatistic);
        return block;
    }

    /** The shops chosen in the model, else the first available shop. */
    public ArrayList<ShopInformation> currentShops() {
        if (performanceModel != null && performanceModel.getShopInformations() != null
                && !performanceModel.getShopInformations().isEmpty()) {
            return performanceModel.getShopInformations();
        }
        return new ArrayList<>(shops.subList(0, Math.min(1, shops.size())));
    }

    @Override
    public void onTrackingLoaded(OrderSummary summary) {
        if (binding != null) showSummary(binding, summary);
    }

    /** Fills one shop block with its shop's report. */
    public void showSummary(FragmentReferralPerformanceTrackingBinding block, OrderSummary summary) {
        binding.progressBarLoadingReferralPerformanceTracking.setVisibility(View.GONE);
        block.textViewRevenueReferralPerformanceTracking.setText(String.valueOf(summary.getRevenue()));
        block.textViewProductShopStatisticReferralPerformanceTracking.setText(String.valueOf(summary.getShopRevenue()));
        block.textViewOrderCountReferralPerformanceTracking.setText(String.valueOf(summary.getPurchase()));
        block.textViewLinksSentReferralPerformanceTracking.setText(String.valueOf(summary.getLinks()));
        block.textViewAovReferralPerformanceTracking.setText(String.valueOf(summary.getAvgTxnAmount()));
        block.textViewMessageCostReferralPerformanceTracking.setText(String.valueOf(summary.getMessageCost()));
        block.textViewRoasReferralPerformanceTracking.setText(String.valueOf(summary.getRoas()));
        block.textViewMessageCountReferralPerformanceTracking.setText(String.valueOf(
                summary.getFacebookMessage() + summary.getLineMessage() + summary.getWhatsappMessage() + summary.getWebMessage()));
        block.textViewAllConnectedCustomersReferralPerformanceTracking.setText(String.valueOf(summary.getConnectedCustomers()));
        block.textViewQrcodeConnectedCustomersReferralPerformanceTracking.setText(String.valueOf(summary.getConnectedCustomersQrcode()));
        block.textViewManuallyAddConnectedCustomersReferralPerformanceTracking.setText(String.valueOf(summary.getConnectedCustomersManuallyAdd()));
        block.textViewAutoAssignConnectedCustomersReferralPerformanceTracking.setText(String.valueOf(summary.getConnectedCustomersAutoAssign()));
        block.textViewManuallyAssignConnectedCustomersReferralPerformanceTracking.setText(String.valueOf(summary.getConnectedCustomersManuallyAssign()));
    }

    @Override
    public void onTrackingFailed(String message) {
        if (binding == null) return;
        showFailure(binding, message);
    }

    /** Empties one shop block's figures and shows the failure message. */
    private void showFailure(FragmentReferralPerformanceTrackingBinding block, String message) {
        binding.progressBarLoadingReferralPerformanceTracking.setVisibility(View.GONE);
        for (TextView field : new TextView[]{block.textViewRevenueReferralPerformanceTracking,
                block.textViewProductShopStatisticReferralPerformanceTracking, block.textViewOrderCountReferralPerformanceTracking,
                block.textViewLinksSentReferralPerformanceTracking, block.textViewAovReferralPerformanceTracking,
                block.textViewMessageCostReferralPerformanceTracking, block.textViewRoasReferralPerformanceTracking,
                block.textViewMessageCountReferralPerformanceTracking, block.textViewAllConnectedCustomersReferralPerformanceTracking,
                block.textViewQrcodeConnectedCustomersReferralPerformanceTracking,
                block.textViewManuallyAddConnectedCustomersReferralPerformanceTracking,
                block.textViewAutoAssignConnectedCustomersReferralPerformanceTracking,
                block.textViewManuallyAssignConnectedCustomersReferralPerformanceTracking}) {
            field.setText("");
        }
        Toast.makeText(binding.getRoot().getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
