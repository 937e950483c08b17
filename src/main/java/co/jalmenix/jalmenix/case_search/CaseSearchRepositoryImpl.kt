/*
 * Implements the case-search contract by forwarding calls to the user manager, role permissions
 * and chat API. The filter keys and the label map both build a new ShopMapperImpl and pass it the
 * user manager's shop information. The team-member fetch turns the API callback into a suspend
 * call: the coroutine waits until the callback resumes it, and failures arrive as
 * ChannelResult.Error values rather than thrown exceptions.
 */
package co.jalmenix.jalmenix.case_search

import android.content.Context
import app.chat.ChatApi
import app.json.ChannelResult
import co.jalmenix.jalmenix.api.exception.JalmenixChannelException
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.util.ContactLabelProvider
import co.jalmenix.jalmenix.util.ShopMapperImpl
import co.jalmenix.jalmenix.util.UserManager
import co.jalmenix.jalmenix.util.permission.UserRolePermissions
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

internal class CaseSearchRepositoryImpl(
    private val userManager: UserManager,
    private val userPermission: UserRolePermissions,
    private val dataSource: ChatApi
) : CaseSearchRepository {
    override fun getPermissions(context: Context): List<Pair<Int, String>> {
        return userPermission.getAllRoleOptions(context)
    }

    override fun getRestrictedPermissions(context: Context): List<Pair<Int, String>> {
        return userPermission.getRoleOptions(context)
    }

    /**
     * Suspends until the API calls back; a suspendCoroutine continuation can be resumed only once.
     */
    override suspend fun fetchTeamMembers(): ChannelResult<ArrayList<Author>> {
        return suspendCoroutine { continuation ->
            dataSource.getTeamClientMembers(TeamMembersCallback(continuation))
        }
    }

    override fun getFilterKeys(): Array<String> {
        return createFormatter().toShopCategories(userManager.shopInformation)
    }

    /**
     * Returns a fresh mapper on each call; nothing is cached.
     */
    override fun createFormatter(): ContactLabelProvider {
        return ShopMapperImpl()
    }

    override fun isFeatureEnabled(): Boolean {
        return userManager.isOmoEnabled
    }

    override fun getLabelMap(): Map<String, String> {
        return createFormatter().toShopNameMap(userManager.shopInformation)
    }

    override fun getRole(): Int {
        return userManager.role
    }

    private class TeamMembersCallback(
        private val continuation: Continuation<ChannelResult<ArrayList<Author>>>
    ) : ChatApi.AuthorListCallback {
        override fun onSuccess(teamMembers: ArrayList<Author>) {
            continuation.resumeWith(Result.success(ChannelResult.Success(teamMembers)))
        }

        override fun onError(errorMessage: String) {
            // Wrapped in Result.success so the failure reaches the caller as a ChannelResult.Error
            // value, not as an exception.
            continuation.resumeWith(Result.success(ChannelResult.Error(JalmenixChannelException(errorMessage))))
        }
    }
}
