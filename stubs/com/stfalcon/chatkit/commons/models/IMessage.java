// Replaces com.stfalcon.chatkit.commons.models.IMessage from the ChatKit library (not served here).
package com.stfalcon.chatkit.commons.models;

import java.util.Date;

/** One message of the messages list. */
public interface IMessage {

    String getId();

    String getText();

    IUser getUser();

    Date getCreatedAt();
}
