// Replaces com.stfalcon.chatkit.commons.models.IDialog from the ChatKit library (not served here).
package com.stfalcon.chatkit.commons.models;

import java.util.List;

/** A conversation: its title, picture, members, last message and unread count. */
public interface IDialog<MESSAGE extends IMessage> {

    String getId();

    String getDialogPhoto();

    String getDialogName();

    List<? extends IUser> getUsers();

    MESSAGE getLastMessage();

    void setLastMessage(MESSAGE message);

    int getUnreadCount();
}
