/*
 * Takes the team picked in the switch-team selection dialog. When that team differs from the
 * current one, it turns on the fragment's loading state and asks the presenter to switch to it.
 */
package co.jalmenix.jalmenix.setting;

import androidx.annotation.NonNull;

import co.jalmenix.jalmenix.api.struct.response.UserTeamElement;
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionListener;
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement;
import co.jalmenix.jalmenix.util.UserManager;

import java.util.List;

public class SettingFragment$TeamPickListener implements SelectionListener {
    public final SettingFragment fragment;

    public SettingFragment$TeamPickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(@NonNull List<? extends SelectionElement> selected) {
        // Only the first selected element counts. An empty selection, or a pick whose title equals
        // the current team's name, changes nothing, so the spinner is not started when there is
        // nothing to switch.
        if (!selected.isEmpty() && !selected.get(0).getTitle().equals(UserManager.getInstance().getTeamName())) {
            this.fragment.isLoading = true;
            this.fragment.setLoadingVisible(this.fragment.isLoading);
            if (selected.get(0) instanceof UserTeamElement) {
                UserTeamElement selectedTeam = (UserTeamElement) selected.get(0);
                this.fragment.presenter.switchTeam(selectedTeam.getTeam());
            }

        }
    }

    @Override
    public void onClear() {
    }
}
