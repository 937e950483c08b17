package co.jalmenix.jalmenix.custom_view.OmniAi1On1.domain

/**
 * Tone a SWITCH_TONE rephrase asks for; tone is the value the rephrase request sends.
 */
enum class RePhraseTone(val tone: String) {
    PROFESSIONAL("professional"),
    RELAXED("relaxed"),
    FRIENDLY("friendly"),
    CONFIDENT("confident"),
    PASSIONATE("passionate"),
}
