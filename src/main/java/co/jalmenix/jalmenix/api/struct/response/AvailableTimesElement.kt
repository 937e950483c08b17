package co.jalmenix.jalmenix.api.struct.response

/**
 * The AI assistant's remaining generations; content at 0 or below stops a rephrase or
 * mass-message generation before it is sent.
 */
data class AvailableTimesElement(
    val content: Int = 0,
)
