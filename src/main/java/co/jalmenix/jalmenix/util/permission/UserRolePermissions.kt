/*
 * Decides what a user may do from their numeric role, their sales-tracking flag and their feature
 * list, and builds the batch-action menus shown for cases. getActionStrings picks a string-array
 * resource from a case status code and a role. getActionIconsForRole then turns each localized
 * label into an ActionIconItem, asking getActionCode for its icon and getActionText for its
 * category. Icon and category are found by comparing against localized strings from the same
 * Context, so labels in the arrays must equal those string resources exactly. Otherwise they fall
 * back to the cancel icon and the batch-actions category. All checks read the User passed to the
 * constructor, and nothing is cached between calls.
 */
package co.jalmenix.jalmenix.util.permission

import android.content.Context

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItem
import co.jalmenix.jalmenix.action_icon_bottom_sheet.ActionIconItemType
import co.jalmenix.jalmenix.data.bean.User

/**
 * Role numbers used here follow the labels in getAllRoleOptions: 1 admin, 2 customer service, 3
 * marketing, 4 customer service manager, 5 manager, 6 sales, 7 sales manager.
 */
class UserRolePermissions(private val user: User) : ActionPermissionHelper {

    /**
     * Only role 3 (marketing) passes. No other role, including 1, passes this check.
     */
    override fun isMarketingRole(): Boolean {
        return user.role == 3
    }

    override fun canManageTeam(): Boolean {
        // Sales tracking is a precondition: with it off even roles 1, 5, 6 and 7 get
        // false.
        return shouldTrackSales() && (
                user.role == 1
                        || user.role == 5
                        || user.role == 6
                        || user.role == 7
                )
    }

    /**
     * True for role 6 or 7 alone, with no sales-tracking check, unlike canManageTeam and
     * canEditSettings.
     */
    override fun isSalesRole(): Boolean {
        return user.role == 6
            || user.role == 7
    }

    /**
     * Both sales tracking and a role of 6 or 7 are needed. Role 6 without it gives false.
     */
    override fun canEditSettings(): Boolean {
        // Reads the flag straight from the User; shouldTrackSales() returns the same field, so
        // both paths agree.
        return user.isShouldTrackSales
            && (user.role == 6 || user.role == 7)
    }

    override fun shouldTrackSales(): Boolean {
        return user.isShouldTrackSales
    }

    override fun canInviteUsers(): Boolean {
        // An exact, case-sensitive match on the feature name in the user's feature collection.
        val canExposeFeature = user.features.contains("product_ref_link_report")

        // The feature flag is required in every case. With the flag and sales tracking, roles 1,
        // 5, 6 and 7 may invite. With the flag but no sales tracking, only roles 1 and 5 may. Without the
        // flag, nobody may, for example role 1 with sales tracking but no
        // "product_ref_link_report" gives false.
        return if (shouldTrackSales() && canExposeFeature) {
            (user.role == 1
                || user.role == 5
                || user.role  == 6
                || user.role  == 7)
        } else if (!shouldTrackSales() && canExposeFeature) {
            (user.role == 1
                || user.role == 5)
        } else {
            false
        }
    }

    /**
     * Only roles 2 and 4 count here; role 8, which gets its own branch in getActionStrings, does
     * not.
     */
    override fun isCustomerServiceRole(): Boolean {
        return user.role == 2
            || user.role == 4
    }

