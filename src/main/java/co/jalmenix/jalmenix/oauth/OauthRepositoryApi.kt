/*
 * Declares one suspending login call whose ChannelResult holds either a User or an error.
 */
package co.jalmenix.jalmenix.oauth

import app.json.ChannelResult
import co.jalmenix.jalmenix.api.struct.request.OauthRequest
import co.jalmenix.jalmenix.data.bean.User

interface OauthRepositoryApi {

    suspend fun requestLogin(oauthRequest: OauthRequest): ChannelResult<User>
}
