package co.jalmenix.jalmenix.data.bean;

/**
 * Every field starts as "" so getters return non-null until a setter stores null.
 */
public class LinkInfo {

    public String phone = "";
    public String name = "";
    public String address = "";
    public String company = "";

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
}