    override fun getActionStrings(
        context: Context,
        statusCode: Int,
        role: Int,
        hasWhatsApp: Boolean
    ): ArrayList<String> {
        // The role argument, not user.role, picks the in-progress branch, while the group_chat
        // check reads the stored User, so a caller can ask for another role's menu but still gets
        // this user's features. Example: status 2, role 4, hasWhatsApp true and group_chat present
        // gives the customer service array with group conversation; without group_chat it gives
        // the plain customer service array.
        val stringList: List<String> = when (statusCode) {
            1/*Open*/ -> {
                context.resources.getStringArray(R.array.batch_processing_actions_open).toList()
            }
            2/*In Progress*/ -> {
                when (role) {
                    6 /*Sales*/,
                    7 /*Sales Manager*/ -> {
                        if (hasWhatsApp) {
                            context.resources.getStringArray(R.array.batch_sales_w_whatsapp_processing_actions_progress).toList()
                        } else {
                            context.resources.getStringArray(R.array.batch_sales_processing_actions_progress).toList()
                        }
                    }
                    5 /*Manager*/,
                    1 /*Admin*/,
                    2 /*Customer Service*/,
                    4 /*Customer Service Manager*/ -> {
                        if (hasWhatsApp) {
                            if (user.features.contains("group_chat")) {
                                context.resources.getStringArray(R.array.batch_customer_service_processing_actions_progress_has_group_conversation).toList()
                            } else {
                                context.resources.getStringArray(R.array.batch_customer_service_processing_actions_progress).toList()
                            }
                        } else {
                            context.resources.getStringArray(R.array.batch_processing_actions_progress).toList()
                        }
                    }
                    8 -> {
                        // Role 8 with WhatsApp gets the group conversation array without the
                        // group_chat check that roles 1, 2, 4 and 5 go through.
                        if (hasWhatsApp) {
                            context.resources.getStringArray(R.array.batch_customer_service_processing_actions_progress_has_group_conversation).toList()
                        } else {
                            context.resources.getStringArray(R.array.batch_processing_actions_progress).toList()
                        }
                    }
                    else -> {
                        // Any other role, 3 included, gets the generic in-progress array whatever
                        // hasWhatsApp is.
                        context.resources.getStringArray(R.array.batch_processing_actions_progress).toList()
                    }
                }
            }
            3/*Closed*/ -> {
                context.resources.getStringArray(R.array.batch_processing_actions_closed).toList()
            }
            4 -> {
                // Status 4 shares the open-status array.
                context.resources.getStringArray(R.array.batch_processing_actions_open).toList()
            }
            else -> {
                // Any status code not listed, such as 0 or a negative, yields a one-item list
                // holding only the cancel label.
                listOf(context.getString(R.string.cancel_button))
            }
        }

        // Copied into a new ArrayList so the caller gets a mutable list matching the declared
        // return type.
        return ArrayList(stringList)
    }

    override fun getActionCode(context: Context, actionString: String): Int {
        // Branches are tried top to bottom, each calling getString for its label, so one lookup
        // can cost up to eleven resource reads, and the first label equal to actionString wins.
        // Any unmatched string gets the cancel icon, the same icon as the real cancel label.
        return when (actionString) {
            context.getString(R.string.mass_message_history) -> {
                R.drawable.ic_history_24px
            }
            context.getString(R.string.batch_processing_action_follow_up_these_cases) -> {
                R.drawable.ic_headset_black_24px
            }
            context.getString(R.string.batch_processing_action_close_these_cases) -> {
                R.drawable.ic_checked_24px
            }
            context.getString(R.string.cancel_button) -> {
                R.drawable.ic_cancel_24px
            }
            context.getString(R.string.batch_processing_action_create_whatsapp_conversation) -> {
                R.drawable.ic_whatsapp_add_black_24px
            }
            context.getString(R.string.batch_processing_action_send_message) -> {
                R.drawable.ic_send_black_24px
            }
            context.getString(R.string.mass_message_template) -> {
                R.drawable.ic_whatsapp_24px
            }
            context.getString(R.string.batch_processing_action_reopen_these_cases) -> {
                R.drawable.ic_restart_black_24px
            }
            context.getString(R.string.batch_processing_action_transfer_these_cases) -> {
                R.drawable.ic_transfer_24px
            }
            context.getString(R.string.customer_add_customer) -> {
                R.drawable.ic_add_24px
            }
            context.getString(R.string.batch_processing_action_add_group_conversation) -> {
                R.drawable.ic_group_add
            }
            else -> {
                R.drawable.ic_cancel_24px
            }
        }
    }

