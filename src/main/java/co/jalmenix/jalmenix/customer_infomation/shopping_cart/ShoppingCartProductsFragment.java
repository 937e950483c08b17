/*
 * Fragment that shows a customer's cart as a vertical product list with an item count. The
 * presenter arrives through accept and the cart data through showCart. onCreate builds the
 * ProductAdapter with whatever presenter is set at that moment, and onCreateView attaches the
 * adapter to the RecyclerView. onViewCreated then fills in the count and the rows. accept and
 * showCart must therefore both run before the fragment is created, or the adapter gets a null
 * presenter and updateCartView reads a null list.
 */
package co.jalmenix.jalmenix.customer_infomation.shopping_cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.data.bean.ContactDetails;

import app.chat.dialog.EasychatDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class ShoppingCartProductsFragment extends Fragment implements ShoppingCartContract.ShoppingCartView{

    public ShoppingCartContract.ShoppingCartPresenter presenter;

    /**
     * Set only by showCart; updateCartView reads its size, so it must be non-null by the time the
     * view is created.
     */
    public ArrayList<ContactDetails> products;

    public EasychatDialog customer;

    /**
     * The framework calls this when recreating the fragment, so cart data must come in through
     * accept and showCart rather than here.
     */
    public ShoppingCartProductsFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; the presenter and cart data still have to be supplied separately.
     */
    public static ShoppingCartProductsFragment newInstance() {

        return new ShoppingCartProductsFragment();
    }

    //RecyclerView
    public TextView itemCountView;
    public RecyclerView recyclerView;
    public ProductAdapter adapter;

    @Override
    public void showCart(EasychatDialog customer,ArrayList<ContactDetails> products) {

        // Only stores the data and redraws nothing, so data passed after the view exists appears
        // only when updateCartView runs again.
        this.products = products;

        this.customer = customer;

    }

    @Override
    public void accept(ShoppingCartContract.ShoppingCartPresenter shoppingCartPresenter) {

        // Throws NullPointerException on a null presenter.
        presenter = Preconditions.checkNotNull(shoppingCartPresenter);


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Keeps an adapter that is already built instead of replacing it.
        if (adapter == null) {
            adapter = new ProductAdapter(presenter);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View fragmentView = inflater.inflate(R.layout.fragment_shopping_cart2, container, false);

        itemCountView = fragmentView.findViewById(R.id.text_view_item_count_shopping_cart);

        recyclerView = fragmentView.findViewById(R.id.recycler_products_shopping_cart);

        // LinearLayoutManager defaults to vertical orientation.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(adapter);


        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        String name = presenter.getCustomerName(customer);

        // Runs after onViewCreated, so this title replaces the one set in updateCartView. String
        // concatenation turns a null name into the text "null".
        presenter.setToolbarTitle(name + " " + getString(R.string.info));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateCartView();
    }


    public void updateCartView() {
        // The count is passed as text into the string resource's placeholder, so three products
        // insert "3".
        itemCountView.setText(String.format(getString(R.string.shopping_cart_item_),String.valueOf(this.products.size())));

        presenter.setToolbarTitle(getString(R.string.shopping_cart_toolbar_tittle));

        adapter.setProducts(this.products);
    }

}
