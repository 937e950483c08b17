package loginstate

import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.login.login_auth_domain.LoginAuthenticateState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The rule login and team switching rest on: which users are refused, in which order, and the
 * text shown for each refusal (empty where the caller falls back to the server's message).
 */
@RunWith(RobolectricTestRunner::class)
class LoginStateResolverTest {

    private fun user(role: Int = 2, enabled: List<Int> = emptyList(), conversation: Boolean = true, exceeded: Boolean = false) =
        User(role = role, roleEnabled = ArrayList(enabled), isFreeUsageExceeded = exceeded,
            features = if (conversation) arrayListOf("conversation") else arrayListOf())

    @Test
    fun resolveRefusesInOrderFreePlanMarketingRoleThenFeature() {
        assertEquals(LoginAuthenticateState.Success, LoginStateResolver.resolve(user()))
        assertEquals(LoginAuthenticateState.FreePlanExceeded,
            LoginStateResolver.resolve(user(role = 3, conversation = false, exceeded = true)))
        assertEquals(LoginAuthenticateState.MarketingRoleDeniedAccess,
            LoginStateResolver.resolve(user(role = 8, enabled = listOf(2, 3), conversation = false)))
        assertEquals(LoginAuthenticateState.Success, LoginStateResolver.resolve(user(role = 3, enabled = listOf(3))))
        assertEquals(LoginAuthenticateState.NoFeatureConversation,
            LoginStateResolver.resolve(user(role = 3, enabled = listOf(3), conversation = false)))
    }

    @Test
    fun errorMessageOnlyForRefusals() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("", LoginStateResolver.getErrorMessage(LoginAuthenticateState.Success, context))
        assertEquals("", LoginStateResolver.getErrorMessage(LoginAuthenticateState.ApiFailed, context))
        val refusals = listOf(LoginAuthenticateState.FreePlanExceeded, LoginAuthenticateState.MarketingRoleDeniedAccess,
            LoginAuthenticateState.NoFeatureConversation).map { LoginStateResolver.getErrorMessage(it, context) }
        assertTrue(refusals.none { it.isEmpty() })
        assertEquals(3, refusals.toSet().size)
    }
}
