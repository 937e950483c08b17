/*
 * Describes a messaging channel by its name, id, platform, mOaId, QR code image URL and link, each
 * a string that starts empty. It is Serializable, so it can be written with Java serialization,
 * for example into an Android Bundle.
 */
package co.jalmenix.jalmenix.data.bean;

import java.io.Serializable;

public class Channel implements Serializable {

    private String mChannelName;

    private String mChannelId;

    private String mChannelPlatform;

    private String mOaId;

    private String mQrCodeImageUrl;

    private String mLink;

    /**
     * Every field starts as "" rather than null, so the getters are null-free until a setter
     * stores null.
     */
    public Channel() {

        mChannelName = "";
        mChannelId = "";
        mChannelPlatform = "";
        mOaId = "";
        mQrCodeImageUrl = "";
        mLink = "";
    }

    public String getChannelId() {

        return mChannelId;
    }

    public String getChannelName() {

        return mChannelName;
    }

    public String getChannelPlatform() {

        return mChannelPlatform;
    }

    public String getLink() {

        return mLink;
    }

    public String getOaId() {

        return mOaId;
    }

    public String getQrCodeImageUrl() {

        return mQrCodeImageUrl;
    }

    public void setChannelId(String channelId) {

        this.mChannelId = channelId;
    }

    public void setChannelName(String channelName) {

        this.mChannelName = channelName;
    }

    public void setChannelPlatform(String channelPlatform) {

        this.mChannelPlatform = channelPlatform;
    }

    public void setLink(String link) {

        this.mLink = link;
    }

    public void setOaId(String oaId) {

        this.mOaId = oaId;
    }

    public void setQrCodeImageUrl(String qrCodeImageUrl) {

        this.mQrCodeImageUrl = qrCodeImageUrl;
    }

}
