/*
 * Contract between a case search results screen and its presenter. The view is handed a Presenter
 * through ValueReceiver, then receives result lists plus end-of-list and empty signals. The
 * presenter supplies per-case display text and image binding, and handles saving, opening and
 * resetting searches.
 */
package co.jalmenix.jalmenix.case_search.results;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;
import app.chat.dialog.EasychatDialog;
import app.chat.dialog.ChatMessage;

public interface CaseSearchResultsContract {
    interface Presenter extends BasePresenter {

        void saveSearchQuery(String query);

        void openCase(String caseId, boolean isFromSearch, String query);

        void resetSearch();

        String getCaseName(EasychatDialog aCase);

        void updateCaseView(EasychatDialog aCase, boolean isFromSearch, String query);

        void bindSourceImage(ImageView imageView, TextView textView, EasychatDialog aCase);

        String getMessageDisplayText(ChatMessage caseSource);
    }

    interface View extends ValueReceiver<Presenter> {
        /**
         * Receives true from the presenter once a result list shorter than its threshold arrives.
         */
        void setEndReached(Boolean endReached);

        void showCases(ArrayList<EasychatDialog> caseList, String query);

        void showEmptyMessage(String emptyMessage);
    }
}
