/*
 * Offers three tag choices in a dialog and passes the chosen tag string to a TagSelectionListener
 * when the send button is pressed. onCreate inflates the layout and registers the dialog itself as
 * the click handler for all five buttons, so onClick dispatches on the view id. Choosing a tag
 * stores its constant in selectedTag and restyles all three choices so that only the chosen one is
 * highlighted. After every click the send button's background is refreshed from whether a tag is
 * held. Pressing send with no tag shows a toast and keeps the dialog open.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;

public class MessageTagsDialog extends Dialog implements View.OnClickListener {

    /**
     * Context used for drawables, colors and the toast.
     */
    public Context context;

    public TagSelectionListener listener;

    /**
     * Null until a tag button is tapped; after that it is only replaced by another tag and never
     * cleared.
     */
    public String selectedTag;

    public View eventTagButton, shoppingTagButton, accountTagButton;

    public TextView eventTitle, shoppingTitle, accountTitle;

    public TextView eventDescription, shoppingDescription, accountDescription;

    public Button cancelButton, sendButton;

    public MessageTagsDialog(@NonNull Context context, TagSelectionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Switches between the clickable and unclickable rounded backgrounds. This changes only the
     * look; sending is actually gated in onClick by selectedTag.
     */
    public final void updateSendButtonState(boolean canSend){
        if(canSend){
            sendButton.setBackground(context.getDrawable(R.drawable.btn_login_corner_45dp_clickable));
        } else {
            sendButton.setBackground(context.getDrawable(R.drawable.btn_login_corner_45dp_unclickable));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_send_fb_message_tags_dialog:
                // The listener receives a tag only after one has been picked; a successful send
                // also closes the dialog.
                if(selectedTag != null) {
                    listener.onTagSelected(selectedTag);
                    MessageTagsDialog.this.dismiss();
                } else {
                    Toast.makeText(context, "You have to select a tag before sending message!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_event_tag_fb_message_tags_dialog:
                // Each tag case rewrites all nine views so the highlight follows the latest
                // choice. The chosen button gets the filled background with white title and
                // description. The other two get the gray border, blue titles and half-transparent
                // descriptions.
                selectedTag = "CONFIRMED_EVENT_UPDATE";
                eventTagButton.setBackground(context.getDrawable(R.drawable.btn_login_corner_45dp_clickable));
                shoppingTagButton.setBackground(context.getDrawable(R.drawable.edt_login_radius45_boarder_gray));
                accountTagButton.setBackground(context.getDrawable(R.drawable.edt_login_radius45_boarder_gray));
                eventTitle.setTextColor(context.getResources().getColor(R.color.white));
                shoppingTitle.setTextColor(context.getResources().getColor(R.color.jalmenix_blue));
                accountTitle.setTextColor(context.getResources().getColor(R.color.jalmenix_blue));
                eventDescription.setTextColor(context.getResources().getColor(R.color.white));
                shoppingDescription.setTextColor(context.getResources().getColor(R.color.black_50_transparent));
                accountDescription.setTextColor(context.getResources().getColor(R.color.black_50_transparent));
                break;
            case R.id.btn_shopping_tag_fb_message_tags_dialog:
                // Same restyling as the event case, with the shopping choice highlighted instead.
                selectedTag = "POST_PURCHASE_UPDATE";
                eventTagButton.setBackground(context.getDrawable(R.drawable.edt_login_radius45_boarder_gray));
                shoppingTagButton.setBackground(context.getDrawable(R.drawable.btn_login_corner_45dp_clickable));
                accountTagButton.setBackground(context.getDrawable(R.drawable.edt_login_radius45_boarder_gray));
                eventTitle.setTextColor(context.getResources().getColor(R.color.jalmenix_blue));
                shoppingTitle.setTextColor(context.getResources().getColor(R.color.white));
                accountTitle.setTextColor(context.getResources().getColor(R.color.jalmenix_blue));
                eventDescription.setTextColor(context.getResources().getColor(R.color.black_50_transparent));
                shoppingDescription.setTextColor(context.getResources().getColor(R.color.white));
                accountDescription.setTextColor(context.getResources().getColor(R.color.black_50_transparent));
                break;
            case R.id.btn_account_tag_fb_message_tags_dialog:
                // Same restyling again, with the account choice highlighted.
                selectedTag = "ACCOUNT_UPDATE";
                eventTagButton.setBackground(context.getDrawable(R.drawable.edt_login_radius45_boarder_gray));
                shoppingTagButton.setBackground(context.getDrawable(R.drawable.edt_login_radius45_boarder_gray));
                accountTagButton.setBackground(context.getDrawable(R.drawable.btn_login_corner_45dp_clickable));
                eventTitle.setTextColor(context.getResources().getColor(R.color.jalmenix_blue));
                shoppingTitle.setTextColor(context.getResources().getColor(R.color.jalmenix_blue));
                accountTitle.setTextColor(context.getResources().getColor(R.color.white));
                eventDescription.setTextColor(context.getResources().getColor(R.color.black_50_transparent));
                shoppingDescription.setTextColor(context.getResources().getColor(R.color.black_50_transparent));
                accountDescription.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case R.id.btn_cancel_fb_message_tags_dialog:
                // Cancel closes the dialog without calling the listener.
                MessageTagsDialog.this.dismiss();
                break;
        }

        // Runs after every case, including cancel and send, so the send button matches the current
        // selection. onCreate does not call this, so the send button keeps the layout's initial
        // background until the first click.
        boolean canSend = selectedTag != null;
        updateSendButtonState(canSend);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fb_message_tags);

        // Views are bound only here, so onClick and updateSendButtonState rely on onCreate having
        // run first.
        eventTagButton = findViewById(R.id.btn_event_tag_fb_message_tags_dialog);
        eventTagButton.setOnClickListener(this);
        shoppingTagButton = findViewById(R.id.btn_shopping_tag_fb_message_tags_dialog);
        shoppingTagButton.setOnClickListener(this);
        accountTagButton = findViewById(R.id.btn_account_tag_fb_message_tags_dialog);
        accountTagButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.btn_cancel_fb_message_tags_dialog);
        cancelButton.setOnClickListener(this);
        sendButton = findViewById(R.id.btn_send_fb_message_tags_dialog);
        sendButton.setOnClickListener(this);
        eventTitle = findViewById(R.id.btn_event_title_fb_message_tags_dialog);
        shoppingTitle = findViewById(R.id.btn_shopping_title_fb_message_tags_dialog);
        accountTitle = findViewById(R.id.btn_account_title_fb_message_tags_dialog);
        eventDescription = findViewById(R.id.btn_event_description_fb_message_tags_dialog);
        shoppingDescription = findViewById(R.id.btn_shopping_description_fb_message_tags_dialog);
        accountDescription = findViewById(R.id.btn_account_description_fb_message_tags_dialog);
    }

    /**
     * Callback for the dialog; onTagSelected receives one of the three tag constants.
     */
    public interface TagSelectionListener {
        void onTagSelected(String tag);
        void onClose();
    }
}
