package co.jalmenix.jalmenix.batch_processing_selector

/**
 * totalCount is separate from the list size, so it can exceed the number of loaded entries.
 */
data class ContactMergeShopLocation(
    val contactInfoMergeShopLocationList: List<ContactInfoMergeShopLocation>,
    val totalCount: Long,
)
