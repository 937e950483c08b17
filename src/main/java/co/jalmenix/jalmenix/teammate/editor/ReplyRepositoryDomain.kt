/*
 * Contract for loading all shops together with those that match a given list, delivered as a flow
 * of results.
 */
package co.jalmenix.jalmenix.teammate.editor

import co.jalmenix.jalmenix.data.bean.ShopInformation
import kotlinx.coroutines.flow.Flow

interface ReplyRepositoryDomain {
    suspend fun findSameShopsAndReturnAllShops(currentlyList: List<ShopInformation>): Flow<FindStatusResult>
}
