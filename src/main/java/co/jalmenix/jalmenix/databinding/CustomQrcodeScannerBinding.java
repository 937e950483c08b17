/*
 * Binds the QR code scanner layout, inflated straight into a caller's container, holding a barcode
 * view and a viewfinder view. inflateInto adds the layout to the parent and binds that parent.
 * bind requires both views and throws NullPointerException naming the first missing id.
 */
package co.jalmenix.jalmenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.jalmenix.jalmenix.R;
import co.jalmenix.jalmenix.pick_up.ScannerBarcodeView;
import co.jalmenix.jalmenix.pick_up.ScannerViewfinderView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomQrcodeScannerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ScannerBarcodeView barcodeView;

  @NonNull
  public final ScannerViewfinderView viewfinderView;

  public CustomQrcodeScannerBinding(@NonNull View rootView,
      @NonNull ScannerBarcodeView barcodeView, @NonNull ScannerViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomQrcodeScannerBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, which then serves as the binding root.
    inflater.inflate(R.layout.custom_qrcode_scanner, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomQrcodeScannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The barcode view is found under R.id.zxing_barcode_surface and the viewfinder under
      // R.id.zxing_viewfinder_view.
      id = R.id.zxing_barcode_surface;
      ScannerBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      ScannerViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // rootView is the container passed to inflateInto when called from there.
      return new CustomQrcodeScannerBinding(rootView, barcodeView, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
