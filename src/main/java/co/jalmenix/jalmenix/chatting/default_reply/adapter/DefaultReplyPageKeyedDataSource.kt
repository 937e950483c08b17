/*
 * Pages default-reply records from the repository for Paging 3, ten per page with 1-based page
 * numbers. Each load reports the outcome in two ways: it posts an Empty or Data state to the
 * shared LiveData, and it returns a page of merge items. Each merge item pairs a reply with the
 * names of its target shops. Shop lookups are cached by location code across loads of this
 * instance. Location codes with no matching shop are removed from the reply object itself.
 */
package co.jalmenix.jalmenix.chatting.default_reply.adapter

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.request.DefaultReplyRequest
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyMessageElement
import co.jalmenix.jalmenix.api.struct.response.ShopCamelotElements
import co.jalmenix.jalmenix.chatting.default_reply.repository.IDefaultReplyRepository
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyContentMerge
import co.jalmenix.jalmenix.util.ContentUiState

class DefaultReplyPageKeyedDataSource(
        private val iDefaultReplyRepository: IDefaultReplyRepository,
        private val defaultReplyRequest: DefaultReplyRequest,
        private val viewModel: MutableLiveData<ContentUiState<DefaultReplyMessageElement>>,
        private val allShops: List<ShopCamelotElements.Content>
) : PagingSource<Int, DefaultReplyContentMerge>() {

    /**
     * Filled lazily from allShops the first time a code is seen, and kept for later pages of the
     * same source.
     */
    private val locationNameMap = mutableMapOf<String, ShopCamelotElements.Content>()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DefaultReplyContentMerge> {
        // The initial load has a null key, so it starts at page 1. A null prevKey on page 1 stops
        // loading backwards.
        val page = params.key ?: 1
        val prevKey = if (page > 1) page - 1 else null
        // The shared request object is changed here before its getters are read. After the call it
        // holds the last page this source asked for.
        defaultReplyRequest.setPage(page)
        return when (val response = iDefaultReplyRepository.getDefaultReply(
                filter = defaultReplyRequest.getFilter(),
                label = defaultReplyRequest.getLabel(),
                editable = defaultReplyRequest.getEditable(),
                page = defaultReplyRequest.getPage(),
                pageSize = 10,
                platform = defaultReplyRequest.getPlatform()
        )) {
            is ResponseResult.Error -> {
                LoadResult.Error(response.throwable.asThrowable())
            }
            is ResponseResult.Success -> {
                val replies = response.item
                // The state is posted on every successful page with that page's response, so
                // observers see the most recent page. It is Empty only when the overall total is
                // zero or less.
                if (replies.totalElements <= 0L) {
                    viewModel.postValue(ContentUiState.Empty())
                } else {
                    viewModel.postValue(ContentUiState.Data(item = replies))
                }
                // A next key is given only while the overall total exceeds the items covered by
                // the pages loaded so far.
                val nextKey = if (replies.totalElements > page * 10L) {
                    (page + 1)
                } else {
                    // Example with 25 items in total: page 2 covers 20 items, so the next key is
                    // 3. Page 3 covers 30 items, so the next key is null.
                    null
                }
                LoadResult.Page(
                        data = replies.content.toViewItems(allShops, locationNameMap),
                        prevKey = prevKey,
                        nextKey = nextKey
                )
            }
        }
    }

    /**
     * Example: if the closest page has prevKey 2, the refresh key is 3. Page 1 has no prevKey, so
     * its nextKey 2 minus one gives 1. The result is null when no anchor or page is known.
     */
    override fun getRefreshKey(state: PagingState<Int, DefaultReplyContentMerge>): Int? {
        // Returns the page number of the page closest to the anchor item position as the refresh
        // key.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                    ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }

    /**
     * Codes are resolved in order, first from the cache and then by a linear search of allShops.
     * Unknown codes add no name, so names can be shorter than the code list.
     */
    private fun List<DefaultReplyContent>.toViewItems(allShops: List<ShopCamelotElements.Content>, locationNameMap: MutableMap<String, ShopCamelotElements.Content>): List<DefaultReplyContentMerge> {
        val list = mutableListOf<DefaultReplyContentMerge>()
        this.forEach {
            val names = mutableListOf<String>()
            val needRemoveFromDereplyCodes = mutableListOf<String>()
            it.targetLocationCodes?.forEach { locationCode ->
                val shop = locationNameMap[locationCode]
                if (shop != null) {
                    names.add(shop.locationName)
                } else {
                    val matchShop = allShops.firstOrNull { shop -> shop.locationCode == locationCode }
                    if (matchShop != null) {
                        locationNameMap[locationCode] = matchShop
                        names.add(matchShop.locationName)
                    } else {
                        needRemoveFromDereplyCodes.add(locationCode)
                    }
                }
            }

            // The non-null check is repeated because targetLocationCodes is a mutable property.
            // The list is replaced only when at least one code went unmatched.
            if (needRemoveFromDereplyCodes.isNotEmpty() && it.targetLocationCodes != null) {
                var targetLocationCodes = it.targetLocationCodes!!.toMutableList()
                needRemoveFromDereplyCodes.forEach { code ->
                    targetLocationCodes.remove(code)
                }
                it.targetLocationCodes = targetLocationCodes
            }

            val item = DefaultReplyContentMerge(it, names)
            list.add(item)
        }
        return list
    }
}
