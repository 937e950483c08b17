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
import co.jalmenix.jalmenix.data.bean.ChatbotCarouselElement;

/**
 * Button rows of one chatbot carousel card. Every card shows buttonLayout rows (the carousel's
 * largest button count), so cards with fewer buttons get blank rows and all cards line up.
 */
public class ChatbotButtonAdapter extends ArrayAdapter<ChatbotCarouselElement.Button> {

    private final int resource;
    private final int buttonLayout;

    public ChatbotButtonAdapter(Context context, int resource, ArrayList<ChatbotCarouselElement.Button> buttons, int buttonLayout) {
        super(context, resource, buttons);
        this.resource = resource;
        this.buttonLayout = buttonLayout;
    }

    @Override
    public int getCount() {
        return Math.max(super.getCount(), buttonLayout);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        TextView title = view.findViewById(R.id.item_text_button_title);
        // Rows past the card's own buttons are blank fillers.
        if (position < super.getCount()) {
            title.setText(getItem(position).getTitle());
            view.setVisibility(View.VISIBLE);
        } else {
            title.setText("");
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
