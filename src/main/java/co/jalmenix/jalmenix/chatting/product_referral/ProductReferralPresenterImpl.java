/*
 * Connects the product referral screen to the repository: it passes adapter events on to the view,
 * loads product pages and sends the chosen products as one chat message. sendProducts collects
 * product names as ids, builds the message with MessageBuilder and posts it to the platform named
 * by the room's flags. Progress callbacks open a confirm dialog through showSendError, and success
 * calls view.onSendCancelled. Availability labels come from the view, while image addresses are
 * rewritten here to https.
 */
package co.jalmenix.jalmenix.chatting.product_referral;

import android.view.View;
import android.widget.TextView;

import androidx.core.util.Preconditions;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;
import app.chat.dialog.ChatMessage;
import app.chat.dialog.EasychatDialog;
import co.jalmenix.jalmenix.chatting.MessageBuilder;
import co.jalmenix.jalmenix.chatting.product_referral.ProductReferralContract.ProductReferralPresenter;
import co.jalmenix.jalmenix.chatting.product_referral.ProductReferralContract.ProductReferralView;
import co.jalmenix.jalmenix.chatting.product_referral.product_referral_search.ProductReferralSearchContract;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.ContactDetails;
import co.jalmenix.jalmenix.util.UserManager;

import java.util.ArrayList;
import java.util.Map;

public class ProductReferralPresenterImpl implements ProductReferralPresenter {

    public final JalmenixRepository repository;
    public ProductReferralView view;

    public ProductReferralPresenterImpl(JalmenixRepository jalmenixRepository, ProductReferralView productReferralView) {
        // checkNotNull throws a NullPointerException carrying the given message, so a presenter is
        // never built without both collaborators.
        this.repository = Preconditions.checkNotNull(jalmenixRepository, "easychatRepository cannot be null!");
        this.view = Preconditions.checkNotNull(productReferralView, "productReferralView cannot be null!");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void start() {

    }

    @Override
    public void sendProducts(ArrayList<ContactDetails> products, EasychatDialog room, String tag) {
        ArrayList<String> productIds = new ArrayList<>();
        // Names act as product ids here, the same key the adapter uses to match selected products.
        for (ContactDetails product : products) {
            productIds.add(product.getName());
        }

        // Facebook rooms fall back to the human agent tag when none is given
        if (room.getIsFbRoom() && tag == null) {
            tag = "HUMAN_AGENT";
        }

        Map<String, Object> querys = new MessageBuilder()
                .buildProductMessage(productIds, room, UserManager.getInstance().getUserName(), tag);

        // The platform string picks the delivery channel, and a room with no known flag goes out
        // as webchat.
        repository.postMessageByPlatform(querys, getRoomPlatform(room), new ChatApi.ImageCallback() {
            @Override
            public void onProgress(String messageNonce, Integer progress, Integer total) {
                showSendError(room, messageNonce, progress, total);
            }

            @Override
            public void onSuccess(ChatMessage message) {
                view.onSendCancelled();
            }
        });
    }

    @Override
    public void releaseRequests() {

    }

    @Override
    public void clearCache() {

    }

    @Override
    public ArrayList<ContactDetails> getSelected() {
        return view.getSelectedProducts();
    }

    @Override
    public void loadProducts(Map params) {
        repository.getProductFeed(params, new ChatApi.HistoryCallback() {
            @Override
            public void onSuccess(ArrayList<ContactDetails> result) {
                view.showProducts(result);

                // Pages are taken to hold 20 items, so 19 results, or an empty result, mark the
                // last page while exactly 20 keeps paging; errors are ignored.
                if (result.size() < 20) {
                    view.setLastPage(true);
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    @Override
    public void removeSelection(ContactDetails product) {
        view.removeProduct(product);
    }

    @Override
    public void addSelection(ContactDetails product) {
        view.onProductAdded(product);
    }

    @Override
    public void initSelectedList() {

    }

    @Override
    public void resetSearch() {
        // Called by the adapter when a tap would take the selection past 10 items.
        view.showLimitMessage();
    }

    @Override
    public void showMessage(String message) {
        view.copyText(message);
    }

    @Override
    public void cancelRequests() {

    }

    @Override
    public void openSearch(ProductReferralSearchContract.SelectionChecker selectionChecker) {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public String buildQuery(EasychatDialog room, Integer limit, Integer toFetch, boolean willAddTag) {
        return null;
    }

    @Override
    public void setToolbarTitle(String productName) {

    }

    @Override
    public TextView createActionButton(View.OnClickListener listener) {
        return null;
    }

    @Override
    public void onSendFinished() {

    }

    @Override
    public String toKey(String availability) {
        return view.getAvailabilityLabel(availability);
    }

    @Override
    public String toLabel(String image) {
        if (!image.contains("https")) {
            String[] splitImage = image.split("//");
            if (splitImage.length == 1) {
                image = "https://" + splitImage[0];
            } else if (splitImage.length == 2) {
                image = "https://" + splitImage[1];
            }
        }
        return image;
    }

    /**
     * Flags are checked in this order and the first true one wins, so a room flagged as both LINE
     * and Facebook counts as "line".
     */
    public final String getRoomPlatform(EasychatDialog room) {
        if (room.getIsLineRoom()) {
            return "line";
        } else if (room.getIsFbRoom()) {
            return "facebook";
        } else if (room.getIsWhatsappRoom()) {
            return "whatsapp";
        } else if (room.getIsIGRoom()) {
            return "instagram";
        } else if (room.getIsWechatRoom()) {
            return "wechat";
        } else {
            return "webchat";
        }
    }

    /**
     * The progress count and the total go to view.buildQuery as its limit and fetch count to build
     * the dialog text. Confirming resets the view's sending state and cancelling does nothing.
     */
    public final void showSendError(final EasychatDialog room, final String message, final Integer last, final Integer next) {
        String dialogText = view.buildQuery(room, last, next, false);

        view.confirmAction(dialogText, new ConfirmDialog.MessageListener() {

            @Override
            public String getMessage() {
                return message;
            }

            @Override
            public void onConfirm() {
                view.resetSending();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void confirmAction(String message, ConfirmDialog.ConfirmDialogListener confirmDialogListener) {

    }

}
