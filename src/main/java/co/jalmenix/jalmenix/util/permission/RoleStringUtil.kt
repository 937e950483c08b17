/*
 * Translates between integer role codes and their localized labels and decides which roles a given
 * role may assign. Codes 1 to 7 each have their own label, code 8 shares the label of code 3, and
 * -1 stands for all titles. getRoleCode turns a label back into a code. getRoleName resolves
 * through the application context while getRoleNames uses the context passed in. getRolesForUser
 * adds the two sales codes only for users who track sales.
 */
package co.jalmenix.jalmenix.util.permission

import android.content.Context
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.data.bean.User

object RoleStringUtil {
    
    /**
     * Get all available roles in the system
     */
    fun getAllRoles(context: Context): List<Pair<Int, String>> = mutableListOf(
        Pair(1, context.getString(R.string.role_admin)),
        Pair(2, context.getString(R.string.role_customer_service)),
        Pair(3, context.getString(R.string.role_marketing)),
        Pair(4, context.getString(R.string.role_customer_service_manager)),
        Pair(5, context.getString(R.string.role_manager)),
        Pair(6, context.getString(R.string.role_sales)),
        Pair(7, context.getString(R.string.role_sales_manager)),
    )
    
    /**
     * Get roles that the current user can assign based on their role:
     * - Admin (1): All roles
     * - Manager (5): CS, CS M, Manager, Sales and Sales M
     * - CS M (4): Can assign CS and CS M
     * - CS (2): Can only assign CS
     * - Marketing (3, 8): All roles
     * - Others: None
     */
    fun getAssignableRoles(context: Context, currentUserRole: Int): List<Pair<Int, String>> {
        // Each branch builds a fresh list, and order differs per branch; e.g. role 4 yields [(4,
        // CS Manager), (2, CS)]. Codes 3 and 8 get the full list like 1, and any other code,
        // including -1 and 0, gets an empty list.
        return when (currentUserRole) {
            // Admin can assign all roles
            1 -> getAllRoles(context)
            
            // Manager can assign CS, CS Manager, Manager and sales roles
            5 -> mutableListOf(
                Pair(2, context.getString(R.string.role_customer_service)),
                Pair(4, context.getString(R.string.role_customer_service_manager)),
                Pair(5, context.getString(R.string.role_manager)),
                Pair(6, context.getString(R.string.role_sales)),
                Pair(7, context.getString(R.string.role_sales_manager)),
            )
            
            // CS Manager can assign CS and CS Manager only
            4 -> mutableListOf(
                Pair(4, context.getString(R.string.role_customer_service_manager)),
                Pair(2, context.getString(R.string.role_customer_service))
            )
            
            // CS can only assign CS
            2 -> mutableListOf(
                Pair(2, context.getString(R.string.role_customer_service))
            )
            
            // Marketing can assign all roles
            3, 8 -> getAllRoles(context)
            
            // Other roles cannot assign any roles
            else -> ArrayList()
        }
    }
    
    /**
     * Get role code from role string
     */
    fun getRoleCode(roleString: String, context: Context): Int? {
        // Conditions are compared top to bottom against the current locale's strings, so the first
        // match wins; since 3 and 8 share role_marketing, a marketing label always maps to 3,
        // never 8. The all-titles label gives -1 and any other text, including a label from
        // another locale, gives null.
        return when (roleString) {
            context.getString(R.string.role_admin) -> 1
            context.getString(R.string.role_manager) -> 5
            context.getString(R.string.role_customer_service) -> 2
            context.getString(R.string.role_marketing) -> 3
            context.getString(R.string.role_customer_service_manager) -> 4
            context.getString(R.string.role_sales) -> 6
            context.getString(R.string.role_sales_manager) -> 7
            context.getString(R.string.role_all_titles) -> -1
            else -> null
        }
    }
    
    /**
     * Get roles available for a specific user (including sales roles if eligible)
     */
    fun getRolesForUser(context: Context, user: User): List<Pair<Int, String>> {
        // Starts with codes 1 to 5 in numeric order; code 8 is never offered here.
        val roles = mutableListOf(
            Pair(1, context.getString(R.string.role_admin)),
            Pair(2, context.getString(R.string.role_customer_service)),
            Pair(3, context.getString(R.string.role_marketing)),
            Pair(4, context.getString(R.string.role_customer_service_manager)),
            Pair(5, context.getString(R.string.role_manager)),
        )
        
        // Add sales-related roles if the user is eligible
        if (user.isShouldTrackSales) {
            // Sales codes go last, so a user who tracks sales gets codes 1 to 7 in order,
            // otherwise 1 to 5.
            roles.add(Pair(6, context.getString(R.string.role_sales)))
            roles.add(Pair(7, context.getString(R.string.role_sales_manager)))
        }
        
        return roles
    }
    
    /**
     * Uses the application's global context rather than a caller's, so no Context is needed; any
     * code outside -1 and 1 to 8, such as 0, gives "-".
     */
    fun getRoleName(role: Int): String {
        return when (role) {
            -1 -> JalmenixApplication.getAppContext().getString(R.string.role_all_titles)
            1 -> JalmenixApplication.getAppContext().getString(R.string.role_admin)
            2 -> JalmenixApplication.getAppContext().getString(R.string.role_customer_service)
            3 -> JalmenixApplication.getAppContext().getString(R.string.role_marketing)
            4 -> JalmenixApplication.getAppContext().getString(R.string.role_customer_service_manager)
            5 -> JalmenixApplication.getAppContext().getString(R.string.role_manager)
            6 -> JalmenixApplication.getAppContext().getString(R.string.role_sales)
            7 -> JalmenixApplication.getAppContext().getString(R.string.role_sales_manager)
            8 -> JalmenixApplication.getAppContext().getString(R.string.role_marketing)
            else -> "-"
        }
    }

    /**
     * Same mapping as getRoleName but through the given context, one output per input in input
     * order; e.g. [1, 9, 8] gives [admin label, "-", marketing label], and an empty list gives an
     * empty list.
     */
    fun getRoleNames(list: List<Int>,context: Context): List<String> {

        val result = mutableListOf<String>()
        list.forEach { role ->
            result.add(
                when (role) {
                    -1 -> context.getString(R.string.role_all_titles)
                    1 -> context.getString(R.string.role_admin)
                    2 -> context.getString(R.string.role_customer_service)
                    3 -> context.getString(R.string.role_marketing)
                    4 -> context.getString(R.string.role_customer_service_manager)
                    5 -> context.getString(R.string.role_manager)
                    6 -> context.getString(R.string.role_sales)
                    7 -> context.getString(R.string.role_sales_manager)
                    8 -> context.getString(R.string.role_marketing)
                    else -> "-"
                }
            )
        }

        return result
    }

    /**
     * Unlike the name lookups, unknown codes including -1 and 0 fall back to the all-titles
     * resource rather than "-", so every input yields a string resource id.
     */
    fun getRoleStringRes(role: Int): Int {
        return when (role) {
            1 -> R.string.role_admin
            2 -> R.string.role_customer_service
            3 -> R.string.role_marketing
            4 -> R.string.role_customer_service_manager
            5 -> R.string.role_manager
            6 -> R.string.role_sales
            7 -> R.string.role_sales_manager
            8 -> R.string.role_marketing
            else -> R.string.role_all_titles
        }
    }
}
