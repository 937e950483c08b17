/*
 * Maps an HTTP status plus a numeric error code, and sometimes the room's messaging platform, to a
 * string message key, then lets callers test whether a key is one of the specifically recognised
 * failures. getFailureMessageInternal does all the mapping. getFailureMessage and
 * getFailureMessageWithoutRoom are shortcuts that fix the template flag to false, and the latter
 * also fixes the room to null. The keys are plain strings with no lookup here, so a key returned
 * by the mapper and a key listed in isKnownFailure must be spelled identically for the check to
 * match.
 */
package co.jalmenix.jalmenix.util;

import app.chat.dialog.EasychatDialog;

public class ErrorMessages {

    /**
     * Checks status first, then errorCode or the room's platform flags; the first matching branch
     * wins and anything unmatched keeps FAILED_GENERAL. Both Integer arguments are unboxed for
     * comparison, so a null status throws NullPointerException, as does a null errorCode once
     * status is 400, 405 or 500. useTemplateMessage is read only for statuses other than those
     * four.
     */
    public static String getFailureMessageInternal(EasychatDialog room, Integer status, Integer errorCode, boolean useTemplateMessage) {
        // Default message
        String message = "FAILED_GENERAL";

        if (status == 400) {
            // Example: status 400 with code 53 gives FAILED_OWNER_TRANSFER_400_53, while a 400
            // with an unlisted code, say 7, leaves FAILED_GENERAL.
            switch (errorCode) {
                case 50:
                    message = "FAILED_OWNER_TRANSFER_400_50";
                    break;
                case 5:
                    message = "FAILED_OWNER_TRANSFER_400_5";
                    break;
                case 51:
                    message = "FAILED_OWNER_TRANSFER_400_51";
                    break;
                case 52:
                    message = "FAILED_OWNER_TRANSFER_400_52";
                    break;
                case 53:
                    message = "FAILED_OWNER_TRANSFER_400_53";
                    break;
                case 54:
                    message = "FAILED_OWNER_TRANSFER_400_54";
                    break;
                case 55:
                    message = "FAILED_OWNER_TRANSFER_400_55";
                    break;
                case 56:
                    message = "FAILED_OWNER_TRANSFER_400_56";
                    break;
                case 57:
                    message = "FAILED_OWNER_TRANSFER_400_57";
                    break;
                case 58:
                    message = "FAILED_OWNER_TRANSFER_400_58";
                    break;
                case 59:
                    message = "FAILED_OWNER_TRANSFER_400_59";
                    break;
                case 60:
                    message = "FAILED_CLOSE_CASE_400_60";
                    break;
                case 22001:
                    message = "FAILED_OWNER_TRANSFER_400_22001";
                    break;
                case 19105:
                    message = "FAILED_SEND_TEMPLATE_OFCA_400_19105";
                    break;
                case 14001:
                    message = "FAILED_SEND_MESSAGE_400_14001";
                    break;
                case 14002:
                    message = "FAILED_CHANGE_AVAILABILITY_400_14002";
                    break;
                case 61:
                    message = "FAILED_ADD_CONTACT_400_61";
                    break;
                case 64:
                    message = "FAILED_SEND_MESSAGE_400_64";
                    break;
                case 110:
                    message = "FAILED_ADD_CONTACT_400_110";
                    break;
                case 108:
                    message = "FAILED_ADD_CONTACT_400_108";
                    break;
                // This is the last case, so the absent break cannot fall through; the 500 branch
                // maps the same code to the same key.
                case -100025:
                    message = "FAILED_SEND_MESSAGE_100025";
            }
        } else if (status == 403) {
            // A 403 checks LINE before Messenger; a null room or any other platform keeps
            // FAILED_GENERAL.
            if (room != null) {
                if (room.getIsLineRoom()) {
                    message = "FAILED_SEND_MESSAGE_403_LINE";
                } else if (room.getIsFbRoom()) {
                    message = "FAILED_SEND_MESSAGE_403_FB";
                }
            }
        } else if (status == 405) {
            // Method Not Allowed
            if (errorCode == -180001) {
                // Only this one code changes the 405 result; any other code stays FAILED_GENERAL.
                message = "FAILED_GET_CASE_4XX_18001";
            }
        } else if (status == 500) {
            // Known 500 codes are tested one by one; for example -5008 gives
            // FAILED_SEND_MESSAGE_500_5008.
            if (errorCode == 704) {
                message = "FAILED_SEND_MESSAGE_500_704";
            } else if (errorCode == -5008) {
                message = "FAILED_SEND_MESSAGE_500_5008";
            } else if (errorCode == -5009) {
                message = "FAILED_SEND_MESSAGE_500_5009";
            } else if (errorCode == -5011) {
                message = "FAILED_SEND_MESSAGE_500_5011";
            } else if (errorCode == -90003) {
                message = "FAILED_SEND_MESSAGE_500_90003";
            } else if (errorCode == -90013) {
                message = "FAILED_SEND_MESSAGE_500_90013";
            } else if (errorCode == -90014) {
                message = "FAILED_SEND_MESSAGE_500_90014";
            } else if (errorCode == -100003) {
                message = "FAILED_SEND_MESSAGE_500_100003";
            } else if (errorCode == -100005) {
                message = "FAILED_SEND_MESSAGE_500_100005";
            } else if (errorCode == -100013) {
                message = "FAILED_SEND_MESSAGE_500_100013";
            } else if (errorCode == -120009) {
                message = "FAILED_SEND_MESSAGE_500_120009";
            } else if (errorCode == -190001) {
                message = "FAILED_SEND_MESSAGE_500_190001";
            } else if (errorCode == -220004) {
                message = "FAILED_SEND_MESSAGE_500_220004";
            } else if (errorCode == -220005) {
                message = "FAILED_SEND_MESSAGE_500_220005";
            } else if (errorCode == -220006) {
                message = "FAILED_SEND_MESSAGE_500_220006";
            } else if (errorCode == 40001) {
                message = "FAILED_SEND_MESSAGE_500_40001";
            } else if (errorCode == -210001) {
                message = "FAILED_FOLLOW_UP_500_210001";
            } else if (errorCode == -100025) {
                message = "FAILED_SEND_MESSAGE_100025";
            } else {
                // An unlisted 500 code falls back to a per-platform key, checked in the order
                // Messenger, LINE, WhatsApp, IG, WeChat. With a null room the result stays
                // FAILED_GENERAL.
                if (room != null) {
                    if (room.getIsFbRoom()) {
                        message = "FAILED_SEND_MESSAGE_4XX_5XX_FB"; // Messenger wrong status code
                    } else if (room.getIsLineRoom()) {
                        message = "FAILED_SEND_MESSAGE_4XX_5XX_LINE"; // LINE wrong status code
                    } else if (room.getIsWhatsappRoom()) {
                        message = "FAILED_SEND_MESSAGE_4XX_5XX_WHATSAPP"; // Whatsapp wrong status code
                    } else if (room.getIsIGRoom()) {
                        message = "FAILED_SEND_MESSAGE_4XX_5XX_IG"; // IG wrong status code
                    } else if (room.getIsWechatRoom()) {
                        message = "FAILED_SEND_MESSAGE_4XX_5XX_WECHAT"; // WECHAT wrong status code
                    } else {
                        // A room on none of the five platforms yields an empty string, so a 500
                        // with an unlisted code gives FAILED_GENERAL for a null room but "" for
                        // such a room.
                        message = "";
                    }
                }
            }
        } else if (useTemplateMessage) {
            // Reached only for statuses other than 400, 403, 405 and 500, and it takes precedence
            // over the room: a 404 with the flag set returns FAILED_SEND_TEMPLATE_MESSAGE even for
            // a WhatsApp room.
            message = "FAILED_SEND_TEMPLATE_MESSAGE";
        } else if (room != null) {
            // Same platform order as the 500 fallback, but a room matching none of them keeps
            // FAILED_GENERAL instead of an empty string.
            if (room.getIsFbRoom() == true) {
                message = "FAILED_SEND_MESSAGE_4XX_5XX_FB"; // Messenger wrong status code
            } else if (room.getIsLineRoom() == true) {
                message = "FAILED_SEND_MESSAGE_4XX_5XX_LINE"; // LINE wrong status code
            } else if (room.getIsWhatsappRoom() == true) {
                message = "FAILED_SEND_MESSAGE_4XX_5XX_WHATSAPP"; // Whatsapp wrong status code
            } else if (room.getIsIGRoom() == true) {
                message = "FAILED_SEND_MESSAGE_4XX_5XX_IG"; // IG wrong status code
            } else if (room.getIsWechatRoom() == true) {
                message = "FAILED_SEND_MESSAGE_4XX_5XX_WECHAT"; // WECHAT wrong status code
            }
        }
        return message;
    }

