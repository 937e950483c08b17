/*
 * Builds request maps for a batch send: one message body, and a list of recipient entries with one
 * per case. Every map is a LinkedHashMap, so its keys keep insertion order.
 */
package co.jalmenix.jalmenix.batch_send_message;

import co.jalmenix.jalmenix.util.PlatformUtil;

import app.chat.dialog.EasychatDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class QuaroVikRequestUtil {


    public static Map<String, Object> createMessageBody(String text, int type) {

        Map<String, Object> bodyMap = new LinkedHashMap<>();
        bodyMap.put("type", type);
        bodyMap.put("body", text);
        return bodyMap;
    }

    /**
     * Produces one entry per case, in list order, each holding a channel map (platform, channelId)
     * plus a username. Duplicate cases give duplicate entries, and an empty list gives an empty
     * payload.
     */
    public static ArrayList<Map<String, Object>> createChannelPayloads(ArrayList<EasychatDialog> cases){
        ArrayList<Map<String, Object>> payload = new ArrayList<>();
        for (EasychatDialog chatDialog : cases) {
            Map<String, Object> eachChannel = new LinkedHashMap<>();
            Map<String, Object> channelData = new LinkedHashMap<>();
            channelData.put("platform", PlatformUtil.getPlatformName(chatDialog));
            channelData.put("channelId", PlatformUtil.getPlatformAccountId(chatDialog));
            eachChannel.put("channel", channelData);
            eachChannel.put("username", chatDialog.getCustomerUserName());
            payload.add(eachChannel);
        }
        return payload;
    }
}
