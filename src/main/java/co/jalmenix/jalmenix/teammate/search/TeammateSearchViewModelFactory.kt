/*
 * Builds TeammateSearchViewModel for the lifecycle ViewModel provider. It passes in the
 * permissions, author filter, label provider and list mapper given to the factory, so the view
 * model gets these from outside.
 */
package co.jalmenix.jalmenix.teammate.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.teammate.TeammateListMapper
import co.jalmenix.jalmenix.util.ContactLabelProvider
import co.jalmenix.jalmenix.util.permission.UserRolePermissions

class TeammateSearchViewModelFactory(
    private val userPermission: UserRolePermissions,
    private val authorFilterRepository: AuthorFilter,
    private val contactLabelProvider: ContactLabelProvider,
    private val iTeammateItemSortAndTitleGeneratorUtil: TeammateListMapper
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts the view model class itself or any supertype of it. The unchecked cast to T
        // holds because of this check.
        if (modelClass.isAssignableFrom(TeammateSearchViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TeammateSearchViewModel(
                userPermission,
                authorFilterRepository,
                contactLabelProvider,
                iTeammateItemSortAndTitleGeneratorUtil
            ) as T
        }
        // Any other class requested from this factory fails here.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }

}
