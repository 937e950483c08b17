/*
 * Contract for case-search data: two role option lists as Int–String pairs, a suspending
 * team-member fetch that returns a ChannelResult, shop-derived filter keys and labels, a feature
 * flag and the role.
 */
package co.jalmenix.jalmenix.case_search

import android.content.Context
import app.json.ChannelResult
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.util.ContactLabelProvider

interface CaseSearchRepository {
    fun getPermissions(context: Context): List<Pair<Int, String>>
    fun getRestrictedPermissions(context: Context): List<Pair<Int, String>>
    suspend fun fetchTeamMembers(): ChannelResult<ArrayList<Author>>

    fun createFormatter(): ContactLabelProvider
    fun getLabelMap(): Map<String, String>

    fun getFilterKeys(): Array<String>

    fun isFeatureEnabled(): Boolean

    fun getRole(): Int
}
