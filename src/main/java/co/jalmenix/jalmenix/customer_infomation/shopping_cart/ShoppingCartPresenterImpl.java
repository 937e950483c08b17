/*
 * Presenter for the cart screen that holds a repository and a view, both checked for null at
 * construction. loadCart forwards straight to the view's showCart. The remaining methods return
 * null or have empty bodies.
 */
package co.jalmenix.jalmenix.customer_infomation.shopping_cart;

import androidx.core.util.Preconditions;

import app.chat.JalmenixRepository;
import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.data.bean.ContactDetails;

import java.util.ArrayList;

public class ShoppingCartPresenterImpl implements ShoppingCartContract.ShoppingCartPresenter {

    public JalmenixRepository repository;
    public ShoppingCartContract.ShoppingCartView view;


    public ShoppingCartPresenterImpl(JalmenixRepository repository, ShoppingCartContract.ShoppingCartView view) {

        // checkNotNull throws NullPointerException with this message when given null, so
        // construction fails at once rather than later.
        this.repository = Preconditions.checkNotNull(repository, "easychatRepository cannot be null!");

        this.view = Preconditions.checkNotNull(view, "shoppingCartView cannot be null!");

    }

    @Override
    public void loadCart(EasychatDialog customer, ArrayList<ContactDetails> products) {

        // Nothing is copied or filtered; the view receives the same customer and list instances.
        view.showCart(customer, products);
    }

    @Override
    public String getCustomerName(EasychatDialog customer) {
        return null;
    }

    @Override
    public void setToolbarTitle(String title) {

    }

    @Override
    public void openProductUrl(String productUrl) {

    }

    @Override
    public void start() {

    }


}
