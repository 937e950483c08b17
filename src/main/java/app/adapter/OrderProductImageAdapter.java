/*
 * Shows up to four product thumbnails for an order in a RecyclerView, capping the row count in
 * getItemCount and marking the fourth cell with a "+N" overlay when more products exist. Each
 * bound cell loads its image from the item's address string through loadImage. loadImage swaps in
 * a placeholder drawable for the literal text "null" and otherwise rewrites the URL to https
 * before passing it to ImageLoader. Until setProducts is called the list is null and the item
 * count is zero.
 */
package app.adapter;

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

import java.util.ArrayList;

public class OrderProductImageAdapter extends RecyclerView.Adapter {

    /**
     * Full product list; it may hold more than four entries, and the extras are counted rather
     * than shown.
     */
    public ArrayList<ContactDetails> products;

    public class ProductImageViewHolder extends RecyclerView.ViewHolder{

        public ImageView productImage;

        public TextView moreCountText;

        public View maskView;

        public ImageView getProductImage() {
            return productImage;
        }

        public TextView getMoreCountText() {
            return moreCountText;
        }

        public View getMaskView() {
            return maskView;
        }

        /**
         * Finds the thumbnail, the count label and the mask overlay in the inflated item layout.
         */
        public ProductImageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.productImage = itemView.findViewById(R.id.item_image_view_product_image_purchase_recode);
            this.moreCountText = itemView.findViewById(R.id.item_text_view_more_product_count_purchase_recode);
            this.maskView = itemView.findViewById(R.id.item_view_image_mask_purchase_recode);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_product_image, parent, false);
        return new ProductImageViewHolder(itemView);
    }

    public final String normalizeUrl(String url){
        String newUrl = url;
        if(!url.contains("https")){
            String[] array = url.split("//");
            if(array.length == 1){
                newUrl = "https://" + array[0];
            } else if(array.length == 2){
                newUrl = "https://" + array[1];
            }
        }
        return newUrl;
    }

    public final void loadImage(ImageView imageView, String url){
        // Only the four-character text "null" selects the placeholder; any other string goes
        // through normalizeUrl.
        if(url.equals("null")){
            imageView.setImageDrawable(JalmenixApplication.getAppContext().getDrawable(R.drawable.img_placeholder_150x150px));
        } else {
            String normalUrl = normalizeUrl(url);
            ImageLoader.getInstance().loadImage(imageView, normalUrl);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductImageViewHolder viewHolder = (ProductImageViewHolder) holder;
        loadImage(viewHolder.getProductImage(), products.get(position).getAddress());
        // The fourth cell shows how many further products are hidden.
        if(position == 3 && products.size() > 4){
            String countText = "+" + String.valueOf(products.size() - 4);
            viewHolder.getMoreCountText().setText(countText);
            viewHolder.getMoreCountText().setVisibility(View.VISIBLE);
            viewHolder.getMaskView().setVisibility(View.VISIBLE);
        } else {
            // Recycled holders may still carry an earlier "+N" overlay, so every other cell clears
            // and hides it explicitly.
            viewHolder.getMoreCountText().setText("");
            viewHolder.getMoreCountText().setVisibility(View.GONE);
            viewHolder.getMaskView().setVisibility(View.GONE);
        }
    }

    public void setProducts(ArrayList<ContactDetails> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Caps the rows at four: 2 products give 2 rows and 9 give 4.
        return products == null ? 0 : (products.size() <= 4 ? products.size() : 4);
    }
}
