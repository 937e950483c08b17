/*
 * Maps a nested address tree, where content entries hold provinces and provinces hold cities, into
 * Parcelable objects parsed by Gson. Each JSON key fills a private nullable property, and a public
 * getter substitutes an empty string or empty list when the key was absent or null, so callers
 * never handle null. @Keep stops code shrinking from removing or renaming these classes, which
 * Gson's reflection depends on.
 */
package co.jalmenix.jalmenix.api.struct.response

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AddressOptionsElement(
    @SerializedName("content")
    private val _content: List<Content>? = null
): Parcelable {

    /**
     * A missing or null "content" key yields an empty list, so callers can iterate without a null
     * check.
     */
    val content: List<Content>
        get() = _content ?: emptyList()

    @Keep
    @Parcelize
    data class Content(
        @SerializedName("id")
        private val _id: String? = null,

        @SerializedName("label")
        private val _label: String? = null,

        @SerializedName("provinces")
        private val _provinces: List<Province>? = null
    ): Parcelable {
        // An absent id and an empty id both read as "".
        val id: String
            get() = _id ?: ""

        val label: String
            get() = _label ?: ""

        val provinces: List<Province>
            get() = _provinces ?: emptyList()

        @Keep
        @Parcelize
        data class Province(
            @SerializedName("cities")
            private val _cities: List<City>? = null,

            @SerializedName("id")
            private val _id: String? = null,

            @SerializedName("label")
            private val _label: String? = null
        ): Parcelable {

            val cities: List<City>
                get() = _cities ?: emptyList()

            val id: String
                get() = _id ?: ""

            val label: String
                get() = _label ?: ""

            // City is the leaf of the tree, carrying only an id and label.
            @Keep
            @Parcelize
            data class City(
                @SerializedName("id")
                private val _id: String? = null,

                @SerializedName("label")
                private val _label: String? = null
            ): Parcelable {

                val id: String
                    get() = _id ?: ""

                val label: String
                    get() = _label ?: ""

            }
        }

    }
}
