/*
 * Connects the search view to the repository. searchProducts asks the repository for a product
 * feed and hands the list to view.showSearchResults. The selection, limit, error and history calls
 * are passed straight back to the view's matching method. start, requestSearchFocus, hideKeyboard
 * and onViewDestroyed do nothing here.
 */
package co.jalmenix.jalmenix.chatting.product_referral.product_referral_search;

import android.text.TextWatcher;
import android.widget.EditText;

import androidx.core.util.Preconditions;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;

import co.jalmenix.jalmenix.data.bean.ContactDetails;

import java.util.ArrayList;
import java.util.Map;

public class ProductReferralSearchPresenter implements ProductReferralSearchContract.Presenter {

    private ProductReferralSearchContract.View2 view;
    private final JalmenixRepository repository;

    public ProductReferralSearchPresenter(JalmenixRepository easychatRepository,
                                  ProductReferralSearchContract.View2 productReferralSearchView) {
        // Both arguments are required; checkNotNull throws with the given message on null.
        repository = Preconditions.checkNotNull(easychatRepository, "easychatRepository cannot be null!");
        this.view = Preconditions.checkNotNull(productReferralSearchView, "productReferralSearchView cannot be null!");
    }

    @Override
    public void start() {
        //do nothing
    }

    @Override
    public void reportError(String errorMessage) {
        view.showError(errorMessage);
    }

    @Override
    public void requestSearchFocus(EditText searchEditText) {
        //do nothing
    }

    @Override
    public void selectProduct(ContactDetails contactDetails) {
        view.onProductSelected(contactDetails);
    }

    @Override
    public void deselectProduct(ContactDetails contactDetails) {
        view.onProductDeselected(contactDetails);
    }

    @Override
    public void notifySelectionLimit() {
        view.showSelectionLimitReached();
    }

    @Override
    public void hideKeyboard() {
        //do nothing
    }

    @Override
    public void onViewDestroyed() {
        //do nothing
    }

    @Override
    public void searchProducts(Map params) {
        // The callback fires later with the results; the view then hides its progress bar, saves
        // the keyword and shows the list.
        repository.getProductFeed(params, new ChatApi.HistoryCallback() {
            @Override
            public void onSuccess(ArrayList<ContactDetails> contactDetailsList) {
                view.showSearchResults(contactDetailsList);
            }

            @Override
            public void onError(String errorMessage) {
                //do nothing
            }
        });
    }

    @Override
    public void selectHistoryKeyword(String keyword) {
        // The tapped keyword goes back into the view's search field, where typed searches also
        // start.
        view.setSearchText(keyword);
    }

    @Override
    public void deleteHistoryKeyword(String keyword) {
        // The view removes the keyword from its history list and binds it to the adapter again.
        view.removeSearchHistory(keyword);
    }

    @Override
    public EditText addSearchTextWatcher(TextWatcher watcher) {
        return null;
    }

    @Override
    public ArrayList<ContactDetails> getSelectedProducts() {
        return null;
    }
}
