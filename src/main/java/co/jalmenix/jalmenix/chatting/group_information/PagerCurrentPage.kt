/*
 * Reads the pager's current page on every invocation, which lets snapshotFlow re-read it as the
 * pager state changes.
 */
package co.jalmenix.jalmenix.chatting.group_information

import androidx.compose.foundation.pager.PagerState

class PagerCurrentPage(private val pagerState: PagerState) : Function0<Int> {
    override fun invoke(): Int = pagerState.currentPage
}
