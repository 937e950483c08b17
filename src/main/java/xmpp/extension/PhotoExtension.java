package xmpp.extension;

import org.jivesoftware.smack.packet.XmlEnvironment;
import org.jivesoftware.smack.util.XmlStringBuilder;

import java.nio.charset.StandardCharsets;

/**
 * Photo detail of a group message whose body is "Photo": a {@code <type xmlns="photo">} element
 * with the photo id and server path that XmppMessageReceivingManager.parseMessageWithoutType reads
 * back, plus the size and the Base64 thumbnail bytes as its text.
 */
public class PhotoExtension extends TypeExtension {

    public static final String NAMESPACE = "photo";

    private final String photoId;
    private final String serverPath;
    private final byte[] encodedThumbnail;
    private final int width;
    private final int height;

    public PhotoExtension(String photoId, String serverPath, byte[] encodedThumbnail, int width, int height) {
        super(NAMESPACE);
        this.photoId = photoId;
        this.serverPath = serverPath;
        this.encodedThumbnail = encodedThumbnail;
        this.width = width;
        this.height = height;
    }

    @Override
    public CharSequence toXML(XmlEnvironment enclosingNamespace) {
        XmlStringBuilder xml = new XmlStringBuilder(this, enclosingNamespace);
        xml.optAttribute("photo-id", photoId);
        xml.optAttribute("server-path", serverPath);
        xml.attribute("width", width);
        xml.attribute("height", height);
        if (encodedThumbnail == null || encodedThumbnail.length == 0) {
            return xml.closeEmptyElement();
        }
        xml.rightAngleBracket();
        xml.escape(new String(encodedThumbnail, StandardCharsets.US_ASCII));
        xml.closeElement(this);
        return xml;
    }
}
