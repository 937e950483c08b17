/*
 * Wraps per-state order counts read by Gson and exposes them as non-null values: a missing content
 * object becomes an all-null Content, and each missing count reads as zero.
 */
package co.jalmenix.jalmenix.api.struct.response

import com.google.gson.annotations.SerializedName

data class OrderStateCounterElement(
    @SerializedName("content")
    private val _content: Content?
) {
    /**
     * Builds a fresh empty Content on every read when absent, so all counts then report 0.
     */
    val content: Content
        get() = _content ?: Content(null, null, null, null, null, null, null)

    data class Content(
        @SerializedName("canceledCount")
        private val _canceledCount: Int?,
        @SerializedName("completedCount")
        private val _completedCount: Int?,
        @SerializedName("confirmedCount")
        private val _confirmedCount: Int?,
        @SerializedName("pendingCount")
        private val _pendingCount: Int?,
        @SerializedName("refundedCount")
        private val _refundedCount: Int?,
        @SerializedName("shippedCount")
        private val _shippedCount: Int?,
        @SerializedName("totalCount")
        private val _totalCount: Int?
    ) {
        val canceledCount: Int
            get() = _canceledCount ?: 0

        val completedCount: Int
            get() = _completedCount ?: 0

        val confirmedCount: Int
            get() = _confirmedCount ?: 0

        val pendingCount: Int
            get() = _pendingCount ?: 0

        val refundedCount: Int
            get() = _refundedCount ?: 0

        val shippedCount: Int
            get() = _shippedCount ?: 0

        // Taken from the payload, not summed from the other counts, so a missing total yields 0
        // even when other counts are nonzero.
        val totalCount: Int
            get() = _totalCount ?: 0

    }
}
