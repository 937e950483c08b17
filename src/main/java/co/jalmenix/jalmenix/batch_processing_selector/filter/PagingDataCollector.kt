/*
 * Forwards each emitted page snapshot to the fragment's filter adapter.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import androidx.paging.PagingData
import co.jalmenix.jalmenix.batch_processing_selector.ContactInfoMergeShopLocation
import kotlinx.coroutines.flow.FlowCollector

/**
 * PagingDataCollector
 *
 * 作用：將分頁聯絡人數據提交給 FilterContactAdapter 進行顯示
 *
 * 參數：value PagingData<ContactInfoMergeShopLocation> (分頁聯絡人數據)
 */
class PagingDataCollector(
    private val fragment: BathFilterCustomerListFragment
) : FlowCollector<PagingData<ContactInfoMergeShopLocation>> {

    override suspend fun emit(value: PagingData<ContactInfoMergeShopLocation>) {
        // The adapter is looked up on each emission, so the snapshot always goes to the fragment's
        // current adapter.
        BathFilterCustomerListFragment.getFilterAdapter(fragment).submitData(value)
    }
}
