package co.jalmenix.jalmenix.batch_processing_selector.filter.adapter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.request.BathFilterRequest
import co.jalmenix.jalmenix.batch_processing_selector.ContactInfoMergeShopLocation
import co.jalmenix.jalmenix.batch_processing_selector.ContactMergeShopLocationList
import co.jalmenix.jalmenix.batch_processing_selector.filter.ContactFilterService
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.default_reply_management.ShopInformationUiParcelize
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.UserManager

class FilterContactPageKeyedDataSource(
  private val repo: ContactFilterService,
  private val channel: Channel,
  private val bathFilterRequest: BathFilterRequest,
  private val userManager: UserManager,
  private val dataState: (UiResult<ContactMergeShopLocationList>) -> Unit
) :
  PagingSource<Int, ContactInfoMergeShopLocation>() {
  /**
   * Every page uses the same request object; the page offset is set from params.key before each
   * request.
   */
  override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContactInfoMergeShopLocation> {
    // Get the page number from the parameters, or default to 1 for the first page
    val page = params.key ?: 1
    // Calculate the previous page key, if the current page is not the first page
    val prevKey = if (page > 1) page - 1 else null
    // Call the repository to fetch contacts for the current page
    bathFilterRequest.start = (page - 1) * BathFilterRequest.PAGE_SIZE
    return when (val response = repo.fetchFilteredContacts(channel.channelPlatform, channel.channelId, bathFilterRequest)) {
      is ChannelResult.Error -> LoadResult.Error(response.throwable)
      is ChannelResult.Success -> {
        val data = response.item
        // Empty state is reported but the page is still returned, and dataState is then also
        // called with Data below.
        if (data.totalCount <= 0L) {
          dataState(UiResult.Empty())
        }
        // Paging stops only once a request returns no rows.
        val nextKey = if (data.data.isNotEmpty()) page + 1 else null
        val list = data.data.map { contact ->
          val shopIndex = userManager.shopInformation?.indexOfFirst { it.code == contact.bindLocationCode }

          return@map ContactInfoMergeShopLocation(
            contact,
            if (shopIndex != null && shopIndex != -1) {
              ShopInformationUiParcelize(userManager.shopInformation!![shopIndex].code, userManager.shopInformation!![shopIndex].name)
            } else {
              ShopInformationUiParcelize("", "")
            },
          )
        }
        // Sets the offset for the next request assuming 20 rows per page, so page 1 leads the next
        // call to start at 20.
        bathFilterRequest.start = page * BathFilterRequest.PAGE_SIZE
        dataState(
          UiResult.Data(
            ContactMergeShopLocationList(
              list,
              data.totalCount
            )
          )
        )
        LoadResult.Page(list, prevKey, nextKey)
      }
    }
  }

  override fun getRefreshKey(state: PagingState<Int, ContactInfoMergeShopLocation>): Int? {
    // Returns the page number of the page closest to the anchor item position.
    return state.anchorPosition?.let { anchor ->
      state.closestPageToPosition(anchor)?.prevKey?.plus(1)
        ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
    }
  }
}
