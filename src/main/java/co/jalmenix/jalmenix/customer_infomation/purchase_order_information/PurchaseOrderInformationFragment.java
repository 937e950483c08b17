/*
 * Shows one purchase order: its id, date, total and item count in text views, and its products in
 * a RecyclerView list fed by PurchaseOrderProductAdapter. showPurchaseOrder only stores the order;
 * populateOrder writes it to the screen once the view exists. The presenter must arrive through
 * accept before onCreate, because the adapter is built there with it. The order must be stored
 * before onViewCreated, because populateOrder reads it.
 */
package co.jalmenix.jalmenix.customer_infomation.purchase_order_information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.Order;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PurchaseOrderInformationFragment extends Fragment implements PurchaseOrderInformationContract.PurchaseOrderInformationView{

    public PurchaseOrderInformationContract.PurchaseOrderInformationPresenter presenter;

    public TextView orderIdText, orderDateText, totalPriceText, itemCountText;

    public PurchaseOrderProductAdapter adapter;

    public Order purchaseOrder;

    public RecyclerView productRecycler;

    public static final String TAG= "PurchaseOrderInformatio";

    public static PurchaseOrderInformationFragment newInstance() {

        return new PurchaseOrderInformationFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps an adapter that already exists; a new one captures whatever
        // presenter is set at this moment.
        if(adapter == null){
            adapter = new PurchaseOrderProductAdapter(presenter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_purchase_order_infomation,container,false);
        orderIdText= view.findViewById(R.id.text_view_order_id_purchase_order_information);
        orderDateText=view.findViewById(R.id.text_view_order_date_purchase_order_information);
        totalPriceText=view.findViewById(R.id.text_view_total_price_purchase_order_information);
        itemCountText=view.findViewById(R.id.text_view_item_count_purchase_order_information);
        productRecycler=view.findViewById(R.id.recycler_order_products_purchase_order_information);
        productRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        productRecycler.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        populateOrder();
    }
    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onViewCreated, so this title request comes after the one made in
        // populateOrder.
        presenter.setToolbarTitle(getString(R.string.purchase_recode_toolbar_tittle));
    }
    @Override
    public void showPurchaseOrder(Order badge) {
        this.purchaseOrder=badge;

    }
    @Override
    public void accept(PurchaseOrderInformationContract.PurchaseOrderInformationPresenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }
    /**
     * Needs purchaseOrder, presenter and every view field set. The item count is the size of the
     * order's product list, put as text into a string resource, and the same list goes to the
     * adapter.
     */
    public final void populateOrder(){
        presenter.setToolbarTitle(getString(R.string.purchase_order_information_toolbar_tittle));
        orderIdText.setText(purchaseOrder.getOrderId());
        orderDateText.setText(formatDate(purchaseOrder.getOrderDate()));
        totalPriceText.setText(formatPrice(purchaseOrder.getTotal()));
        itemCountText.setText(String.format(getString(R.string.purchase_order_information_item_),String.valueOf(purchaseOrder.getProducts().size())));
        adapter.setProducts(purchaseOrder.getProducts());
    }
    /**
     * The #.## pattern keeps at most two fraction digits, drops trailing zeros, uses no grouping
     * and takes the default locale's symbols: 12.5 gives $ 12.5, 3.0 gives $ 3, 1234.567 gives $
     * 1234.57.
     */
    public final String formatPrice(double price){
       DecimalFormat df=new DecimalFormat("#.##");
        return "$ "+df.format(price);

    }
    /**
     * Locale.TAIWAN has language zh, so any Chinese default locale gets the pattern with the year,
     * month and day characters, and every other locale gets slash-separated digits; month and day
     * are never zero-padded.
     */
    public final String formatDate(Date date){
        Locale locale = Locale.getDefault();
        String rocLocaleLangage = Locale.TAIWAN.getLanguage();
        DateFormat rcozDateFormat = new SimpleDateFormat ("yyyy '年' M '月' d '日'", Locale.getDefault());
        DateFormat twDateFormat = new SimpleDateFormat ("yyyy/M/d", Locale.ENGLISH);
        if (locale.getLanguage().equals(rocLocaleLangage)){
            return rcozDateFormat.format(date);
        }else {
            return twDateFormat.format(date);
        }

    }
}
