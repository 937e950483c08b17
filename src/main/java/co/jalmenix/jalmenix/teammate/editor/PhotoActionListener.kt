package co.jalmenix.jalmenix.teammate.editor

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract

class PhotoActionListener(
    private val fragment: TeammateEditorFragment
) : ActionSheetContract.ActionSheetListener {

    /**
     * Notifies the listener when an action is chosen.
     *
     * @param action action name
     */
    override fun onActionChosen(action: String) {
        // Actions are matched by their localized label, so the sheet must pass the exact string
        // from these resources; any other action is silently ignored.
        when (action) {
            fragment.requireContext().getString(R.string.take_photo) ->
                TeammateEditorFragment.takePhoto(fragment)
            fragment.requireContext().getString(R.string.choose_photo) ->
                TeammateEditorFragment.choosePhoto(fragment)
            fragment.requireContext().getString(R.string.remove_photo) ->
                TeammateEditorFragment.viewModel(fragment).removeImage()
        }
    }

    /**
     * Notifies the listener when the bottom sheet is dismissed.
     */
    override fun onDismiss() {

    }
}
