/*
 * Parcelable holder for a feature notice's title, content and an optional resource id.
 */
package co.jalmenix.jalmenix.new_feature_notification

import android.os.Parcelable
import androidx.annotation.AnyRes
import kotlinx.parcelize.Parcelize

@Parcelize
class NewFeature(
    var title: String = "",
    var content: String = "",
    @AnyRes var rid: Int? = null
) : Parcelable
