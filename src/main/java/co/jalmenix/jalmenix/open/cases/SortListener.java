/*
 * Applies a sort picked in the bottom sheet to an OpenCasesFragment by writing its public fields.
 * When the fragment is idle and the picked type differs from the current one, it stores and
 * persists the type, updates the sort button and refetches the first page.
 */
package co.jalmenix.jalmenix.open.cases;

import androidx.fragment.app.DialogFragment;

import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionCategoryListener;
import co.jalmenix.jalmenix.action_category_bottom_sheet.ActionElement;
import co.jalmenix.jalmenix.api.struct.request.CaseSortType;
import co.jalmenix.jalmenix.util.case_sorting.CaseSortUtil;

import org.jetbrains.annotations.NotNull;

public class SortListener implements ActionCategoryListener<ActionElement> {

        public final OpenCasesFragment fragment;

        public SortListener(OpenCasesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemSelected(int position, @NotNull ActionElement item) {
            // The sheet reports a title, so the sort type is looked up from it; a null result is
            // handled below.
            CaseSortType selectedType = CaseSortUtil.INSTANCE.getSortType(fragment.requireContext(), item.getActionTitle());
            if (!fragment.loading && fragment.sortType != selectedType) {
                fragment.loading = Boolean.TRUE;
                fragment.updateLoadingView();
                // If the presenter reports no more cases, the spinner is turned back off and the
                // sort stays unchanged.
                if (fragment.presenter.hasMoreCases()) {
                    fragment.sortChanging = !fragment.sortChanging;
                    fragment.sortType = selectedType;
                    fragment.saveSortType();
                    // Example: a title mapping to null first saves null, then
                    // SORT_MESSAGE_TIME_DESC replaces it and is saved again.
                    if (fragment.sortType == null) {
                        fragment.sortType = CaseSortType.SORT_MESSAGE_TIME_DESC;
                        fragment.saveSortType();
                    }
                    fragment.sortFilterButton.setFilterTitleIcon(CaseSortUtil.INSTANCE.getSortTitle(fragment.requireContext(),
                            fragment.sortType), CaseSortUtil.INSTANCE.getSortIcon(fragment.sortType));
                    fragment.fetchCasesForType(fragment.caseType);
                } else {
                    fragment.loading = Boolean.FALSE;
                    fragment.updateLoadingView();
                }
            }
        }

        @Override
        public void onDialogShown(@NotNull DialogFragment dialog) {

        }

        @Override
        public void onDismiss() {

        }
    }
