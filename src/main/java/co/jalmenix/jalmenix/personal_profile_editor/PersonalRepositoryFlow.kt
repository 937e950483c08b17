/*
 * Turns the profile editor's image state into a picture url, then posts a profile update for the
 * signed-in user or a teammate with that url, and exposes each step as a Flow. uploadProfileImage
 * reads the LiveData's value, and both update methods feed its single result into the matching
 * callUpdate overload through flatMapLatest, running the chain on Dispatchers.IO. An upload error
 * skips the update post and is passed straight through. A successful post echoes back the url it
 * sent. getBindCount only forwards to the bind count provider.
 */
package co.jalmenix.jalmenix.personal_profile_editor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.json.ChannelResult
import app.json.ResponseOutcome
import app.json.ResponseResult
import co.jalmenix.jalmenix.api.struct.response.BindCountElement
import co.jalmenix.jalmenix.api.struct.response.CamelotErrorElement
import co.jalmenix.jalmenix.data.bean.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PersonalRepositoryFlow(
    iPhotoRepository: IPhotoRepository,
    iAdminSystemUserData: PersonalInfoApi,
    shopsProvider: BindCountProvider,
    user: User
) : IPersonalRepositoryFlow(
    iPhotoRepository,
    iAdminSystemUserData,
    shopsProvider,
    user
) {
    // Uploads a newly picked photo; otherwise passes on the current url or null.
    override suspend fun uploadProfileImage(liveData: LiveData<ProfileEditorState>): Flow<ResponseOutcome<String, CamelotErrorElement>> = flow {
        // The value is read once, when the flow is collected, so state changes after that are not
        // seen.
        when (val states = liveData.value) {
            is ProfileEditorState.FilePathState -> {
                // The upload is tagged with the signed-in user's team, even when a teammate's
                // profile is being edited.
                when (val photoResponse = iPhotoRepository.uploadPhoto(states.file, user.team)){
                    is ChannelResult.Success -> {
                        // The uploaded item's path becomes the image url posted with the update.
                        emit(ResponseOutcome.Success(photoResponse.item.path))
                    }
                    is ChannelResult.Error -> {
                        emit(ResponseOutcome.Error(photoResponse.throwable))
                    }
                }
            }
            is ProfileEditorState.UrlState -> {
                emit(ResponseOutcome.Success(states.url))
            }
            is ProfileEditorState.ErrorState -> {
                // Error and default states send a null url, so the update is still posted, just
                // without an image url.
                emit(ResponseOutcome.Success(null))
            }
            is ProfileEditorState.ShowDefaultState -> {
                emit(ResponseOutcome.Success(null))
            }
            // Null means no image state has been set yet.
            null -> {
                emit(ResponseOutcome.Success(null))
            }
        }

    }

    override suspend fun getBindCount(username: String, locationCode: String): Flow<ChannelResult<BindCountElement>> = shopsProvider.fetchBindCount(username, locationCode)

    /**
     * Every branch of uploadProfileImage emits exactly once, so flatMapLatest starts one
     * callUpdate and never cancels one.
     */
    override suspend fun callUpdateFlow(liveData: MutableLiveData<ProfileEditorState>, name: String, email: String?, phone: String?): Flow<ResponseOutcome<String, CamelotErrorElement>> = uploadProfileImage(liveData).flatMapLatest {
        callUpdate(it, user, name, email, phone)
    }.flowOn(Dispatchers.IO)

    override suspend fun updateTeammateProfile(
        profileEditorImageStatus: LiveData<ProfileEditorState>,
        id: String,
        name: String,
        email: String?,
        phone: String?,
        codeList: List<String>?,
        employeeCode: String?,
        role: Int
    ): Flow<ResponseOutcome<String, CamelotErrorElement>> = uploadProfileImage(profileEditorImageStatus).flatMapLatest {
        // The teammate id is sent in place of the signed-in user, along with the codes, employee
        // code and role.
        callUpdate(it, id, name, email, phone, codeList,employeeCode, role)
    }.flowOn(Dispatchers.IO)

    private fun callUpdate(state: ResponseOutcome<String, CamelotErrorElement>, user: User, name: String, email: String?, phone: String?): Flow<ResponseOutcome<String, CamelotErrorElement>> = flow {
        // On success the same url, possibly null, is both posted and emitted, so callers get back
        // the url that was saved.
        when (state) {
            is ResponseOutcome.Success -> when (val r = iAdminSystemUserData.postUpdatePersonalInformation(user, state.item, name, email, phone)) {
                is ResponseResult.Success -> { emit(ResponseOutcome.Success(state.item)) }
                is ResponseResult.Error -> { emit(ResponseOutcome.Error(r.throwable)) }
            }
            is ResponseOutcome.Error -> {
                // A failed upload ends the chain here with its own throwable, and nothing is
                // posted.
                emit(ResponseOutcome.Error(state.throwable))
            }
        }
    }

    private fun callUpdate(
        state: ResponseOutcome<String, CamelotErrorElement>,
        id: String, name: String, email: String?, phone: String?, codeList: List<String>?,
        employeeCode: String?, role: Int
    ): Flow<ResponseOutcome<String, CamelotErrorElement>> = flow {
        // Follows the same steps as the overload above, but posts the teammate update call
        // instead.
        when (state) {
            is ResponseOutcome.Success -> when (val res = iAdminSystemUserData.postUpdateTeammatePersonalInformation(id, state.item, name, email, phone, codeList, employeeCode, role)) {

                is ResponseResult.Success -> { emit(ResponseOutcome.Success(state.item)) }
                is ResponseResult.Error -> { emit(ResponseOutcome.Error(res.throwable)) }
            }
            is ResponseOutcome.Error -> {
                emit(ResponseOutcome.Error(state.throwable))
            }
        }
    }
}
