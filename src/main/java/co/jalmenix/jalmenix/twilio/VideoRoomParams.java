/*
 * Carries the identity, room name, room SID and access token for a video room as a Serializable
 * object with plain getters and setters.
 */
package co.jalmenix.jalmenix.twilio;

import java.io.Serializable;

public class VideoRoomParams implements Serializable {
    /**
     * Fields start as empty strings, so getters return non-null values unless a setter was given
     * null.
     */
    private String mIdentity = "";
    private String mRoomName = "";
    private String mRoomSid = "";
    private String mAccessToken = "";

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getIdentity() {
        return mIdentity;
    }

    public String getRoomName() {
        return mRoomName;
    }

    public String getRoomSid() {
        return mRoomSid;
    }

    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    public void setIdentity(String identity) {
        this.mIdentity = identity;
    }

    public void setRoomName(String roomName) {
        this.mRoomName = roomName;
    }

    public void setRoomSid(String roomSid) {
        this.mRoomSid = roomSid;
    }

}
