/*
 * Declares the contract for profile-editing work that subclasses fulfil. Every implementation
 * shares four constructor properties: a photo repository, a personal-info API, a bind-count
 * provider and a user. Each operation is a suspend call that returns a Flow, and uploads and
 * updates emit a String on success or a CamelotErrorElement on failure.
 */
package co.jalmenix.jalmenix.personal_profile_editor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.json.ChannelResult
import app.json.ResponseOutcome
import co.jalmenix.jalmenix.api.struct.response.BindCountElement
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.data.bean.User
import kotlinx.coroutines.flow.Flow

abstract class IPersonalRepositoryFlow(
    val iPhotoRepository: IPhotoRepository,
    val iAdminSystemUserData: PersonalInfoApi,
    val shopsProvider: BindCountProvider,
    val user: User
) {

    abstract suspend fun getBindCount(username: String, locationCode: String): Flow<ChannelResult<BindCountElement>>

    abstract suspend fun uploadProfileImage(
            liveData: LiveData<ProfileEditorState>,
    ): Flow<ResponseOutcome<String, CamelotErrorElement>>

    /**
     * Unlike uploadProfileImage, this takes a MutableLiveData, so an implementation can write
     * image state back to it; email and phone default to null, so callers may pass only a name.
     */
    abstract suspend fun callUpdateFlow(
        liveData: MutableLiveData<ProfileEditorState>,
        name: String,
        email: String? = null,
        phone: String? = null,
    ): Flow<ResponseOutcome<String, CamelotErrorElement>>

    /**
     * Unlike callUpdateFlow, no parameter has a default: role is a required Int, while email,
     * phone, codeList and employeeCode must be passed explicitly even when null.
     */
    abstract suspend fun updateTeammateProfile(
        profileEditorImageStatus: LiveData<ProfileEditorState>,
        id: String,
        name: String,
        email: String?,
        phone: String?,
        codeList: List<String>?,
        employeeCode: String?,
        role: Int,
    ): Flow<ResponseOutcome<String, CamelotErrorElement>>

}
