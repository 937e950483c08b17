/*
 * Tags an API method with its response converter, kept at runtime.
 */
package co.jalmenix.jalmenix.api.retrofit

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ResponseSerializer(
    val type: ResponseSerializersType = ResponseSerializersType.GSON
)
