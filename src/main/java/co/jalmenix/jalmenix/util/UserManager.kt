/*
 * Keeps the signed-in User for the whole app in one lazily created instance, with a JSON copy of
 * it in AppPreferences. Reads go through currentUser, which returns the held user or else decodes
 * the stored copy, and every other property reads one field of that result. setUser writes the
 * copy through saveUser and then holds the new user, while loadUserIfMissing fills the held user
 * at start. channels and channelTypes are plain holders that nothing here loads or saves.
 */
package co.jalmenix.jalmenix.util

import android.content.Context
import android.widget.Toast
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.data.bean.Channel
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.util.preferences.AppPreferences
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class UserManager {

    /**
     * Null until loadUserIfMissing, setUser or a successful decode sets it; while it is null, each
     * read of currentUser reads and decodes preferences again.
     */
    private var user: User? = null

    var channels: List<Channel> = mutableListOf()
    var channelTypes = mutableListOf<String>()

    /**
     * When nothing is stored or decoding fails, the getter returns a fresh User() without holding
     * it, so callers always get a non-null user.
     */
    val currentUser: User
        get() = user ?: loadUserFromPreferences(JalmenixApplication.getAppContext())

    val isAvailable: Boolean
        get() = currentUser.isAvailable

    /**
     * Both a balance warning and its insufficient flag must be present; a null warning gives
     * false.
     */
    val hasBalanceWarning: Boolean
        get() = currentUser.balanceWarning != null && currentUser.balanceWarning!!.insufficient

    val isPixelEnabled: Boolean
        get() = currentUser.isEnablePixel

    val teamId: String
        get() = currentUser.team

    val teamName: String
        get() = currentUser.teamName

    val teamProfilePath: String
        get() = currentUser.teamProfilePath

    val canUseLiveVideo: Boolean
        get() = currentUser.mCanUseLiveVideo

    val isOmoEnabled: Boolean
        get() = currentUser.isEnableOMO

    val isOmoFreeTransferEnabled: Boolean
        get() = currentUser.enableOMOFreeTransfer

    val isContactPhoneHidden: Boolean
        get() = currentUser.hideContactPhone

    val isTransactionLinkEnabled: Boolean
        get() = currentUser.isEnableTransactionLink

    val isTrialActive: Boolean
        get() = currentUser.isEnableAbandonedCart

    val domains: ArrayList<String>
        get() = currentUser.domains

    val features: ArrayList<String>
        get() = currentUser.features

    val enabledRoles: ArrayList<Int>
        get() = currentUser.roleEnabled

    val shopInformation: ArrayList<ShopInformation>
        get() = currentUser.shopInformations

    val userName: String
        get() = currentUser.userName

    val userAvatar: String
        get() = currentUser.profilePath

    val pointCount: Int
        get() = currentUser.teamStatus

    val role: Int
        get() = currentUser.role

    /**
     * Reads the stored user when none is held in memory, and returns true then: a fresh start, whose
     * user the launch checks again with the server.
     */
    fun loadUserIfMissing(): Boolean {
        if (user == null) {
            val context = JalmenixApplication.getAppContext()
            // Holds the result even when it is the fallback User(), so a second call returns
            // false.
            user = loadUserFromPreferences(context)
            return true
        }
        return false
    }

    private fun loadUserFromPreferences(context: Context): User {
        val userJson = AppPreferences.getUserManager(context)
        if (userJson.isNotEmpty()) {
            val userResult = runCatching {
                Json.decodeFromString<User>(userJson)
            }

            if (userResult.isSuccess) {
                user = userResult.getOrNull()
            }

            // A decoding failure shows a short toast with the exception message and leaves the
            // held user unchanged, so the method returns the earlier user or User().
            userResult.exceptionOrNull()?.let {
                Toast.makeText(context, "Failed to read user data ${it.message}", Toast.LENGTH_SHORT).show()
            }
        }
        return user ?: User()
    }

    /**
     * A non-null user is held in memory whether or not it was saved; a null user changes neither
     * memory nor the stored copy.
     */
    fun setUser(updateUser: User?, context: Context) {
        if (saveUser(context, updateUser)) {
            user = updateUser
        } else if (updateUser != null) {
            user = updateUser
        }
    }

    /**
     * Returns true only after a non-null user was encoded and written; an encoding failure is
     * swallowed and gives false.
     */
    private fun saveUser(context: Context, user: User?): Boolean {
        if (user != null) {
            val userJsonResult = runCatching {
                Json.encodeToString(user)
            }
            if (userJsonResult.isSuccess) {
                AppPreferences.setUserManager(userJsonResult.getOrThrow(), context)
                return true
            }
        }
        return false
    }

    /** The team has the customer pages: its OMO plan (the same flag as isOmoEnabled). */
    fun hasCustomerFeature(): Boolean = currentUser.isEnableOMO

    /**
     * Whether the signed-in user's role is one the team enables for the customer pages
     * (User.roleEnabled); with hasCustomerFeature this adds the customer tab to the bottom bar.
     */
    val isCustomerEnabled: Boolean
        get() = currentUser.role in currentUser.roleEnabled

    companion object {

        /**
         * The lazy initializer is synchronized, so threads that reach it at the same time share
         * the single instance.
         */
        @JvmStatic
        val instance: UserManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserManager()
        }
    }
}
