package xmpp.extension;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * Marks a group text message as plain text: an empty {@code <type xmlns="plain"/>} element added by
 * XmppConnectManager.sendMessage when asked to.
 */
public class PlainMessageExtension extends TypeExtension {

    public static final String NAMESPACE = "plain";

    public PlainMessageExtension() {
        super(NAMESPACE);
    }

    @Override
    public CharSequence toXML(XmlEnvironment enclosingNamespace) {
        return new XmlStringBuilder(this, enclosingNamespace).closeEmptyElement();
    }
}
