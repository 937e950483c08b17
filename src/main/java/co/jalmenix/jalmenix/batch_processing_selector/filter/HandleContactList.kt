/*
 * Hands loaded contacts and their total count to the adapter, which decides whether everything is
 * selected.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import co.jalmenix.jalmenix.batch_processing_selector.ContactMergeShopLocationList
import co.jalmenix.jalmenix.batch_processing_selector.filter.adapter.FilterContactAdapter
import co.jalmenix.jalmenix.util.UiResult

private suspend fun handleContactList(
    adapter: FilterContactAdapter,
    dataState: UiResult<ContactMergeShopLocationList>
) {
        (dataState as UiResult.Data)
    // Callers must pass UiResult.Data; the cast above smart-casts dataState so that item can be
    // read here.
    adapter.checkIsSelectAll(
        dataState.item.contactInfoMergeShopLocations,
        dataState.item.totalCountValue
    )
}
