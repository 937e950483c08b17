/*
 * Lists the products of one order, one row per ContactDetails item, with text fields, a price and
 * an image. setProducts replaces the list and redraws. bindProduct fills a row from the item's
 * getters, and loadImage either shows a placeholder or hands an https address to ImageLoader. A
 * row tap reads the item's getEmail value and passes it to the presenter's openProductLink, unless
 * that value is empty or the text null.
 */
package co.jalmenix.jalmenix.customer_infomation.purchase_order_information;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.ContactDetails;
import co.jalmenix.jalmenix.util.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PurchaseOrderProductAdapter  extends  RecyclerView.Adapter {

    /**
     * Null until setProducts runs; getItemCount then reports zero, so no row is bound.
     */
    public ArrayList<ContactDetails> products;
    public PurchaseOrderInformationContract.PurchaseOrderInformationPresenter presenter;

    public PurchaseOrderProductAdapter(PurchaseOrderInformationContract.PurchaseOrderInformationPresenter presenter){
        this.presenter = presenter;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_purchase_order_product,parent,false);
        viewHolder = new ProductViewHolder(view);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        ContactDetails orderItem = products.get(position);
        bindProduct(productViewHolder,orderItem);

    }

    @Override
    public int getItemCount() {

        return products == null ? 0 : products.size();
    }
    public void setProducts(ArrayList<ContactDetails> orderItems){
        this.products = orderItems;
        notifyDataSetChanged();
    }

    /**
     * Field mapping as the code has it: title from getPhone, product id from getName, price from
     * getLatitude, quantity from getCount put into a string resource, and image from getAddress.
     */
    public final void bindProduct(ProductViewHolder holder, ContactDetails orderItem) {
        holder.getTitleView().setText(orderItem.getPhone());
        holder.getProductIdView().setText(orderItem.getName());
        holder.getPriceView().setText(formatPrice(orderItem.getLatitude()));
        holder.getQuantityView().setText(String.format(JalmenixApplication.getAppContext().getString(R.string.purchase_order_information_product_quantity_),String.valueOf(orderItem.getCount())));
        loadImage(holder.getImageView(),orderItem.getAddress());

    }
    public final String formatPrice(double price){
        DecimalFormat df=new DecimalFormat("#.##");
        return "$ "+df.format(price);

    }
    public final String normalizeImageUrl(String urlString){

        if (!urlString.contains("https")){
            String[] imageString=urlString.split("//");
            if (imageString.length==1){
                urlString="https://"+imageString[0];
            }
            else if (imageString.length==2){
                urlString="https://"+imageString[1];
            }
        }
        return urlString;
    }
    public final void loadImage (ImageView imageView, String imageUrl) {
        // The check is against the four-letter text null, not a null reference; that text shows
        // the placeholder drawable.
        if (imageUrl.equals("null")) {
            Drawable myDrawable = JalmenixApplication.getAppContext().getDrawable(R.drawable.img_placeholder_150x150px);
            imageView.setImageDrawable(myDrawable);
        } else {
            String imageUrlNormalized = normalizeImageUrl(imageUrl);
            ImageLoader.getInstance().loadImage(imageView, imageUrlNormalized);

        }

    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView productIdView;
        public TextView priceView;
        public TextView quantityView;
        public ImageView imageView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.item_text_view_tittle_purchase_order_product);
            productIdView=itemView.findViewById(R.id.item_text_view_product_id_purchase_order_product);
            priceView=itemView.findViewById(R.id.item_text_view_price_purchase_order_product);
            quantityView=itemView.findViewById(R.id.item_text_view_quantity_purchase_order_product);
            imageView=itemView.findViewById(R.id.item_image_view_purchase_order_product);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // NO_POSITION comes back when the holder has no valid place in this adapter,
                    // as after its item was removed; the tap is then ignored.
                    int position = getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String link = products.get(position).getEmail();

                    // Empty text and the text null both count as no link, so openProductLink is
                    // only called with some other value.
                    if (link.equals("null")||link.equals("")){
                        return;
                    }else {
                        presenter.openProductLink(link);
                    }

                }
            });
        }
        public TextView getQuantityView() {
            return quantityView;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public TextView getProductIdView() {
            return productIdView;
        }

        public TextView getTitleView() {
            return titleView;
        }

    }
}
