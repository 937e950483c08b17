/*
 * Rule for a total calculation. With Gson, each constant is written as its lowercase
 * SerializedName.
 */
package co.jalmenix.jalmenix.api.struct.request

import com.google.gson.annotations.SerializedName

enum class CalculateTotalRule {
    @SerializedName("none")
    None,
    @SerializedName("fixed")
    Fixed,
    @SerializedName("percentage")
    Percentage,
}
