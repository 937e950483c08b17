/*
 * Hosts the pick-up flow in a single container that starts with the QR code scanner and swaps
 * fragments through the IPickUpActivityToDo methods. It also owns a shared toolbar whose button
 * clicks are forwarded to whichever BackListener, MenuListener or CloseListener has been set. A
 * fragment lifecycle callback reacts to each new fragment view and restyles the toolbar:
 * transparent and offset below the status bar for the scanner, blue for other screens. It also
 * binds the toolbar items registered for that fragment's tag. A fragment result under
 * navigationRequestKey carrying an OrderDetailUiBundle finishes the activity with that bundle as
 * its result.
 */
package co.jalmenix.jalmenix.pick_up

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import co.jalmenix.jalmenix.MainActivity
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.databinding.ActivityPickUpBinding
import co.jalmenix.jalmenix.pick_up.order.OrderDetailUiBundle
import co.jalmenix.jalmenix.pick_up.qrcode.QrCodeScannerFragment
import co.jalmenix.jalmenix.pick_up.toolbar.PickUpToolbarControllerStatus
import app.pickup.toolbar.PickUpToolbarItemController
import app.pickup.toolbar.PickUpToolbarListener

class PickUpActivity : AppCompatActivity(), IPickUpActivityToDo {
    interface BackListener : ToolbarListener {
        fun onBack()
    }

    interface MenuListener : ToolbarListener {
        fun onMenu()
    }

    interface CloseListener : ToolbarListener {
        fun close()
    }

    /**
     * LazyThreadSafetyMode.NONE skips synchronization; the binding is first read in onCreate on
     * the main thread, once layoutInflater is usable.
     */
    private val bindingDelegate = lazy(LazyThreadSafetyMode.NONE) {
        ActivityPickUpBinding.inflate(layoutInflater)
    }

    private val binding by bindingDelegate
    private lateinit var pickUpToolbarItemStatus: PickUpToolbarItemStatus
    private lateinit var pickUpToolbarItemController: PickUpToolbarItemController

