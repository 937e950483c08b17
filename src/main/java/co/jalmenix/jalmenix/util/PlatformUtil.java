/*
 * Derives a chat room's channel details: its platform key, account ID, account display name, icon
 * and PlatformType. getPlatformName is the base. It checks the room's flags in a fixed order
 * (Line, Facebook, WhatsApp, Instagram, WeChat) and falls back to "webchat". getPlatformAccountId
 * repeats that order, and the name, icon and type lookups branch on its result. A room whose
 * isValid() is false gives "" for the name, ID and account name, and the website icon.
 */
package co.jalmenix.jalmenix.util;

import android.graphics.drawable.Drawable;
import android.util.Pair;

import app.chat.dialog.EasychatDialog;
import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.api.struct.status.PlatformType;

public class PlatformUtil {
    /**
     * The order matters: if more than one flag is true, the earliest one in the chain wins.
     */
    public static String getPlatformName(EasychatDialog roomItem) {
        if (!roomItem.isValid()) return "";
        if (roomItem.getIsLineRoom()) {
            return "line";
        } else if (roomItem.getIsFbRoom()) {
            return "facebook";
        } else if(roomItem.getIsWhatsappRoom()) {
            return "whatsapp";
        } else if(roomItem.getIsIGRoom()) {
            return "instagram";
        } else if(roomItem.getIsWechatRoom()) {
            return "wechat";
        } else {
            return "webchat";
        }
    }

    /**
     * Each half calls its own method, so each one checks isValid() again on its own.
     */
    public static Pair<String, String> getPlatformNameAndId(EasychatDialog roomItem) {
        String name = getPlatformName(roomItem);
        String id = getPlatformAccountId(roomItem);
        return new Pair<>(name, id);
    }

    /**
     * Webchat rooms return the literal "webchat" as their ID, the same value as their name.
     */
    public static String getPlatformAccountId(EasychatDialog roomItem) {
        if (!roomItem.isValid()) return "";
        if (roomItem.getIsLineRoom()) {
            return roomItem.getLineChannelId();
        } else if (roomItem.getIsFbRoom()) {
            return roomItem.getFbPageId();
        } else if(roomItem.getIsWhatsappRoom()) {
            return roomItem.getWhatsappAccId();
        } else if(roomItem.getIsIGRoom()) {
            return roomItem.getIGBusinessId();
        } else if(roomItem.getIsWechatRoom()) {
            return roomItem.getWechatAccId();
        } else {
            return "webchat";
        }
    }

    /**
     * Falls back to the team name both for webchat rooms and when the channel name is
     * not meaningful.
     */
    public static String getPlatformAccountName(EasychatDialog roomItem) {
        // An invalid room returns "" here, before the team-name fallback can apply.
        if (!roomItem.isValid()) return "";
        String name = getPlatformName(roomItem);
        String accountName;
        switch (name) {
            case "line":
                accountName = roomItem.getLineChannelName();
                break;
            case "facebook":
                accountName = roomItem.getFbPageName();
                break;
            case "whatsapp":
                accountName = roomItem.getWhatsappChannelName();
                break;
            case "instagram":
                accountName = roomItem.getIGBusinessName();
                break;
            case "wechat":
                accountName = roomItem.getWechatAccName();
                break;
            default:
                accountName = UserManager.getInstance().getTeamName();
        }
        // For example, a Line room whose channel name DisplayText finds not meaningful shows the
        // team name instead.
        return DisplayText.INSTANCE.isMeaningful(accountName) ? accountName : UserManager.getInstance().getTeamName();
    }

    public static Drawable getPlatformIcon(EasychatDialog roomItem) {
        // Invalid rooms get the same website logo as webchat rooms.
        if (!roomItem.isValid()) return JalmenixApplication.getAppContext().getDrawable(R.drawable.img_website_logo_25px);
        return getPlatformIconByName(getPlatformName(roomItem));
    }

    /**
     * Any name outside the five listed channels, including "", also gets the website logo.
     */
    public static Drawable getPlatformIconByName(String name) {
        switch (name) {
            case "line":
                return JalmenixApplication.getAppContext().getDrawable(R.drawable.img_line_logo_25px);
            case "facebook":
                return JalmenixApplication.getAppContext().getDrawable(R.drawable.img_messenger_logo_25px);
            case "whatsapp":
                return JalmenixApplication.getAppContext().getDrawable(R.drawable.ic_channel_whatsapp_26px);
            case "instagram":
                return JalmenixApplication.getAppContext().getDrawable(R.drawable.img_instagram_logo_25px);
            case "wechat":
                return JalmenixApplication.getAppContext().getDrawable(R.drawable.img_wechat_logo_25px);
            case "webchat":
            default:
                return JalmenixApplication.getAppContext().getDrawable(R.drawable.img_website_logo_25px);
        }
    }
    public static PlatformType getPlatformType(EasychatDialog roomItem) {
        // Passes the key from getPlatformName, so an invalid room gives "" as the channel name.
        return PlatformType.Companion.channel(getPlatformName(roomItem));
    }
}
