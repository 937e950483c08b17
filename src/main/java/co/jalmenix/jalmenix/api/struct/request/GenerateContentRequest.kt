package co.jalmenix.jalmenix.api.struct.request

import com.google.gson.annotations.SerializedName

data class GenerateContentRequest(
    val content: String,
    val tags: List<String>,
    val tone: ToneType
) {
    /**
     * The type string, not the enum name, is the wire value (Gson reads @SerializedName), e.g.
     * Professional carries "professional", as the rephrase tones do.
     */
    enum class ToneType(val type: String) {
        @SerializedName("normal") Normal("normal"),
        @SerializedName("professional") Professional("professional"),
        @SerializedName("relaxed") Relaxed("relaxed"),
        @SerializedName("friendly") Friendly("friendly"),
        @SerializedName("confident") Confident("confident"),
        @SerializedName("passionate") Passionate("passionate")
    }
}
