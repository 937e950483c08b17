/*
 * Adapts the fragment's data-state handling to a plain function type, so it can be registered as
 * an observer of contact list results.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

import co.jalmenix.jalmenix.batch_processing_selector.ContactMergeShopLocationList
import co.jalmenix.jalmenix.util.UiResult

/**
 * DataStateObserver
 *
 * 作用：處理資料狀態的變化
 *
 * Lambda 參數：dataState ContactMergeShopLocationList (資料狀態)
 * Lambda 功能：
 * - 將所有狀態處理邏輯委派給 BathFilterCustomerListFragment.handleDataState()
 */
class DataStateObserver(
    private val fragment: BathFilterCustomerListFragment
) : (UiResult<ContactMergeShopLocationList>) -> Unit {
    /**
     * The adapter and the filter state are read from the fragment on every call, so each result
     * uses the current instances.
     */
    override fun invoke(dataState: UiResult<ContactMergeShopLocationList>) =
        BathFilterCustomerListFragment.handleDataState(
            fragment,
            dataState,
            BathFilterCustomerListFragment.getFilterAdapter(fragment),
            BathFilterCustomerListFragment.getFilterState(fragment)
        )
}
