// Replaces com.stfalcon.chatkit.commons.models.IUser from the ChatKit library (not served here).
// Written in Kotlin so that the app's Kotlin model (chatkit.Author) can implement it with properties;
// Java callers still read getId()/getName()/getAvatar().
package com.stfalcon.chatkit.commons.models

/** The author of a message or member of a dialog, as the messages list shows it. */
interface IUser {

    val id: String

    val name: String

    /** Address of the avatar image, or null/empty for none. */
    val avatar: String?
}
