package co.jalmenix.jalmenix.personal_profile_editor

import java.io.File

// Profile image state shown by the profile editor.
sealed class ProfileEditorState {
    /**
     * Carries only Unit, so every ShowDefaultState instance is equal.
     */
    data class ShowDefaultState(val u: Unit) : ProfileEditorState()
    data class UrlState(val url: String) : ProfileEditorState()
    data class FilePathState(val file: File) : ProfileEditorState()
    /**
     * Holds a message for display, not an exception.
     */
    data class ErrorState(val error: String) : ProfileEditorState()
}
