/*
 * Supplies the tabbed case search pages. tabKeys fixes six tabs in the order name, phone, email,
 * tag, note and message, and getCount reports that length. getPageTitle turns each key into a
 * localized title from the application context, and getItem asks the CaseSearchView to create the
 * results fragment for the key at that position. Within this class, the filter field only records
 * the value passed to setFilter.
 */
package co.jalmenix.jalmenix.case_search;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import filter.CaseSource;

/**
 * Pager adapter holding one case search results page per search tab.
 */
public class CaseSearchPagerAdapter extends FragmentPagerAdapter {

    public final FragmentManager fragmentManager;
    public CaseSearchContract.CaseSearchView view;
    public String[] tabKeys;
    public CaseSource filter;


    public CaseSearchPagerAdapter(
            @NonNull final FragmentManager fm, CaseSearchContract.CaseSearchView view) {
        super(fm);
        this.fragmentManager = fm;
        // Throws NullPointerException if no view is given, before the view is stored.
        Objects.requireNonNull(view);

        this.view = view;
        this.tabKeys = new String[]{"CASE_SEARCH_NAME", "CASE_SEARCH_PHONE", "CASE_SEARCH_EMAIL", "CASE_SEARCH_TAG", "CASE_SEARCH_NOTE", "CASE_SEARCH_MESSAGE"};
    }

    @Override
    public int getCount() {
        return tabKeys.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 to 5 throw ArrayIndexOutOfBoundsException; position 1, for example,
        // is CASE_SEARCH_PHONE and gets the phone title.
        String key = tabKeys[position];

        switch (key) {
            case "CASE_SEARCH_NAME":
                return JalmenixApplication.getAppContext().getResources().getString(R.string.case_search_tab_tittle_name);
            case "CASE_SEARCH_NOTE":
                return JalmenixApplication.getAppContext().getResources().getString(R.string.case_search_tab_tittle_note);
            case "CASE_SEARCH_EMAIL":
                return JalmenixApplication.getAppContext().getResources().getString(R.string.case_search_tab_tittle_email);
            case "CASE_SEARCH_TAG":
                return JalmenixApplication.getAppContext().getResources().getString(R.string.case_search_tab_tittle_tag);
            case "CASE_SEARCH_PHONE":
                return JalmenixApplication.getAppContext().getResources().getString(R.string.case_search_tab_tittle_phone);
            case "CASE_SEARCH_MESSAGE":
                return JalmenixApplication.getAppContext().getResources().getString(R.string.case_search_tab_tittle_message);

            default:
                // Reached only if tabKeys gains a key that has no matching case.
                return "";
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        String key = tabKeys[position];
        return view.createResultsFragment(key);
    }

    public void setFilter(CaseSource filter) {
        this.filter = filter;
    }
}
