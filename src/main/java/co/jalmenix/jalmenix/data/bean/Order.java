/*
 * An order with an id, a total amount, a date and a product list. The constructor starts with an
 * empty id, a total of 0.0, the current time and an empty list, so a new Order can be read before
 * any setter runs.
 */
package co.jalmenix.jalmenix.data.bean;

import java.util.ArrayList;
import java.util.Date;

public class Order {

    public String orderId;
    /**
     * Set separately from products; nothing here sums the product prices into it.
     */
    public double total ;
    public Date orderDate;

    public ArrayList<ContactDetails> products;


    public Order() {

        this.orderId = "";
        this.total = 0.0;
        this.orderDate = new Date();
        this.products = new ArrayList<>();

    }

    public Date getOrderDate() {
        return this.orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the live list, so a caller's additions change this order's products.
     */
    public ArrayList<ContactDetails> getProducts() {
        return products;
    }

    public double getTotal() {
        return total;
    }


    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProducts(ArrayList<ContactDetails> products) {
        this.products = products;
    }

    public void setTotal(double total) {
        this.total = total;
    }

}
