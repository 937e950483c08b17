/*
 * Fetches the shop list from the reply repository and builds a lookup of all shops keyed by
 * location code. It then emits one result holding every shop plus the shops from the caller's list
 * that exist in the lookup, or an error result. The flow is cold, so the fetch runs on the IO
 * dispatcher only once a collector starts.
 */
package co.jalmenix.jalmenix.teammate.editor

import app.json.ResponseResult
import co.jalmenix.jalmenix.chatting.default_reply.repository.IDefaultReplyRepository
import co.jalmenix.jalmenix.data.bean.ShopInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DefaultReplyRepositoryDomain(private val iDefaultReplyRepository: IDefaultReplyRepository) :
    ReplyRepositoryDomain {
    override suspend fun findSameShopsAndReturnAllShops(currentlyList: List<ShopInformation>): Flow<FindStatusResult> {
        return flow {

            when (val response = iDefaultReplyRepository.getShopElements()) {
                is ResponseResult.Success -> {
                    val shops = response.item.content
                    // If two shops share a location code, the later one wins, so allShops holds
                    // one entry per code.
                    val allShops = shops.associate {
                        it.locationCode to ShopInformation().apply {
                            name = it.locationName
                            code = it.locationCode
                        }
                    }

                    val sameShops = ArrayList<ShopInformation>()
                    // Keeps the caller's order but adds the repository's objects, not the
                    // caller's. Codes that are absent from allShops are dropped, and duplicates in
                    // currentlyList are added again.
                    for (shop in currentlyList) {
                        if (allShops.containsKey(shop.code)) {
                            allShops[shop.code]?.let { information -> sameShops.add(information) }
                        }
                    }

                    emit(FindStatusResult.FindStatusSuccess(allShops.values.toList(), sameShops))
                }
                is ResponseResult.Error ->
                    emit(FindStatusResult.FindStatusError(response.throwable))
            }
        }.flowOn(Dispatchers.IO)
    }
}
