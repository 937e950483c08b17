package co.jalmenix.jalmenix.custom_view.OmniAi1On1.domain

/**
 * How the AI rephrase tool rewrites a text; rePhraseType is the value the rephrase request sends.
 */
enum class RePhraseType(val rePhraseType: String) {
    IMPROVE_WORDING("improve_wording"),
    LENGTHEN("lengthen"),
    SHORTEN("shorten"),
    SWITCH_TONE("switch_tone"),
    PERSONALIZED_CONTENT("personalized_content"),
}
