/*
 * A plain holder that the report parser fills through its setters and the referral performance
 * page reads back through its getters. Each stat and the branch name has a getter that hands back
 * exactly what its setter stored. Nothing is computed here: roas and avgTxnAmount are kept as the
 * report gives them, not derived from revenue, purchase or messageCost.
 */
package co.jalmenix.jalmenix.data.bean;

/**
 * One branch's referral report for a period: the branch, the signed-in staff member's shop
 * location, and the stats of the report row that is theirs (JsonParser.parseBranchReport and
 * fillReportStats). Stats the report leaves out stay 0.
 */
public class OrderSummary {

    /**
     * Text fields start empty rather than null, so getBranchName gives "" for a report without a
     * branch name, unless a setter later stores null.
     */
    private String branchName = "";
    private String branchId = "";
    private String locationName = "";
    private String locationCode = "";
    private String employeeCode = "";
    /**
     * Money amounts are doubles, so values built from them carry binary rounding; for example 0.1
     * + 0.2 is not exactly 0.3.
     */
    private double shopRevenue;
    /**
     * The total is stored on its own, and nothing here checks that it equals the sum of the QR
     * code, manual add, auto-assign and manual-assign counts below.
     */
    private int connectedCustomers;
    private int connectedCustomersQrcode;
    private int connectedCustomersManuallyAdd;
    private int connectedCustomersAutoAssign;
    private int connectedCustomersManuallyAssign;
    private double revenue;
    private int purchase;
    private int links;
    private double avgTxnAmount;
    private double messageCost;
    /**
     * Stored as given; no division of revenue by messageCost happens here, so a zero cost cannot
     * cause a division by zero in this class.
     */
    private double roas;
    /**
     * Message counts are kept per channel, one field for each of the four channels.
     */
    private int facebookMessage;
    private int lineMessage;
    private int whatsappMessage;
    private int webMessage;

    /**
     * Setters store their argument without checks or trimming, so null or negative values pass
     * through unchanged.
     */
    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setShopRevenue(double shopRevenue) {
        this.shopRevenue = shopRevenue;
    }

    public void setConnectedCustomers(int connectedCustomers) {
        this.connectedCustomers = connectedCustomers;
    }

    public void setConnectedCustomersQrcode(int connectedCustomersQrcode) {
        this.connectedCustomersQrcode = connectedCustomersQrcode;
    }

    public void setConnectedCustomersManuallyAdd(int connectedCustomersManuallyAdd) {
        this.connectedCustomersManuallyAdd = connectedCustomersManuallyAdd;
    }

    public void setConnectedCustomersAutoAssign(int connectedCustomersAutoAssign) {
        this.connectedCustomersAutoAssign = connectedCustomersAutoAssign;
    }

    public void setConnectedCustomersManuallyAssign(int connectedCustomersManuallyAssign) {
        this.connectedCustomersManuallyAssign = connectedCustomersManuallyAssign;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public void setPurchase(int purchase) {
        this.purchase = purchase;
    }

    public void setLinks(int links) {
        this.links = links;
    }

    public void setAvgTxnAmount(double avgTxnAmount) {
        this.avgTxnAmount = avgTxnAmount;
    }

    public void setMessageCost(double messageCost) {
        this.messageCost = messageCost;
    }

    public void setRoas(double roas) {
        this.roas = roas;
    }

    public void setFacebookMessage(int facebookMessage) {
        this.facebookMessage = facebookMessage;
    }

    public void setLineMessage(int lineMessage) {
        this.lineMessage = lineMessage;
    }

    public void setWhatsappMessage(int whatsappMessage) {
        this.whatsappMessage = whatsappMessage;
    }

    public void setWebMessage(int webMessage) {
        this.webMessage = webMessage;
    }

    // Read by the referral performance page (ReferralPerformanceTrackingFragment).
    public String getBranchName() { return branchName; }
    /**
     * A stat the report left out reads as 0 here, and the page cannot tell that apart from a real
     * zero.
     */
    public double getShopRevenue() { return shopRevenue; }
    public int getConnectedCustomers() { return connectedCustomers; }
    public int getConnectedCustomersQrcode() { return connectedCustomersQrcode; }
    public int getConnectedCustomersManuallyAdd() { return connectedCustomersManuallyAdd; }
    public int getConnectedCustomersAutoAssign() { return connectedCustomersAutoAssign; }
    public int getConnectedCustomersManuallyAssign() { return connectedCustomersManuallyAssign; }
    public double getRevenue() { return revenue; }
    public int getPurchase() { return purchase; }
    public int getLinks() { return links; }
    public double getAvgTxnAmount() { return avgTxnAmount; }
    public double getMessageCost() { return messageCost; }
    public double getRoas() { return roas; }
    public int getFacebookMessage() { return facebookMessage; }
    public int getLineMessage() { return lineMessage; }
    public int getWhatsappMessage() { return whatsappMessage; }
    public int getWebMessage() { return webMessage; }
}
