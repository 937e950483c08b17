package contract

import android.net.Uri

/**
 * Detail screen of picked images: the gallery of the images, the numbered selection indicator of
 * the page shown, and the header/info of the detail they belong to.
 */
interface DetailContract {

    interface View {
        fun renderHeader(detail: Any?)
        fun renderInfo(detail: Any?)
        fun renderActions()
        fun showTitle(title: String)
        fun showGallery(position: Int, uris: List<Uri>)
        fun showEmptyGallery()
        /** The page's image is not selected. */
        fun showUnselected()
        /** The page's image is selected and only one image may be. */
        fun showSingleSelected()
        /** The page's image is selected with this 1-based number. */
        fun showSelectionNumber(number: String)
        fun showLimitReached(message: String)
        fun onSelectionChanged()
    }

    interface Presenter {
        fun start(position: Int)
        fun onPageSelected(position: Int)
        fun toggleSelection(position: Int)
    }
}
