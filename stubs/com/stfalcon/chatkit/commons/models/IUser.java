// Replaces com.stfalcon.chatkit.commons.models.IUser from the ChatKit library (not served here).
package com.stfalcon.chatkit.commons.models;

/** The author of a message or member of a dialog, as the messages list shows it. */
public interface IUser {

    String getId();

    String getName();

    /** Address of the avatar image, or null/empty for none. */
    String getAvatar();
}
