package co.jalmenix.jalmenix.api.struct.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This class is used for: Struct for webContact conversation
 **/
@Parcelize
data class WebContactConversation(
    val roomId: String,
    val lastMessageDate: Long?,
    val status: Long?
): Parcelable
