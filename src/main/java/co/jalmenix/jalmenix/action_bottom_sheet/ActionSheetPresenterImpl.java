/*
 * Presenter for the action sheet that holds one view and passes every call straight to it. Show
 * requests go to the matching view method unchanged, and pickAction becomes view.onActionPicked.
 * start does nothing, so the presenter keeps no state of its own beyond the view.
 */
package co.jalmenix.jalmenix.action_bottom_sheet;

import android.annotation.SuppressLint;

import androidx.core.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetPresenterImpl implements ActionSheetContract.ActionSheetPresenter {
    public ActionSheetContract.ActionSheetView view;

    @SuppressLint("RestrictedApi")
    public ActionSheetPresenterImpl(ActionSheetContract.ActionSheetView view) {
        // checkNotNull rejects a null view at construction, so later calls can use view without
        // checks.
        this.view = Preconditions.checkNotNull(view, "actionBottomSheetView cannot be null!");
    }

    @Override
    public void showActionsWithColors(ArrayList<String> actionTitles, List<Integer> actionColors, String title, ActionSheetContract.ActionSheetListener listener) {
        view.showActionsWithColors(actionTitles, actionColors, title, listener);
    }

    @Override
    public void pickAction(String title) {
        view.onActionPicked(title);
    }

    @Override
    public void start() {

    }

    @Override
    public void showActions(ArrayList<String> actionTitles, String title, ActionSheetContract.ActionSheetListener listener) {
        view.showActions(actionTitles, title, listener);
    }
}
