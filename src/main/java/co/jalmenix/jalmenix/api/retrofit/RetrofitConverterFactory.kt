/*
 * Chooses, for each Retrofit call, which library turns a response body into the return type. A
 * ResponseSerializer annotation on the call selects Gson or kotlinx serialization, and calls
 * without one use Gson. Both underlying factories are built once per instance and reused for every
 * lookup.
 */
package co.jalmenix.jalmenix.api.retrofit

import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import java.lang.reflect.Type

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitConverterFactory : Converter.Factory() {
    companion object {
        fun create(): RetrofitConverterFactory {
            return RetrofitConverterFactory()
        }

        /**
         * Shared lenient settings: unknown keys are ignored, default values are written,
         * polymorphic values use the array form, and NaN and infinite floats are accepted.
         */
        private val json: Json = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
            isLenient = true
            useArrayPolymorphism = true
            allowSpecialFloatingPointValues = true
        }
    }

    /**
     * This Gson reads DefaultReplyContent.Chatbot through DefaultReplyChatbotTypeAdapter, so its
     * messages arrive as raw JSON text.
     */
    private val gsonFactory: Converter.Factory = GsonConverterFactory.create(
        GsonBuilder()
            .registerTypeAdapter(
                DefaultReplyContent.Chatbot::class.java,
                DefaultReplyChatbotTypeAdapter()
            )
            .create()
    )

    @OptIn(ExperimentalSerializationApi::class)
    private val kotlinxFactory: Converter.Factory =
        json.asConverterFactory("application/json; charset=utf-8".toMediaType())

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // The first ResponseSerializer found decides; any later one is ignored.
        for (annotation in annotations) {
            if (annotation is ResponseSerializer) {
                when (annotation.type) {
                    ResponseSerializersType.GSON -> {
                        return gsonFactory.responseBodyConverter(type, annotations, retrofit)
                    }
                    ResponseSerializersType.KotlinxSerializers -> {
                        return kotlinxFactory.responseBodyConverter(type, annotations, retrofit)
                    }
                }
            }
        }
        // With no ResponseSerializer present, Gson is the default.
        return gsonFactory.responseBodyConverter(type, annotations, retrofit)
    }
}
