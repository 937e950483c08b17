/*
 * Presenter that forwards loaded search results to the view, marks the end of the list when a
 * batch is short, and builds case display names through the shared dialog utility. Both
 * collaborators are fixed at construction and checked for null there.
 */
package co.jalmenix.jalmenix.case_search.results;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Preconditions;

import app.chat.JalmenixRepository;
import app.chat.dialog.EasychatDialog;
import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.util.EasychatDialogUtil;
import app.chat.dialog.ChatMessage;

import java.util.ArrayList;

public class CaseSearchResultsPresenter implements CaseSearchResultsContract.Presenter {

    public JalmenixRepository repository;
    public CaseSearchResultsContract.View view;

    @SuppressLint("RestrictedApi")
    public CaseSearchResultsPresenter(JalmenixRepository repository,
                                      CaseSearchResultsContract.View view) {
        // Either argument being null throws NullPointerException with the given message, so
        // construction only completes with both fields set.
        this.repository = Preconditions.checkNotNull(repository, "easychatRepository cannot be null!");
        this.view = Preconditions.checkNotNull(view, "caseSearchResultsView cannot be null!");
    }

    public final void onCasesLoaded(ArrayList<EasychatDialog> dialogs, String query) {
        view.showCases(dialogs, query);

        // The whole list is shown first, then its size is compared with 20. For example, 12
        // dialogs trigger setEndReached(true), while 20 or more leave the flag alone, because
        // false is never sent from here.
        if (dialogs.size() < Integer.parseInt("20")) {
            view.setEndReached(true);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void saveSearchQuery(String query) {

    }

    @Override
    public void openCase(String caseId, boolean isFromSearch, String query) {

    }

    @Override
    public void resetSearch() {

    }

    @Override
    public String getCaseName(EasychatDialog aCase) {
        // Reads the guest string resource through the application-wide context and passes it to
        // the utility alongside the dialog.
        return EasychatDialogUtil.INSTANCE.getDisplayName(
                aCase, JalmenixApplication.getAppContext().getString(R.string.guest_));
    }

    @Override
    public void updateCaseView(EasychatDialog aCase, boolean isFromSearch, String query) {

    }

    @Override
    public void bindSourceImage(ImageView imageView, TextView textView, EasychatDialog aCase) {

    }

    @Override
    public String getMessageDisplayText(ChatMessage caseSource) {
        return null;
    }
}
