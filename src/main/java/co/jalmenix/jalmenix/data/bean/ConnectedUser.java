package co.jalmenix.jalmenix.data.bean;

/**
 * A customer's account on one connected channel (JsonParser.parseConnectedUser): the channel and
 * platform, and the user's id, username and name there.
 */
public class ConnectedUser {

    private String channelId = "";
    private String platform = "";
    private String userId = "";
    private String username = "";
    private String name = "";

    public String getChannelId() { return channelId; }

    public void setChannelId(String channelId) { this.channelId = channelId; }

    public String getPlatform() { return platform; }

    public void setPlatform(String platform) { this.platform = platform; }

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getUsername() { return username; }

    public void setUsername(String username) { this.username = username; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }
}
