package co.jalmenix.jalmenix.data.bean;

/**
 * One button of a message template component (JsonParser.parseComponentButton): its type and
 * caption, and the link, phone number or flow it leads to.
 */
public class ComponentButton {

    private String type = "";
    private String text = "";
    private String url = "";
    private String phoneNumber = "";
    private String flowId = "";
    private String flowAction = "";
    private String navigateScreen = "";

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getPhoneNumber() { return phoneNumber; }

    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }

    public String getFlowId() { return flowId; }

    public void setFlowId(String flowId) { this.flowId = flowId; }

    public String getFlowAction() { return flowAction; }

    public void setFlowAction(String flowAction) { this.flowAction = flowAction; }

    public String getNavigateScreen() { return navigateScreen; }

    public void setNavigateScreen(String navigateScreen) { this.navigateScreen = navigateScreen; }
}
