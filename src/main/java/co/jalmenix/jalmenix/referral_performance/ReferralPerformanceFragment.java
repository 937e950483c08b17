/*
 * Hosts the referral performance screen: it loads the shops the user can choose from, builds the
 * two-tab pager and keeps three shop lists in step. allShops is the fixed list of choices.
 * selectedShops holds the pending choice while the shop selector is open. displayedShops is the
 * confirmed set that is pushed into the ShopInfoStore shared with the pages. The calls must run in
 * order: onCreate makes the lists and the store, onCreateView loads the shops, and onViewCreated
 * wires the pager and then runs setupToolbar, which needs the presenter given through accept.
 */
package co.jalmenix.jalmenix.referral_performance;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.shop.ShopInfoStore;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.ShopInformation;
import co.jalmenix.jalmenix.referral_performance.referal_performance_shop_selector.ShopSelectorContract;
import co.jalmenix.jalmenix.util.UserManager;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class ReferralPerformanceFragment extends Fragment implements ReferralPerformanceContract.View2 {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ReferralPerformanceAdapter pagerAdapter;
    public ReferralPerformanceContract.Presenter presenter;
    public ShopInfoStore performanceModel;
    public ArrayList<ShopInformation> allShops;
    public ArrayList<ShopInformation> selectedShops;
    public ArrayList<ShopInformation> displayedShops;

    /**
     * onSelectionChanged swaps in the selector's list. A dismissal without clearing rolls the
     * pending choice back to displayedShops. onConfirm copies the pending choice into
     * displayedShops and pushes it to the store.
     */
    public ShopSelectorContract.SelectionCallback shopSelectorListener = new ShopSelectorContract.SelectionCallback(){

        @Override
        public void onDismissed(boolean cleared) {
            if(!cleared){
                // This edits whatever list selectedShops currently points to, which may be the
                // list handed over by onSelectionChanged.
                selectedShops.clear();
                selectedShops.addAll(displayedShops);
            }
        }

        @Override
        public void onSelectionChanged(ArrayList<ShopInformation> selectedItems) {
            selectedShops = selectedItems;
        }

        @Override
        public void onConfirm() {
            // Copying the contents keeps displayedShops the same list object, so the later edits
            // go to the one instance given to the store.
            replaceList(displayedShops, selectedShops);
            performanceModel.setShopInformations(displayedShops);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each list is created only when it is absent, so a list already on this instance is kept.
        if(selectedShops == null)
            selectedShops = new ArrayList<>();
        if(displayedShops == null)
            displayedShops = new ArrayList<>();
        if(performanceModel == null)
            performanceModel = new ShopInfoStore();

    }

    /**
     * Preselects the first shop (the "all" entry when it was added). allShops must already be
     * loaded, and it is added only while the selection is empty.
     */
    public final void updateSelectedShops(){
        // With no shops nothing is preselected and the store is not updated. For example, role 5
        // with shops A and B gives allShops [all, A, B]. With an empty selection that yields
        // selected [all] and displayed [all].
        if (allShops.size() != 0) {
            ShopInformation shopInformation = allShops.get(0);
            if (selectedShops.isEmpty())
                selectedShops.add(shopInformation);
            replaceList(displayedShops, selectedShops);
            performanceModel.setShopInformations(displayedShops);
        }
    }

    public final void loadShops(){
        // The copy lets the "all" entry be inserted without touching the list held by UserManager.
        allShops = new ArrayList<>(UserManager.getInstance().getShopInformation());

        // Levels 5 and 1 also get an entry covering all branches
        if(UserManager.getInstance().getRole() == 5
                                                            || UserManager.getInstance().getRole() == 1){
            ShopInformation all = new ShopInformation();
            all.setName(getString(R.string.referral_performance_all_branch_performance));
            all.setCode("all");
            // The entry goes in at index 0 because updateSelectedShops preselects index 0.
            allShops.add(0, all);
        }


    }

    public final void setupToolbar(){
            // The button setup needs the presenter, and updateSelectedShops needs the allShops
            // loaded in onCreateView.
            presenter.initView();
            presenter.loadData();
            presenter.setToolbarTitle(getString(R.string.referral_performance_tracking));

            setupShopButton();
        updateSelectedShops();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_referral_performance, container, false);
        tabLayout = layout.findViewById(R.id.tabs_referral_performance);
        viewPager = layout.findViewById(R.id.viewpager_referral_performance);
        // Loading happens here so that allShops exists before onViewCreated hands it to the
        // adapter.
        loadShops();
        return layout;
    }

    public static ReferralPerformanceFragment newInstance(){
        return new ReferralPerformanceFragment();
    }

    @Override
    public void accept(ReferralPerformanceContract.Presenter presenter) {
        // This throws NullPointerException on a null presenter. It must be called before
        // onViewCreated, because the adapter and setupToolbar both use the presenter.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is absent when accept was never called, and teardown is then skipped.
        if (presenter != null) {
            presenter.onStop();
            presenter.unsubscribe();
            presenter.release();
        }
    }

    public final void setupShopButton(){
        Drawable icon = getResources().getDrawable(R.drawable.ic_store_25px);
        presenter.addToolbarButton(icon, new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The current lists are passed by reference, so the selector sees the latest
                // selectedShops.
                presenter.openShopSelector(allShops, selectedShops, shopSelectorListener);
            }
        });
    }

    public final void replaceList(ArrayList<ShopInformation> targetList, ArrayList<ShopInformation> newsShops){
        // The target and the source must be different lists: if they are the same, clear empties
        // both and nothing is added back.
        targetList.clear();
        targetList.addAll(newsShops);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // allShops is passed by reference, so the adapter's pages share this same list.
        pagerAdapter = new ReferralPerformanceAdapter(
                                        getChildFragmentManager(),
                                        presenter,
                                        allShops);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setAdapter(pagerAdapter);
        // The adapter hands this store to each page it creates in getItem.
        pagerAdapter.setPerformanceModel(performanceModel);

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        setupToolbar();

    }
}