    var menuListener: MenuListener? = null
    var backListener: BackListener? = null
    var closeListener: CloseListener? = null
    /**
     * False right after the scanner offset is applied, true otherwise. Example: the scanner view
     * sets it false; the next non-scanner view sees false, resets the constraints and sets it
     * true; a further non-scanner view skips the reset.
     */
    private var toolbarLayoutPending: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Registered with this activity as lifecycle owner, so results arrive only while it is at
        // least started. A result without an OrderDetailUiBundle under orderDetailResultKey is
        // ignored and the activity stays open.
        supportFragmentManager.setFragmentResultListener(navigationRequestKey, this) { key, bundle ->
            if (key == navigationRequestKey) {
                // Handle the result data from the "NavigationRequestKey"
                val resultDataOrderDetailUiBundle: OrderDetailUiBundle? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(orderDetailResultKey, OrderDetailUiBundle::class.java)
                } else {
                    bundle.getParcelable<Parcelable>(orderDetailResultKey) as? OrderDetailUiBundle
                }
                if (resultDataOrderDetailUiBundle != null) {
                    // The bundle is put into a new Intent's extras under the same
                    // orderDetailResultKey, so the caller reads it back with that key.
                    val intent = Intent().apply {
                        val bundles = Bundle()
                        bundles.putParcelable(orderDetailResultKey, resultDataOrderDetailUiBundle)
                        putExtras(bundles)
                    }
                    // The result code is MainActivity.NOTIFICATION_ID. setResult must run before
                    // finish for the result to reach the caller.
                    setResultData(MainActivity.NOTIFICATION_ID, intent)
                    finish()
                }
            }
        }

        pickUpToolbarItemStatus = PickUpToolbarItemStatus(this)
        pickUpToolbarItemController = PickUpToolbarItemController(binding)
        // The right, left and second-right buttons map to the close, back and menu listeners; a
        // click with no listener set does nothing.
        pickUpToolbarItemController.listener = object : PickUpToolbarListener {
            override fun onRightButtonClick() {
                closeListener?.close()
            }

            override fun onLeftButtonClick() {
                backListener?.onBack()
            }

            override fun onRight2ButtonClick() {
                menuListener?.onMenu()
            }
        }

        makeStatusBarTransparent()

        // Registering with recursive set to true also reports fragments from child fragment
        // managers, so their views drive the toolbar too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentListener, true)

        // On recreation the fragment manager restores the earlier fragments, so the scanner is
        // added only on a first start.
        if (savedInstanceState == null) {
            createFragmentTransaction(QrCodeScannerFragment.newInstance(), "QrCodeScannerFragment").commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering and clearing these references stops the fragment manager and toolbar
        // controller from calling back into this destroyed activity.
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentListener)
        pickUpToolbarItemController.listener = null
        closeListener = null
        viewModelStore.clear()
        supportFragmentManager.clearFragmentResultListener(navigationRequestKey)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Detaching and re-attaching the last fragment with commitNow rebuilds its view at once
        // under the new configuration. That fires onFragmentViewCreated again and re-runs the
        // toolbar setup.
        val backStackEntries = supportFragmentManager.fragments
        if (backStackEntries.isNotEmpty()) {
            supportFragmentManager.beginTransaction().detach(supportFragmentManager.fragments.last()).commitNow()
            supportFragmentManager.beginTransaction().attach(supportFragmentManager.fragments.last()).commitNow()
        }
    }
    /**
     * Clears everything before showing the new fragment. Each current fragment is removed, each
     * back stack entry is popped immediately, and the new one replaces the container without a
     * back stack entry. Example: with two entries, two immediate pops leave none, so the new
     * fragment has nothing to pop back to.
     */
    override fun addFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.fragments.forEach { fgm ->
            supportFragmentManager.beginTransaction().remove(fgm).commit()
        }
        repeat(supportFragmentManager.backStackEntryCount) {
            supportFragmentManager.popBackStackImmediate()
        }
        createFragmentTransaction(fragment, tag).commit()
    }

    override fun replaceFragment(fragment: Fragment, tag: String) {
        // Unlike addFragment, the previous fragment stays reachable through a back stack entry
        // named by tag, which backStack can later pop to.
        createFragmentTransaction(fragment, tag).addToBackStack(tag).commit()
    }

    override fun dismiss() {
        finish()
    }
    /**
     * Pops asynchronously back to the entry named tag. With
     * FragmentManager.POP_BACK_STACK_INCLUSIVE as flag that entry is popped too; with 0 it stays.
     */
    override fun backStack(tag: String, flag: Int) {
        supportFragmentManager.popBackStack(tag, flag)
    }

    /**
     * Every transaction targets layoutMainContainer and registers the fragment under tag, which
     * the lifecycle callback uses to choose the toolbar state.
     */
    private fun createFragmentTransaction(fragment: Fragment, tag: String): FragmentTransaction = supportFragmentManager
        .beginTransaction()
        .replace(binding.layoutMainContainer.id, fragment, tag)
    override fun setResultData(resultCode: Int, resultData: Intent?) {
        setResult(resultCode, resultData)
    }
    override fun updateToolbar(vararg pickUpToolbarControllerStatus: PickUpToolbarControllerStatus) {
        pickUpToolbarItemController.hideParts(*pickUpToolbarControllerStatus)
    }

    private val fragmentListener = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?
        ) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState)
            // Fragments tagged ProgressDialog leave the toolbar untouched, so showing a progress
            // dialog does not restyle it.
            if (f.tag != "ProgressDialog") {
                if (f.tag == "QrCodeScannerFragment") {
                    // The content is laid out behind the status bar, so for the scanner the
                    // toolbar is stretched by the status bar height and drawn transparent.
                    applyToolbarOffset(getStatusBarHeight())
                    setToolbarTransparent()
                    toolbarLayoutPending = false
                } else {
                    setToolbarBlue()
                    // Resets only once after the scanner offset; later non-scanner views find the
                    // flag already true.
                    if (!toolbarLayoutPending) {
                        resetToolbarConstraints()
                        toolbarLayoutPending = true
                    }
                }
                // Tags without an entry in items keep the current toolbar contents; only the
                // background and constraints change.
                pickUpToolbarItemStatus.items[f.tag]?.let {
                    pickUpToolbarItemController.bind(it)
                }
            }
        }
    }

    /**
     * Lays content out behind a transparent status bar with dark status bar icons. This is why the
     * scanner screen needs the offset from applyToolbarOffset.
     */
    private fun makeStatusBarTransparent() {
        @Suppress("DEPRECATION") with(window) {
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = android.graphics.Color.TRANSPARENT
        }
    }

    /**
     * Looks up the platform dimen status_bar_height by name; if no identifier is found, 0 is
     * returned and no offset is applied.
     */
    private fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * Pins the container's top to the toolbar's top, so the content starts under the toolbar, and
     * sets the toolbar height to the status bar height plus toolbar_height. Example: a 24 px
     * status bar and a 56 px toolbar_height give an 80 px toolbar.
     */
    private fun applyToolbarOffset(statusBarHeight: Int) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        binding.statusBarHeight.setGuidelineBegin(statusBarHeight)
        constraintSet.connect(
            binding.layoutMainContainer.id,
            ConstraintSet.TOP,
            binding.toolbarConstraintLayout.id,
            ConstraintSet.TOP
        )

        val toolbarHeight = resources.getDimensionPixelOffset(R.dimen.toolbar_height)
        val totalToolbarHeight = statusBarHeight + toolbarHeight
        constraintSet.constrainHeight(binding.toolbarConstraintLayout.id, totalToolbarHeight)

        constraintSet.applyTo(binding.root)
    }

    /**
     * Puts the container below the toolbar again and pins the toolbar's top to the parent top,
     * replacing the top link set by applyToolbarOffset.
     */
    private fun resetToolbarConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)

        constraintSet.connect(
            binding.layoutMainContainer.id,
            ConstraintSet.TOP,
            binding.toolbarConstraintLayout.id,
            ConstraintSet.BOTTOM
        )

        constraintSet.connect(
            binding.toolbarConstraintLayout.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )

        constraintSet.applyTo(binding.root)
    }
    private fun setToolbarTransparent() {
        pickUpToolbarItemController.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
    }

    private fun setToolbarBlue() {
        val blueColor = ContextCompat.getColor(this, R.color.blue_408FFF)
        pickUpToolbarItemController.setBackgroundColor(blueColor)
    }

    /**
     * Keys shared with the fragments that post the navigation result: navigationRequestKey names
     * the request and orderDetailResultKey the OrderDetailUiBundle inside it.
     */
    companion object {
        const val orderDetailResultKey = "resultDataOrderDetailUiBundleKey"
        const val navigationRequestKey = "navigationToMainActivityRequestKey"
    }

    /**
     * Member-less type shared by BackListener, MenuListener and CloseListener.
     */
    interface ToolbarListener
}
