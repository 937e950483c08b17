package xmpp.extension;

import org.jivesoftware.smack.packet.ExtensionElement;

/**
 * A {@code <type xmlns="...">} element, the form in which a group message carries its kind; the
 * namespace names the kind ("plain", "photo", "display").
 */
abstract class TypeExtension implements ExtensionElement {

    public static final String ELEMENT = "type";

    private final String namespace;

    TypeExtension(String namespace) {
        this.namespace = namespace;
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return namespace;
    }
}
