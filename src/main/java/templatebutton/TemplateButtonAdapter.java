package templatebutton;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.WhatsAppTemplateButton;

/**
 * Button rows of a template message preview. With showCtaIcon, URL buttons carry the external
 * link icon and PHONE_NUMBER buttons the phone icon (as in the template previewer); other buttons,
 * and every button of a chatbot button template, show no icon.
 */
public class TemplateButtonAdapter extends ArrayAdapter<WhatsAppTemplateButton> {

    private final int resource;
    private final boolean showCtaIcon;

    public TemplateButtonAdapter(Context context, int resource, ArrayList<WhatsAppTemplateButton> buttons, boolean showCtaIcon) {
        super(context, resource, buttons);
        this.resource = resource;
        this.showCtaIcon = showCtaIcon;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        WhatsAppTemplateButton button = getItem(position);
        TextView text = view.findViewById(R.id.item_text_template_message_button_text);
        ImageView icon = view.findViewById(R.id.item_image_template_button_icon);
        String type = button == null ? null : button.getType();
        text.setText(button == null ? "" : button.getTitle());
        if (showCtaIcon && "PHONE_NUMBER".equals(type)) {
            icon.setImageResource(R.drawable.ic_cta_phone_16px);
            icon.setVisibility(View.VISIBLE);
        } else if (showCtaIcon && "URL".equals(type)) {
            icon.setImageResource(R.drawable.ic_link_external_blue_408fff_16px);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        return view;
    }
}
