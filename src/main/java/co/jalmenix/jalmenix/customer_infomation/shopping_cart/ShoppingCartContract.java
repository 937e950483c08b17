/*
 * Declares the view and presenter pair for the cart screen. The presenter reaches the view through
 * ValueReceiver.accept, and loadCart hands a customer and a product list to the view's showCart.
 * Toolbar titles and product-link taps go back through the presenter.
 */
package co.jalmenix.jalmenix.customer_infomation.shopping_cart;

import app.bootstrap.BasePresenter;
import app.bootstrap.ValueReceiver;

import app.chat.dialog.EasychatDialog;

import co.jalmenix.jalmenix.data.bean.ContactDetails;

import java.util.ArrayList;

public interface ShoppingCartContract {

    interface ShoppingCartView extends ValueReceiver<ShoppingCartPresenter> {
        void showCart(EasychatDialog customer, ArrayList<ContactDetails> products);
    }

    interface ShoppingCartPresenter extends BasePresenter {

        void loadCart(EasychatDialog customer, ArrayList<ContactDetails> products);

        String getCustomerName(EasychatDialog customer);

        void setToolbarTitle(String title);

        void openProductUrl(String productUrl);

    }
}
