package co.jalmenix.jalmenix.util;

import app.chat.dialog.ChatMessage;

public class MessageUtil {

    /**
     * Invalid messages are never shown. Listed types always show, and 1400 shows only for the
     * current user. Any other type shows only when the sender equals the constant id or the
     * team id.
     */
    public static boolean shouldDisplayMessage(ChatMessage message, UserManager userManager) {
        if (!message.isValid()) {
            return false;
        }

        int type = message.getType();
        switch (type) {
            case 31:
            case 32:
            case 313:
            case 314:
            case 401:
            case 501:
            case 901:
            case 9999:
            case 601:
            case 602:
            case 100:
            case 101:
            case 102:
            case 201:
            case 202:
            case 203:
            case 301:
            case 302:
            case 303:
            case 304:
            case 305:
            case 306:
            case 307:
            case 308:
            case 309:
            case 310:
            case 311:
                return true;
            case 1400: {
                return isSentByCurrentUser(message, userManager);
            }
            default:
                // other types are shown only when sent by the system or the current user
                return "00000000-0000-0000-0000-000000000000".equals(message.getSenderId())
                        || userManager.getTeamId().equals(message.getSenderId());
        }
    }

    public static boolean isSentByCurrentUser(ChatMessage message, UserManager userManager) {
        // An empty team id never matches, so nothing counts as sent by the current user then.
        if ("".equals(userManager.getTeamId())) {
            return false;
        }

        if (!message.isValid()) {
            return false;
        }

        String senderId = message.getSenderId();

        return userManager.getTeamId().equals(senderId);
    }

    /**
     * A bot message comes from the system sender id; once saved it is recorded under the team's
     * primary id (XmppMessageReceivingManager.saveMessage), so that id counts as the bot too.
     */
    public static boolean isFromBot(ChatMessage message, UserManager userManager) {
        if (!message.isValid()) {
            return false;
        }

        String senderId = message.getSenderId();
        return "00000000-0000-0000-0000-000000000000".equals(senderId)
                || (!"".equals(userManager.getTeamId()) && userManager.getTeamId().equals(senderId));
    }
}
