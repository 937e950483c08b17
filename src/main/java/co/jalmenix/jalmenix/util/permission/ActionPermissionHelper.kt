/*
 * Declares the contract for a role-based permission provider. It lists role options as (code,
 * label) pairs and builds action icons or action strings for a status code and role. It maps an
 * action string back to its display text or integer code, and answers yes/no questions about role
 * and rights. The no-argument checks take no role, so they answer from whatever state an
 * implementation keeps.
 */
package co.jalmenix.jalmenix.util.permission

import android.content.Context
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItem

interface ActionPermissionHelper {
    fun getRoleOptions(context: Context): List<Pair<Int, String>>

    fun getAllRoleOptions(context: Context): List<Pair<Int, String>>

    fun getActionIcons(context: Context, hasWhatsApp: Boolean): ArrayList<ActionIconItem>

    fun getActionIconsForRole(
        context: Context,
        statusCode: Int,
        role: Int,
        hasWhatsApp: Boolean
    ): ArrayList<ActionIconItem>

    fun getActionStrings(context: Context, statusCode: Int, role: Int, hasWhatsApp: Boolean): ArrayList<String>

    fun getActionText(context: Context, actionString: String): String

    fun getActionCode(context: Context, actionString: String): Int

    fun shouldTrackSales(): Boolean

    fun isMarketingRole(): Boolean

    fun isCustomerServiceRole(): Boolean

    fun isSalesRole(): Boolean

    fun canEditSettings(): Boolean

    fun canManageTeam(): Boolean

    fun canInviteUsers(): Boolean
}
