package co.jalmenix.jalmenix.batch_processing_selector

/**
 * totalCountValue is separate from the list size, so it can exceed the number of loaded entries.
 */
data class ContactMergeShopLocationList(
    val contactInfoMergeShopLocations: List<ContactInfoMergeShopLocation>,
    val totalCountValue: Long,
)
