package co.jalmenix.jalmenix.api.struct.request

import com.google.gson.annotations.SerializedName

/**
 * Serialized keys are pinned by SerializedName, so renaming properties keeps wire names; deviceType
 * defaults to "android".
 */
data class RegisterDeviceTokenRequest(
    @field:SerializedName("deviceId")
    val deviceId: String,
    @field:SerializedName("deviceToken")
    val deviceToken: String,
    @field:SerializedName("deviceType")
    val deviceType: String = "android"
)
