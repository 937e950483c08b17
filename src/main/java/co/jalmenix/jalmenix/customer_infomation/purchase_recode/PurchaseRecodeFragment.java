/*
 * Shows a customer's order history page by page, with a progress bar, an order count and an
 * empty-state layout. onCreate fixes one of two modes from the user name. In isNinetyOneApp mode
 * each request widens a day range by 7, and paging comes from a load-more row or button. Otherwise
 * it asks for 10 orders at a time, and a scroll listener pages. Requests go through
 * presenter.loadOrders; results return through showOrders, which fills the orders list kept here
 * and hands it to the adapter. accept must run before onCreate.
 */
package co.jalmenix.jalmenix.customer_infomation.purchase_recode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.Order;
import co.jalmenix.jalmenix.util.NextPageScrollListener;
import co.jalmenix.jalmenix.util.UserManager;

import java.util.ArrayList;

public class PurchaseRecodeFragment extends Fragment implements  PurchaseRecodeContract.PurchaseRecodeView {

    public PurchaseRecodeContract.PurchaseRecodePresenter presenter;

    public ConstraintLayout noOrderLayout;

    public ImageView noOrderImage;

    public TextView orderCountText,noOrderText;

    public ProgressBar progressBar;

    public Button loadMoreButton;

    public PurchaseRecodeAdapter adapter;

    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;

    public EasychatDialog chatRoom;

    public ArrayList<Order> orders;

    /**
     * Days already covered in isNinetyOneApp mode, minus 7: 0 on the first request, then 7, 14 and
     * so on; the labels show dayOffset+7.
     */
    public int dayOffset ;

    /**
     * True from each request until showOrders runs; loadMore ignores calls while it is set.
     */
    public boolean loading = false;

    /**
     * Decides whether showOrders replaces or appends; the first loadMore sets it false, and
     * nothing here sets it back.
     */
    public boolean firstPage = true;

    /**
     * Set by the presenter when a reply brings fewer than 10 orders.
     */
    public boolean lastPage = false;

    public boolean isNinetyOneApp = false;

    public static PurchaseRecodeFragment newInstance() {

        return new PurchaseRecodeFragment();
    }

    @Override
    public void setChatRoom(EasychatDialog chatRoom) {
        this.chatRoom=chatRoom;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String myName = UserManager.getInstance().getUserName();
        if (myName.equals("91App")){
            isNinetyOneApp=true;
        }
        if (adapter==null){

            // The mode flag doubles as the adapter's showLoadMore, so only isNinetyOneApp mode
            // gets the trailing load-more row.
            adapter =new PurchaseRecodeAdapter(presenter,getContext(),isNinetyOneApp);
        }
        // One list for the fragment's life; showOrders fills it, and the adapter holds this same
        // instance.
        if (orders == null){
            orders = new ArrayList<> ();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_recode, container,false);
        //fragment view
        noOrderLayout=view.findViewById(R.id.cons_layout_no_order_notification_purchase_recode);
        noOrderImage=view.findViewById(R.id.image_view_no_order_notification_purchase_recode);
        noOrderText=view.findViewById(R.id.text_view_no_order_notification_purchase_recode);
        progressBar=view.findViewById(R.id.progress_bar_loading_purchase_recode);
        orderCountText=view.findViewById(R.id.text_view_order_count_purchase_recode);
        loadMoreButton=view.findViewById(R.id.button_load_more_recode_purchase_recode);
        //set recycler
        recyclerView=view.findViewById(R.id.recycler_customer_orders_purchase_recode);
        layoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadFirstPage();
    }

    @Override
    public void accept(PurchaseRecodeContract.PurchaseRecodePresenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }
    @Override
    public void onResume() {
        super.onResume();
        presenter.setToolbarTitle(presenter.getChannelName(chatRoom)+" "+getString(R.string.info));

    }
    @Override
    public void setLastPage(boolean lastPage) {
        this.lastPage=lastPage;

    }

