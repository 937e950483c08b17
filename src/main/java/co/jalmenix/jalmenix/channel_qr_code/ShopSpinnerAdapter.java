/*
 * Feeds the shop spinner: one row per ShopInformation, showing only its name. The list is kept as
 * passed in, so the count follows whatever list the fragment supplied, including its one-entry
 * placeholder list.
 */
package co.jalmenix.jalmenix.channel_qr_code;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.ShopInformation;

import java.util.ArrayList;

public class ShopSpinnerAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<ShopInformation> shopInformations;
    public LayoutInflater inflater;

    public ShopSpinnerAdapter(Context context, ArrayList<ShopInformation> shopInformations, LayoutInflater inflater){
        this.context = context;
        this.shopInformations = shopInformations;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return shopInformations.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId give no real data, so callers must look shops up by position in
        // their own list, as the fragment's onItemSelected does.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call, ignoring the recycled view, with no parent given
        // for its layout params.
        View root = inflater.inflate(R.layout.item_spinner_select_team, null);

        TextView shopName = root.findViewById(R.id.item_team_name_select_team);
        shopName.setText(shopInformations.get(i).getName());

        return root;
    }
}
