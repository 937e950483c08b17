/*
 * Pairs a product-referral screen with its presenter: the view receives the presenter and the
 * product filter through its accept overloads, and the two sides call each other for loading
 * pages, changing the selection, confirming and sending. In ProductReferralFragment, each
 * loadProducts call is answered by showProducts, and setLastPage marks the end of paging. A send
 * runs through sendProducts and ends in resetSending or onSendCancelled, each of which calls
 * onSendFinished.
 */
package co.jalmenix.jalmenix.chatting.product_referral;

import android.view.View;
import android.widget.TextView;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;
import app.chat.dialog.EasychatDialog;
import co.jalmenix.jalmenix.chatting.product_referral.product_referral_search.ProductReferralSearchContract;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.data.bean.ContactDetails;

import java.util.ArrayList;
import java.util.Map;

/**
 * <p>制定此功能之 view 與 presenter 的職責與對話方式。
 **/
public interface ProductReferralContract {

    /**
     * The presenter arrives through ValueReceiver's accept; the fragment stores it with
     * requireNonNull, so passing null throws instead of leaving the view without a presenter.
     */
    interface ProductReferralView extends ValueReceiver<ProductReferralPresenter> {
        void showProducts(ArrayList<ContactDetails> products);
        String getAvailabilityLabel(String label);
        ArrayList<ContactDetails> getSelectedProducts();

        void removeProduct(ContactDetails product);
        void setLastPage(boolean isLastPage);
        /**
         * The fragment passes these arguments unchanged to the presenter's buildQuery.
         */
        String buildQuery(EasychatDialog proFilter, Integer statusIndex, Integer sortIndex, boolean isSearchMode);

        void showSendDialog();

        void resetSending();

        void onProductAdded(ContactDetails setProduct);

        void onSendCancelled();

        void showLimitMessage();

        /**
         * Overload of the ValueReceiver accept; the fragment keeps this dialog as the filter that
         * it later hands to sendProducts.
         */
        void accept(EasychatDialog o);

        void confirmAction(String message, ConfirmDialog.ConfirmDialogListener listener);

        void copyText(String content);
    }

    interface ProductReferralPresenter extends BasePresenter {
        void releaseRequests();
        void cancelRequests();
        void clearCache();
        void onViewDetached();
        void setToolbarTitle(String title);
        TextView createActionButton(View.OnClickListener onClickListener);

        void initData();
        void initListeners();
        void initSelectedList();
        ArrayList<ContactDetails> getSelected();

        /**
         * The fragment builds this map in buildRequestParams with the keys availability, start,
         * limit and keyword, plus sort and sortOrder for price ordering.
         */
        void loadProducts(final Map params);
        void confirmAction(final String message, final ConfirmDialog.ConfirmDialogListener listener);
        String toLabel(final String key);
        String toKey(final String value);
        void removeSelection(ContactDetails product);
        void addSelection(ContactDetails product);

        /**
         * The fragment's checker applies each add or remove at once and returns true.
         */
        void openSearch(final ProductReferralSearchContract.SelectionChecker listener);
        void resetSearch();
        String buildQuery(EasychatDialog dialog, Integer statusIndex, Integer sortIndex, boolean isSearched);
        /**
         * The fragment first calls this with a null tag, then again with the tag picked in its tag
         * dialog.
         */
        void sendProducts(ArrayList<ContactDetails> selectedProducts, EasychatDialog productFilter, String tag);
        void onSendFinished();

        void showMessage(final String message);
    }
}
