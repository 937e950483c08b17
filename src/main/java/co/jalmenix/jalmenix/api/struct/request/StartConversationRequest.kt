package co.jalmenix.jalmenix.api.struct.request

import com.google.gson.annotations.SerializedName

/**
 * Each field is annotated with its wire name via SerializedName, so renaming a property leaves the serialized
 * key unchanged.
 */
data class StartConversationRequest(
  @SerializedName("platform")
  val platform: String,

  @SerializedName("channelId")
  val channelId: String,

  @SerializedName("username")
  val username: String
)
