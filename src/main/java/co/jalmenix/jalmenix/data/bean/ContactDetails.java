package co.jalmenix.jalmenix.data.bean;

import java.util.Date;

/**
 * A product of a contact's cart, an order or the product feed, filled by JsonParser's setters.
 * The list adapters read it through the getters below, whose names differ from the fields they
 * return (getPhone is the title, getName the product id, getLatitude the price, getCount the
 * quantity, getAddress the image URL, getDescription the currency, getNickname the description,
 * getAvatarUrl the availability); each getter says which field it reads.
 * Text fields start empty, so a product parsed only in part still binds without null checks.
 */
public class ContactDetails {

    private String productId = "";
    private String title = "";
    private String url = "";
    private String image = "";
    private String brand = "";
    private String category = "";
    private String variant = "";
    private String availability = "";
    private String description = "";
    private String platform = "";
    private String team = "";
    private String currency = "";
    private double price;
    private double salePrice;
    private int quantity;
    private Date creationDate;
    private Date modificationDate;
    /** Whether the product is picked in a product referral list; never parsed. */
    private boolean enabled;

    /** The product id, which also identifies a product in a selection. */
    public String getName() {
        return productId;
    }

    /** The product title. */
    public String getPhone() {
        return title;
    }

    /** The image URL. */
    public String getAddress() {
        return image;
    }

    /** The price. */
    public double getLatitude() {
        return price;
    }

    /** The quantity. */
    public int getCount() {
        return quantity;
    }

    /** The currency code, e.g. "TWD". */
    public String getDescription() {
        return currency;
    }

    /** The product description. */
    public String getNickname() {
        return description;
    }

    /** The availability, e.g. "in stock" or "out of stock". */
    public String getAvatarUrl() {
        return availability;
    }

    /** The product page URL, opened from a referral row. */
    public String getEmail() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public void setModificationDate(Date modificationDate) {
        this.modificationDate = modificationDate;
    }
}
