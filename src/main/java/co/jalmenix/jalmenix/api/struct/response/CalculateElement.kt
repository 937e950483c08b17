package co.jalmenix.jalmenix.api.struct.response

/**
 * Reply of the order total calculation; the priced order is in content.
 */
data class CalculateElement(
    val content: CalculateContent = CalculateContent(),
)
