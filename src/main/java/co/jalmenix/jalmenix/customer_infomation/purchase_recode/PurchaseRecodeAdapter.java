/*
 * Lists a customer's orders. Each row shows id, date, total and a four-column grid of product
 * images, and an optional trailing row holds a load-more button. When showLoadMore is set and the
 * list is non-empty, getItemCount adds one row and getItemViewType gives that last position the
 * load-more type; every other position maps to the order at the same index. Row taps send the
 * order to presenter.openOrder, and the button calls presenter.onLoadMore. Product images go
 * through each record holder's ProductImagesBinder, by default the holder itself, into its own
 * OrderProductImageAdapter.
 */
package co.jalmenix.jalmenix.customer_infomation.purchase_recode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OrderProductImageAdapter;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.ContactDetails;
import co.jalmenix.jalmenix.data.bean.Order;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class PurchaseRecodeAdapter  extends RecyclerView.Adapter {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_ORDER = 1;
    public static final int TYPE_LOAD_MORE = 2;

    public PurchaseRecodeContract.PurchaseRecodePresenter presenter;
    public ArrayList<Order> orders;
    public boolean showLoadMore;
    public Context context;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_ORDER:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_recode_order, parent, false);
                viewHolder = new RecordViewHolder(view);
                break;
            case TYPE_LOAD_MORE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_order_load_recode_button, parent, false);
                viewHolder = new LoadMoreViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Only order rows need binding; the load-more row's click is set up once, in its holder's
        // constructor.
        if (holder instanceof RecordViewHolder){
            Order order =orders.get(position);
            bindRecord((RecordViewHolder)holder,order);
        }else if (holder instanceof LoadMoreViewHolder){

        }

    }

    @Override
    public int getItemCount() {

        // Example: with 10 orders and showLoadMore set there are 11 rows, the last at position 10.
        // With no orders the count stays 0, so an empty list shows no load-more row either.
        return orders == null ? 0 : (showLoadMore && orders.size() != 0 ? orders.size() + 1 : orders.size());

    }

    @Override
    public int getItemViewType(int position) {

        if (showLoadMore) {
            // RecyclerView only asks for positions below getItemCount, which is zero while orders
            // is null, so orders is set whenever this line runs.
            if (position == orders.size()) {
                return TYPE_LOAD_MORE;
            }
        }
        return TYPE_ORDER;
    }
    /**
     * The adapter holds the caller's list reference itself; the fragment passes its own growing
     * list each time, and notifyDataSetChanged redraws every row.
     */
    public void setOrders(ArrayList<Order> orders){
        this.orders=orders;
        notifyDataSetChanged();
    }

    public PurchaseRecodeAdapter(PurchaseRecodeContract.PurchaseRecodePresenter recodePresenter, Context context,boolean showLoadMore){

        this.presenter=recodePresenter;
        this.context =context;
        this.showLoadMore=showLoadMore;

    }

    public class RecordViewHolder extends RecyclerView.ViewHolder implements  ProductImagesBinder{

        public TextView orderIdText,orderDateText,totalPriceText;

        public RecyclerView productImagesRecycler;

        public ProductImagesBinder binder;

        public OrderProductImageAdapter imageAdapter;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            orderIdText=itemView.findViewById(R.id.item_text_view_order_id_purchase_recode);
            orderDateText=itemView.findViewById(R.id.item_text_view_order_date_purchase_recode);
            totalPriceText=itemView.findViewById(R.id.item_text_view_total_price_purchase_recode);
            productImagesRecycler=itemView.findViewById(R.id.item_recycler_product_images_purchase_recode);
            // The holder is its own binder by default, so bindRecord's bindProducts call reaches
            // this holder's imageAdapter unless setBinder installs another.
            binder = this;
            imageAdapter =new OrderProductImageAdapter();
            // context is the adapter's field from its constructor; each grid row holds four
            // images.
            productImagesRecycler.setLayoutManager(new GridLayoutManager(context, 4));
            productImagesRecycler.setAdapter(imageAdapter);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For order rows the binding position equals the index in orders, since the
                    // load-more row can only come after them.
                    presenter.openOrder(orders.get(getBindingAdapterPosition()));

                }
            });

        }

        public TextView getOrderDateText() {
            return orderDateText;
        }

        public TextView getOrderIdText() {
            return orderIdText;
        }

        public TextView getTotalPriceText() {
            return totalPriceText;
        }

        public RecyclerView getProductImagesRecycler() {
            return productImagesRecycler;
        }


        public void setBinder(ProductImagesBinder binder) {
            this.binder = binder;
        }


        public void setOrderDateText(TextView orderDateText) {
            this.orderDateText = orderDateText;
        }

        public void setOrderIdText(TextView orderIdText) {
            this.orderIdText = orderIdText;
        }

        public ProductImagesBinder getBinder() {
            return binder;
        }
        @Override
        public void bindProducts(ArrayList<ContactDetails> products) {
            imageAdapter.setProducts(products);
        }
        public void setTotalPriceText(TextView totalPriceText) {
            this.totalPriceText = totalPriceText;
        }

        public void setProductImagesRecycler(RecyclerView productImagesRecycler) {
            this.productImagesRecycler = productImagesRecycler;
        }

    }
    public class LoadMoreViewHolder  extends RecyclerView.ViewHolder{
        public Button loadMoreButton;

        public LoadMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            loadMoreButton=itemView.findViewById(R.id.item_button_load_more_recode_purchase_recode);
            loadMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // PurchaseRecodePresenter.onLoadMore calls back into the view's loadMore,
                    // which requests the next range.
                    presenter.onLoadMore();
                }
            });

        }
    }

    public interface ProductImagesBinder {

        void bindProducts(ArrayList<ContactDetails> orderItems);

    }
    /**
     * Draws one order: id as text, date and total through formatDate and formatPrice, and the
     * product list through the holder's current binder.
     */
    public final void bindRecord(RecordViewHolder holder, Order order){

        holder.getOrderIdText().setText(order.getOrderId());
        holder.getOrderDateText().setText(formatDate(order.getOrderDate()));
        holder.getTotalPriceText().setText(formatPrice(order.getTotal()));
        holder.getBinder().bindProducts(order.getProducts());


    }
    /**
     * At most two fraction digits with trailing zeros dropped, so 8.10 shows as $ 8.1 and 5.0 as $
     * 5.
     */
    public final String formatPrice(double price){
        DecimalFormat df=new DecimalFormat("#.##");
        return "$ "+df.format(price);

    }
    /**
     * Chinese default locales (language zh, as Locale.TAIWAN has) get the pattern with the year,
     * month and day characters; all others get unpadded slash-separated digits.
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
