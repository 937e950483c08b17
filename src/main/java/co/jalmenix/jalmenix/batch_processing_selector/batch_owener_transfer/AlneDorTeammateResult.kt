/*
 * Bundles a teammate list with an optional search type and keyword; both may be null.
 */
package co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer

import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.domain.AlneDorSearchType
import co.jalmenix.jalmenix.chatkit.Author

data class AlneDorTeammateResult(
    val teammates: ArrayList<Author>,
    val searchType: AlneDorSearchType?,
    val keyword: String?
)
