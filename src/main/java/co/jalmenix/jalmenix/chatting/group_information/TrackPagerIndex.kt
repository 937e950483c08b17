/*
 * Suspends while watching the pager's current page and passes each changed value to
 * PageIndexCollector, until the calling coroutine is cancelled.
 */
package co.jalmenix.jalmenix.chatting.group_information

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

suspend fun trackPagerIndex(pagerState: PagerState) {
    snapshotFlow(PagerCurrentPage(pagerState)).collect(PageIndexCollector)
}
