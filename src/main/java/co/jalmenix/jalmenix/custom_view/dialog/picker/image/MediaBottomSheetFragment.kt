package co.jalmenix.jalmenix.custom_view.dialog.picker.image

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.custom_view.dialog.setExpandOnShow
import co.jalmenix.jalmenix.databinding.FragmentBtmMediaBinding
import co.jalmenix.jalmenix.util.BaseBottomSheetDialogFragment
import co.jalmenix.jalmenix.util.DialogFragmentViewBindingDelegate
import co.jalmenix.jalmenix.util.ScreenUtils
import co.jalmenix.jalmenix.util.fragmentArgument
import co.jalmenix.jalmenix.util.fragmentNullableArgument
import co.jalmenix.jalmenix.util.loadBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * [MediaBottomSheetFragment] is a bottom sheet dialog that previews a single media item
 * (image or video) and lets the user toggle its selection.
 */
class MediaBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /** @see [MediaSetting] */
    private var mediaSetting: MediaSetting by fragmentArgument()

    /** When true, hides the header controls and uses a transparent, frameless style. */
    private var isGoneTitle: Boolean? by fragmentNullableArgument()

    private val bindingDelegate = DialogFragmentViewBindingDelegate(
        FragmentBtmMediaBinding::class.java, this
    )

    private val bing: FragmentBtmMediaBinding by bindingDelegate

    private var player: ExoPlayer? = null

    /**
     * Tracks whether the user modified the media selection.
     * If true, a [CHANGE_ITEM_LIST_RESULT_KEY] bundle is sent on close to notify the parent fragment.
     */
    private var isSelectChanged = false

    /**
     * A Pair storing the state of the current media within the selection distinctively as follows ;
     * [Pair.first] :          The boolean state of the selected (true) or non-selected (false).
     * [Pair.second] (nullable) :      The selection order/index, used to transform into a dynamic/count number.
     */
    private var selectedItem: Pair<Boolean, Int?> = Pair(false, 0)

    /**
     * Working copy of the selected items, edited as the user toggles the current media.
     */
    private var selectedListResult = mutableListOf<AlbumItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isGoneTitle == true) {
            // A frameless transparent style is set in onCreate, before the dialog exists, because
            // setStyle has no effect once the dialog has been created.
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Transparent)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setExpandOnShow()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return bing.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the player and dropping its reference when the view is gone keeps playback from
        // continuing behind a closed sheet and frees its resources.
        player?.release()
        player = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupLayout hides all preview views first. The mime-type handler must run after it, so
        // it can make only the matching view visible again.
        setupLayout()
        mediaSetting.albumItem.album.mimeType.let(::showPreviewByMimeType)
        setupViews()
    }

    private fun setupViews() {
        // Working on a copy keeps mediaSetting.selectList unchanged, and it is that list the title
        // is based on in setupLayout.
        selectedListResult = mediaSetting.selectList.toMutableList()
        updateCheckState()
        bing.rightText.setOnClickListener {
            toggleSelection()
            updateSelectionUi()
        }
    }

    /** Updates the button checkbox appearance based on the initial selection number */
    private fun updateCheckState() {
        // selectNumber is a 0-based order, so it is shown plus one. For example, 0 appears as "1".
        val selectNumber = mediaSetting.selectNumber
        if (selectNumber != null) {
            bing.rightText.text = (selectNumber + 1).toString()
            bing.rightText.setBackgroundResource(R.drawable.bg_blue_408fff_corner_240)
            selectedItem = Pair(true, mediaSetting.selectNumber)
        } else {
            bing.rightText.text = ""
            bing.rightText.setBackgroundResource(R.drawable.ic_radio_non_active)
            selectedItem = Pair(false, mediaSetting.selectNumber)
        }
    }

    /** Renders the image preview */
    private fun loadImagePreview() {
        bing.zoomableImage.isVisible = true
        val path = mediaSetting.albumItem.album.path
        // This is a substring test on the whole URI string, so both http and https match, and so
        // would any local path that contains "http".
        if (path.toString().contains("http")) {
            // Use Glide for remote network URLs
            Glide.with(this)
                .asBitmap()
                .load(path)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        bing.zoomableImage.setImageBitmap(resource)
                    }

                    // Nothing to release here, because the bitmap is handed straight to the view
                    // and no placeholder is used.
                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                })
        } else {
            // 1. Decode through the content resolver first
            val standardResult =
                runCatching { requireContext().contentResolver.loadBitmap(path) }
            // The fallback runs only when the standard decode throws. If it succeeds but returns
            // null, nothing is shown and no fallback happens.
            if (standardResult.isFailure) {
                // 2. Fall back to region decoding
                loadPreview(path)
            }
            standardResult.getOrNull()
                ?.let(bing.zoomableImage::setImageBitmap)
        }
    }

    /** Render the video to the video player */
    private fun startVideoPlayback() {
        bing.player.isVisible = true
        bing.playerControl.visibility = View.VISIBLE
        player = ExoPlayer.Builder(requireContext()).build()
        player?.apply {
            val items = MediaItem.fromUri(mediaSetting.albumItem.album.path)
            setMediaItem(items)
            bing.player.player = player
            // The control view shares the same player as the player view, so both drive one
            // playback.
            bing.playerControl.player = bing.player.player
            prepare()
            playWhenReady = true
        }
    }

    /** Modifying layout changes such as preview mode etc. */
    private fun setupLayout() {
        bing.apply {
            player.isGone = true
            playerControl.isGone = true
            zoomableImage.isGone = true
            titleText.text = getString(
                R.string.s_slash_s,
                mediaSetting.selectList.size.toString(),
                mediaSetting.maxCount.toString()
            )
            closeButton.setOnClickListener {
                // A result is emitted only when the selection actually changed. Closing in any
                // other way, such as swiping or pressing back, emits nothing.
                if (isSelectChanged) {
                    // Bundle carrying the edited selection
                    val resultBundle = Bundle().apply {
                        putParcelableArrayList(
                            CHANGE_ITEM_LIST_RESULT_KEY,
                            ArrayList(selectedListResult)
                        )
                    }

                    // Sends the result to the listening fragment
                    setFragmentResult(KEY_BUNDLE_NAME, resultBundle)
                }
                dismiss()
            }
            // The close listener is attached before this early return. It is harmless, because the
            // button is hidden in this mode.
            if (isGoneTitle == true) {
                brace.isGone = true
                closeButton.isGone = true
                titleText.isGone = true
                rightText.isGone = true
                return
            }
        }
    }

    /** Shows the preview matching the media type */
    private fun showPreviewByMimeType(mimeType: MimeType) {
        when (mimeType) {
            MimeType.UNKNOWN -> Unit
            MimeType.JPEG,
            MimeType.BMP,
            MimeType.PNG,
            MimeType.GIF,
            MimeType.WEBP -> loadImagePreview()

            MimeType.MP4 -> startVideoPlayback()
            is MimeType.FILE -> Unit
        }
    }

    /**
     * Runs only after the content-resolver decode has failed. It decodes from the URI's file path,
     * so it can only read URIs that carry a filesystem path. Any failure is shown to the user in
     * an alert, and the image view stays empty.
     */
    private fun loadPreview(uri: Uri) {
        // 3. Decode only a screen-sized region of the file
        val regionResult = runCatching { decodeScreenRegion(uri) }
        regionResult.exceptionOrNull()?.let { error ->
            CustomAlertDialog.Builder(requireContext())
                .setMessage(error.message ?: "")
                .setPositiveButton(R.string.ok_button) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
        }
        regionResult.getOrNull()?.let(bing.zoomableImage::setImageBitmap)
    }

    /** Decodes the top-left, screen-sized region of the file at [uri]'s path */
    private fun decodeScreenRegion(uri: Uri): Bitmap {
        // Both branches force-unwrap the URI path and the decoder. A URI without a path, or a
        // decoder that comes back null, throws here and is caught by the runCatching in
        // loadPreview.
        val decoder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Modern Android (S+) method
            BitmapRegionDecoder.newInstance(uri.path!!)!!
        } else {
            // Legacy Android method (prior to Android 12)
            BitmapRegionDecoder.newInstance(uri.path!!, false)!!
        }
        val options: BitmapFactory.Options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        // The rectangle always starts at the origin and has the screen's size. An image larger
        // than the screen shows only its top-left part. For example, on a 1080x2400 screen a
        // 4000x3000 photo yields just its 1080x2400 corner, so a huge file is never decoded in
        // full.
        return try {
            decoder.decodeRegion(
                Rect(0, 0, ScreenUtils.getScreenWidthPixels(), ScreenUtils.getScreenHeightPixels()),
                options
            )
        } finally {
            decoder.recycle()
        }
    }

    /** Returns the selection count title text */
    private fun getPositiveText(): String {
        val text: String = getString(R.string.selected)
        val byText = getString(
            R.string.s_slash_s,
            selectedListResult.size.toString(),
            mediaSetting.maxCount.toString()
        )
        return "$text $byText"
    }

    /**
     * A selected item is removed by the index stored at selection time. If the list changed in
     * between, this removes whatever item now sits at that index. When the index is null,
     * deselecting does nothing and the state stays unchanged.
     */
    private fun toggleSelection() {
        if (selectedItem.first) {
            selectedItem.second?.let { index ->
                selectedListResult.removeAt(index)
                selectedItem = Pair(false, null)
                isSelectChanged = true
            }
        } else {
            // For an unselected item the second value is null after a deselect, or the original
            // null selectNumber, so this falls back to 0.
            val currentLower = selectedItem.second ?: 0
            // When maxCount is null the limit is 0, so selection is always refused and only the
            // toast appears.
            val upper = mediaSetting.maxCount ?: 0

            // Only select up to the maximum allowed range
            if ((currentLower + 1 <= upper) && (selectedListResult.size < upper)) {
                selectedListResult.add(mediaSetting.albumItem)
                // The new item is appended, so its order number is the last index. Shown 1-based,
                // it equals the list size.
                selectedItem = Pair(true, selectedListResult.lastIndex)
                isSelectChanged = true
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.batch_send_message_reached_message_count),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun updateSelectionUi() {
        if (selectedItem.first) {
            selectedItem.second?.let { position ->
                // Checked state
                bing.rightText.text = (position + 1).toString()
                bing.rightText.setBackgroundResource(R.drawable.bg_blue_408fff_corner_240)
            }
        } else {
            // non-Checked state
            bing.rightText.text = ""
            bing.rightText.setBackgroundResource(R.drawable.ic_radio_non_active)
        }
        /* Show the selection count in the title */
        bing.titleText.text = getPositiveText()
    }

    companion object {
        /**
         * The key identifier for retrieving the modified list of [AlbumItem]s back from
         * the result bundle when the dialog is closed.
         */
        const val CHANGE_ITEM_LIST_RESULT_KEY = "CHANGE_ITEM_LIST_RESULT"

        /**
         * The Fragment result key under which the modified result bundle will be listened/emitted.
         * Must match the key expected in the parent fragment's `setFragmentResultListener`.
         */
        const val KEY_BUNDLE_NAME = "MEDIA_BOTTOM_SHEET_FRAGMENT_KEY_BUNDLE"

        /**
         * Standard fragment tag for dialog management and identifying instances
         * in `FragmentManager`.
         */
        const val FRAGMENT_TAG = "MEDIA_BOTTOM_SHEET_FRAGMENT"

        fun newInstance(mediaSetting: MediaSetting) = MediaBottomSheetFragment().apply {
            this.mediaSetting = mediaSetting
            // This path shows the full header with count and select button. newInstanceFromPath
            // hides it.
            isGoneTitle = false
        }

        fun newInstanceFromPath(path: String, mimeType: MimeType) = MediaBottomSheetFragment().apply {
            isGoneTitle = true
            val item = AlbumItem(
                album = Album(
                    id = 0L,
                    displayName = "",
                    dateAdded = 0L,
                    mimeType = mimeType,
                    dataSize = 0L,
                    duration = 0L,
                    path = Uri.parse(path)
                ),
                isClick = false
            )
            // maxCount and selectNumber stay null. Selecting is impossible anyway, because the
            // select button is hidden in this mode.
            this.mediaSetting = MediaSetting(
                albumItem = item,
                selectList = arrayListOf()
            )
        }
    }
}
