/*
 * Runs the product search screen. Typed text is debounced for 500 ms on a Timer, after which
 * either a keyword search goes to the presenter or the history list is shown, and results come
 * back through showSearchResults. Timer tasks run off the main thread, so they only post
 * searchRunnable or showHistoryRunnable to a Handler made in onCreate, and those runnables touch
 * the views. The searching flag ties the progress bar to a pending debounce, and the keyword field
 * carries text from the timer task to the request and then into history. History is held in memory
 * and written to preferences on back press or when cleared.
 */
package co.jalmenix.jalmenix.chatting.product_referral.product_referral_search;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.ContactDetails;
import co.jalmenix.jalmenix.util.BackPressListener;
import co.jalmenix.jalmenix.util.UrlOpener;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ProductReferralSearchFragment extends Fragment
        implements ProductReferralSearchContract.View2,
        BackPressListener,
        View.OnTouchListener, //hide keyboard
        View.OnClickListener {

    private ProductReferralSearchContract.Presenter presenter;
    private ProgressBar progressBar;
    private EditText searchEditText;
    private ConstraintLayout searchHistoryLayout;
    private TextView noResultTextView;
    private RecyclerView searchResultRecycler, searchHistoryRecycler;
    private TextView clearHistoriesTextView;

    /**
     * Must be set through setSelectionChecker before any product is selected or deselected, since
     * both callbacks call it directly.
     */
    private ProductReferralSearchContract.SelectionChecker selectionChecker;

    //data
    private ArrayList<ContactDetails> searchResults, selectedProducts;
    private ArrayList<String> searchHistory;
    private boolean searching; /// to prevent multi requests being send
    private boolean searchPending; /// to determine server responded or not
    private SearchHistoryAdapter searchHistoryAdapter;
    private ProductReferralAdapter searchResultAdapter;

    /**
     * Last trimmed, non-empty text set by the debounce task; searchRunnable reads it for the
     * request, and showSearchResults reads it when saving history.
     */
    private String keyword;

    private Handler handler;
    /**
     * Mirrors the text watcher's current Timer so onDestroyView can cancel whichever debounce is
     * pending.
     */
    private Timer debounceTimer;
    /**
     * Posted to the main Handler once the debounce fires with non-empty text; it requests
     * availability "all" with start 0 and limit 0 for the current keyword.
     */
    private Runnable searchRunnable = new Runnable() {
            @Override
            public void run() {
                searchPending = true;
                Map params = createSearchParams("all", 0, 0, keyword);
                presenter.searchProducts(params);
            }
    };

    private Runnable showHistoryRunnable = new Runnable() {
            @Override
            public void run() {

                // clear result
                searchResultAdapter.setProducts(new ArrayList<>());

                // The timer task has just set searching to false, so the bar hides unless another
                // edit has started a new debounce since then.
                setProgressVisible(searching);

                // The text is trimmed, so a field holding only spaces counts as empty and shows
                // history.
                boolean isKeywordEmptyReached = searchEditText.getText().toString().trim().equals("");
                showHistoryMode(isKeywordEmptyReached);

                // show keyboard
                if (searchEditText.requestFocus()) {
                    // Runs only if the field actually took focus.
                    presenter.requestSearchFocus(searchEditText);
                }
            }
    };

    public static ProductReferralSearchFragment newInstance() {
        return new ProductReferralSearchFragment();
    }

    @Override
    public void showSelectionLimitReached() {
        // The limit shown in the message is the literal 10 passed as the format argument; no count
        // is checked here.
        Toast.makeText(getContext(),
                getResources().getString(R.string.product_referral_selection_limit_count, String.valueOf(10)), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter must already be set through accept, because the first creation reads the
        // selected products from it. Fields are filled only when null, so existing lists and
        // adapters are kept if onCreate runs again on the same instance.
        super.onCreate(savedInstanceState);
        if (selectedProducts == null) {
            selectedProducts = presenter.getSelectedProducts();
        }
        if (searchHistory == null) {
            searchHistory = AppPreferences.getProductSearchHistories(JalmenixApplication.getAppContext());
        }

        if (searchResults == null) {
            searchResults = new ArrayList<>();
        }

        if (searchResultAdapter == null) {
            searchResultAdapter = new ProductReferralAdapter(presenter, false);
        }

        if (searchHistoryAdapter == null) {
            searchHistoryAdapter = new SearchHistoryAdapter(presenter);
        }

        // Created here on the main thread, so runnables posted to it from the Timer thread run on
        // the UI thread.
        handler = new Handler();
        searching = false;
        searchPending = false;
    }

    @Override
    public void accept(ProductReferralSearchContract.Presenter presenter) {
        // checkNotNull throws NullPointerException on null, so a missing presenter fails here
        // instead of at a later call.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void setSelectionChecker(ProductReferralSearchContract.SelectionChecker checker) {
        selectionChecker = Preconditions.checkNotNull(checker);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_referral_search, container, false);
        progressBar = view.findViewById(R.id.progress_bar_product_searching_product_referral_search);
        searchHistoryLayout = view.findViewById(R.id.constrain_layout_search_history_product_referral_search);
        noResultTextView = view.findViewById(R.id.text_view_no_result_notify_product_referral);
        clearHistoriesTextView = view.findViewById(R.id.text_view_clear_histories_product_referral_search);
        clearHistoriesTextView.setOnClickListener(this);

        /// setup searchResultRecycler
        searchResultRecycler = view.findViewById(R.id.recycler_search_result_product_referral_search);
        searchResultRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapters were made in onCreate and are reused when the view is recreated; only the
        // RecyclerViews are new.
        searchResultRecycler.setAdapter(searchResultAdapter);
        // Both lists share onTouch, which hides the keyboard as soon as the user touches or
        // scrolls them.
        searchResultRecycler.setOnTouchListener(this);

        /// setup searchHistoryRecycler
        searchHistoryRecycler = view.findViewById(R.id.recycler_search_history_product_referral_search);
        searchHistoryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        searchHistoryRecycler.setAdapter(searchHistoryAdapter);
        searchHistoryRecycler.setOnTouchListener(this);

        /// setup SearchView
        setupSearchView();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field was just cleared by setupSearchView, so the screen opens in history mode.
        refreshHistoryMode();
    }

    /**
     * LinkedHashMap keeps the insertion order in the request parameters. Example: keyword "tea"
     * gives {availability=all, start=0, limit=0, keyword=tea}.
     */
    private Map createSearchParams(String availability, int start, int limit, String keyword) {
        Map<String, Object> param = new LinkedHashMap<>();
        param.put("availability", availability);
        param.put("start", start);
        param.put("limit", limit);
        param.put("keyword", keyword);
        return param;
    }

    private void setupSearchView() {
        searchEditText = presenter.addSearchTextWatcher(new TextWatcher() {

            // The initializer assigns the same new Timer to the watcher's field and to
            // debounceTimer, so both point at the live Timer.
            private Timer timer = debounceTimer = new Timer();
            private final long DELAY = 500; // given milliseconds

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Only the first edit of a burst turns the progress bar on; later edits within the
                // delay find the flag already set.
                if (!searching) {
                    searching = true;
                    setProgressVisible(searching);
                }
                // Cancelling drops the previous edit's pending task, and a cancelled Timer cannot
                // schedule again, so a fresh one replaces it. Example: typing "t", "e", "a" 200 ms
                // apart fires one task, 500 ms after "a".
                timer.cancel();
                timer = debounceTimer = new Timer();
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the Timer's background thread; the views are touched
                                // only through the Handler posts below.
                                searching = false;
                                String trimmedText = editable.toString().trim();
                                // empty search string shows the history
                                if (trimmedText.length() == 0) {
                                    handler.postDelayed(showHistoryRunnable, 0);
                                } else {
                                    // search for keyword
                                    keyword = trimmedText;
                                    handler.postDelayed(searchRunnable, 0);
                                }
                            }
                        },
                        DELAY
                );
            }
        });
        // Starts the field empty; the presenter returned this field after attaching the watcher.
        searchEditText.setText("");
    }

    /**
     * The main activity asks whether back may leave; it may unless onBackPressed consumed it.
     */
    @Override
    public boolean canDismiss() {
        // Example: if the preference write returns true, onBackPressed returns false and
        // canDismiss returns true.
        return !onBackPressed();
    }

    public boolean onBackPressed() {
        // Writes the in-memory history to preferences on every back press, then returns the
        // negation of the write's result.
        boolean isCancel = AppPreferences.setProductSearchHistories(searchHistory, JalmenixApplication.getAppContext());
        return !isCancel;
    }

    private void refreshHistoryMode() {
        // Unlike the trimmed checks elsewhere, this compares the raw text, so spaces alone select
        // results mode.
        showHistoryMode(searchEditText.getText().toString().equals(""));
    }

    private void showHistoryMode(boolean showHistory) {
        if (showHistory) {
            searchHistoryLayout.setVisibility(View.VISIBLE);
            // The adapter keeps this same list, so later in-place edits of searchHistory reach it
            // on the next notify.
            searchHistoryAdapter.setSearchHistory(searchHistory);
            // When there are history entries the message is hidden; when there are none it says
            // there is no search history.
            showNoResultMessage(searchHistory.size() == 0, JalmenixApplication.getAppContext()
                    .getString(R.string.product_referral_search_no_search_history));
            searchResultRecycler.setVisibility(View.GONE);
        }else  {
            // Results mode leaves the no-result message as it is; showSearchResults sets it.
            presenter.hideKeyboard();
            searchHistoryLayout.setVisibility(View.GONE);
            searchResultRecycler.setVisibility(View.VISIBLE);
        }
    }

    private void showNoResultMessage(boolean showNoResultMessage, String message) {
        if (showNoResultMessage) {
            noResultTextView.setVisibility(View.VISIBLE);
            noResultTextView.setText(message);
        } else {
            noResultTextView.setVisibility(View.GONE);
        }
    }

    private void setProgressVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps at most five unique keywords, newest first. Example: saving "f" into [a, b, c, d, e]
     * gives [f, a, b, c, d, e], and removing index 5 leaves [f, a, b, c, d]. Saving "c" instead
     * moves it to the front with nothing removed.
     */
    public void saveSearchHistory(String keyword) {
        // ArrayList.remove(Object) drops the first equal entry, if there is one, so searching a
        // keyword again moves it instead of duplicating it.
        searchHistory.remove(keyword);
        /// always insert as first position
        searchHistory.add(0, keyword);
        /// remove 6th item, backward limit
        while (searchHistory.size() > 5) {
            searchHistory.remove(5);
        }
        searchHistoryAdapter.setSearchHistory(searchHistory);
    }

    private void clearSearchHistory() {
        // Cleared in place, so the adapter, which holds this same list, sees it empty.
        searchHistory.clear();
        /// sync view
        showHistoryMode(true);
        // Unlike other history changes, clearing is saved at once instead of on back press.
        AppPreferences.setProductSearchHistories(searchHistory, JalmenixApplication.getAppContext());
    }

    /*Bridging with presenter*/
    @Override
    public void setSearchText(String keyword) {
        // The presenter calls this when a history keyword is tapped.
        searchEditText.setText(keyword);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_view_clear_histories_product_referral_search) {
            clearSearchHistory();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        presenter.hideKeyboard();
        // Returning false leaves the touch unconsumed, so the list still scrolls and its rows
        // still get clicks.
        return false;
    }

    @Override
    public void onDestroyView() {
        // Cancelling the Timer and removing both runnables keeps a pending debounce from touching
        // views that are being destroyed.
        if (debounceTimer != null) {
            debounceTimer.cancel();
        }
        handler.removeCallbacks(searchRunnable);
        handler.removeCallbacks(showHistoryRunnable);
        super.onDestroyView();
        presenter.hideKeyboard(); /// hide keyboard
        presenter.onViewDestroyed();
    }

    @Override
    public void onProductSelected(ContactDetails contactDetails) {
        // The checker decides; when it refuses, the adapter keeps its previous selection. The list
        // is read again from the presenter instead of being edited here.
        if (selectionChecker.canSelect(contactDetails)) {
            selectedProducts = presenter.getSelectedProducts();
            searchResultAdapter.setSelectedProducts(selectedProducts);
        }
    }

    @Override
    public void onProductDeselected(ContactDetails contactDetails) {
        // As with selection, the list is read again and pushed to the adapter only when the
        // checker allows it.
        if (selectionChecker.canDeselect(contactDetails)) {
            selectedProducts = presenter.getSelectedProducts();
            searchResultAdapter.setSelectedProducts(selectedProducts);
            selectedProducts = presenter.getSelectedProducts();
            searchResultAdapter.setSelectedProducts(selectedProducts);
        }
    }

    @Override
    public void removeSearchHistory(String keyword) {
        // Removes the first equal keyword from memory only; preferences are updated on the next
        // back press or clear.
        searchHistory.remove(keyword);
        searchHistoryAdapter.setSearchHistory(searchHistory);
    }

    @Override
    public void showSearchResults(ArrayList<ContactDetails> contactDetailsList) {
        // The progress bar hides once results arrive, whatever has been typed since.
        searchPending = false;
        setProgressVisible(false);

        // If the field was emptied while the request was in flight, history is shown instead of
        // results.
        boolean isKeywordEmptyReached = searchEditText.getText().toString().trim().equals("");
        showHistoryMode(isKeywordEmptyReached);

        // An empty list shows the "no result" message; a non-empty one hides it.
        showNoResultMessage(
                contactDetailsList.size() == 0,
                JalmenixApplication.getAppContext()
                        .getString(R.string.product_referral_search_no_result_found)
        );
        // Saves the keyword field as it is now, which is the most recent text the debounce task
        // set.
        saveSearchHistory(keyword);
        searchResultAdapter.setProducts(contactDetailsList);
        // Applies the current selection again so items already chosen show as selected in the new
        // results.
        searchResultAdapter.setSelectedProducts(selectedProducts);

    }

    @Override
    public void showError(String errorMessage) {
        UrlOpener opener = new UrlOpener(requireContext());
        opener.openUrl(errorMessage);
    }

}
