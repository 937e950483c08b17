/*
 * Builds and caches a Paging 3 flow of default replies for the adapter. The first call creates a
 * DefaultReplyPageKeyedDataSource and a Pager with a page size of 10. The pager's factory reuses
 * that source until it is invalidated, then builds a fresh one from the same repository, request,
 * LiveData and shop list and stores it. Later calls return the same flow until clear() drops both
 * references, and isPagingFlowCleared lets callers see that.
 */
package co.jalmenix.jalmenix.chatting.default_reply.adapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import co.jalmenix.jalmenix.api.struct.request.DefaultReplyRequest
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyMessageElement
import co.jalmenix.jalmenix.api.struct.response.ShopCamelotElements
import co.jalmenix.jalmenix.chatting.default_reply.repository.IDefaultReplyRepository
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyContentMerge
import co.jalmenix.jalmenix.util.ContentUiState
import kotlinx.coroutines.flow.Flow

@StabilityInferred(parameters = 0)
class DefaultReplyDataSourceFactory constructor(
    private val iDefaultReplyRepository: IDefaultReplyRepository,
    private val defaultReplyRequest: DefaultReplyRequest,
    private val viewModel: MutableLiveData<ContentUiState<DefaultReplyMessageElement>>,
    private val allShops: List<ShopCamelotElements.Content>
) {
    private var pagingFlow: Flow<PagingData<DefaultReplyContentMerge>>? = null
    private var pageKeyedDataSource: DefaultReplyPageKeyedDataSource? = null

    fun getDefaultReplyList(): Flow<PagingData<DefaultReplyContentMerge>> {
        // Built up front so the pager's first factory call reuses this instance instead of
        // creating a second one.
        if (pageKeyedDataSource == null) {
            pageKeyedDataSource = DefaultReplyPageKeyedDataSource(
                iDefaultReplyRepository,
                defaultReplyRequest,
                viewModel,
                allShops
            )
        }

        if (pagingFlow == null) {
            pagingFlow = Pager(
                PagingConfig(pageSize = 10)
            ) {
                // Paging 3 needs a fresh PagingSource after invalidation, so an invalid cached
                // source is replaced and stored for the next refresh.
                pageKeyedDataSource?.takeIf { !it.invalid }
                    ?: DefaultReplyPageKeyedDataSource(
                        iDefaultReplyRepository,
                        defaultReplyRequest,
                        viewModel,
                        allShops
                    ).also { pageKeyedDataSource = it }
            }.flow
        }

        // Not null here, since the branch above assigns it when absent.
        return pagingFlow!!
    }

    fun isPagingFlowCleared(): Boolean {
        return pagingFlow == null
    }

    fun clear() {
        // Only drops the references; collectors of the old flow keep it, and the next
        // getDefaultReplyList call builds a new pager.
        pagingFlow = null
        pageKeyedDataSource = null
    }
}
