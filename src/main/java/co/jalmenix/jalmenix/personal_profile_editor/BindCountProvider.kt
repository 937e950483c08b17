/*
 * Supplies the bind count for a username and location code as a flow of success-or-error results.
 */
package co.jalmenix.jalmenix.personal_profile_editor

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.response.BindCountElement
import kotlinx.coroutines.flow.Flow

interface BindCountProvider {
    suspend fun fetchBindCount(username: String, locationCode: String): Flow<ChannelResult<BindCountElement>>
}
