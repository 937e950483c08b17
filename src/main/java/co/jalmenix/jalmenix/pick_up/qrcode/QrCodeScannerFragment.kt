/*
 * Scans an order's QR code and looks up the decoded text as an order id through the view model,
 * then reacts to the events the view model emits. On each resume the fragment starts the camera if
 * permission is granted; otherwise it asks for permission, at most once per fragment instance.
 * Scanning uses decodeSingle, so one code is handled at a time, and only the OK button of an error
 * dialog starts the scanner again. A found order is posted as a fragment result under
 * PickUpActivity's navigation key, and a close from the activity dismisses the flow.
 */
package co.jalmenix.jalmenix.pick_up.qrcode

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.databinding.FragmentQrCodeScannerBinding
import co.jalmenix.jalmenix.pick_up.IPickUpActivityToDo
import co.jalmenix.jalmenix.pick_up.IPickUpFragment
import co.jalmenix.jalmenix.pick_up.PickUpActivity
import co.jalmenix.jalmenix.pick_up.getPickUpActivityToDo
import co.jalmenix.jalmenix.pick_up.observePickUpListeners
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import co.jalmenix.jalmenix.pick_up.repository.PickUpRepository
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.LocaleHelper
import co.jalmenix.jalmenix.util.UiEvent
import com.journeyapps.barcodescanner.BarcodeResult
import kotlinx.coroutines.launch

/**
 * First screen of the pick-up flow: scans an order's QR code, looks the order up and hands it to
 * PickUpActivity, which returns it to the order screens. "Enter order number" opens
 * InputOrderNumberFragment for orders without a readable code.
 */
class QrCodeScannerFragment : IPickUpFragment(R.layout.fragment_qr_code_scanner) {

    companion object {
        const val TAG = "QrCodeScannerFragment"

        @JvmStatic
        fun newInstance() = QrCodeScannerFragment()

        /** Called by QrCodeScanResultHandler with each decoded code; the code is the order id. */
        @JvmStatic
        fun handleResult(fragment: QrCodeScannerFragment, result: BarcodeResult) {
            fragment.onScanned(result.text)
        }
    }

    private val pickUpActivityToDo: IPickUpActivityToDo by getPickUpActivityToDo()

    /**
     * The factory runs only when this fragment's view model store has no view model yet, so the
     * repository and error resolver are built once per view model, not once per view.
     */
    private val viewModel: QrCodeScannerViewModel by viewModels {
        QrCodeScannerViewModelFactory(
            PickUpRepository(RetrofitApiFactory.createConsoleApi(GenericRetrofitService)),
            DefaultErrorMessageResolver()
        )
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView; the permission callback and startScanning
     * use safe calls, so they do nothing while there is no view.
     */
    private var binding: FragmentQrCodeScannerBinding? = null

    /**
     * Returning from the permission dialog resumes the fragment again; without this flag, a denial
     * would bring up a new request on every resume.
     */
    private var cameraPermissionRequested = false

    /** The camera starts only once the user allowed it; without it the order number can be typed. */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startScanning() else binding?.enterText?.text = getString(R.string.qr_code_scanner_camera_permission_denied)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentQrCodeScannerBinding.bind(view).also { binding = it }
        binding.enterText.setOnClickListener {
            pickUpActivityToDo.replaceFragment(InputOrderNumberFragment.newInstance(), InputOrderNumberFragment.TAG)
        }
        observePickUpListeners(object : PickUpActivity.CloseListener {
            override fun close() {
                pickUpActivityToDo.dismiss()
            }
        })
        // Collection is tied to the view lifecycle scope, so it is cancelled when the view is
        // destroyed and started again for each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.orderLiveDataSharedFlow.collect { event -> onOrderEvent(event) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Because the scanner is paused in onPause, it is resumed here each time the fragment
        // comes back while permission is held.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startScanning()
        } else if (!cameraPermissionRequested) {
            cameraPermissionRequested = true
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onPause() {
        super.onPause()
        binding?.barcodeView?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** One code at a time: the next decode is armed again only after a failed lookup. */
    private fun startScanning() {
        binding?.barcodeView?.let {
            it.resume()
            // The new handler passes the decoded result back through handleResult into onScanned.
            it.decodeSingle(QrCodeScanResultHandler(this))
        }
    }

    private fun onScanned(orderId: String) {
        // The not-found message and the current locale tag are read here on the fragment side,
        // then passed into the lookup.
        viewModel.getOrder(orderId, getString(R.string.pick_up_order_not_found), LocaleHelper.currentLocale.toLanguageTag())
    }

    private fun onOrderEvent(event: UiEvent<OrderDetailUiBundle>?) {
        // A null event is ignored. Every event that ends a lookup calls onComplete before it shows
        // a result or an error.
        when (event) {
            null -> {}
            is UiEvent.ShowProgressEvent -> onRefresh()
            is UiEvent.DataEvent -> {
                onComplete()
                sendOrderToPickUpActivity(event.item)
            }
            is UiEvent.ErrorEvent -> {
                onComplete()
                showError(CustomAlertDialog.Builder(requireContext()).setTitle(event.title).setMessage(event.throwable))
            }
            is UiEvent.ShowMultipleLanguagesErrorEvent -> {
                onComplete()
                showError(CustomAlertDialog.Builder(requireContext()).setTitleRes(event.errorTitle).setMessageRes(event.errorMessage))
            }
        }
    }

    private fun showError(builder: CustomAlertDialog.Builder) {
        builder.setPositiveButton(R.string.ok_button) { dialog, _ ->
            dialog.dismiss()
            // Scanning starts again only after the user dismisses the error. A successful lookup
            // leaves the scanner idle, because the flow moves on to the order.
            startScanning()
        }.create().show()
    }

    /** PickUpActivity ends the flow with the order, and the order screens open it. */
    private fun sendOrderToPickUpActivity(order: OrderDetailUiBundle) {
        setFragmentResult(PickUpActivity.navigationRequestKey, bundleOf(PickUpActivity.orderDetailResultKey to order))
    }
}
