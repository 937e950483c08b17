package co.jalmenix.jalmenix.batch_send_message.omniai

/**
 * State of the generate button: Generate when a theme is filled in and no generation is
 * running, NotGenerate otherwise.
 */
sealed class GenerateCodeButtonStatus {
    data object Generate : GenerateCodeButtonStatus()
    data object NotGenerate : GenerateCodeButtonStatus()
}
