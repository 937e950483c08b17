/*
 * Keeps one process-wide XMPP session through Smack. connect builds a BOSH or TCP connection
 * depending on the user's team. It then attaches the connection and stanza listeners and connects
 * on a queue. From there the connected callback logs in, and the authenticated callback turns on
 * automatic reconnection and carbons. Incoming message stanzas are turned from XML into JSON and
 * passed to XmppMessageReceivingManager. Outgoing messages go through sendOrQueue, which parks
 * them in pendingMessages while offline and starts a connect; a successful connect re-sends them.
 */
package app.bootstrap;

import android.util.Log;

import co.jalmenix.jalmenix.JalmenixApplication;
import co.jalmenix.jalmenix.util.UserManager;
import co.jalmenix.jalmenix.util.preferences.AppPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.proxy.ProxyInfo;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.roster.RosterListener;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.carbons.CarbonManager;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

import org.jivesoftware.smack.bosh.BOSHConfiguration;
import org.jivesoftware.smack.bosh.XMPPBOSHConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChatException;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

import xmpp.XmppMessageReceivingManager;
import xmpp.extension.PhotoExtension;
import xmpp.extension.PlainMessageExtension;
import xmpp.extension.ReadStatusExtension;

public class XmppConnectManager {

    private static final String TAG = "XmppConnectManager";

    /**
     * volatile is what makes the double-checked locking in getInstance work: without it another
     * thread could see a non-null reference to a not yet constructed object.
     */
    private static volatile XmppConnectManager instance;

    /**
     * Replaced by every connect run that is not already authenticated, and null until the first
     * one. All the send, join and status methods read whichever connection is current at that
     * moment.
     */
    private AbstractXMPPConnection connection;

    /**
     * Belongs to the current connection and is fetched again in connect; it stays null before the
     * first connect, which is why every user checks it.
     */
    private ReconnectionManager reconnectionManager;

    /**
     * Set in connect before the connection listener is registered, so the authenticated callback
     * never sees it null.
     */
    private CarbonManager carbonManager;
    /**
     * Assigned only by registerRosterListener, from the current connection.
     */
    private Roster roster;

    /**
     * Messages not yet sent. sendOrQueue adds a message only if contains reports it absent (by
     * equals), and resendUnsentStanzas drains the list after a successful connect.
     */
    private ArrayList<Message> pendingMessages = new ArrayList<>();

    /**
     * The first check avoids taking the lock once the instance exists. The second check inside the
     * lock stops two threads that both saw null from creating two instances.
     */
    public static XmppConnectManager getInstance() {
        if (instance == null) {
            synchronized (XmppConnectManager.class) {
                if (instance == null) {
                    instance = new XmppConnectManager();
                }
            }
        }

        return instance;
    }

    private XmppConnectManager() {
    }

    public void setConnection(AbstractXMPPConnection connection) {
        this.connection = connection;
    }

    /**
     * connect, disconnect and room joins are posted here instead of being run on the caller's
     * thread.
     */
    LooperThread connectionQueue = new LooperThread("connectionManagerQueue");

    private boolean started = false;

