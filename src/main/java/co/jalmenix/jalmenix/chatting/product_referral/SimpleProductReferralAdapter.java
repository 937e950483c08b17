/*
 * Shows the selected products as image-only thumbnails, each with a delete button. A tap on delete
 * flips the item's enabled flag and asks the presenter to remove it, and the presenter passes this
 * on to the view's removeProduct. Images follow the same rule as the full card list: the literal
 * text "null" gives the placeholder, and any other address is turned into https by the presenter's
 * toLabel before loading.
 */
package co.jalmenix.jalmenix.chatting.product_referral;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.chatting.product_referral.ProductReferralContract.ProductReferralPresenter;
import co.jalmenix.jalmenix.data.bean.ContactDetails;
import co.jalmenix.jalmenix.util.ImageLoader;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class SimpleProductReferralAdapter extends RecyclerView.Adapter {
    public ArrayList<ContactDetails> products;
    public ProductReferralPresenter listener;

    public SimpleProductReferralAdapter(ProductReferralPresenter listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a SimpleViewHolder for every viewType.
        SimpleViewHolder simpleViewHolder = (SimpleViewHolder) holder;
        loadProductImage(simpleViewHolder.getImageView(), products.get(position).getAddress());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_referral_simple, parent, false);
        return new SimpleViewHolder(view);
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton;
        public ImageView imageView;

        public SimpleViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_image_view_simple_product_referral);
            deleteButton = itemView.findViewById(R.id.item_image_view_delete_btn_simple_product_referral);
            // There is no edit-mode switch here, so every thumbnail can be removed.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row being removed or not yet laid out has no position, and indexing
                    // products with it would fail, so the tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    products.get(getAdapterPosition()).setEnabled(!products.get(getAdapterPosition()).isEnabled());
                    listener.removeSelection(products.get(getAdapterPosition()));
                }
            });
        }

        public ImageView getImageView() {
            return imageView;
        }
    }

    /**
     * The literal text "null", not a null reference, marks a missing image; other values are
     * rewritten to https by the presenter before loading.
     */
    public final void loadProductImage(ImageView imageView, String avatarUrl) {
        if (avatarUrl.equals("null")) {
            imageView.setImageDrawable(JalmenixApplication.getAppContext().getDrawable(R.drawable.img_placeholder_150x150px));
        } else {
            String newAddressUrl = listener.toLabel(avatarUrl);
            ImageLoader.getInstance().loadImage(imageView, newAddressUrl);
        }
    }

    /**
     * Replacing the list rebinds every thumbnail; the list is used as given, not copied.
     */
    public void setProducts(ArrayList<ContactDetails> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }
}
