/*
 * Checks UserRolePermissions for users built from a role number, a sales-tracking flag and feature
 * names. The batch menu comes from getActionStrings, chosen by case status, role and whether
 * WhatsApp is connected, and is compared with whole string-array resources. The icon items and the
 * invite, settings, team and marketing checks are read from the same user data.
 */
package co.jalmenix.jalmenix.util.permission

import android.content.Context
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.data.bean.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The batch action menu and the permission checks that decide what a role may do. */
@RunWith(RobolectricTestRunner::class)
class UserRolePermissionsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The features are copied into a new ArrayList, so each user owns its own feature list.
     */
    private fun user(role: Int, salesTracked: Boolean = false, vararg features: String) = User().apply {
        this.role = role
        isShouldTrackSales = salesTracked
        this.features = arrayListOf(*features)
    }

    /**
     * The role is passed twice: inside the user, and again as an argument taken from that same
     * user.
     */
    private fun actions(user: User, status: Int, hasWhatsApp: Boolean) =
        UserRolePermissions(user).getActionStrings(context, status, user.role, hasWhatsApp)

    /**
     * Loads a string array, so a menu must match the resource item for item and in order.
     */
    private fun array(id: Int) = context.resources.getStringArray(id).toList()

    @Test
    fun inProgressMenuFollowsRoleWhatsAppAndGroupChat() {
        // Role 2 with the "group_chat" feature, a case in progress (status 2) and WhatsApp gets
        // the menu that includes the group conversation action.
        assertEquals(array(R.array.batch_customer_service_processing_actions_progress_has_group_conversation),
            actions(user(2, false, "group_chat"), 2, true))
        assertEquals(array(R.array.batch_customer_service_processing_actions_progress), actions(user(2), 2, true))
        // Role 8 gets the group conversation with WhatsApp even without the feature.
        assertEquals(array(R.array.batch_customer_service_processing_actions_progress_has_group_conversation),
            actions(user(8), 2, true))
        // Role 6 with WhatsApp has its own in-progress menu.
        assertEquals(array(R.array.batch_sales_w_whatsapp_processing_actions_progress), actions(user(6), 2, true))
        // Without WhatsApp, role 1 gets the generic in-progress menu even with the "group_chat"
        // feature.
        assertEquals(array(R.array.batch_processing_actions_progress), actions(user(1, false, "group_chat"), 2, false))
        // Status 4 gives the open-case menu.
        assertEquals(array(R.array.batch_processing_actions_open), actions(user(1), 4, true))
        // For status 9 the only action left is cancel.
        assertEquals(listOf(context.getString(R.string.cancel_button)), actions(user(1), 9, true))
    }

    @Test
    fun actionIconsTakeIconAndCategoryFromTheActionText() {
        // Each icon item's key is its category title, and its icon depends on which action it is.
        val items = UserRolePermissions(user(8)).getActionIconsForRole(context, 2, 8, true)
        val group = items.first { it.title == context.getString(R.string.batch_processing_action_add_group_conversation) }
        assertEquals(R.drawable.ic_group_add, group.iconRes)
        assertEquals(context.getString(R.string.batch_processing_action_category_others), group.key)
        val send = items.first { it.title == context.getString(R.string.batch_processing_action_send_message) }
        assertEquals(R.drawable.ic_send_black_24px, send.iconRes)
        assertEquals(context.getString(R.string.batch_processing_action_category_batch_actions), send.key)
    }

    @Test
    fun salesTrackingAndReferralFeatureGateInvitesAndSettings() {
        val feature = "product_ref_link_report"
        // Role 6 may invite users only when sales are tracked. Role 5 may invite without sales
        // tracking. Role 1 may not invite even with tracking.
        assertTrue(UserRolePermissions(user(6, true, feature)).canInviteUsers())
        assertFalse(UserRolePermissions(user(6, false, feature)).canInviteUsers())
        assertTrue(UserRolePermissions(user(5, false, feature)).canInviteUsers())
        assertFalse(UserRolePermissions(user(1, true)).canInviteUsers())
        // Editing settings for role 7 and managing the team for role 1 both follow the
        // sales-tracking flag.
        assertTrue(UserRolePermissions(user(7, true)).canEditSettings())
        assertFalse(UserRolePermissions(user(7, false)).canEditSettings())
        assertTrue(UserRolePermissions(user(1, true)).canManageTeam())
        assertFalse(UserRolePermissions(user(1, false)).canManageTeam())
        // Role 3 counts as a marketing role, and role 1 does not.
        assertTrue(UserRolePermissions(user(3)).isMarketingRole())
        assertFalse(UserRolePermissions(user(1)).isMarketingRole())
    }
}
