/*
 * Drives the teammates screen. It fetches team members from the repository, reorders them so the
 * logged-in user comes first, and passes selection, deletion and confirmation requests straight to
 * the view. The constructor binds presenter and view to each other. The view therefore holds its
 * presenter before any loadTeammates result can reach it.
 */
package co.jalmenix.jalmenix.teammate;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;

import app.chat.ChatApi;
import app.chat.JalmenixRepository;

import co.jalmenix.jalmenix.chatkit.Author;
import co.jalmenix.jalmenix.confirm_dialog.ConfirmDialog;
import co.jalmenix.jalmenix.util.UserManager;

import java.util.ArrayList;

public class TeammatesPresenterImpl implements TeammatesContract.TeammatesPresenter {

    public final JalmenixRepository repository;
    public TeammatesContract.TeammatesView view;

    @SuppressLint("RestrictedApi")
    public TeammatesPresenterImpl(@NonNull JalmenixRepository repository,
                                  @NonNull TeammatesContract.TeammatesView view) {
        // Each null check throws NullPointerException with its message, so an incomplete presenter
        // is never registered with the view.
        this.repository = Preconditions.checkNotNull(repository, "easychatRepository cannot be null!");
        this.view = Preconditions.checkNotNull(view, "teammatesView cannot be null!");
        // Runs last so the view receives a presenter whose fields are already assigned.
        this.view.accept(this);
    }

    @Override
    public void loadTeammates() {
        // Results arrive asynchronously through the callback. On success the list is reordered in
        // place and then shown; an error leaves the view untouched.
        repository.getTeamClientMembers(new ChatApi.AuthorListCallback() {
            @Override
            public void onSuccess(ArrayList<Author> authors) {
                view.showTeammates(reorderForCurrentUser(authors));
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Finds the currently logged-in user in the given list of Authors.
     *
     * @return Author representing the current user, else null
     */
    public final Author findCurrentUser(ArrayList<Author> authors) {
        for (Author author : authors) {
            // Compares each author's id with the stored user name, so every author needs a
            // non-null id; the first match wins.
            if (author.getId().equals(UserManager.getInstance().getUserName())) {
                return author;
            }
        }
        return null;
    }

    /**
     * Reorders the list of teammates, moving current logged-in user to the top of the list.
     */
    public final ArrayList<Author> reorderForCurrentUser(ArrayList<Author> authors) {
        // Mutates and returns the same list. For [A, B, Me] the result is [Me, an empty Author, A,
        // B]. With no match the list is returned as it came.
        Author currentUser = findCurrentUser(authors);
        if (currentUser != null) {
            authors.remove(currentUser);
            // Move current user to the top of the list.
            authors.add(0, currentUser);
            // To separate current user from other teammates.
            authors.add(1, new Author());
        }
        return authors;
    }

    @Override
    public void start() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onTeammateFilterChanged(String filter) {

    }

    @Override
    public int getPendingCount() {
        return 0;
    }

    @Override
    public void showConfirmDialog(String Message, ConfirmDialog.ConfirmDialogListener confirmDialogListener) {
        // Wraps the caller's listener so that confirm and cancel from the view are passed through
        // unchanged.
        this.view.showConfirmDialog(Message, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                confirmDialogListener.onConfirm();
            }

            @Override
            public void onCancel() {
                confirmDialogListener.onCancel();
            }
        });
    }

    @Override
    public void onTeammateSelected(Author teammate) {
        this.view.showTeammate(teammate);
    }

    @Override
    public void onTeammateDeleteRequested(Author teammate) {
        this.view.showRemoveTeammateDialog(teammate);
    }
}
