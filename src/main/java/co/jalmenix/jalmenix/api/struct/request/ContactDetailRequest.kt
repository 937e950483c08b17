/*
 * Contact lookup fields; not marked @Serializable, and only channelId may be null.
 */
package co.jalmenix.jalmenix.api.struct.request

data class ContactDetailRequest (
  val platform : String,
  val channelId : String?,
  val username: String
)
