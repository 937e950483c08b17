/*
 * Defines two suspend calls that post personal details, one keyed by a User object and one by a
 * userName string with extra codeList, employeeCode and role fields; both return a ResponseResult
 * holding Unit on success or CamelotErrorElement.
 */
package co.jalmenix.jalmenix.personal_profile_editor

import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.data.bean.User

interface PersonalInfoApi {
    suspend fun postUpdatePersonalInformation(
        user: User,
        profilePicture: String? = null,
        name: String,
        email: String? = null,
        phone: String? = null,
    ): ResponseResult<Unit, CamelotErrorElement>

    suspend fun postUpdateTeammatePersonalInformation(
        userName: String,
        profilePicture: String? = null,
        name: String,
        email: String? = null,
        phone: String? = null,
        codeList: List<String>? = null,
        employeeCode: String? = null,
        role: Int,
    ): ResponseResult<Unit, CamelotErrorElement>
}
