/*
 * Loads an existing teammate into the editor model. For the image, name, email, phone, role and
 * employee code, it stores a saved original and an edited copy that starts equal to it, and emits
 * the matching states on the model's flows. Role options come from the current user, and shop
 * entries are keyed by their position in the teammate's list.
 */
package co.jalmenix.jalmenix.teammate.editor

import android.content.Context
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.personal_profile_editor.ProfileEditorState
import co.jalmenix.jalmenix.util.DisplayText
import co.jalmenix.jalmenix.util.permission.RoleStringUtil

class InitTeammateAction(
  private val teammate: Author,
  private val model: TeammateEditorViewModel,
  private val context: Context,
  private val user: User,
) {

  suspend fun execute() {
    if (DisplayText.isMeaningful(teammate.avatar)) {
      model.originalImageUrl = teammate.avatar
      model.imageState = ProfileEditorState.UrlState(model.originalImageUrl)
      model.imageMutableFlow.emit(ProfileEditorState.UrlState(model.originalImageUrl))
    } else {
      model.originalImageUrl = ""
      model.imageState = ProfileEditorState.ShowDefaultState(Unit)
      model.imageMutableFlow.emit(ProfileEditorState.ShowDefaultState(Unit))
    }

    // The saved name and email, and the edited copies the editor starts from.
    model.userName = teammate.name
    model.displayName = model.userName
    model.setName(model.userName, true)
    model.originalEmail = teammate.email
    model.email = model.originalEmail
    model.teammateId = teammate.id

    model.originalPhone = if (DisplayText.isMeaningful(teammate.phone)) teammate.phone else ""
    model.phone = model.originalPhone

    model.roleList = RoleStringUtil.getRolesForUser(context, user)
    // indexOfFirst returns -1 when no option's first value equals the teammate's role; with
    // options A, B, C, the fallback picks C at index 2.
    var index = model.roleList.indexOfFirst { it.first == teammate.role }
    // Fall back to the last role when the teammate's role is not listed
    if (index < 0) index = model.roleList.lastIndex
    val role = model.roleList[index]
    model.rolePairMutableFlow.emit(role)
    model.originalRole = role
    model.selectedRole = model.originalRole
    model.selectedRoleIndex = index
    // The literal text "null" counts as no employee code and becomes empty.
    model.employeeId = if (teammate.employCode != "null") teammate.employCode else ""
    model.employCode = model.employeeId

    val savedShops = mutableMapOf<Int, ShopInformation>()
    // Null entries are skipped but their indices are kept, so [s0, null, s2] gives keys 0 and 2.
    for (i in teammate.shopInformations.indices) {
      teammate.shopInformations[i]?.let {
        savedShops[i] = it
      }
    }
    model.savedShops = savedShops

    model.isShowByRoleEnabled = user.isEnableOMO

    model.setEmployeeId(model.employeeId, true)
    model.userRoleId = user.role
    // Pairs the current user's role id with both parts of the teammate's original role.
    model.roleSelectionMutableFlow.emit(Triple(model.userRoleId, model.originalRole.first, model.originalRole.second))

    model.setEmail(true, teammate.email)
  }
}
