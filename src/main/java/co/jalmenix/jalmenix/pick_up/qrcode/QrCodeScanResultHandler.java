/*
 * Acts as the scanner's barcode callback: each decoded result is passed, together with the
 * fragment given at construction, to the static QrCodeScannerFragment.handleResult, and possible
 * result points go to the BarcodeCallback default method.
 */
package co.jalmenix.jalmenix.pick_up.qrcode;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.List;

public final class QrCodeScanResultHandler implements BarcodeCallback {

    public final QrCodeScannerFragment fragment;

    public QrCodeScanResultHandler(QrCodeScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void possibleResultPoints(List resultPoints) {
        BarcodeCallback.super.possibleResultPoints(resultPoints);
    }

    @Override
    public final void barcodeResult(BarcodeResult result) {
        QrCodeScannerFragment.handleResult(fragment, result);
    }
}
