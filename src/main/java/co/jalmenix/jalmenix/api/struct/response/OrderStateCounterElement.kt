package co.jalmenix.jalmenix.api.struct.response

import bl.c_2

data class OrderStateCounterElement(
    @c_2("content")
    private val _content: Content?
) {
    /**
     * A missing content block yields an all-null Content, so every count reads as 0.
     */
    val content: Content
        get() = _content ?: Content(null, null, null, null, null, null, null)

    /**
     * Each raw count stays nullable and is exposed through a getter that turns null into 0. The
     * getters never check that totalCount equals the sum of the others.
     */
    data class Content(
        @c_2("canceledCount")
        private val _canceledCount: Int?,
        @c_2("completedCount")
        private val _completedCount: Int?,
        @c_2("confirmedCount")
        private val _confirmedCount: Int?,
        @c_2("pendingCount")
        private val _pendingCount: Int?,
        @c_2("refundedCount")
        private val _refundedCount: Int?,
        @c_2("shippedCount")
        private val _shippedCount: Int?,
        @c_2("totalCount")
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

        val totalCount: Int
            get() = _totalCount ?: 0

    }
}
