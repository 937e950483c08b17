package co.jalmenix.jalmenix.api.retrofit

/**
 * Which converter parses the body of a Retrofit method annotated with ResponseSerializer:
 * Gson, or kotlinx.serialization for the @Serializable response types.
 */
enum class ResponseSerializersType {
    GSON,
    KotlinxSerializers
}
