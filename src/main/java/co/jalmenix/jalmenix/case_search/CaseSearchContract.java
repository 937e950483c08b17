/*
 * Declares the two sides of the case search screen. CaseSearchView covers what the screen shows,
 * such as progress, empty state, search history, the keyboard and results fragments.
 * CaseSearchPresenter receives search requests by phone, by name or by keyword, along with the
 * active CaseSource filter. The presenter is typed as a ValueReceiver of the view, and both the
 * history and pager adapters call back into the view.
 */
package co.jalmenix.jalmenix.case_search;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.jalmenix.jalmenix.case_search.results.CaseSearchResultsFragment;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;
import filter.CaseSource;

/**
 * Interfaces used by the case search screen.
 */
public interface CaseSearchContract {
    interface CaseSearchView extends BasePresenter {
        void showSearchKeyword(String phone);

        CaseSearchResultsFragment createResultsFragment(String key);

        EditText bindSearchEditText(TextWatcher watcher);

        void showSearchResults(String query);

        void onHistoryKeywordSelected(String query);

        void setSearchInput(EditText editText);

        void showProgress();

        void hideProgress();

        void showEmptyState();

        void hideEmptyState();


        void hideSearchHistory();

        void showSearchHistory();

        void clearSearchInput();

        void showKeyboard();

        void hideKeyboard();

        void showNoResults();

        void hideSearchResults();

        TextView bindClickListener(View.OnClickListener otherOnClickListener);
    }

    interface CaseSearchPresenter extends ValueReceiver<CaseSearchView> {

        void searchByPhone(String phone);

        void searchKeyword(String value);

        void clearSearchHistory();

        void setFilter(CaseSource typeSearchFilter);

        void searchByName(String query);
    }
}
