/*
 * Defines the two sides of the teammates screen. The view renders a teammate list, a single
 * teammate, and confirmation or removal dialogs. The presenter loads the data and turns user
 * events into calls on that view.
 */
package co.jalmenix.jalmenix.teammate;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;

import java.util.ArrayList;

public interface TeammatesContract {
    /**
     * The view is handed its presenter through accept, which the presenter's constructor calls on
     * itself.
     */
    interface TeammatesView extends ValueReceiver<TeammatesPresenter> {

        void showTeammates(ArrayList<Author> teammates);

        void showTeammate(Author teammate);

        void showConfirmDialog(String Message, ConfirmDialog.ConfirmDialogListener confirmDialogListener);

        void showRemoveTeammateDialog(Author teammate);
    }

    interface TeammatesPresenter extends BasePresenter {

        void onDetach();

        void onPause();

        void onResume();

        void loadTeammates();

        void onTeammateFilterChanged(String filter);

        int getPendingCount();

        void showConfirmDialog(String Message, ConfirmDialog.ConfirmDialogListener confirmDialogListener);

        void onTeammateSelected(Author teammate);

        void onTeammateDeleteRequested(Author teammate);
    }
}