    override fun getActionText(context: Context, actionString: String): String {
        // Only the history, cancel, create WhatsApp conversation and add group conversation labels
        // fall under the others category. Every other label, unknown ones too, is filed under
        // batch actions.
        return when (actionString) {
            context.getString(R.string.mass_message_history) -> {
                context.getString(R.string.batch_processing_action_category_others)
            }
            context.getString(R.string.cancel_button) -> {
                context.getString(R.string.batch_processing_action_category_others)
            }
            context.getString(R.string.batch_processing_action_create_whatsapp_conversation) -> {
                context.getString(R.string.batch_processing_action_category_others)
            }
            context.getString(R.string.batch_processing_action_add_group_conversation) -> {
                context.getString(R.string.batch_processing_action_category_others)
            }
            else -> {
                context.getString(R.string.batch_processing_action_category_batch_actions)
            }
        }
    }

    override fun getActionIcons(
        context: Context,
        hasWhatsApp: Boolean
    ): ArrayList<ActionIconItem> {
        // Unlike getActionIconsForRole, this list depends only on hasWhatsApp, not on status or
        // role.
        val stringList: List<String> = if (hasWhatsApp) {
            context.resources.getStringArray(R.array.batch_sales_w_whatsapp_processing_actions_customer).toList()
        } else {
            context.resources.getStringArray(R.array.batch_sales_wo_whatsapp_processing_actions_customer).toList()
        }
        val actionList = ArrayList<ActionIconItem>()
        for (item in stringList) {
            val actionItem = ActionIconItem()
            actionItem.title = item
            actionItem.type = ActionIconItemType.Item
            // Every item shares this fixed key instead of a category from getActionText.
            actionItem.key = context.getString(R.string.customer_more_function)
            actionItem.iconRes = getActionCode(context, item)

            actionList.add(actionItem)
        }
        return actionList
    }

    override fun getActionIconsForRole(
        context: Context,
        statusCode: Int,
        role: Int,
        hasWhatsApp: Boolean
    ): ArrayList<ActionIconItem> {
        // Labels come from getActionStrings, so the status and role rules there decide which items
        // appear.
        val stringList = getActionStrings(context, statusCode, role, hasWhatsApp)
        val actionList = ArrayList<ActionIconItem>()
        for (item in stringList) {
            val actionItem = ActionIconItem()
            actionItem.title = item
            actionItem.type = ActionIconItemType.Item
            // The category text becomes the key, so items can be grouped into others versus batch
            // actions.
            actionItem.key = getActionText(context, item)
            actionItem.iconRes = getActionCode(context, item)

            actionList.add(actionItem)
        }
        // actionList is copied once more, so the returned list is a fresh object separate from the
        // one filled here.
        return ArrayList(actionList)
    }

    override fun getRoleOptions(context: Context): List<Pair<Int, String>> {
        // Only the two sales roles are offered, 7 before 6.
        return listOf<Pair<Int, String>>(
            Pair(
                7,
                context.resources.getString(R.string.role_sales_manager)
            ),
            Pair(
                6,
                context.resources.getString(R.string.role_sales)
            )
        )
    }

    override fun getAllRoleOptions(context: Context): List<Pair<Int, String>> {
        // Seven roles in display order 1, 2, 4, 5, 6, 7, then 3; role 8, which getActionStrings
        // handles, has no entry.
        return listOf<Pair<Int, String>>(
            Pair(
                1,
                context.resources.getString(R.string.role_admin)
            ),
            Pair(
                2,
                context.resources.getString(R.string.role_customer_service)
            ),
            Pair(
                4,
                context.resources.getString(R.string.role_customer_service_manager)
            ),
            Pair(
                5,
                context.resources.getString(R.string.role_manager)
            ),
            Pair(
                6,
                context.resources.getString(R.string.role_sales)
            ),
            Pair(
                7,
                context.resources.getString(R.string.role_sales_manager)
            ),
            Pair(
                3,
                context.resources.getString(R.string.role_marketing)
            )
        )
    }
}
