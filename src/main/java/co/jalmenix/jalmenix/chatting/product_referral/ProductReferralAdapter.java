/*
 * Shows products as selectable cards and keeps each card's look in step with an ordered list of
 * selected products. A tap on a card outside edit mode selects it, up to 10, or deselects it, and
 * reports the change to the presenter. In edit mode a tap does nothing and only the delete button
 * removes a selection. At every bind the selected flag, border, badge number and delete button are
 * worked out again from selectedProducts by matching names, so that list must be set before any
 * row is bound or tapped. The presenter also supplies the availability text and turns image
 * addresses into https links.
 */
package co.jalmenix.jalmenix.chatting.product_referral;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.chatting.product_referral.ProductReferralContract.ProductReferralPresenter;
import co.jalmenix.jalmenix.data.bean.ContactDetails;
import co.jalmenix.jalmenix.util.ImageLoader;

import androidx.annotation.NonNull;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ProductReferralAdapter extends RecyclerView.Adapter {
    /**
     * Rows to show, by adapter position; getItemCount treats null as an empty list.
     */
    public ArrayList<ContactDetails> products;
    /**
     * Ordered selection owned by the caller; a product counts as selected when its name equals a
     * name in this list, and its index here gives the badge number.
     */
    public ArrayList<ContactDetails> selectedProducts;
    public ProductReferralPresenter listener;
    /**
     * Set in the constructor; true shows delete buttons and hides badges, false lets taps select
     * and deselect cards.
     */
    public boolean editMode;

    public ProductReferralAdapter(ProductReferralPresenter listener, boolean editMode) {
        this.listener = listener;
        this.editMode = editMode;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a RegularViewHolder for every
        // viewType.
        RegularViewHolder regularViewHolder = (RegularViewHolder) holder;
        bindProduct(regularViewHolder, products.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_referral_regular, parent, false);
        return new RegularViewHolder(view);
    }

    public class RegularViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public ConstraintLayout deleteButtonLayout;
        public ImageView imageView;
        public TextView titleView;
        public TextView descriptionView;
        public TextView priceView;
        public TextView badgeView;
        public TextView availabilityView;
        public ImageView openLinkView;

        public RegularViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_constraint_layout_product_referral);
            deleteButtonLayout = itemView.findViewById(R.id.item_constraint_layout_delete_btn_regular_product_referral);
            imageView = itemView.findViewById(R.id.item_image_view_product_referral);
            titleView = itemView.findViewById(R.id.item_text_view_tittle_product_referral);
            descriptionView = itemView.findViewById(R.id.item_text_view_description_product_referral);
            priceView = itemView.findViewById(R.id.item_text_view_price_product_referral);
            badgeView = itemView.findViewById(R.id.item_text_view_badge_product_referral);
            availabilityView = itemView.findViewById(R.id.item_text_view_availability_product_referral);
            openLinkView = itemView.findViewById(R.id.item_image_view_open_link_product_referral);

            // Three cases: an unselected card with fewer than 10 selected is added, a selected
            // card is removed whatever the count, and an unselected card with 10 or more selected
            // only triggers resetSearch, which the presenter turns into a limit message.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!editMode) {
                        // at most 10 products can be selected
                        if (!products.get(getAdapterPosition()).isEnabled() && selectedProducts.size() < 10) {
                            // The flag is flipped to true before the presenter is told, so it
                            // receives the item already marked as selected.
                            products.get(getAdapterPosition()).setEnabled(!products.get(getAdapterPosition()).isEnabled());
                            listener.addSelection(products.get(getAdapterPosition()));
                        } else if (products.get(getAdapterPosition()).isEnabled()) {
                            products.get(getAdapterPosition()).setEnabled(!products.get(getAdapterPosition()).isEnabled());
                            listener.removeSelection(products.get(getAdapterPosition()));
                        } else if (selectedProducts.size() >= 10) {
                            // Reached only when the tapped card is unselected and the selection is
                            // already full, so nothing changes.
                            listener.resetSearch();
                        }
                    }
                }
            });

            openLinkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item's email is passed on, and the presenter turns it into a copyText
                    // call on the view.
                    listener.showMessage(products.get(getAdapterPosition()).getEmail());
                }
            });

            // The listener is attached once, when the holder is created, so a holder created
            // outside edit mode never removes anything through this button.
            if (editMode) {
                deleteButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION covers taps on a row that is being removed or not yet laid
                        // out; only selected items are removed.
                        if (getAdapterPosition() != RecyclerView.NO_POSITION && products.get(getAdapterPosition()).isEnabled()) {
                            products.get(getAdapterPosition()).setEnabled(!products.get(getAdapterPosition()).isEnabled());
                            listener.removeSelection(products.get(getAdapterPosition()));
                        }
                    }
                });
            }
        }

        public ConstraintLayout getContainer() {
            return container;
        }

        public ConstraintLayout getDeleteButtonLayout() {
            return deleteButtonLayout;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getDescriptionView() {
            return descriptionView;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public TextView getBadgeView() {
            return badgeView;
        }

        public TextView getAvailabilityView() {
            return availabilityView;
        }

        public ImageView getOpenLinkView() {
            return openLinkView;
        }
    }

    /**
     * Linear scan by name that keeps going after a hit, so with duplicate names it returns the
     * last match, and -1 when none match.
     */
    public final int findSelectedIndex(ContactDetails product) {
        int index = -1;

        for (int i = 0; i < selectedProducts.size(); i++) {
            if (product.getName().equals(selectedProducts.get(i).getName())) {
                index = i;
            }
        }

        return index;
    }

    public final boolean isSelected(ContactDetails product) {
        return findSelectedIndex(product) != -1;
    }

    /**
     * The enabled flag is overwritten from selectedProducts on each bind, so recycled rows and
     * refreshed data follow the current selection and not an old flag.
     */
    public final void bindProduct(RegularViewHolder holder, ContactDetails product) {
        product.setEnabled(isSelected(product));

        holder.getTitleView().setText(product.getPhone());

        // TWD is shown as a whole number by cutting off the fraction, so 1234.56 becomes "TWD
        // 1234". Other currencies get two decimals, so 5 becomes "USD 5.00" and 0.5 becomes ".50"
        // because the pattern has no forced leading digit.
        String price = product.getDescription().equals("TWD")
                ? String.valueOf((int) product.getLatitude())
                : new DecimalFormat("#.00").format(product.getLatitude());
        String priceText = product.getDescription() + " " + price;

        holder.getPriceView().setText(priceText);
        holder.getDescriptionView().setText(product.getNickname());

        loadImage(holder.getImageView(), product.getAddress());
        bindBackground(isSelected(product), holder.getContainer());
        bindSelectionBadge(product, holder.getBadgeView());
        bindStatus(product, holder.getAvailabilityView());
        bindDeleteButton(holder.getDeleteButtonLayout());
    }

    /**
     * The label comes from the presenter's toKey, which asks the view for it; red is used only
     * when the raw value is exactly "out of stock".
     */
    public final void bindStatus(ContactDetails product, TextView availabilityView) {
        availabilityView.setText(listener.toKey(product.getAvatarUrl()));

        if (product.getAvatarUrl().equals("out of stock")) {
            availabilityView.setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.red_FF5252));
        } else {
            availabilityView.setTextColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.black_50_transparent));
        }
    }

    /**
     * Shown only for a selected card outside edit mode, as its 1-based place in selectedProducts,
     * so the third product selected shows "3"; the text is cleared when hidden so a recycled row
     * shows no old number.
     */
    public final void bindSelectionBadge(ContactDetails product, TextView badgeView) {
        if (product.isEnabled() && !editMode) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(String.valueOf(findSelectedIndex(product) + 1));
        } else {
            badgeView.setVisibility(View.GONE);
            badgeView.setText("");
        }
    }

    public final void bindDeleteButton(ConstraintLayout deleteButtonLayout) {
        if (editMode) {
            deleteButtonLayout.setVisibility(View.VISIBLE);
        } else {
            deleteButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The literal text "null" and not a null reference means there is no image, so the placeholder
     * is used; any other value goes through toLabel before loading.
     */
    public final void loadImage(ImageView imageView, String avatarUrl) {
        if (avatarUrl.equals("null")) {
            imageView.setImageDrawable(JalmenixApplication.getAppContext().getDrawable(R.drawable.img_placeholder_150x150px));
        } else {
            String newAddressUrl = listener.toLabel(avatarUrl);
            ImageLoader.getInstance().loadImage(imageView, newAddressUrl);
        }
    }

    public final void bindBackground(boolean isSelected, final ConstraintLayout container) {
        Drawable drawable = isSelected
            ? JalmenixApplication.getAppContext().getDrawable(R.drawable.bg_corner_8dp_w_border_item_platform_jalmenix_color)
            : JalmenixApplication.getAppContext().getDrawable(R.drawable.bg_corner_8dp_w_border_item_platform_gray_color);

        container.setBackground(drawable);
    }

    /**
     * notifyDataSetChanged rebinds every row, so selection, badges and borders are worked out
     * again from the new list.
     */
    public void setProducts(ArrayList<ContactDetails> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    /**
     * Rebinding all rows after the swap updates every badge number, because removing one item
     * shifts the places of those after it.
     */
    public void setSelectedProducts(ArrayList<ContactDetails> products) {
        this.selectedProducts = products;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }
}
