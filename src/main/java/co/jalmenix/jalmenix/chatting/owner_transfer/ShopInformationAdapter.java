/*
 * Supplies spinner rows showing shop names, reusing the branch-selection row layout. Like the role
 * adapter, it inflates a new row on every call and returns null from getItem.
 */
package co.jalmenix.jalmenix.chatting.owner_transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.ShopInformation;

import java.util.ArrayList;

public class ShopInformationAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<ShopInformation> shopInformations;
    public LayoutInflater inflater;

    /**
     * The followers argument is stored as shopInformations and is what getCount and getView read.
     */
    public ShopInformationAdapter(Context context, ArrayList<ShopInformation> followers, LayoutInflater inflater) {
        this.context = context;
        this.shopInformations = followers;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return shopInformations.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; callers read the selected shop from shopInformations by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        final View spinnerLayout = inflater.inflate(R.layout.item_spinner_select_branch_gray, null);
        final TextView spinnerTextView = spinnerLayout.findViewById(R.id.item_branch_name_select_branch);
        spinnerTextView.setText(shopInformations.get(position).getName());
        return spinnerLayout;
    }
}
