/*
 * Implements CaseSearchView by delegating to a CaseSearchPresenter given at construction.
 * showSearchKeyword sends its text to searchByPhone, showSearchResults sends it to searchByName,
 * and onHistoryKeywordSelected sends it to searchKeyword. Every other view method has an empty
 * body, and the three that return a view or a fragment return null.
 */
package co.jalmenix.jalmenix.case_search;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.util.Preconditions;

import co.jalmenix.jalmenix.case_search.results.CaseSearchResultsFragment;

/**
 * Forwards case search requests to the attached {@link CaseSearchContract.CaseSearchPresenter}.
 */
public class CaseSearchPresenterImpl implements CaseSearchContract.CaseSearchView {


    public CaseSearchContract.CaseSearchPresenter presenter;

    /**
     *
     * @param caseSearchPresenter The {@link CaseSearchContract.CaseSearchPresenter} to attach to; must not be null.
     */
    public CaseSearchPresenterImpl(CaseSearchContract.CaseSearchPresenter caseSearchPresenter) {
        // checkNotNull throws NullPointerException with this message when the argument is null, so
        // presenter is never null afterwards.
        presenter = Preconditions.checkNotNull(caseSearchPresenter, "caseSearchView cannot be null!");
    }


    @Override
    public void start() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void hideEmptyState() {

    }

    @Override
    public void showNoResults() {

    }

    @Override
    public void hideSearchResults() {

    }

    @Override
    public void showSearchHistory() {

    }

    @Override
    public void hideSearchHistory() {

    }

    @Override
    public void clearSearchInput() {

    }

    @Override
    public TextView bindClickListener(View.OnClickListener otherOnClickListener) {
        return null;
    }

    @Override
    public void showKeyboard() {

    }

    @Override
    public void hideKeyboard() {

    }

    @Override
    public CaseSearchResultsFragment createResultsFragment(String key) {
        return null;
    }

    @Override
    public void setSearchInput(EditText editText) {

    }

    @Override
    public EditText bindSearchEditText(TextWatcher watcher) {
        return null;
    }

    @Override
    public void showSearchKeyword(String phone) {
        // When this object is a CaseSearchHistoryAdapter's listener, a tap on a row's delete icon
        // lands here and runs a phone search with that keyword.
        presenter.searchByPhone(phone);
    }

    @Override
    public void showSearchResults(String query) {
        presenter.searchByName(query);
    }

    @Override
    public void onHistoryKeywordSelected(String query) {
        // A tapped history row arrives here, and its keyword is searched as a plain keyword.
        presenter.searchKeyword(query);
    }
}
