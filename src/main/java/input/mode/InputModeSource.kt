package input.mode

import androidx.compose.ui.ExperimentalComposeUiApi

/**
 * A data source that can be used to determine the default input mode and check if an input mode is supported.
 */
internal interface InputModeSource {
    /**
     * True if the input type is supported by this source.
     */
    @ExperimentalComposeUiApi
    fun supportsInputMode(inputMode: InputType): Boolean

    /**
     * The input type that is used by default.
     */
    val defaultInputMode: InputType
}
