/*
 * Turns the paging adapter's refresh load state into screen state: while loading it calls the
 * fragment's onRefresh, and on success or error it calls onComplete.
 */
package co.jalmenix.jalmenix.chatting.frequency

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class PagingStateCollector(private val fragment: FrequencyTaggingFragment) :
    FlowCollector<CombinedLoadStates> {
    override suspend fun emit(combinedLoadStates: CombinedLoadStates) {
        when (combinedLoadStates.refresh) {
            is LoadState.NotLoading -> {
                // Only a finished load toggles the empty-state group, and an error leaves it as it
                // was.
                if (fragment.adapter.itemCount == 0) {
                    fragment.frequencyTaggingFragmentBind.noDataGroup.visibility = View.VISIBLE
                } else {
                    fragment.frequencyTaggingFragmentBind.noDataGroup.visibility = View.GONE
                }
                fragment.onComplete()
            }
            LoadState.Loading -> fragment.onRefresh()
            is LoadState.Error -> fragment.onComplete()
        }
    }
}
