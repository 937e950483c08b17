/*
 * Replaces the messaging server's side of the XMPP chat (BuildConfig.CHAT_HOST, domain
 * xmpp.example): it joins the room of each web-chat case on muc.im.example, where
 * XmppConnectManager addresses them (the app never reads BuildConfig.CONFERENCE_HOST), and stores
 * what the app or a customer's XMPP client says there, so that the case's history shows it. As the
 * messaging server does, it tells the agents signed into the case's team of case changes (the case events that
 * xmpp.XmppMessageReceivingManager.handleCaseStatusChange reads) and hands them what a customer
 * says (parseCustomerMessage; in a web-chat room also as the customer's groupchat message). The
 * XMPP server itself is Debian's prosody (../prosody.cfg.lua).
 */

import com.google.gson.JsonObject;

import java.util.List;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.MessageBuilder;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.StanzaBuilder;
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
            XmppBridge.connection = connection;
            manager = MultiUserChatManager.getInstanceFor(connection);
            int joined = 0;
            for (JsonObject c : list("cases")) if (join(c)) joined++;
            System.out.println("backend: XMPP bridge signed in, " + joined + " web-chat rooms joined");
        } catch (Exception e) {
            System.out.println("backend: XMPP bridge not started: " + e);
        }
    }

    static MultiUserChatManager manager;
    static XMPPTCPConnection connection;
    static final java.util.Map<String, MultiUserChat> rooms = new java.util.concurrent.ConcurrentHashMap<>();

    /** Joins the room of a web-chat case; false for other cases or without XMPP. */
    static boolean join(JsonObject c) {
        if (manager == null || !"webchat".equals(str(find("channels", "channelId", str(c, "channelId")), "platform"))) return false;
        try {
            for (String component : COMPONENTS) {
                String roomId = str(c, "id");
                MultiUserChat muc = manager.getMultiUserChat(JidCreate.entityBareFrom(roomId + "@" + component));
                muc.addMessageListener(m -> said(roomId, m));
                rooms.put(roomId, muc);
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

    /**
     * Sends a chat message (as the given customer, when named) with the given elements to each agent signed
     * into the team now: whose newest session still going (a team switch starts one) is in the team.
     */
    static void tell(String team, String id, String body, String as, StandardExtensionElement... parts) {
        if (connection == null) return;
        java.util.Map<String, String> now = new java.util.HashMap<>();
        synchronized (sessions) { sessions.values().forEach(s -> now.put(s[0], s[1])); } // a newer session's team overwrites an older's
        for (JsonObject a : list("agents")) {
            if (!team.equals(now.get(str(a, "username")))) continue;
            try {
                MessageBuilder m = StanzaBuilder.buildMessage(id == null ? id("event") : id).ofType(Message.Type.chat)
                        .to(JidCreate.entityBareFrom(str(a, "username") + "@xmpp.example")).setBody(body);
                if (as != null) m.addExtension(StandardExtensionElement.builder("as", "urn:backend:as").addAttribute("user", as).build());
                for (StandardExtensionElement p : parts) m.addExtension(p);
                connection.sendStanza(m.build());
            } catch (Exception e) {
                System.out.println("backend: XMPP could not tell " + str(a, "username") + ": " + e);
            }
        }
    }

    /**
     * Tells the team of a case change: the event's name (closecase, reopencase, followupcase,
     * passcase, adminfollowup) and the case, its agent and status.
     */
    static void caseEvent(String event, JsonObject c) {
        StandardExtensionElement.Builder cs = StandardExtensionElement.builder("case", "case")
                .addAttribute("case-id", str(c, "id")).addAttribute("case-status", str(c, "status"));
        if (str(c, "agent") != null) cs.addAttribute("agent-username", str(c, "agent"));
        tell(str(c, "team"), null, event, null, StandardExtensionElement.builder("type", event).build(), cs.build());
        System.out.println("backend: XMPP " + event + " " + str(c, "id") + " (status " + str(c, "status") + ", agent " + str(c, "agent") + ") told to team " + str(c, "team"));
    }

    /**
     * Tells the team of a batch owner transfer: the cases (ids joined by commas), their new agent,
     * and who passed them (XmppMessageReceivingManager.handleMultiCaseStatusChange shows the new
     * agent that this user invited them to the cases).
     */
    static void bulkEvent(String event, List<JsonObject> cases, JsonObject by) {
        if (cases.isEmpty()) return;
        JsonObject first = cases.get(0);
        StandardExtensionElement.Builder cs = StandardExtensionElement.builder("case", "case:update:bulk")
                .addAttribute("case-id", String.join(",", cases.stream().map(c -> str(c, "id")).toList()))
                .addAttribute("case-status", str(first, "status")).addAttribute("agent-username", str(first, "agent"))
                .addAttribute("from-name", str(by, "name")).addAttribute("from-user-role", str(by, "role"));
        tell(str(first, "team"), null, event, null, StandardExtensionElement.builder("type", event).build(), cs.build());
        System.out.println("backend: XMPP " + event + " of " + cases.size() + " cases (status " + str(first, "status") + ", agent " + str(first, "agent") + ") told to team " + str(first, "team"));
    }

    /**
     * Hands the team what a customer said in a case: over the channel's own message for WhatsApp,
     * LINE and Facebook, an incoming message for the others, and in a web-chat room also as the
     * customer's groupchat message.
     */
    static void customerSaid(JsonObject c, JsonObject m) {
        String platform = String.valueOf(str(find("channels", "channelId", str(c, "channelId")), "platform"));
        String customer = str(c, "customer");
        StandardExtensionElement type = List.of("whatsapp", "line", "facebook").contains(platform)
                ? StandardExtensionElement.builder("type", platform).addAttribute("room-id", str(c, "id"))
                    .addAttribute("message-type", "1").addAttribute("timestamp", str(m, "createdAt")).build()
                : StandardExtensionElement.builder("type", "incoming-message").addAttribute("case-id", str(c, "id"))
                    .addAttribute("message-id", str(m, "id")).addAttribute("message-body", str(m, "text")).addAttribute("timestamp", str(m, "createdAt")).build();
        tell(str(c, "team"), str(m, "id"), str(m, "text"), customer, type);
        MultiUserChat room = rooms.get(str(c, "id"));
        if (room == null) return;
        try {
            connection.sendStanza(StanzaBuilder.buildMessage(str(m, "id")).ofType(Message.Type.groupchat)
                    .to(room.getRoom()).setBody(str(m, "text"))
                    .addExtension(StandardExtensionElement.builder("as", "urn:backend:as").addAttribute("user", customer).build()).build());
        } catch (Exception e) {
            System.out.println("backend: XMPP could not say " + customer + "'s message in " + str(c, "id") + ": " + e);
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
            JsonObject said = obj("id", id, "roomId", roomId, "text", m.getBody(), "type", agent ? 1 : 301,
                    "sender", agent ? nick : str(find("cases", "id", roomId), "customer"), "senderType", agent ? "agent" : "contact", "createdAt", now());
            // a photo (XmppConnectManager.sendPhotoMessage): an image message of the photo's server path
            if (m.getExtensionElement("type", "photo") instanceof StandardExtensionElement photo) {
                said.addProperty("type", 2);
                said.addProperty("mediaUrl", photo.getAttributeValue("server-path"));
            }
            Routes.addMessage(said);
            System.out.println("backend: XMPP " + nick + " in " + roomId + ": " + m.getBody());
        }
    }
}
