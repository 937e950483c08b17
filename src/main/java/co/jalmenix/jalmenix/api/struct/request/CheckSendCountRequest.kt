/*
 * Send-count check body; with no arguments, mode is "manual" and every other field is null.
 */
package co.jalmenix.jalmenix.api.struct.request

import kotlinx.serialization.Serializable
import app.serialization.ListOfMapSerializer

@Serializable
data class CheckSendCountRequest(
  val mode: String = "manual",
  var recipientFilter: QuaroVikRecipientFilterRequest? = null,
  @Serializable(ListOfMapSerializer::class)
  val excludes: List<Map<String, Any>>? = null,
  @Serializable(ListOfMapSerializer::class)
  val recipients: List<Map<String, Any>>? = null
)
