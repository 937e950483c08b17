/*
 * Builds the options for a teammate's action menu as two parallel lists, where the color ID at
 * each index belongs to the action ID at the same index. buildActions returns the full menu ending
 * with Cancel, and buildLimitedActions returns only the account-management entries. The entries
 * depend on whether the teammate is deactivated and whether the current user's role in UserManager
 * is 1 or 5.
 */
package co.jalmenix.jalmenix.teammate

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.util.DisplayText
import co.jalmenix.jalmenix.util.UserManager

class TeammateActionProvider {

  /**
   * A deactivated teammate gets enable and delete, and only for role 1 or 5. An active teammate
   * gets edit profile, then call and email when those fields are meaningful, then an availability
   * toggle and disable for role 1 or 5. For example, role 5 viewing an active, available teammate
   * with a phone but no email gets edit, call, set offline, disable and Cancel.
   */
  fun buildActions(teammate: Author): Pair<List<Int>, List<Int>> {
    val actions = mutableListOf<Int>()
    val colors = mutableListOf<Int>()

    if (teammate.isDeactivated) {
      if (UserManager.instance.role == 1 || UserManager.instance.role == 5) {
        actions.add(R.string.contact_action_action_enable_this_account_dialog_item)
        colors.add(R.color.blue_408FFF)

        actions.add(R.string.contact_action_action_delete_this_account_dialog_item)
        colors.add(R.color.red_F80D38)
      }
    } else {
      if (UserManager.instance.role == 1 || UserManager.instance.role == 5) {
        actions.add(R.string.teammate_edit_members_profile)
        colors.add(R.color.blue_408FFF)
      }

      if (DisplayText.isMeaningful(teammate.phone)) {
        actions.add(R.string.contact_action_action_phone_call_dialog_item)
        colors.add(R.color.blue_408FFF)
      }

      if (DisplayText.isMeaningful(teammate.email)) {
        actions.add(R.string.contact_action_action_send_email_dialog_item)
        colors.add(R.color.blue_408FFF)
      }

      if (UserManager.instance.role == 1 || UserManager.instance.role == 5) {
        // The toggle offers the opposite of the teammate's current availability.
        if (teammate.isAvailable) {
          actions.add(R.string.contact_action_action_set_offline_dialog_item)
          colors.add(R.color.blue_408FFF)
        } else {
          actions.add(R.string.contact_action_action_set_online_dialog_item)
          colors.add(R.color.blue_408FFF)
        }

        actions.add(R.string.contact_action_action_disable_this_account_dialog_item)
        colors.add(R.color.red_F80D38)
      }
    }

    // Cancel is appended in every case, so a viewer without role 1 or 5 looking at a deactivated
    // teammate gets only Cancel.
    actions.add(R.string.cancel_button)
    colors.add(R.color.gray_AFAFAF)

    return Pair(actions, colors)
  }

  /**
   * The role and deactivation rules match buildActions, but edit, contact entries and Cancel are
   * left out, so any other role gets two empty lists.
   */
  fun buildLimitedActions(teammate: Author): Pair<List<Int>, List<Int>> {
    val actions = mutableListOf<Int>()
    val colors = mutableListOf<Int>()

    if (teammate.isDeactivated) {
      if (UserManager.instance.role == 1 || UserManager.instance.role == 5) {
        actions.add(R.string.contact_action_action_enable_this_account_dialog_item)
        colors.add(R.color.blue_408FFF)

        actions.add(R.string.contact_action_action_delete_this_account_dialog_item)
        colors.add(R.color.red_F80D38)
      }
    } else {
      if (UserManager.instance.role == 1 || UserManager.instance.role == 5) {
        if (teammate.isAvailable) {
          actions.add(R.string.contact_action_action_set_offline_dialog_item)
          colors.add(R.color.blue_408FFF)
        } else {
          actions.add(R.string.contact_action_action_set_online_dialog_item)
          colors.add(R.color.blue_408FFF)
        }

        actions.add(R.string.contact_action_action_disable_this_account_dialog_item)
        colors.add(R.color.red_F80D38)
      }
    }

    return Pair(actions, colors)
  }
}
