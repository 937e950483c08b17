package co.jalmenix.jalmenix.batch_processing_selector.filter

import co.jalmenix.jalmenix.batch_processing_selector.filter.adapter.FilterContactAdapter

/**
 * SelectAllObserver
 *
 * 作用：處理全選聯絡人的布林值變化
 *
 * Lambda 參數：isChecked Boolean (是否選中)
 * Lambda 功能：
 * - 當全選狀態改變時，將狀態委派給 FilterContactAdapter 處理
 */
class SelectAllObserver(
    private val adapter: FilterContactAdapter
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        // The adapter owns the select-all flag; this only forwards the toggle.
        adapter.setSelectAll(isChecked)
    }
}
