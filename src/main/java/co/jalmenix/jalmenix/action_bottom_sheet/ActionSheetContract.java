/*
 * Contract that ties together the action bottom sheet's view, its presenter and the caller's
 * listener. The view receives its presenter through ValueReceiver. A caller asks the presenter to
 * show titles, with an optional parallel colour list. ActionSheetListener is the caller's hook
 * both for the chosen title and for the sheet closing.
 */
package co.jalmenix.jalmenix.action_bottom_sheet;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import java.util.ArrayList;
import java.util.List;

public interface ActionSheetContract {
    public interface ActionSheetView extends ValueReceiver<ActionSheetPresenter> {
        void showActionsWithColors(ArrayList<String> actionTitles, List<Integer> actionColors, String title, ActionSheetListener sheetListener);

        void showActions(ArrayList<String> actionTitles, String title, ActionSheetListener sheetListener);

        void onActionPicked(String item);
    }

    public interface ActionSheetPresenter extends BasePresenter {

        void showActionsWithColors(ArrayList<String> actionTitles, List<Integer> actionColors, String title, ActionSheetListener listener);

        void pickAction(String title);

        void showActions(ArrayList<String> actionTitles, String title, ActionSheetListener listener);
    }

    public interface ActionSheetListener {
        void onActionChosen(String title);
        void onDismiss();
    }
}
