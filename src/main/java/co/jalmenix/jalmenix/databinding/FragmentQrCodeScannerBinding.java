/*
 * Binds the QR code scanner layout, exposing its root, a prompt text view, a border image and the
 * journeyapps DecoratedBarcodeView as typed final fields. The inflate overloads build the tree
 * from R.layout.fragment_qr_code_scanner and call bind. bind resolves the three children in order
 * and either returns the binding or throws for the first missing id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.jalmenix.jalmenix.R;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentQrCodeScannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView enterText;

    @NonNull
    public final AppCompatImageView borderImage;

    @NonNull
    public final DecoratedBarcodeView barcodeView;

    public FragmentQrCodeScannerBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull AppCompatTextView enterAppCompatTextView,
                                        @NonNull AppCompatImageView scannerBorderAppCompatImageView,
                                        @NonNull DecoratedBarcodeView scannerDecoratedBarcodeView) {

        this.root = rootView;
        this.enterText = enterAppCompatTextView;
        this.borderImage = scannerBorderAppCompatImageView;
        this.barcodeView = scannerDecoratedBarcodeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static FragmentQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQrCodeScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup attachToRoot, boolean attached) {
        // Inflating against the parent without attaching keeps the root as the bound view. The
        // root is added to the parent only when attached is true, which requires a non-null
        // parent.
        final View rootView = inflater.inflate(R.layout.fragment_qr_code_scanner, attachToRoot, false);

        if (attached) {
            attachToRoot.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    public static FragmentQrCodeScannerBinding bind(@NonNull View rootView) {
        // The ids here are camelCase, matching the constructor parameter names. The text view is
        // checked first, so if it is missing the message names enterAppCompatTextView even when
        // the scanner view is missing too.
        int layoutId = R.id.enterAppCompatTextView;
        // Leaving this block means the view with layoutId is missing.
        missingId:
        {
            AppCompatTextView enterAppCompatTextView = ViewBindings.findChildViewById(rootView, layoutId);
            if (enterAppCompatTextView == null) {
                break missingId;
            }
            layoutId = R.id.scannerBorderAppCompatImageView;
            AppCompatImageView scannerBorderAppCompatImageView = ViewBindings.findChildViewById(rootView, layoutId);
            if (scannerBorderAppCompatImageView == null) {
                break missingId;
            }
            layoutId = R.id.scannerDecoratedBarcodeView;
            DecoratedBarcodeView scannerDecoratedBarcodeView = ViewBindings.findChildViewById(rootView, layoutId);
            // The barcode view is the last lookup, so reaching this return means all three views
            // exist. The root must also be a ConstraintLayout for the cast to succeed.
            if (scannerDecoratedBarcodeView != null) {
                return new FragmentQrCodeScannerBinding((ConstraintLayout) rootView, enterAppCompatTextView, scannerBorderAppCompatImageView, scannerDecoratedBarcodeView);
            }
        }

        // Reports the id held by layoutId at the moment the block was left by a break.
        final String resourceName = rootView.getResources().getResourceName(layoutId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
