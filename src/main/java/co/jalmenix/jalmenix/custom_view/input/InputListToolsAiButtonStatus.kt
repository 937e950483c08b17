package co.jalmenix.jalmenix.custom_view.input

/**
 * States of the input's AI button: hidden, greyed out, usable, shown but not chosen, or chosen.
 */
enum class InputListToolsAiButtonStatus {
    Gone,
    Disable,
    Enable,
    NotSelect,
    Clicked,
}
