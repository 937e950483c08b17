package co.jalmenix.jalmenix.personal_profile_editor

import java.io.File

// Profile image state shown by the profile editor.
sealed class ProfileEditorState {
    /**
     * Carries only Unit, so every ShowDefault instance is equal.
     */
    data class ShowDefault(val u: Unit) : ProfileEditorState()
    data class Url(val url: String) : ProfileEditorState()
    data class FilePath(val file: File) : ProfileEditorState()
    /**
     * Holds a message for display, not an exception.
     */
    data class FileError(val error: String) : ProfileEditorState()
}
