/*
 * Adds Kotlin extensions on the Firebase object that return FirebaseInstallations, either for the
 * default app or for a given FirebaseApp.
 */
package app.installations

import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.Firebase

inline val Firebase.installations: FirebaseInstallations
    get() {
        return FirebaseInstallations.getInstance()
    }

fun Firebase.getInstallations(app: FirebaseApp): FirebaseInstallations {
    return FirebaseInstallations.getInstance(app)
}
