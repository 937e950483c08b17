package xmpp.extension;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;

/**
 * Read receipt for one message: a {@code <type xmlns="display" packet-id="...">} element, the form
 * that XmppMessageReceivingManager.parseMessageObject reads as a "display" status for that packet id.
 */
public class ReadStatusExtension extends TypeExtension {

    public static final String NAMESPACE = "display";

    private final String packetId;

    public ReadStatusExtension(String packetId) {
        super(NAMESPACE);
        this.packetId = packetId;
    }

    @Override
    public CharSequence toXML(XmlEnvironment enclosingNamespace) {
        XmlStringBuilder xml = new XmlStringBuilder(this, enclosingNamespace);
        xml.optAttribute("packet-id", packetId);
        return xml.closeEmptyElement();
    }
}
