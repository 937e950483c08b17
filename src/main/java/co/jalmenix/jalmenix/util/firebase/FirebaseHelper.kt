/*
 * Requests the messaging registration token asynchronously. Each call starts a new request and
 * reports either the token or the failure to the given callback.
 */
package co.jalmenix.jalmenix.util.firebase

import com.google.firebase.messaging.FirebaseMessaging

/**
 * Retrieves the Firebase Cloud Messaging registration token via [FirebaseMessaging].
 */
class FirebaseHelper: TokenProvider {

    override fun getToken(callback: TokenCallback) {
        FirebaseMessaging.getInstance().token
        .addOnSuccessListener { token ->
            callback.onSuccess(token)
        }.addOnFailureListener { exception ->
            callback.onFailure(exception)
        }
    }

}
