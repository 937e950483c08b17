/*
 * Fetches the team members once from an ITeammateRepository and publishes them as a list of Author
 * objects inside a ResponseResult flow. observeTeammates calls fetchTeamMembers, and on success it
 * takes the first list from mapTeammateMembers. That method copies each member's profile, status
 * and shops into a new Author.
 */
package co.jalmenix.jalmenix.teammate

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.api.struct.response.TeamMembersElement
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.data.bean.ShopInformation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class TeammateRepositoryFlow(
    private val iTeammateRepository: ITeammateRepository
) : TeammateDataSource {

    override fun observeTeammates(): Flow<ResponseResult<List<Author>, CamelotErrorElement>> = flow {
        // The fetch sits inside the flow builder, so it runs each time the flow is collected, not
        // when observeTeammates is called.
        val response = iTeammateRepository.fetchTeamMembers()
        // An Error response is passed on with its error detail, so collectors receive the error result.
        when (response) {
            is ResponseResult.Error -> {
                emit(ResponseResult.Error(response.throwable))
            }
            is ResponseResult.Success -> {
                // mapTeammateMembers emits exactly one list, so first() receives that list and the
                // flow then ends.
                emit(ResponseResult.Success(mapTeammateMembers(response.item).first()))
            }
        }
    }

    override fun mapTeammateMembers(teammate: TeamMembersElement): Flow<List<Author>> =
        flow {
            val authors = mutableListOf<Author>()
            teammate.content.forEach { content ->
                val author = Author()
                author.id = content.username
                author.name = content.name
                // orEmpty maps missing optional values to empty strings, so these Author fields
                // are never set to null.
                author.avatar = content.profilePicture.orEmpty()
                author.isAvailable = content.available
                author.phone = content.phone.orEmpty()
                author.email = content.email.orEmpty()
                author.role = content.role

                author.employCode = content.employeeCode.orEmpty()

                when (content.status) {
                    TeamMembersElement.Content.Status.Active -> author.isDeactivated = false
                    TeamMembersElement.Content.Status.Deactivated -> author.isDeactivated = true
                    // A null status counts as deactivated, and any other unlisted status leaves
                    // isDeactivated at the Author default.
                    null -> author.isDeactivated = true

                    else -> {
                    }
                }

                // A null shops list adds no shops, and null categories leave that shop's category
                // list as it was constructed.
                content.shops?.forEach { shop ->
                    val shopInformation = ShopInformation()
                    shopInformation.name = shop.name
                    shopInformation.code = shop.code
                    shop.categories?.let {
                        shopInformation.categories.addAll(it)
                    }
                    author.shopInformations.add(shopInformation)
                }

                authors.add(author)
            }
            // Authors keep the order of content, and an empty content list emits an empty list.
            emit(authors)
        }
}