    /**
     * Register connection listener.
     *
     * @param connection the connection
     */
    public void registerConnectionListener(AbstractXMPPConnection connection) {
        if (connection != null) {
            // After each successful connect the listener logs in, and after each login it restores
            // reconnection and carbons. So this setup repeats for every connection built by
            // connect.
            connection.addConnectionListener(new ConnectionListener() {
                @Override
                public void connected(XMPPConnection connection) {
                    Log.d(TAG, "connected: authenticating");
                    // Login happens inside the callback. Its failures are only logged, leaving the
                    // connection connected but not authenticated, so a later connect call builds a
                    // new one.
                    authenticateUser((AbstractXMPPConnection) connection);
                }

                @Override
                public void authenticated(XMPPConnection connection, boolean resumed) {
                    Log.d(TAG, "authenticated: login");
                    if (reconnectionManager != null) {
                        // The paused flag is not consulted here. Logging in again therefore
                        // replaces a fixed delay set by enableBackgroundReconnection with the
                        // random increasing delay.
                        reconnectionManager.setReconnectionPolicy(ReconnectionManager.ReconnectionPolicy.RANDOM_INCREASING_DELAY);
                        reconnectionManager.enableAutomaticReconnection();
                        Log.d(TAG, "authenticated: enableAutomaticReconnection");
                    }
                    try {
                        // Asks the server to copy to this client the messages that other clients
                        // of the same account send and receive. Failure is logged and the session
                        // continues without carbons.
                        carbonManager.enableCarbons();
                    } catch (XMPPException e) {
                        e.printStackTrace();
                    } catch (SmackException | InterruptedException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void connectionClosed() {
                    Log.d(TAG, "connectionClosed: ");
                }

                @Override
                public void connectionClosedOnError(Exception e) {
                    Log.d(TAG, "connectionClosedOnError: ");
                }

                // These reconnection callbacks carry no @Override and only log.
                public void reconnectionSuccessful() {
                    Log.d(TAG, "reconnectionSuccessful: ");
                }

                public void reconnectingIn(int seconds) {
                    Log.d(TAG, "reconnectingIn: ");
                }

                public void reconnectionFailed(Exception e) {
                    Log.d(TAG, "reconnectionFailed: ");
                }
            });
        }

    }

    /**
     * Register roster listener.
     */
    private void registerRosterListener() {
        // The roster is bound to the current connection. For each added address, entriesAdded
        // looks up the entry by bare Jid and hands it to handleRosterEntry.
        roster = Roster.getInstanceFor(connection);
        roster.addRosterListener(new RosterListener() {
            @Override
            public void entriesAdded(Collection<Jid> addresses) {
                for (Jid entry : addresses) {
                    RosterEntry rosterEntry = roster.getEntry(entry.asBareJid());
                    handleRosterEntry(rosterEntry);
                }
            }

            @Override
            public void entriesUpdated(Collection<Jid> addresses) {

            }

            @Override
            public void entriesDeleted(Collection<Jid> addresses) {

            }

            @Override
            public void presenceChanged(Presence presence) {

            }
        });
    }

    /**
     * Register stanza listener.
     */
    private void registerStanzaListener() {
        if (connection != null) {
            // The filter lets only Message stanzas through, so the cast in processStanza cannot
            // fail.
            StanzaTypeFilter filter = new StanzaTypeFilter(Message.class);
            // Smack calls sync listeners one at a time in arrival order, so handleXmppMessage
            // receives messages in the order the server sent them.
            connection.addSyncStanzaListener(new StanzaListener() {
                @Override
                public void processStanza(Stanza packet) throws SmackException.NotConnectedException {
                    Log.d(TAG, "processPacket: " + packet);
                    Message message = (Message) packet;
                    // A message with a type but no body still passes. Read-status messages built
                    // by sendReadStatusMessage have a groupchat type and no body, so they reach
                    // the handler too.
                    if (message.getBody() != null || message.getType() != null) {
                        Log.d(TAG, "handle message: " + message.getBody());
                        JSONObject contentJson;
                        try {

                            // The whole stanza, extensions included, is serialized and converted
                            // by org.json, so child elements and attributes become JSON keys. A
                            // JSONException drops that message after logging.
                            contentJson = XML.toJSONObject(packet.toXML().toString());
                            XmppMessageReceivingManager.getInstance().handleXmppMessage(contentJson);

                            Log.d(TAG, "contentJson: " + contentJson);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, filter);
        }
    }

    /**
     * Disable reconnection.
     */
    public void disableReconnection() {
        // Null before the first connect, so this does nothing then.
        if (reconnectionManager != null) {
            reconnectionManager.disableAutomaticReconnection();
        }

    }

    private void handleRosterEntry(RosterEntry entry) {

    }

    /**
     * The user name and password come from UserManager's current user. The resource part is taken
     * from AppPreferences.getDeviceResource. Errors are logged and not rethrown.
     */
    private void authenticateUser(AbstractXMPPConnection connection) {
        try {
            connection.login(UserManager.getInstance().getUserName(), UserManager.getInstance().getCurrentUser().getPassword(),
                    Resourcepart.from(AppPreferences.getDeviceResource(JalmenixApplication.getAppContext())));
            Log.d(TAG, "authenticateUser: login");

        } catch (XMPPException e) {
            e.printStackTrace();
            Log.d(TAG, "authenticateUser: XMPPException");
        } catch (SmackException e) {
            e.printStackTrace();
            Log.d(TAG, "authenticateUser: SmackException");
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            Log.d(TAG, "authenticateUser: IOException");
        }
    }

    /**
     * Builds a fresh connection for the current user and connects it on the connection queue,
     * unless one is connected by then.
     */
    public void connect() {

        // The whole teardown, build and connect runs as one posted task, so the caller returns at
        // once.
        connectionQueue.post(new Runnable() {
            @Override
            public void run() {
                // A second call queued while the first was connecting (MainActivity's start and
                // its onResume) finds the user signed in and keeps that connection.
                if (isAuthenticated()) {
                    return;
                }
                // Reconnection of the old connection is switched off first. reconnectionManager
                // still belongs to that old connection, so turning it off keeps the old connection
                // from reconnecting on its own after it is replaced.
                if (connection != null) {
                    disableReconnection();
                    connection.disconnect();
                }
                // Proxy settings come from JVM system properties. If a host is set, the port must
                // parse as an int: a missing or non-numeric port makes Integer.parseInt throw
                // NumberFormatException out of this task.
                String proxyHost = System.getProperty("http.proxyHost");
                String proxyPort = System.getProperty("http.proxyPort");
                String proxyUser = System.getProperty("http.proxyUser");
                String proxyPassword = System.getProperty("http.proxyPassword");

                // This account connects over BOSH (HTTP), all others over TCP.
                if("NORTHWIND".equals(UserManager.getInstance().getTeamName())){
                    Log.d(TAG, "BOSH connection");
                    // BOSH runs over HTTPS on port 443 at path /http-bind/. XMPP-level TLS is
                    // disabled on this path, and a proxy is used as an HTTP proxy.
                    BOSHConfiguration.Builder builder = BOSHConfiguration.builder();

                    builder.setUsernameAndPassword(UserManager.getInstance().getUserName(), UserManager.getInstance().getCurrentUser().getPassword());
                    builder.setHost(BuildConfig.CHAT_HOST);
                    builder.setPort(443);
                    builder.setFile("/http-bind/");
                    builder.setUseHttps(true);
                    builder.setXmppDomain(JidCreate.domainBareFromOrThrowUnchecked("xmpp.example"));
                    builder.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
                    builder.setDebuggerFactory(null);
                    if (!StringUtils.isNullOrEmpty(proxyHost)) {
                        ProxyInfo proxyInfo = new ProxyInfo(ProxyInfo.ProxyType.HTTP, proxyHost
                                , Integer.parseInt(proxyPort), proxyUser, proxyPassword);
                        builder.setProxyInfo(proxyInfo);
                    }
                    setConnection(new XMPPBOSHConnection(builder.build()));
                }else {
                    Log.d(TAG, "TCP connection");
                    // TCP goes to port 5222 with TLS required and stream compression off, and a
                    // proxy is used as SOCKS5.
                    XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder();
                    builder.setUsernameAndPassword(UserManager.getInstance().getUserName(), UserManager.getInstance().getCurrentUser().getPassword());
                    builder.setXmppDomain(JidCreate.domainBareFromOrThrowUnchecked("xmpp.example"));
                    builder.setHost(BuildConfig.CHAT_HOST);
                    builder.setPort(5222);
                    builder.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
                    builder.setDebuggerFactory(null);
                    builder.setCompressionEnabled(false);
                    if (!StringUtils.isNullOrEmpty(proxyHost)) {
                        ProxyInfo proxyInfo = new ProxyInfo(ProxyInfo.ProxyType.SOCKS5, proxyHost, Integer.parseInt(proxyPort), proxyUser, proxyPassword);
                        builder.setProxyInfo(proxyInfo);
                    }
                    setConnection(new XMPPTCPConnection(builder.build()));
                }

                // UNCHANGED makes Smack send each stanza's from attribute as set. sendMessage and
                // sendPhotoMessage therefore keep their explicit sender, and read-status messages
                // go out without one.
                connection.setFromMode(XMPPConnection.FromMode.UNCHANGED);
                // These managers are per connection, so they must be fetched again for every new
                // connection before the listener below uses them.
                reconnectionManager = ReconnectionManager.getInstanceFor(connection);
                carbonManager = CarbonManager.getInstanceFor(connection);
                // The listener has to be in place before connect is called, otherwise the
                // connected callback that triggers login would be missed.
                registerConnectionListener(connection);
                Log.d(TAG, "connect: setConnectListener");

                if (connection != null) {
                    registerStanzaListener();
                } else {
                    setConnection(null);
                }

                try {
                    // Connect failures are only logged. The connection stays unconnected and
                    // queued messages stay in pendingMessages until the next connect.
                    connection.connect();
                    Log.d(TAG, "connect: connecting");

                    // Re-sending happens on the queue after connect returns. sendOrQueue checks
                    // only isConnected, so these messages are sent whether or not login has
                    // finished.
                    if (pendingMessages.size() != 0) {
                        resendUnsentStanzas();
                    }
                } catch (SmackException e) {
                    e.printStackTrace();
                    Log.d(TAG, "connect: SmackException" + e);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d(TAG, "connect: IOException " + e.getMessage());
                } catch (XMPPException | InterruptedException e) {
                    e.printStackTrace();
                    Log.d(TAG, "connect: XMPPException " + e.getMessage());
                }
            }
        });
    }

    /**
     * Disconnect.
     */
    public void disconnect() {
        Log.d(TAG, "disconnect: ");
        // Posted to the same queue as connect, instead of disconnecting inline.
        connectionQueue.post(new Runnable() {
            @Override
            public void run() {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    /**
     * Is authenticated boolean.
     *
     * @return the boolean
     */
    public boolean isAuthenticated() {
        // Requires a live connection as well as a login, so a connection that dropped after
        // authenticating counts as not authenticated.
        return connection != null && connection.isConnected() && connection.isAuthenticated();
    }

    /**
     * Is connected boolean.
     *
     * @return the boolean
     */
    public boolean isConnected() {
        return connection != null && connection.isConnected();
    }

    /**
     * Joins the multi-user chat room with the given Jid (Jabber id).
     *
     * @param jid the jid
     */
    public void joinRoom(String jid) {
        // With no connection yet, the join is silently skipped.
        if (connection != null) {
            joinMucRoom(connection, jid);
        }
    }

    /**
     * The connection is captured when joinRoom is called. If connect replaces it before this task
     * runs, the join is attempted on the old connection.
     */
    private void joinMucRoom(final XMPPConnection connection, final String jid) {
        connectionQueue.post(new Runnable() {
            @Override
            public void run() {
                // A room can be joined only once signed in (Smack needs the user's address).
                if (!connection.isAuthenticated()) {
                    return;
                }
                // A maximum of zero history stanzas means the server sends no past room messages
                // on joining.
                DiscussionHistory discussionHistory = new DiscussionHistory();
                discussionHistory.setMaxStanzas(0);
                MultiUserChat muc = MultiUserChatManager.getInstanceFor(connection)
                        .getMultiUserChat(JidCreate.entityBareFromOrThrowUnchecked(jid));
                if (muc != null) {
                    Log.d(TAG, "run: before try-catch");
                    Log.d(TAG, "Jid: " + jid);
                    try {
                        // The user name is the room nickname, with no room password and the
                        // connection's reply timeout as the join timeout. Join errors are logged
                        // only.
                        muc.join(muc.getEnterConfigurationBuilder(Resourcepart.fromOrThrowUnchecked(UserManager.getInstance().getUserName()))
                                .withPassword(null).requestMaxStanzasHistory(discussionHistory.getMaxStanzas())
                                .timeoutAfter(connection.getReplyTimeout()).build());
                        Log.d(TAG, "run: joinRoom");
                    } catch (XMPPException.XMPPErrorException e) {
                        e.printStackTrace();
                        Log.d(TAG, "run: XMPPException");
                    } catch (SmackException.NoResponseException e) {
                        e.printStackTrace();
                        Log.d(TAG, "run: NoResponseException" + e);
                    } catch (SmackException.NotConnectedException | InterruptedException | MultiUserChatException.NotAMucServiceException e) {
                        e.printStackTrace();
                        Log.d(TAG, "run: NotConnectedException");
                    }
                }
            }
        });

    }

    private void resendUnsentStanzas() {
        Log.d(TAG, "resendUnsentStanzas");
        // The list is cleared before the loop starts. Messages that sendOrQueue re-adds
        // while still disconnected therefore stay queued.
        ArrayList<Message> toSend = new ArrayList<>(pendingMessages);
        pendingMessages.clear();
        for (Message msg : toSend) {
            sendOrQueue(msg);
        }
    }

    /**
     * True between enableBackgroundReconnection (screen paused) and resumeReconnection.
     */
    private boolean paused = false;

    /**
     * Read by callers only; nothing in this class branches on it.
     */
    public boolean isPaused() {
        return paused;
    }

    /**
     * Reverses enableBackgroundReconnection by clearing paused and restoring the random increasing
     * delay with reconnection on. Before the first connect only the flag changes.
     */
    public void resumeReconnection() {
        Log.d(TAG, "resumeRamdomReconnection: ");
        paused = false;
        if (reconnectionManager != null) {
            reconnectionManager.setReconnectionPolicy(ReconnectionManager.ReconnectionPolicy.RANDOM_INCREASING_DELAY);
            reconnectionManager.enableAutomaticReconnection();
        }
    }

    /**
     * Send Groupchat message to the group with the given Jabber id.
     *
     * @param message   the message
     * @param jid       the jid
     * @param packetID  the stanzaID
     * @param withPlain whether to add the plain message extension
     */
    public void sendMessage(String message, String jid, String packetID, boolean withPlain) {

        // The caller's packetID becomes the stanza id.
        Message msg = new Message();
        msg.setStanzaId(packetID);

        // The sender is always the user name at xmpp.example, sent as set because of
        // FromMode.UNCHANGED. An invalid Jid throws an unchecked exception before anything is
        // queued.
        msg.setFrom(JidCreate.fromOrThrowUnchecked(UserManager.getInstance().getUserName() + "@xmpp.example"));
        msg.setBody(message);
        msg.setTo(JidCreate.fromOrThrowUnchecked(jid + "@muc.im.example"));
        msg.setType(Message.Type.groupchat);

        // The plain-message extension is attached only when withPlain is true; otherwise the
        // message carries just the body.
        if(withPlain) {
            PlainMessageExtension plain = new PlainMessageExtension();
            msg.addExtension(plain);
        }

        Log.d(TAG, "sendMessage");
        sendOrQueue(msg);
    }

    public void sendPhotoMessage(String jid, String packetID, PhotoExtension photoExtension){
        Message msg = new Message();
        msg.setStanzaId(packetID);

        msg.setFrom(JidCreate.fromOrThrowUnchecked(UserManager.getInstance().getUserName() + "@xmpp.example"));
        // The body is the fixed text "Photo"; the photo data travels in photoExtension.
        msg.setBody("Photo");
        msg.setTo(JidCreate.fromOrThrowUnchecked(jid + "@muc.im.example"));
        msg.setType(Message.Type.groupchat);

        msg.addExtension(photoExtension);

        Log.d(TAG, "sendPhotoMessage");
        sendOrQueue(msg);
    }

    public void sendReadStatusMessage(String jid, ReadStatusExtension readStatusExtension){
        Message msg = new Message();
        // A fresh random id is used because the caller supplies none. The message has no body and
        // no sender, only the read-status extension.
        msg.setStanzaId(UUID.randomUUID().toString());

        msg.setTo(JidCreate.fromOrThrowUnchecked(jid + "@muc.im.example"));
        msg.setType(Message.Type.groupchat);

        msg.addExtension(readStatusExtension);

        Log.d(TAG, "sendReadStatusMessage");
        sendOrQueue(msg);
    }

    /**
     * Only the connected state is checked, not login. For example, if offline, message A is queued
     * and connect is posted; after that connect succeeds, resendUnsentStanzas sends A. A send that
     * fails while connected is queued the same way and triggers another connect.
     */
    public void sendOrQueue(Message msg) {
        if (!isConnected()) {
            Log.d(TAG, "disconnect and prepare to reconnect");
            if (pendingMessages == null) {
                pendingMessages = new ArrayList<>();
            }
            if (!pendingMessages.contains(msg)) {
                pendingMessages.add(msg);
            }
            connect();
        } else {
            try {
                Log.d(TAG, "sendMessage: " + msg);
                connection.sendStanza(msg);
                Log.d(TAG, "sendMessage: success!!");
            } catch (SmackException.NotConnectedException | InterruptedException e) {
                e.printStackTrace();
                Log.d(TAG, "sendMessage: NotConnectedException!!");
                if (!pendingMessages.contains(msg)) {
                    pendingMessages.add(msg);
                }
                connect();
            }
        }
    }

    /**
     * Sets a fixed reconnect delay of 3 seconds while paused. A later login resets the policy to
     * random increasing delay, as the authenticated callback does.
     */
    public void enableBackgroundReconnection() {
        Log.d(TAG, "setBackdroundReconnection: ");
        paused = true;
        if (reconnectionManager != null) {
            reconnectionManager.setFixedDelay(3);
        }
    }
}