    /**
     * Room-aware mapping without the template fallback.
     */
    public static String getFailureMessage(EasychatDialog room, Integer status, Integer errorCode) {
        return getFailureMessageInternal(room, status, errorCode, false);
    }

    /**
     * With no room, 403 and unlisted 500 codes fall to FAILED_GENERAL, and so do all other
     * unhandled statuses.
     */
    public static String getFailureMessageWithoutRoom(Integer status, Integer errorCode) {
        return getFailureMessageInternal(null, status, errorCode, false);
    }
    /**
     * True only for the keys listed below, which are specific status-and-code keys.
     * FAILED_GENERAL, the empty string, the template key, the per-platform 4XX_5XX keys,
     * FAILED_OWNER_TRANSFER_400_5 and FAILED_GET_CASE_4XX_18001 all return false.
     */
    public static boolean isKnownFailure(String message) {
        // Switching on a String calls hashCode on it, so a null message throws
        // NullPointerException.
        switch (message) {
            case "FAILED_ADD_CONTACT_400_108":
            case "FAILED_ADD_CONTACT_400_110":
            case "FAILED_OWNER_TRANSFER_400_50":
            case "FAILED_OWNER_TRANSFER_400_51":
            case "FAILED_OWNER_TRANSFER_400_52":
            case "FAILED_OWNER_TRANSFER_400_53":
            case "FAILED_OWNER_TRANSFER_400_54":
            case "FAILED_OWNER_TRANSFER_400_55":
            case "FAILED_OWNER_TRANSFER_400_56":
            case "FAILED_OWNER_TRANSFER_400_57":
            case "FAILED_OWNER_TRANSFER_400_58":
            case "FAILED_OWNER_TRANSFER_400_59":
            case "FAILED_SEND_MESSAGE_500_5008":
            case "FAILED_SEND_MESSAGE_500_5009":
            case "FAILED_SEND_MESSAGE_500_5011":
            case "FAILED_CHANGE_AVAILABILITY_400_14002":
            case "FAILED_SEND_MESSAGE_400_14001":
            case "FAILED_SEND_MESSAGE_500_704":
            case "FAILED_SEND_TEMPLATE_OFCA_400_19105":
            case "FAILED_FOLLOW_UP_500_210001":
            case "FAILED_ADD_CONTACT_400_61":
            case "FAILED_OWNER_TRANSFER_400_22001":
            case "FAILED_CLOSE_CASE_400_60":
            case "FAILED_SEND_MESSAGE_100025":
            case "FAILED_SEND_MESSAGE_400_64":
            case "FAILED_SEND_MESSAGE_403_FB":
            case "FAILED_SEND_MESSAGE_403_LINE":
            case "FAILED_SEND_MESSAGE_500_40001":
            case "FAILED_SEND_MESSAGE_500_90003":
            case "FAILED_SEND_MESSAGE_500_90013":
            case "FAILED_SEND_MESSAGE_500_90014":
            case "FAILED_SEND_MESSAGE_500_100003":
            case "FAILED_SEND_MESSAGE_500_100005":
            case "FAILED_SEND_MESSAGE_500_100013":
            case "FAILED_SEND_MESSAGE_500_120009":
            case "FAILED_SEND_MESSAGE_500_190001":
            case "FAILED_SEND_MESSAGE_500_220004":
            case "FAILED_SEND_MESSAGE_500_220005":
            case "FAILED_SEND_MESSAGE_500_220006":
                return true;
            default:
                return false;
        }
    }
}
