/*
 * Turns the shop list into RecyclerView rows, each showing the shop name and a checkbox, with a
 * highlight when the shop is in the selected list. A tap on a row or on its checkbox toggles that
 * shop in the selected list, which the adapter mutates in place and which is the same object the
 * fragment reads. After each toggle the adapter reports the list through the selection callback
 * and redraws all rows. The shop list arrives through setShops after construction, so until then
 * the adapter shows no rows.
 */
package co.jalmenix.jalmenix.referral_performance.referal_performance_shop_selector;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.ShopInformation;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ShopListAdapter extends RecyclerView.Adapter {
    public ArrayList<ShopInformation> shops;
    public ArrayList<ShopInformation> selectedShops;

    public ShopSelectorContract.ShopSelectorPresenter presenter;
    public ShopSelectorContract.SelectionCallback selectionCallback;

    public ShopListAdapter(ShopSelectorContract.ShopSelectorPresenter presenter, ArrayList<ShopInformation> selectedShops, ShopSelectorContract.SelectionCallback callback) {
        this.presenter = presenter;
        this.selectedShops = selectedShops;
        this.selectionCallback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shop_selector, parent, false);
        return new ShopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShopViewHolder shopViewHolder = (ShopViewHolder) holder;
        shopViewHolder.getShopNameText().setText(shops.get(position).getName());

        // Selection is matched with contains, so it depends on ShopInformation equality. Both
        // branches set the colour and the checked state, because recycled holders keep the
        // previous row's values.
        if (selectedShops.contains(shops.get(position))) {
            shopViewHolder.getRowView().setBackgroundColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.jalmenix_blue_10_transparent));
            shopViewHolder.getCheckBox().setChecked(true);
        } else {
            shopViewHolder.getRowView().setBackgroundColor(JalmenixApplication.getAppContext().getResources().getColor(R.color.transparent));
            shopViewHolder.getCheckBox().setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before setShops is called, shows zero rows.
        return shops == null ? 0 : shops.size();
    }

    public class ShopViewHolder extends RecyclerView.ViewHolder {
        public View rowView;
        public TextView shopNameText;
        public CheckBox checkBox;

        public View getRowView() {
            return rowView;
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public TextView getShopNameText() {
            return shopNameText;
        }

        public ShopViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rowView = itemView;
            this.shopNameText = itemView.findViewById(R.id.item_text_view_shop_name_shop_selector);
            this.checkBox = itemView.findViewById(R.id.item_check_box_shop_name_shop_selector);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() returning -1 means the row has no valid position, for example while it
                    // is being removed. Such taps are ignored.
                    if (-1 == getAdapterPosition()) {
                        return;
                    }
                    toggleShopSelection(ShopListAdapter.this, shops.get(getAdapterPosition()));
                }
            });
            // A CheckBox flips its own checked state on click; the toggle and the full redraw then
            // rebind it to match the selected list, so the checkbox and the highlight stay in
            // step.
            checkBox.setOnClickListener(this::onCheckBoxClicked);
        }

        private void onCheckBoxClicked(View v) {
            if (-1 == getAdapterPosition()) {
                return;
            }
            toggleShopSelection(ShopListAdapter.this, shops.get(getAdapterPosition()));
        }
    }

    public static void toggleShopSelection(ShopListAdapter adapter, ShopInformation shopInformation) {
        adapter.toggleShop(shopInformation);
    }

    public static ArrayList getShops(ShopListAdapter adapter) {
        return adapter.shops;
    }

    /**
     * Adds the shop when absent and removes it when present. Example: with selected [A], tapping B
     * gives [A, B], and tapping A again gives [B]. The callback runs before the redraw, so the
     * fragment's labels update from the same mutated list.
     */
    public final void toggleShop(ShopInformation shopInformation) {
        if (!selectedShops.contains(shopInformation)) {
            selectedShops.add(shopInformation);
        } else {
            selectedShops.remove(shopInformation);
        }

        selectionCallback.onSelectionChanged(selectedShops);
        notifyDataSetChanged();
    }

    public void setShops(ArrayList<ShopInformation> shops) {
        this.shops = shops;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list reference used for highlighting and checkboxes, then rebinds every row.
     */
    public void setSelectedShops(ArrayList<ShopInformation> selectedShops) {
        this.selectedShops = selectedShops;
        notifyDataSetChanged();
    }
}
