package loginstate

import android.content.Context
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.login.login_auth_domain.LoginAuthenticateState

/**
 * Decides whether a user returned by the server may enter the app, and gives the text shown when
 * the user is refused. Used by login and by team switching in the settings.
 */
object LoginStateResolver {

    /** Role codes that carry the marketing label (see RoleStringUtil). */
    private val MARKETING_ROLES = listOf(3, 8)

    /**
     * A used-up free plan refuses first; a marketing role refuses when the team has not enabled
     * that role; a team without the "conversation" feature refuses last.
     */
    fun resolve(user: User): LoginAuthenticateState = when {
        user.isFreeUsageExceeded -> LoginAuthenticateState.FreePlanExceeded
        user.role in MARKETING_ROLES && user.role !in user.roleEnabled ->
            LoginAuthenticateState.MarketingRoleDeniedAccess
        !user.features.contains("conversation") -> LoginAuthenticateState.NoFeatureConversation
        else -> LoginAuthenticateState.Success
    }

    /**
     * Text for a refusal state; empty for [LoginAuthenticateState.Success] and
     * [LoginAuthenticateState.ApiFailed], so callers fall back to the server's message.
     */
    fun getErrorMessage(state: LoginAuthenticateState, context: Context): String = when (state) {
        LoginAuthenticateState.FreePlanExceeded -> context.getString(R.string.login_error_free_plan_exceeded)
        LoginAuthenticateState.MarketingRoleDeniedAccess -> context.getString(R.string.login_error_marketing_role_denied_access)
        LoginAuthenticateState.NoFeatureConversation -> context.getString(R.string.login_error_no_feature_conversation)
        LoginAuthenticateState.Success, LoginAuthenticateState.ApiFailed -> ""
    }
}
