package co.jalmenix.jalmenix.api.struct.request

import json.JsonKey

/**
 * Serialized keys are pinned by JsonKey, so renaming properties keeps wire names; deviceType
 * defaults to "android".
 */
data class RegisterDeviceTokenRequest(
    @field:JsonKey("deviceId")
    val deviceId: String,
    @field:JsonKey("deviceToken")
    val deviceToken: String,
    @field:JsonKey("deviceType")
    val deviceType: String = "android"
)
