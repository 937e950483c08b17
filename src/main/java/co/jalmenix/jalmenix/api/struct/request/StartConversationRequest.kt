package co.jalmenix.jalmenix.api.struct.request

import bl.c_2

/**
 * Each field is annotated with its wire name via c_2, so renaming a property leaves the serialized
 * key unchanged.
 */
data class StartConversationRequest(
  @c_2("platform")
  val platform: String,

  @c_2("channelId")
  val channelId: String,

  @c_2("username")
  val username: String
)
