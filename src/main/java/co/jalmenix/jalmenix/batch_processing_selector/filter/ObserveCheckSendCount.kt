/*
 * Suspends while collecting the view model's status flow and routes every state to
 * CheckSendCountCollector.
 */
package co.jalmenix.jalmenix.batch_processing_selector.filter

internal suspend fun observeCheckSendCount(fragment: BathFilterCustomerListFragment) {
    BathFilterCustomerListFragment
            .getViewModel(fragment)
            .status
            .collect(CheckSendCountCollector(fragment))
}
