/*
 * Writes the first element reported by the selection dialog into the team-selection fragment,
 * updating both its selectedTeam field and the picker text, so the next submit uses that team.
 */
package co.jalmenix.jalmenix.login.select_team;

import co.jalmenix.jalmenix.api.struct.response.UserTeamElement;
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener;
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement;

import androidx.annotation.NonNull;

import java.util.List;

public class TeamSelectionListener implements SelectionListener {
    private final SelectTeamFragment fragment;
    public TeamSelectionListener(SelectTeamFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSelectionChanged(@NonNull List<? extends SelectionElement> list) {
        // An empty list or a non-team element is ignored and the previous selection stays;
        // elements after the first are dropped.
        if (!list.isEmpty() && list.get(0) instanceof UserTeamElement) {
            SelectionElement selected = list.get(0);
            fragment.selectedTeam = (UserTeamElement) selected;
            fragment.teamPicker.setText(fragment.selectedTeam.getTeamName());
        }
    }
    @Override
    public void onClear() {
        // Do nothing
    }
}
