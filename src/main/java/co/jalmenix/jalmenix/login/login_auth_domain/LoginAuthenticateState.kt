package co.jalmenix.jalmenix.login.login_auth_domain

/**
 * Outcome of checking a logged-in user against what the app allows: [Success] lets the user in,
 * the three refusal states end the login with a message, [ApiFailed] marks a request that failed.
 */
enum class LoginAuthenticateState {
    Success,
    FreePlanExceeded,
    NoFeatureConversation,
    MarketingRoleDeniedAccess,
    ApiFailed
}
