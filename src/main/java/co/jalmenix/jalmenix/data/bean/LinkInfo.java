/*
 * Data holder for phone, name, address and company, plus link, type, chatKey and userToken. Every
 * field starts as "", and only the first four fields have getters.
 */
package co.jalmenix.jalmenix.data.bean;

public class LinkInfo {

    public String phone = "";
    public String name = "";
    public String address = "";
    public String company = "";
    /** A story mention's link and its media type, as JsonParser.parseLink reads them. */
    public String link = "";
    public String type = "";
    /** The case and message ids of the request this info answers (RemoteDataSourceImpl.getInstagramStoryMention). */
    public String chatKey = "";
    public String userToken = "";

    /**
     * Does nothing itself; the field initializers already set every string to "".
     */
    public LinkInfo() {

    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompany() {
        return company;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setChatKey(String chatKey) {
        this.chatKey = chatKey;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
