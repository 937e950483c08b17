/*
 * Adapts a list of invoice buttons to rows of the given layout resource. It reuses a recycled row
 * when the list passes one and sets only the title text view on it.
 */
package buttons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.InvoiceElement;

/**
 * Button rows of an invoice message: one row per button, showing its title.
 */
public class ButtonListAdapter extends ArrayAdapter<InvoiceElement.Button> {

    private final int resource;

    public ButtonListAdapter(Context context, int resource, ArrayList<InvoiceElement.Button> buttons) {
        super(context, resource, buttons);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Inflates resource without attaching it, since the list attaches the returned row itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        TextView title = view.findViewById(R.id.item_text_button_title);
        // The layout passed as resource must contain item_text_button_title; otherwise
        // findViewById returns null and this line throws.
        title.setText(getItem(position).getTitle());
        return view;
    }
}
