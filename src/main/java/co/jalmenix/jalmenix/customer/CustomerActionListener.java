/*
 * Routes an action picked from the action-icon bottom sheet to the customer fragment's presenter
 * or channel by comparing its display title with localized string resources in turn. The
 * fragment's presenter and selected channel are read when the pick happens, so both must be set
 * before the sheet opens. The fragment's onMoreClick opens this sheet only after it has checked
 * for a selected channel.
 */
package co.jalmenix.jalmenix.customer;

import androidx.annotation.NonNull;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconElement;
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconListener;

public class CustomerActionListener implements ActionIconListener {
    private final CustomerFragment customerFragment;

    public CustomerActionListener(CustomerFragment customerFragment) {
        this.customerFragment = customerFragment;
    }

    @Override
    public void onItemSelected(@NonNull ActionIconElement element) {
        // Matching is by display text, so a title that equals none of the strings does nothing.
        String selectTitle = element.getDisplayTitle();
        // Both batch-send titles share one branch and pass a count of 0 together with the chosen
        // title.
        if (selectTitle.equals(customerFragment.getString(R.string.mass_message_template))
                || selectTitle.equals(customerFragment.getString(R.string.batch_processing_action_send_message))) {
            customerFragment.presenter.onCountChanged(0, selectTitle, customerFragment.selectedChannel);
        } else if (selectTitle.equals(customerFragment.getString(R.string.customer_add_customer))) {
            // Adding a customer and creating a WhatsApp conversation both go through
            // onChannelSelected and differ only in the second argument.
            customerFragment.presenter.onChannelSelected(customerFragment.selectedChannel, "SHOP_LOCATION");
        } else if (selectTitle.equals(customerFragment.getString(R.string.batch_processing_action_create_whatsapp_conversation))) {
            customerFragment.presenter.onChannelSelected(customerFragment.selectedChannel, "WHATSAPP_CHANNEL");
        } else if (selectTitle.equals(customerFragment.getString(R.string.mass_message_history))) {
            // The mass-message history, as the More tab's history row opens it.
            customerFragment.getChannel().showBatchSend();
        }
    }

    @Override
    public void onDismiss() {

    }
}
