/*
 * Supplies spinner rows for a list of role codes, turning each code into its localised name. Every
 * row is inflated fresh with no view reuse. getItem and getItemId return fixed values, so the
 * caller has to map a selected position back to the roles list.
 */
package co.jalmenix.jalmenix.chatting.owner_transfer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;

import java.util.ArrayList;

public class RoleSpinnerAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<Integer> roles;

    public RoleSpinnerAdapter(Context context, ArrayList<Integer> roles, LayoutInflater inflater) {
        this.context = context;
        this.roles = roles;
        this.inflater = inflater;
    }

    /**
     * -1 stands for the all-titles choice. Codes 3 and 8 both map to marketing, and unknown codes
     * give "". A null role throws when the switch unboxes it.
     */
    public final String getRoleName(Integer role) {
        switch (role) {
            case -1:
                return JalmenixApplication.getAppContext().getString(R.string.role_all_titles);
            case 1:
                return JalmenixApplication.getAppContext().getString(R.string.role_admin);
            case 2:
                return JalmenixApplication.getAppContext().getString(R.string.role_customer_service);
            case 4:
                return JalmenixApplication.getAppContext().getString(R.string.role_customer_service_manager);
            case 5:
                return JalmenixApplication.getAppContext().getString(R.string.role_manager);
            case 6:
                return JalmenixApplication.getAppContext().getString(R.string.role_sales);
            case 7:
                return JalmenixApplication.getAppContext().getString(R.string.role_sales_manager);
            case 3:
            case 8:
                return JalmenixApplication.getAppContext().getString(R.string.role_marketing);
            default:
                return "";
        }
    }

    @Override
    public int getCount() {
        // The roles list must not be null.
        return roles.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so the selected role has to be read from roles by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new row. With a null parent, the root's
        // layout parameters from XML are not applied.
        final View spinnerLayout = inflater.inflate(R.layout.item_spinner_select_branch_gray, null);
        final TextView spinnerTextView = spinnerLayout.findViewById(R.id.item_branch_name_select_branch);
        spinnerTextView.setText(getRoleName(roles.get(position)));
        return spinnerLayout;
    }
}
