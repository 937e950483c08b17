/*
 * Replaces the messaging server's side of the XMPP chat (BuildConfig.CHAT_HOST, domain
 * xmpp.example): it joins the room of each web-chat case on muc.im.example, where
 * XmppConnectManager addresses them (the app never reads BuildConfig.CONFERENCE_HOST), and stores
 * what the app or a customer's XMPP client says there, so that the case's history shows it. The
 * XMPP server itself is Debian's prosody (../prosody.cfg.lua).
 */

import com.google.gson.JsonObject;

import java.util.List;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

class XmppBridge extends Backend {

    static final String NICK = "backend";
    static final List<String> COMPONENTS = List.of("muc.im.example");

    /** Signs in as the bridge account and joins the rooms of the web-chat cases. */
    static void start(String host, int port) {
        try {
            XMPPTCPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                    .setUsernameAndPassword(NICK, System.getProperty("xmpp.password", "backend-secret"))
                    .setXmppDomain("xmpp.example").setHost(host).setPort(port)
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.required).build());
            connection.connect().login();
            manager = MultiUserChatManager.getInstanceFor(connection);
            int joined = 0;
            for (JsonObject c : list("cases")) if (join(c)) joined++;
            System.out.println("backend: XMPP bridge signed in, " + joined + " web-chat rooms joined");
        } catch (Exception e) {
            System.out.println("backend: XMPP bridge not started: " + e);
        }
    }

    static MultiUserChatManager manager;

    /** Joins the room of a web-chat case; false for other cases or without XMPP. */
    static boolean join(JsonObject c) {
        if (manager == null || !"easychat".equals(str(find("channels", "channelId", str(c, "channelId")), "platform"))) return false;
        try {
            for (String component : COMPONENTS) {
                String roomId = str(c, "id");
                MultiUserChat muc = manager.getMultiUserChat(JidCreate.entityBareFrom(roomId + "@" + component));
                muc.addMessageListener(m -> said(roomId, m));
                // a room the bridge creates is unlocked at once (an instant room), so others may join
                MultiUserChat.MucCreateConfigFormHandle created = muc.createOrJoin(Resourcepart.from(NICK));
                if (created != null) created.makeInstant();
            }
            return true;
        } catch (Exception e) {
            System.out.println("backend: XMPP bridge could not join " + str(c, "id") + ": " + e);
            return false;
        }
    }

    /** Stores a message said in a case room by anyone but the bridge. */
    static void said(String roomId, Message m) {
        if (m.getBody() == null || m.getFrom() == null || m.getFrom().getResourceOrEmpty().toString().equals(NICK)) return;
        String nick = m.getFrom().getResourceOrEmpty().toString();
        synchronized (Backend.class) {
            String id = m.getStanzaId() != null ? m.getStanzaId() : id("msg");
            if (find("messages", "id", id) != null) return;
            boolean agent = agent(nick) != null;
            Routes.addMessage(obj("id", id, "roomId", roomId, "text", m.getBody(), "type", agent ? 1 : 301,
                    "sender", agent ? nick : str(find("cases", "id", roomId), "customer"), "senderType", agent ? "agent" : "contact", "createdAt", now()));
            System.out.println("backend: XMPP " + nick + " in " + roomId + ": " + m.getBody());
        }
    }
}