    @Override
    public void showOrders(ArrayList<Order> orders) {
        loading = false;
        setLoadingVisible(false);
        // The first reply replaces whatever the list held; later replies add to its end. Empty
        // state and count then use the whole list.
        if (firstPage){
            this.orders.clear();
            this.orders.addAll(orders);
        }else {
            this.orders.addAll(orders);

        }
        boolean showNoOrder = this.orders.size()==0 ? true:false;
        updateEmptyState(showNoOrder);
        updateOrderCount(this.orders.size());
        adapter.setOrders(this.orders);
    }

    @Override
    public String getChannelType(EasychatDialog chatRoom) {
        // The presenter's getChannelId and getPlatformName ask the channel type through the view,
        // which passes the question back to the presenter.
        return presenter.getChannelType(chatRoom);
    }

    @Override
    public void loadMore() {
        if (!loading) {
            loading = true;
            firstPage = false;
            setLoadingVisible(true);
            if(isNinetyOneApp) {
                // Example: after the first request at dayOffset 0, the first loadMore sends 7 as
                // lastOrderId with no limit, and the next sends 14.
                dayOffset+=7;
                presenter.loadOrders(String.valueOf(dayOffset), null);
            }else {
                // Sends the number of orders already listed as lastOrderId with a page size of 10,
                // which matches the presenter's last-page test.
                int lastItemId = layoutManager.getItemCount();
                // This branch runs only outside isNinetyOneApp mode, where the adapter has no
                // load-more row, so the layout manager's count equals the order count, e.g. 10
                // after the first page.
                presenter.loadOrders(String.valueOf(lastItemId), "10");
            }
        }
    }
    /**
     * Checks the user name again rather than isNinetyOneApp, with the same outcome; the scroll
     * listener is added only outside that mode.
     */
    public final void loadFirstPage () {
        presenter.setToolbarTitle(getString(R.string.purchase_recode_toolbar_tittle));
        loading = true;
        setLoadingVisible(true);
        if (UserManager.getInstance().getUserName().equals("91App")){
            dayOffset = 0;
            presenter.loadOrders(String.valueOf(0), null);
        }else{
            addPaginationListener();
            presenter.loadOrders(String.valueOf(0), "10");
        }
    }
    public final void setLoadingVisible (Boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }
    public final void showLoadMoreButton () {
        loadMoreButton.setVisibility(View.VISIBLE);
        loadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loading) {
                    loadMore();
                }
            }
        });
    }

    public final void addPaginationListener () {
        // loadNextPage goes through loadMore, whose own loading check drops requests while one is
        // running.
        recyclerView.addOnScrollListener(new NextPageScrollListener(layoutManager) {
            @Override
            public boolean isLoading() {
                return lastPage;
            }

            @Override
            public boolean isLastPage() {
                return loading;
            }

            @Override
            public void loadNextPage() {
                loadMore();
            }
        });
    }

    public final void updateOrderCount (int orderCount) {
        // In isNinetyOneApp mode the text holds both the count and the day span dayOffset+7, e.g.
        // 7 after the first reply; in that mode a zero count hides the text.
        String text = isNinetyOneApp ? String.format(
                getString(R.string.purchase_recode_order_91app_), String.valueOf(orderCount),String.valueOf(dayOffset+7)
        ) : String.format(
                getString(R.string.purchase_recode_order_), String.valueOf(orderCount)
        );
        orderCountText.setText(text);
        int visibility = orderCount == 0 && isNinetyOneApp ? View.GONE : View.VISIBLE;
        orderCountText.setVisibility(visibility);
    }

    public final void updateEmptyState (boolean noInfo) {
        int visibility = noInfo ? View.VISIBLE : View.GONE;
        noOrderLayout.setVisibility(visibility);
        // With no orders in isNinetyOneApp mode, the empty state names the day span searched and
        // shows the button, whose tap calls loadMore to widen the span by 7 days.
        if(isNinetyOneApp && noInfo){
            noOrderImage.setVisibility(View.GONE);
            noOrderText.setText(String.format(getString(R.string.purchase_recode_no_order_in_past_days_),String.valueOf(dayOffset+7)));
            showLoadMoreButton();
        }
    }

}
