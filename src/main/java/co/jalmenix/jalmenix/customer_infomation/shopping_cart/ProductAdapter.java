/*
 * Shows a list of ContactDetails records as product rows in a RecyclerView and turns row taps into
 * presenter calls. setProducts stores the list and redraws all rows. For each row,
 * onBindViewHolder hands the record to bindProduct, which fills the text views and calls
 * loadImage. loadImage either shows a placeholder or passes an https form of the address to the
 * shared ImageLoader. The click handler reads the same products list at the row's current position
 * and forwards a usable link to the presenter given to the constructor.
 */
package co.jalmenix.jalmenix.customer_infomation.shopping_cart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.ContactDetails;
import co.jalmenix.jalmenix.util.ImageLoader;

import androidx.annotation.NonNull;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter {

    /**
     * Backing list shared by binding, counting and the click handler; it stays null until
     * setProducts and is counted as empty until then.
     */
    public ArrayList<ContactDetails> products;

    /**
     * Receives openProductUrl from row taps; it is stored exactly as given, including null.
     */
    public ShoppingCartContract.ShoppingCartPresenter presenter;

    public ProductAdapter(ShoppingCartContract.ShoppingCartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        final View view = inflater.inflate(R.layout.item_purchase_order_product, parent, false);

        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        // The cast holds because onCreateViewHolder only ever creates ProductViewHolder instances.
        bindProduct(productViewHolder, this.products.get(position));
    }

    public String formatPrice(double price) {
        // "#.##" keeps at most two decimals and drops trailing zeros: 12.5 gives "$ 12.5", 3.0
        // gives "$ 3", and 1.006 rounds to "$ 1.01".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        return "$ " + decimalFormat.format(price);
    }

    public void bindProduct(ProductViewHolder holder, ContactDetails contactDetails) {

        // Each view is filled from a getter whose name differs from the view's: phone goes to the
        // title, name to the product id, latitude to the price, count to the quantity and address
        // to the image.
        holder.getTitleView().setText(contactDetails.getPhone());
        holder.getProductIdView().setText("產品編號 : " + contactDetails.getName());
        holder.getPriceView().setText(formatPrice(contactDetails.getLatitude()));
        holder.getQuantityView().setText("數量："+contactDetails.getCount());

        loadImage(holder.getImageView(), contactDetails.getAddress());

    }

    //把http轉成https
    public String toHttpsUrl(String url) {

        // Any URL that already contains "https" anywhere is returned unchanged.
        if (!url.contains("https")) {

            String[] urlStrings = url.split("//");

            if (urlStrings.length == 1) { //不帶http
                url = "https://" + urlStrings[0];
            } else if (urlStrings.length == 2) { //帶http
                //若有帶http，去掉後再組裝
                url = "https://" + urlStrings[1];
            }
        }

        return url;

    }
    public void loadImage(ImageView imageView,String imageUrl) {

        // A missing image is marked by the literal text "null", not a Java null, so imageUrl
        // itself must be non-null here.
        if (imageUrl.equals("null")) {
            imageView.setImageDrawable(JalmenixApplication.getAppContext().getDrawable(R.drawable.img_placeholder_150x150px)) ;
        } else {
            //把http轉成https
            String url = toHttpsUrl(imageUrl);
            ImageLoader.getInstance().loadImage(imageView, url);
        }

    }

    public void setProducts(ArrayList<ContactDetails> products) {
        this.products = products;
        // Redraws every row; no per-item change is computed.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be attached to the RecyclerView before
        // setProducts runs.
        return (this.products == null) ? 0 : this.products.size();
    }


    /**
     * A non-static inner class, so its click listener can reach the adapter's products list and
     * presenter.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView productIdView;
        public TextView priceView;
        public TextView quantityView;
        public ImageView imageView;

        public ProductViewHolder(@NonNull final View view) {
            super(view);
            titleView = view.findViewById(R.id.item_text_view_tittle_purchase_order_product);
            productIdView = view.findViewById(R.id.item_text_view_product_id_purchase_order_product);
            priceView = view.findViewById(R.id.item_text_view_price_purchase_order_product);
            quantityView = view.findViewById(R.id.item_text_view_quantity_purchase_order_product);
            imageView = view.findViewById(R.id.item_image_view_purchase_order_product);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at click time rather than bind time, so it follows
                    // moved rows. It is NO_POSITION while the row's item is removed or a layout is
                    // pending.
                    int position = getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The email field carries the product link; the text "null" and the empty
                    // string are both skipped below.
                    String productUrl = products.get(position).getEmail();

                    if (!productUrl.equals("null") && !productUrl.equals("")) {
                        presenter.openProductUrl(productUrl);
                    }

                }
            });

        }

        public TextView getPriceView() {
            return priceView;
        }

        public TextView getProductIdView() {
            return productIdView;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getQuantityView() {
            return quantityView;
        }
    }
}
