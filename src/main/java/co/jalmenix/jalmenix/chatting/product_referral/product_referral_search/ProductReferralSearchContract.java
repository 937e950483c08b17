/*
 * Defines the contract of the product referral search screen. View2 shows results, errors,
 * selection changes and history, and gets its Presenter through accept. Presenter takes search,
 * selection and history requests from the view and its adapters. SelectionChecker lets the view
 * ask, item by item, whether a select or a deselect may be shown.
 */
package co.jalmenix.jalmenix.chatting.product_referral.product_referral_search;

import android.text.TextWatcher;
import android.widget.EditText;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import co.jalmenix.jalmenix.data.bean.ContactDetails;

import java.util.ArrayList;
import java.util.Map;

public interface ProductReferralSearchContract {

    interface View2 extends ValueReceiver<Presenter> {
        void showSearchResults(ArrayList<ContactDetails> contactDetailsList);

        void onProductSelected(ContactDetails contactDetails);

        void onProductDeselected(ContactDetails contactDetails);

        void showError(String errorMessage);

        void setSearchText(String text);

        void setSelectionChecker(SelectionChecker checker);

        void showSelectionLimitReached();

        void removeSearchHistory(String keyword);
    }

    interface Presenter extends BasePresenter {

        void reportError(String errorMessage);

        void selectProduct(ContactDetails contactDetails);

        void deselectProduct(ContactDetails contactDetails);

        void notifySelectionLimit();

        //Search products
        void searchProducts(Map params);

        void selectHistoryKeyword(String keyword);

        /**
         * Returns the search field the watcher is attached to; the fragment keeps this return
         * value as its search EditText.
         */
        EditText addSearchTextWatcher(TextWatcher watcher);

        void requestSearchFocus(EditText searchEditText);

        void hideKeyboard();

        void onViewDestroyed();

        ArrayList<ContactDetails> getSelectedProducts();

        void deleteHistoryKeyword(String keyword);
    }

    /**
     * Given to the view through setSelectionChecker; the fragment refreshes its selection only
     * when these return true.
     */
    interface SelectionChecker {
        boolean canSelect(ContactDetails contactDetails);
        boolean canDeselect(ContactDetails contactDetails);
    }
}
