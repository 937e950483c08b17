/*
 * Realm-stored extra data for a message template: message format, header, body, footer, media URL,
 * file name and type, plus a RealmList of its buttons. The constructor sets every string to "" and
 * creates an empty unmanaged button list, so the getters return non-null values until a setter
 * stores null.
 */
package co.jalmenix.jalmenix.data.bean;

import io.realm.RealmList;
import io.realm.RealmObject;

public class WhatsAppTemplateExtension extends RealmObject {

    private String mMessageFormat;
    private String mHeader;
    private String mBody;
    private String mFooter;
    private String mMediaUrl;
    private String mMediaFileName;
    private String mMediaType;

    /**
     * Realm persists this as a to-many link to button objects; while this object is unmanaged, the
     * list behaves like an ordinary list.
     */
    private RealmList<WhatsAppTemplateButton> mWhatsAppTemplateButtons;

    public WhatsAppTemplateExtension() {

        mMessageFormat = "";
        mHeader = "";
        mBody = "";
        mFooter = "";
        mMediaType = "";
        mMediaUrl = "";
        mMediaFileName = "";
        // Built here so a new extension can collect buttons before it is saved.
        mWhatsAppTemplateButtons = new RealmList<>();

    }

    public String getBody() {

        return mBody;
    }

    public String getFooter() {

        return mFooter;
    }

    public String getHeader() {

        return mHeader;
    }

    public String getMediaFileName() {

        return mMediaFileName;
    }

    public String getMediaType() {

        return mMediaType;
    }

    public String getMediaUrl() {

        return mMediaUrl;
    }

    public String getMessageFormat() {

        return mMessageFormat;
    }

    /**
     * Returns the stored list itself. Once the object is managed by Realm, changes to the list
     * must happen inside a write transaction.
     */
    public RealmList<WhatsAppTemplateButton> getWhatsAppTemplateButtons() {

        return mWhatsAppTemplateButtons;
    }

    public void setBody(String body) {

        mBody = body;
    }

    public void setFooter(String footer) {

        mFooter = footer;
    }

    public void setHeader(String header) {

        mHeader = header;
    }

    public void setMediaFileName(String mediaFileName) {

        mMediaFileName = mediaFileName;
    }

    public void setMediaType(String mediaType) {

        mMediaType = mediaType;
    }

    public void setMediaUrl(String mediaUrl) {

        mMediaUrl = mediaUrl;
    }

    public void setMessageFormat(String messageFormat) {

        mMessageFormat = messageFormat;
    }

    /**
     * Replaces the whole list reference rather than copying its entries.
     */
    public void setWhatsAppTemplateButtons(RealmList<WhatsAppTemplateButton> whatsAppTemplateButtons) {

        mWhatsAppTemplateButtons = whatsAppTemplateButtons;
    }

}
