package co.jalmenix.jalmenix.teammate.editor

import android.content.Context
import co.jalmenix.jalmenix.chatkit.Author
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
      model.imageUrl = teammate.avatar
      model.imageState = ProfileEditorState.UrlState(model.imageUrl)
      model.imageMutable.emit(ProfileEditorState.UrlState(model.imageUrl))
    } else {
      model.imageUrl = ""
      model.imageState = ProfileEditorState.ShowDefaultState(Unit)
      model.imageMutable.emit(ProfileEditorState.ShowDefaultState(Unit))
    }

    // The teammate's name goes into email and the teammate's email into employeeId and userName.
    model.email = teammate.name
    model.emailState = model.email
    model.updateName(model.email, true)
    model.employeeId = teammate.email
    model.userName = model.employeeId
    model.teammateId = teammate.id

    model.phone = if (DisplayText.isMeaningful(teammate.phone)) teammate.phone else ""
    model.mobileNumber = model.phone

    model.roleList = RoleStringUtil.getRolesForUser(context, user)
    // A role matches on the first element of the pair; if several share it, the earliest wins.
    var index = model.roleList.indexOfFirst { it.first == teammate.role }
    // Fall back to the last role when the teammate's role is not listed
    if (index < 0) index = model.roleList.lastIndex
    // An empty role list leaves index at -1 here and this lookup throws.
    val role = model.roleList[index]
    model.rolePairMutable.emit(role)
    model.originalRole = role
    model.selectedRole = model.originalRole
    model.selectedIndex = index
    // The literal text "null" is treated the same as no employ code.
    model.employCode = if (teammate.employCode != "null") teammate.employCode else ""
    model.countryCode = model.employCode

    // Null entries are skipped but keep their position, so savedShops keys match indices in
    // shopInformations and may have gaps.
    for (i in teammate.shopInformations.indices) {
      teammate.shopInformations[i]?.let {
        model.savedShops[i] = it
      }
    }

    model.showByRoleEnabled = user.showByRoleEnabled

    model.updateEmployeeId(model.employCode, true)
    model.selectedRoleIndex = user.role
    model.roleSelectionMutable.emit(Triple(model.selectedRoleIndex, model.originalRole.first, model.originalRole.second))

    // Passes teammate.email directly, not the stored email field, which holds the name.
    model.updateEmail(teammate.email, true)
  }
}
