/*
 * Drives a detail screen from a DetailImageRepository. start renders the detail, title and
 * gallery. Page changes and selection toggles refresh the selection badge through updatePosition.
 * The repository holds all selection state, and the presenter reads or changes it and passes
 * results to the view.
 */
package detail

import android.net.Uri

import contract.DetailContract
import repository.DetailImageRepository

class DetailPresenter(
    private val detailView: DetailContract.View,
    private val detailImageRepository: DetailImageRepository
) : DetailContract.Presenter {

    override fun toggleSelection(position: Int) {
        // A position the repository has no URI for ends the call with no view update.
        val item = detailImageRepository.getUri(position) ?: return
        if (detailImageRepository.isSelected(item)) {
            detailImageRepository.unselect(item)

        } else if (detailImageRepository.isSelectionFull()) {
            // When the selection is full, the item stays unselected and the view shows the
            // repository's limit message.
            detailView.showLimitReached(detailImageRepository.getLimitMessage())

        } else {
            detailImageRepository.select(item)
            if (detailImageRepository.hasSelection()) {
                detailView.onSelectionChanged()
            }
        }
        // Runs after every branch so the badge matches the new state.
        updatePosition(item)
    }

    override fun start(position: Int) {
        renderDetail()
        showTitle()
        openGallery(position)
    }

    override fun onPageSelected(position: Int) {
        detailImageRepository.getUri(position)?.let { updatePosition(it) }
    }

    // Shows the 1-based selection number of the image, or its unselected/single-select state
    fun updatePosition(uri: Uri) {
        val position = detailImageRepository.indexOfSelection(uri)
        when {
            // An index of -1 means the URI is not in the selection.
            position == -1 -> detailView.showUnselected()
            // With a limit of one, a plain selected mark replaces the number; otherwise index 0
            // shows "1".
            detailImageRepository.getSelectionLimit() == 1 -> detailView.showSingleSelected()
            else -> detailView.showSelectionNumber((position + 1).toString())
        }
    }

    fun renderDetail() {
        val seller = detailImageRepository.getDetail()
        detailView.renderHeader(seller)
        detailView.renderInfo(seller)
        detailView.renderActions()
    }

    fun openGallery(position: Int) {
        val uriList = detailImageRepository.getUris()
        if (uriList.isNotEmpty()) {
            // Sets the badge for the starting page before the gallery is shown.
            onPageSelected(position)
            detailView.showGallery(position, uriList)
        } else {
            detailView.showEmptyGallery()
        }
    }

    fun showTitle() {
        detailView.showTitle(detailImageRepository.getTitle())
    }

}
