/*
 * Wraps the purchase record layout, giving typed access to its load-more button, an empty-state
 * container with image and text, a loading bar, the orders list and an order count text. The
 * inflate overloads create the tree from R.layout.fragment_purchase_recode and delegate to bind.
 * bind finds the seven required children by id and stops at the first absent one, throwing an
 * error that names it; otherwise it builds the binding. Every field is set once in the constructor
 * and is non-null in any binding that bind returns.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.jalmenix.jalmenix.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPurchaseRecodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton loadMoreButton;

    @NonNull
    public final ConstraintLayout noOrderLayout;

    @NonNull
    public final ImageView noOrderImage;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final RecyclerView ordersRecycler;

    @NonNull
    public final TextView noOrderText;

    @NonNull
    public final TextView orderCount;

    /**
     * The eight views come in lookup order and are stored under shorter field names. For example,
     * buttonLoadMoreRecodePurchaseRecode becomes loadMoreButton and
     * recyclerCustomerOrdersPurchaseRecode becomes ordersRecycler.
     */
    public FragmentPurchaseRecodeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton buttonLoadMoreRecodePurchaseRecode,
                                         @NonNull ConstraintLayout consLayoutNoOrderNotificationPurchaseRecode,
                                         @NonNull ImageView imageViewNoOrderNotificationPurchaseRecode,
                                         @NonNull ProgressBar progressBarLoadingPurchaseRecode,
                                         @NonNull RecyclerView recyclerCustomerOrdersPurchaseRecode,
                                         @NonNull TextView textViewNoOrderNotificationPurchaseRecode,
                                         @NonNull TextView textViewOrderCountPurchaseRecode) {

        this.root = rootView;
        this.loadMoreButton = buttonLoadMoreRecodePurchaseRecode;
        this.noOrderLayout = consLayoutNoOrderNotificationPurchaseRecode;
        this.noOrderImage = imageViewNoOrderNotificationPurchaseRecode;
        this.loadingBar = progressBarLoadingPurchaseRecode;
        this.ordersRecycler = recyclerCustomerOrdersPurchaseRecode;
        this.noOrderText = textViewNoOrderNotificationPurchaseRecode;
        this.orderCount = textViewOrderCountPurchaseRecode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentPurchaseRecodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attached false, so the caller receives a root that is not
        // yet in any view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPurchaseRecodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup attachToRoot, boolean attached) {
        // The parent is used only to compute layout params. Attaching is done explicitly below, so
        // the bound view stays the inflated root.
        final View rootView = inflater.inflate(R.layout.fragment_purchase_recode, attachToRoot, false);

        // A null parent combined with attached true throws at addView.
        if (attached) {
            attachToRoot.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    public static FragmentPurchaseRecodeBinding bind(@NonNull View rootView) {
        // The load-more button is checked first, so a layout missing both it and the order count
        // reports button_load_more_recode_purchase_recode.
        int layoutId = R.id.button_load_more_recode_purchase_recode;
        // Leaving this block means the view with layoutId is missing.
        missingId:
        {
            AppCompatButton loadMoreButton = ViewBindings.findChildViewById(rootView, layoutId);
            if (loadMoreButton == null) {
                break missingId;
            }
            layoutId = R.id.cons_layout_no_order_notification_purchase_recode;
            // The empty-state container, image and text are each looked up from rootView by their
            // own ids rather than from inside this container. They are therefore found wherever
            // they sit beneath the root.
            ConstraintLayout noOrderLayout = ViewBindings.findChildViewById(rootView, layoutId);
            if (noOrderLayout == null) {
                break missingId;
            }
            layoutId = R.id.image_view_no_order_notification_purchase_recode;
            ImageView noOrderImage = ViewBindings.findChildViewById(rootView, layoutId);
            if (noOrderImage == null) {
                break missingId;
            }
            layoutId = R.id.progress_bar_loading_purchase_recode;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, layoutId);
            if (loadingBar == null) {
                break missingId;
            }
            layoutId = R.id.recycler_customer_orders_purchase_recode;
            RecyclerView ordersRecycler = ViewBindings.findChildViewById(rootView, layoutId);
            if (ordersRecycler == null) {
                break missingId;
            }
            layoutId = R.id.text_view_no_order_notification_purchase_recode;
            TextView noOrderText = ViewBindings.findChildViewById(rootView, layoutId);
            if (noOrderText == null) {
                break missingId;
            }
            layoutId = R.id.text_view_order_count_purchase_recode;
            TextView orderCount = ViewBindings.findChildViewById(rootView, layoutId);
            if (orderCount != null) {
                // Returned only after all seven lookups succeed. The cast requires the layout's
                // top element to be a ConstraintLayout.
                return new FragmentPurchaseRecodeBinding((ConstraintLayout) rootView,
                        loadMoreButton, noOrderLayout, noOrderImage, loadingBar,
                        ordersRecycler, noOrderText, orderCount);
            }
        }

        // layoutId here is the id of the lookup that broke out. The message text is fixed, and
        // only the resource name varies.
        final String resourceName = rootView.getResources().getResourceName(layoutId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
