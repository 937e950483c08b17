/*
 * Sends profile updates to the server through OmniApi.updateTeamMember, either for a User (role,
 * employee code and location codes read from it) or for a teammate whose values are all passed in.
 * Both methods build a PersonalRequest, serialize it with Gson including nulls, wrap it as a JSON
 * request body and make the call on Dispatchers.IO. Any successful HTTP status gives
 * Success(Unit), an error body is parsed with ServerErrorParser, a socket timeout maps to an
 * "HttpsTimeout" error element, and other exceptions carry their message.
 */
package co.jalmenix.jalmenix.personal_profile_editor

import app.json.ResponseResult
import app.json.ServerErrorParser

import co.jalmenix.jalmenix.api.exception.AppException
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.struct.request.PersonalRequest
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.data.bean.User

import java.net.SocketTimeoutException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Keeps no state besides the injected OmniApi, so each call builds everything it needs from its
 * arguments.
 */
class AdminSystemUserData(
    private val camelotServer: OmniApi
) : PersonalInfoApi {

    override suspend fun postUpdatePersonalInformation(
        user: User,
        profilePicture: String?,
        name: String,
        email: String?,
        phone: String?
    ): ResponseResult<Unit, CamelotErrorElement> = withContext(Dispatchers.IO) {
        try {
            // locationCode is the codes of the user's shopInformations in list order; a user with
            // no shops sends an empty JSON array.
            val listRole = user.shopInformations.map { it.code }

            // An empty employee code is sent as null
            val employee = if (user.employeeCode != "") user.employeeCode else null
            val sendBody = PersonalRequest(
                profilePicture = profilePicture,
                name = name,
                role = user.role,
                email = email,
                phone = phone,
                employeeCode = employee,
                locationCode = listRole
            )

            // serializeNulls makes null fields such as email, phone or employeeCode appear as
            // explicit JSON nulls instead of being left out; pretty printing only adds whitespace.
            val gson = com.google.gson.GsonBuilder().setPrettyPrinting().serializeNulls().create()
            val json = gson.toJson(sendBody)

            val personalInfo =
                json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            // The target account is chosen by user.userName, not by anything in the request body.
            val teamMemberResponse = camelotServer.updateTeamMember(
                user.userName,
                personalInfo
            )

            // The body content is never used: both branches return Success(Unit), so a successful
            // reply with no body still counts as success.
            if (teamMemberResponse.isSuccessful) {
                val teamMember = teamMemberResponse.body()

                return@withContext if (teamMember != null) {
                    ResponseResult.Success(Unit)
                } else {
                    ResponseResult.Success(Unit)
                }
            } else {
                // string() reads the whole error body; when there is no error body at all, a
                // generic "error string is null" error is returned instead.
                teamMemberResponse.errorBody()?.let { responseBody ->
                    val errorString = responseBody.string()
                    return@withContext ResponseResult.Error(
                        AppException(
                            ServerErrorParser().parse(errorString)
                        )
                    )
                } ?: return@withContext ResponseResult.Error(AppException("error string is null"))

            }
        } catch (e: SocketTimeoutException) {
            // Caught before the general Exception handler so timeouts get their own error code
            // "HttpsTimeout" with an empty message.
            ResponseResult.Error(AppException(CamelotErrorElement("HttpsTimeout", "")))
        } catch (e: Exception) {
            // Any other failure inside the try, including Gson or ServerErrorParser errors,
            // becomes an AppException with the exception's message, or an empty string when it has
            // none.
            ResponseResult.Error(AppException(e.message ?: ""))
        }
    }

    /**
     * Same request and result mapping as the method above, but role, location codes and employee
     * code all come from the parameters rather than from a User.
     */
    override suspend fun postUpdateTeammatePersonalInformation(
        userName: String,
        profilePicture: String?,
        name: String,
        email: String?,
        phone: String?,
        codeList: List<String>?,
        employeeCode: String?,
        role: Int
    ): ResponseResult<Unit, CamelotErrorElement> = kotlin.run {
        return@run withContext(Dispatchers.IO) {
            try {
                // A null codeList is sent as an empty locationCode array, never as null.
                val roleCodes = codeList ?: emptyList()
                // An empty employee code is sent as null
                val employee = if (employeeCode != "") employeeCode else null
                val sendBody = PersonalRequest(
                    profilePicture = profilePicture,
                    name = name,
                    role = role,
                    email = email,
                    phone = phone,
                    employeeCode = employee,
                    locationCode = roleCodes
                )

                val gson = com.google.gson.GsonBuilder().setPrettyPrinting().serializeNulls().create()
                val json = gson.toJson(sendBody)

                val personalInfo =
                    json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                val teamMemberResponse = camelotServer.updateTeamMember(
                    userName,
                    personalInfo
                )

                // Unlike the first method, the branch values here are the if-expression result of
                // withContext rather than explicit returns.
                if (teamMemberResponse.isSuccessful) {
                    val teamMember = teamMemberResponse.body()
                    if (teamMember != null) {
                        ResponseResult.Success(
                            Unit
                        )
                    } else {
                        ResponseResult.Success(Unit)
                    }
                } else {
                    teamMemberResponse.errorBody()?.let { responseBody ->
                        val errorString = responseBody.string()
                        ResponseResult.Error(
                            AppException(
                                ServerErrorParser().parse(errorString)
                            )
                        )
                    } ?: ResponseResult.Error(AppException("error string is null"))

                }
            } catch (e: SocketTimeoutException) {
                ResponseResult.Error(AppException(CamelotErrorElement("HttpsTimeout", "")))
            } catch (e: Exception) {
                ResponseResult.Error(AppException(e.message ?: ""))
            }
        }
    }
}
