/*
 * Shows an image given by Uri in a zoomable view under a square frame, and returns the part of the
 * full-size image that lies inside that frame. onViewCreated reads the image's MediaStore
 * orientation and passes it to the view model. It then collects the view model's events. A success
 * event sets copyUri, and that image is decoded and shown. On Done, cropBitmap maps the frame from
 * view coordinates back to source pixels and hands the result to bitmapCallback. Both buttons end
 * with channel?.clearSelection().
 */
package co.jalmenix.jalmenix.ImageEditor

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import app.bootstrap.ToolbarView

import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.ZoomableImageView
import co.jalmenix.jalmenix.databinding.FragmentImageEditorBinding
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.CompositeCoroutinesJob
import co.jalmenix.jalmenix.util.fragmentArgument

import kotlinx.coroutines.launch

import kotlin.math.min
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ImageEditorFragment : BaseFragment(R.layout.fragment_image_editor) {
    /**
     * Receives the cropped bitmap; if it is null, the crop is still computed and then dropped.
     */
    var bitmapCallback: BitmapCallback? = null

    /**
     * Set by newInstance and read in onViewCreated for the orientation query.
     */
    private var imageUri by fragmentArgument<Uri>()

    /**
     * Cached per view lifecycle by the nested delegate, so it must not be read when no view
     * exists.
     */
    private val viewBinding by ViewBindingDelegate(this, FragmentImageEditorBinding::bind)

    private val viewModel by lazy { ImageEditorViewModel() }
    private val jobHolder = CompositeCoroutinesJob()

    companion object {
        fun newInstance(uri: Uri): ImageEditorFragment {
            return ImageEditorFragment().also { it.imageUri = uri }
        }
    }

    /**
     * Assigned only by a success event. onCropConfirmed checks isInitialized, so Done does nothing
     * before the event arrives.
     */
    lateinit var copyUri: Uri
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        channel?.apply {
            showContent()
            closeDrawer()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        channel?.showEmptyState()
        jobHolder.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val contentMarginPx = resources.getDimensionPixelOffset(R.dimen.dimen_16dp)
        val wm = context?.applicationContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val widthSource: Float
        val heightSource: Float
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            widthSource = wm.currentWindowMetrics.bounds.width().toFloat()
            heightSource = wm.currentWindowMetrics.bounds.height().toFloat()
        } else {
            val metrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(metrics)
            widthSource = metrics.widthPixels.toFloat()
            heightSource = metrics.heightPixels.toFloat()
        }

        // Scoped to the view lifecycle and also registered in jobHolder, which onDestroyView
        // cancels.
        jobHolder.add(viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.events.collect{event ->
                    when (event) {
                        is ImageEditorViewModel.UriEvent.UriEventFailure -> Toast.makeText(requireContext(), event.message, Toast.LENGTH_LONG).show()
                        is ImageEditorViewModel.UriEvent.UriEventSuccess -> {
                            copyUri = event.uri
                            val bitmap = requireContext().contentResolver.openInputStream(copyUri).use { BitmapFactory.decodeStream(it) }
                            viewBinding.zoomableImageEditor.setImageBitmap(bitmap)
                        }
                    }
                }
            }
        })

        // Vertical padding that leaves a square crop area of screen width in the middle
        val spaceTopBottom = (heightSource - widthSource - 2 * contentMarginPx) / 2
        // There is no horizontal padding, so the frame spans the full width. For example, a
        // 1080×2000 window with a 48px margin gives spaceTopBottom = (2000-1080-96)/2 = 412.
        val spaceLeftRight = 0f

        val zoomableImage = viewBinding.zoomableImageEditor

        // Despite its name, this holds the orientation value itself. It stays 0 when the query
        // returns null, has no rows or lacks the column.
        var orientationColumnIndex = 0

        val cursor: Cursor? = zoomableImage.context.contentResolver.query(imageUri, arrayOf(
            MediaStore.Images.ImageColumns.ORIENTATION), null, null, null)

        if (cursor != null) {
            val index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION)
            // If there are several rows, the last row's value wins.
            while (cursor.moveToNext()) {
                orientationColumnIndex = if (index >= 0) cursor.getInt(index) else 0
            }
            cursor.close()
        }
        viewModel.processingOrientationLogic(orientationColumnIndex, imageUri, zoomableImage.context)

        zoomableImage.setMinDimension(widthSource)
        zoomableImage.showType = ZoomableImageView.ShowType.FIT_MIN_LENGTH
        zoomableImage.setBoundaryPadding(spaceLeftRight, spaceTopBottom)

        viewBinding.textBtnDoneImageEditor.setOnClickListener {
            onCropConfirmed(spaceLeftRight, spaceTopBottom, it)
        }
        viewBinding.cancel.setOnClickListener {
            onCancelClicked(it)
        }
    }

    // Cuts the square area inside the boundary padding out of the full-size source image
    private fun cropBitmap(limitLeftRight: Float, limitTopBottom: Float): Bitmap {
        // Decodes the source again at full size, so the crop uses original pixels rather than the
        // displayed scaling.
        val sourceBitmap = requireContext().contentResolver.openInputStream(copyUri).use { BitmapFactory.decodeStream(it) }

        val zoomableImage = viewBinding.zoomableImageEditor
        // Inverts the total display scale. With initialScale 0.25 and saveScale 2 the image is
        // shown at 0.5, so each view pixel covers 2 source pixels.
        val sourceToZoomableViewScale = 1 / (zoomableImage.saveScale * zoomableImage.initialScale)
        val imagePosition = zoomableImage.imagePosition
        val horizontalPadding = imagePosition.x
        val verticalPadding = imagePosition.y

        val zoomableWidth = zoomableImage.width.toFloat()
        val zoomableShorterLen = min(zoomableWidth - limitLeftRight * 2, zoomableImage.height - 2 * limitTopBottom)

        // imagePosition is the image's offset inside the view. With x = -150, no side padding and
        // a factor of 2, left = 300.
        var left = Math.round((-horizontalPadding + limitLeftRight) * sourceToZoomableViewScale)
        var top = Math.round((-verticalPadding + limitTopBottom) * sourceToZoomableViewScale)
        var length = Math.round(zoomableShorterLen * sourceToZoomableViewScale)

        // Length is capped before the shifts below, so that moving left or top back inside the
        // bitmap cannot make them negative.
        if (length > min(sourceBitmap.width, sourceBitmap.height)) {
            length = min(sourceBitmap.width, sourceBitmap.height)
        }
        if (left < 0) {
            left = 0
        } else if (left + length > sourceBitmap.width) {
            left = sourceBitmap.width - length
        }
        if (top < 0) {
            top = 0
        } else if (top + length > sourceBitmap.height) {
            top = sourceBitmap.height - length
        }

        return Bitmap.createBitmap(sourceBitmap, left, top, length, length)
    }

    private fun onCropConfirmed(limitLeftRight: Float, limitTopBottom: Float, view: View) {
        // Without a loaded copy there is nothing to crop.
        if (!::copyUri.isInitialized) return
        val bitmap = cropBitmap(limitLeftRight, limitTopBottom)
        bitmapCallback?.onBitmapReady(bitmap)
        channel?.clearSelection()
    }

    private fun onCancelClicked(view: View) {
        channel?.clearSelection()
    }

    /**
     * Caches a ViewBinding for the current view and forgets it when that view's lifecycle is
     * destroyed.
     */
    class ViewBindingDelegate<T : ViewBinding>(
        private val fragment: Fragment,
        private val viewBindingFactory: (View) -> T
    ) : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {

        private var cachedBinding: T? = null

        /**
         * Registered on the view lifecycle, so a recreated view gets a fresh binding.
         */
        override fun onDestroy(owner: LifecycleOwner) {
            cachedBinding = null
        }

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            // Binds from requireView, which throws if no view exists. The binding is cached, and
            // the observer added, only while the view lifecycle is at least INITIALIZED, meaning
            // any state except DESTROYED. Otherwise a new uncached binding is returned on each
            // read.
            return cachedBinding ?: run {
                val view = fragment.requireView()
                viewBindingFactory(view).also {
                    if (fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
                        cachedBinding = it
                    }
                }
            }
        }
    }
}
