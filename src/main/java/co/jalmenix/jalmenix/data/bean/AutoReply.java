/*
 * Plain data holder for an auto-reply entry: status, name, labels, timestamps, last message,
 * avatar, and the saved reply's id, team, title and text. The string fields start empty. The
 * constructor stamps both dates with the creation time and creates an empty label list, so the
 * getters return non-null values until a setter stores null.
 */
package co.jalmenix.jalmenix.data.bean;

import java.util.ArrayList;
import java.util.Date;

public class AutoReply {
    public String status = "";
    public Date createdAt;
    public String name ="";
    public ArrayList<String> labels;
    public Date updatedAt;
    public String lastMessage="";
    public String avatarUrl = "";
    /** The saved reply's id, team, title and text as the default-reply list gives them (JsonParser.parseAutoReply). */
    public String defaultReplyId = "";
    public String team = "";
    public String title = "";
    public String content = "";

    public AutoReply(){
        // createdAt and updatedAt get separate Date objects, so changing one in place leaves the
        // other unchanged.
        this.createdAt = new Date();
        this.labels = new ArrayList<>();
        this.updatedAt = new Date();
    }

    public String getStatus() {
        return status;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this entry's labels.
     */
    public ArrayList<String> getLabels() {
        return labels;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setDefaultReplyId(String defaultReplyId) {
        this.defaultReplyId = defaultReplyId;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
