/*
 * Wraps the purchase order information layout, exposing its root, a container layout, a product
 * list and seven text views as typed final fields. The inflate overloads inflate
 * R.layout.fragment_purchase_order_infomation and then call bind. bind resolves the nine required
 * children by id in a fixed order and builds the binding only when all are present; otherwise it
 * throws, naming the first missing id. Because construction needs every child, a caller holding an
 * instance can read any field without checking for null.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPurchaseOrderInfomationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final RecyclerView productsRecycler;

    @NonNull
    public final TextView itemCount;

    @NonNull
    public final TextView orderDate;

    @NonNull
    public final TextView orderDateTitle;

    @NonNull
    public final TextView orderId;

    @NonNull
    public final TextView orderIdTitle;

    @NonNull
    public final TextView totalPrice;

    @NonNull
    public final TextView totalPriceTitle;

    /**
     * Parameter order follows bind's lookups, with the order id title placed second, right after
     * the container. Fields receive the arguments under shorter names such as orderIdTitle and
     * productsRecycler. Since seven arguments share the TextView type, swapping two of them still
     * compiles.
     */
    public FragmentPurchaseOrderInfomationBinding(@NonNull ConstraintLayout rootView,

                                                  @NonNull ConstraintLayout constraintLayout8, @NonNull TextView textViewOrderIdTitlePurchaseOrderInformation,
                                                  @NonNull RecyclerView recyclerOrderProductsPurchaseOrderInformation,
                                                  @NonNull TextView textViewItemCountPurchaseOrderInformation,
                                                  @NonNull TextView textViewOrderDatePurchaseOrderInformation,
                                                  @NonNull TextView textViewOrderDateTitlePurchaseOrderInformation,
                                                  @NonNull TextView textViewOrderIdPurchaseOrderInformation,
                                                  @NonNull TextView textViewTotalPricePurchaseOrderInformation,
                                                  @NonNull TextView textViewTotalPriceTitlePurchaseOrderInformation) {

        this.root = rootView;
        this.infoLayout = constraintLayout8;
        this.orderIdTitle = textViewOrderIdTitlePurchaseOrderInformation;
        this.productsRecycler = recyclerOrderProductsPurchaseOrderInformation;
        this.itemCount = textViewItemCountPurchaseOrderInformation;
        this.orderDate = textViewOrderDatePurchaseOrderInformation;
        this.orderDateTitle = textViewOrderDateTitlePurchaseOrderInformation;
        this.orderId = textViewOrderIdPurchaseOrderInformation;
        this.totalPrice = textViewTotalPricePurchaseOrderInformation;
        this.totalPriceTitle = textViewTotalPriceTitlePurchaseOrderInformation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentPurchaseOrderInfomationBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the tree takes no layout params from a parent and is
        // attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPurchaseOrderInfomationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup attachToRoot, boolean attached) {
        // Giving the parent but passing false keeps the returned view as the inflated root while
        // letting it take layout params suited to that parent.
        final View rootView = inflater.inflate(R.layout.fragment_purchase_order_infomation, attachToRoot, false);

        // addView is called on the parent directly, so attached should only be true when a parent
        // is passed.
        if (attached) {
            attachToRoot.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    public static FragmentPurchaseOrderInfomationBinding bind(@NonNull View rootView) {
        // The id under test is tracked in layoutId so the error path below can name exactly the
        // view that was not found.
        int layoutId = R.id.constraintLayout8;
        // Leaving this block means the view with layoutId is missing.
        missingId:
        {
            // The container is checked first. If it is missing, no later id is looked up and the
            // message names constraintLayout8.
            ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, layoutId);
            if (constraintLayout8 == null) {
                break missingId;
            }
            // This id starts with item_, unlike the other text view ids here. R.id references are
            // checked at compile time, so renaming it in the layout breaks this line.
            layoutId = R.id.item_text_view_order_id_title_purchase_order_information;
            TextView textViewOrderIdTitlePurchaseOrderInformation = ViewBindings.findChildViewById(rootView, layoutId);
            if (textViewOrderIdTitlePurchaseOrderInformation == null) {
                break missingId;
            }
            layoutId = R.id.recycler_order_products_purchase_order_information;
            RecyclerView recyclerProduct = ViewBindings.findChildViewById(rootView, layoutId);
            if (recyclerProduct == null) {
                break missingId;
            }
            layoutId = R.id.text_view_item_count_purchase_order_information;
            TextView textViewItemCount = ViewBindings.findChildViewById(rootView, layoutId);
            if (textViewItemCount == null) {
                break missingId;
            }
            layoutId = R.id.text_view_order_date_purchase_order_information;
            TextView textViewOrderDate = ViewBindings.findChildViewById(rootView, layoutId);
            if (textViewOrderDate == null) {
                break missingId;
            }
            layoutId = R.id.text_view_order_date_title_purchase_order_information;
            TextView textViewOrderDateTitle = ViewBindings.findChildViewById(rootView, layoutId);
            if (textViewOrderDateTitle == null) {
                break missingId;
            }
            layoutId = R.id.text_view_order_id_purchase_order_information;
            TextView textViewOrderId = ViewBindings.findChildViewById(rootView, layoutId);
            if (textViewOrderId == null) {
                break missingId;
            }
            layoutId = R.id.text_view_total_price_purchase_order_information;
            TextView textViewTotalPrice = ViewBindings.findChildViewById(rootView, layoutId);
            if (textViewTotalPrice == null) {
                break missingId;
            }
            layoutId = R.id.text_view_total_price_title_purchase_order_information;
            TextView textViewTotalPriceTitle = ViewBindings.findChildViewById(rootView, layoutId);
            if (textViewTotalPriceTitle != null) {
                // Arguments follow the constructor's parameter order, which matches the lookup
                // order above. The root is cast to ConstraintLayout, so a different root element
                // type throws ClassCastException here.
                return new FragmentPurchaseOrderInfomationBinding((ConstraintLayout) rootView,
                        constraintLayout8, textViewOrderIdTitlePurchaseOrderInformation,
                        recyclerProduct, textViewItemCount, textViewOrderDate, textViewOrderDateTitle,
                        textViewOrderId, textViewTotalPrice, textViewTotalPriceTitle);
            }
        }

        // Reached only through a break, with layoutId set to the first id whose lookup returned
        // null. The resulting NullPointerException carries that resource name.
        final String resourceName = rootView.getResources().getResourceName(layoutId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
