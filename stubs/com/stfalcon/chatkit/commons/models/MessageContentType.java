// Replaces com.stfalcon.chatkit.commons.models.MessageContentType from the ChatKit library (not served here).
package com.stfalcon.chatkit.commons.models;

/** Marks a message with content other than plain text. */
public interface MessageContentType extends IMessage {

    /** A message that can carry an image; it is shown as an image message when the url is not null. */
    interface Image extends IMessage {

        String getImageUrl();
    }
}
