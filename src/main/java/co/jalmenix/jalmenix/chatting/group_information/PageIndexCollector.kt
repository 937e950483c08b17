/*
 * Collects pager page indexes. Each emitted index goes to a private suspend handler whose body is
 * empty.
 */
package co.jalmenix.jalmenix.chatting.group_information

import kotlinx.coroutines.flow.FlowCollector

object PageIndexCollector : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        emitPageIndex(value)
    }
    private suspend fun emitPageIndex(index: Int) {
    }
}
