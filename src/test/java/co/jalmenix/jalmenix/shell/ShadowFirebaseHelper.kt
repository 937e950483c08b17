package co.jalmenix.jalmenix.shell

import co.jalmenix.jalmenix.util.firebase.FirebaseHelper
import co.jalmenix.jalmenix.util.firebase.TokenCallback
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Replaces FirebaseHelper (Firebase Cloud Messaging's token, which needs Google's servers and the
 * google-services values) in the shell tests: MainActivity asks for the token in onCreate.
 */
@Implements(FirebaseHelper::class)
class ShadowFirebaseHelper {
    @Implementation
    fun getToken(callback: TokenCallback) = callback.onSuccess("fcm-1")
}
