package co.jalmenix.jalmenix.api.struct.request

data class GenerateContentRequest(
    val content: String,
    val tags: List<String>,
    val tone: ToneType
) {
    /**
     * The type string, not the enum name, is the wire value, e.g. Professional carries
     * "professional".
     */
    enum class ToneType(val type: String) {
        Normal("normal"),
        Professional("professional"),
        Relaxed("relaxed"),
        Friendly("friendly"),
        Confident("confident"),
        Passionate("passionate")
    }
}
