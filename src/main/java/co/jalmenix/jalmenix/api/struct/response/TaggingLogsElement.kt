/*
 * Gson fills the nullable private fields from a paged tagging-log response, and each public getter
 * swaps a missing value for an empty list, empty string or zero, so callers read only non-null
 * values.
 */
package co.jalmenix.jalmenix.api.struct.response

import com.google.gson.annotations.SerializedName

data class TaggingLogsElement(
    @SerializedName("content")
    private val _content: List<Content>?,
    @SerializedName("totalElement")
    private val _totalElements: Int?
) {
    val content: List<Content>
        get() = _content ?: emptyList()

    val totalElements: Int
        get() = _totalElements ?: 0

    data class Content(
        @SerializedName("id")
        private val _id: String?,
        @SerializedName("name")
        private val _name: String?,
        @SerializedName("numTaggedCustomers")
        private val _numTaggedCustomers: Int?,
        @SerializedName("numTaggingTimes")
        private val _numTaggingTimes: Int?
    ) {
        val id: String
            get() = _id ?: ""

        val name: String
            get() = _name ?: ""

        val numTaggedCustomers: Int
            get() = _numTaggedCustomers ?: 0

        val numTaggingTimes: Int
            get() = _numTaggingTimes ?: 0
    }
}
