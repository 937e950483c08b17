/*
 * Edits the signed-in person's profile: name, phone with country code, email and avatar photo, and
 * shows role, employee code and shop chips as read-only values. Text edits, country picks and
 * chosen photos go into PersonalProfileEditorViewModel, and LiveData from that view model drives
 * each field's enabled or cleared state, the validation warnings, the save button and the avatar
 * image. onViewCreated registers every observer first, then asks the view model to load the user,
 * and calls setupViews last. Camera and gallery results come back through onActivityResult and
 * pass through the channel's image editor before the bitmap reaches the view model.
 */
package co.jalmenix.jalmenix.personal_profile_editor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import co.jalmenix.jalmenix.ImageEditor.BitmapCallback
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract
import co.jalmenix.jalmenix.custom_view.dialog.picker.country.OnCountrySelectedListener
import app.image.GlideRoundedCornersWithBorder
import co.jalmenix.jalmenix.ChatContract
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.custom_view.ChipPadding
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.custom_view.dialog.picker.country.CountryCodePickerDialog
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.data.bean.User
import co.jalmenix.jalmenix.databinding.FragmentPersonalProfileEditorBinding
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.BitmapStore
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.DisplayText
import co.jalmenix.jalmenix.util.ImagePickerFactory
import co.jalmenix.jalmenix.util.PhoneNumberFormatter
import co.jalmenix.jalmenix.util.UiAction
import co.jalmenix.jalmenix.util.permission.RoleStringUtil as RoleNameResolver
import co.jalmenix.jalmenix.util.permission.SystemPermission
import co.jalmenix.jalmenix.util.fragmentViewBinding
import co.jalmenix.jalmenix.util.fragmentArgument
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import com.hbb20.CCPCountry
import com.sangcomz.fishbun.FishBun
import java.util.Locale
import app.snackbar.CustomSnackbars
import app.bootstrap.ToolbarView

/**
 * Screen that takes a User through its arguments and reports a successful save to an optional
 * OnSavedListener.
 */
class PersonalProfileEditorFragment : BaseFragment(R.layout.fragment_personal_profile_editor) {
    /**
     * Called from the save-result observer when UiAction.Data carries false, just before the
     * confirmation snackbar is shown.
     */
    interface OnSavedListener {
        fun onSaved()
    }

    companion object {
        /**
         * Request codes that onActivityResult uses to tell a gallery result from a camera result.
         */
        const val REQUEST_GALLERY = 11
        const val REQUEST_CAMERA = 2

        /**
         * The user is kept in the arguments, so a fragment the system recreates still has it. It
         * must be in place before viewModel is first read, because the factory captures it.
         */
        fun newInstance(user: User): PersonalProfileEditorFragment {
            return PersonalProfileEditorFragment().apply {
                this.user = user
            }
        }
    }

    /**
     * Set by the host; when null, a save still shows the snackbar and no one else is told.
     */
    var listener: OnSavedListener? = null
    /**
     * Backed by the fragment's arguments bundle, so it must be set through newInstance before any
     * code reads it.
     */
    private var user: User by fragmentArgument()
    /**
     * Bound to the inflated layout; only valid while the fragment's view exists.
     */
    private val viewBinding: FragmentPersonalProfileEditorBinding by fragmentViewBinding(FragmentPersonalProfileEditorBinding::bind)

    /**
     * Built lazily on first access, so the repositories and their Retrofit services are created at
     * most once per view model store.
     */
    private val viewModel: PersonalProfileEditorViewModel by viewModels {
        PersonalProfileEditorViewModelFactory(
            iPersonalRepositoryFlow = PersonalRepositoryFlow(
                iPhotoRepository = PhotoRepository(GenericRetrofitService.createEasyChatService()),
                iAdminSystemUserData = AdminSystemUserData(GenericRetrofitService.createConsoleService()),
                shopsProvider = ShopsRepository(GenericRetrofitService.createEasyChatService()),
                user = user
            ),
            errorMessageWidgetDomain = DefaultErrorMessageResolver()
        )
    }

    /**
     * The toolbar setup runs each time a toolbar is attached, after the base class has handled it.
     */
    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        initToolbar()
    }

    /**
     * Both branches hand the picked image to the channel's image editor and only act on RESULT_OK;
     * when channel is null, the result is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera wrote its photo to photoURI through EXTRA_OUTPUT, so the returned intent is
        // not read here.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                channel?.editImage(photoURI, object : BitmapCallback {
                    override fun onBitmapReady(bitmap: Bitmap) {
                        viewModel.setImageBitmap(requireContext(), bitmap)
                    }
                })
            }
        } else {
            if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK && data != null) {
                // The picker is limited to one image in selectImages, so only the first URI in the
                // list is used.
                val imagePathList = data.getParcelableArrayListExtra<Uri>(FishBun.INTENT_PATH) as ArrayList<Uri>
                channel?.editImage(imagePathList[0], object : BitmapCallback {
                    override fun onBitmapReady(bitmap: Bitmap) {
                        viewModel.setImageBitmap(requireContext(), bitmap)
                    }
                })
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Lazy, so openCamera and the camera branch of onActivityResult use the same temp file for the
     * life of this fragment instance, and no file is made until the camera is first used.
     */
    private val photoURI: Uri by lazy {
        BitmapStore.getUriForFile(requireContext(), BitmapStore.createTempImageFile(requireContext()))
    }

    /**
     * Each step is skipped when there is no channel.
     */
    private fun initToolbar() {
        channel?.also {
            it.closeDrawer()
            it.hideKeyboard()
            it.finishView()
            it.refreshHeader()
            it.setToolbarTitle(getString(R.string.personal_profile_editor_toolbar_title))
        }
    }

    /**
     * Without the camera permission this only asks for it, and the user has to tap again once it
     * is granted.
     */
    private fun openCamera() {
        val permission = SystemPermission.Permission.CAMERA
        if (SystemPermission.hasPermission(requireContext(), permission)) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            startActivityForResult(intent, REQUEST_CAMERA)
        } else {
            SystemPermission.requestPermission(requireActivity(), permission)
        }
    }

    private fun setupViews() {
        // The current photo shows, and a save without a new one keeps it.
        viewModel.setImageUrl(user.profilePath)

        // Each keystroke sends the whole current name to the view model.
        viewBinding.editTextNamePersonalProfileEditor.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onNameChanged(s.toString())
            }
        })

        // The formatting watcher is added before phoneNumberTextWatcher, so the view model is
        // given the text after that watcher has run on the edit.
        viewBinding.editTextPhonePersonalProfileEditor.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        viewBinding.editTextPhonePersonalProfileEditor.addTextChangedListener(phoneNumberTextWatcher())

        viewBinding.editTextEmailPersonalProfileEditor.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onEmailChanged(s.toString())
            }
        })

        viewBinding.textRolePersonalProfileEditor.text = RoleNameResolver.getRoleName(user.role)
        // A code that DisplayText does not count as meaningful is shown as "-".
        if (DisplayText.isMeaningful(user.employeeCode)) {
            viewBinding.textEmployeeIdPersonalProfileEditor.text = user.employeeCode
        } else {
            viewBinding.textEmployeeIdPersonalProfileEditor.text = "-"
        }

        // One shared set of layout parameters holds every chip at 24dp high with no margins; an
        // empty shop list leaves the group empty.
        viewBinding.chipGroupPersonalProfileEditor.run {
            val layoutParams = ChipGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, 0, 0, 0)
            layoutParams.height = resources.getDimensionPixelOffset(R.dimen.dimen_24dp)
            user.shopInformations.forEach { shop ->
                addView(createShopChip(shop), layoutParams)
            }
        }
    }

    /**
     * Builds one outlined, non-closable chip that shows the shop's name.
     */
    private fun createShopChip(shop: ShopInformation): Chip {
        return ChipPadding(requireContext(), Rect(0, 0, 0, 0)).apply {
            // Turned off so the Material chip keeps the 24dp height set by the group's layout
            // parameters and is not padded out to the minimum touch target.
            setEnsureMinTouchTargetSize(false)
            text = shop.name
            setTextAppearance(R.style.chipFontTxSize12Blue408fffRobotoBold)
            isCloseIconVisible = false
            chipStrokeColor = ResourcesCompat.getColorStateList(
                resources,
                R.color.blue_9FC7FF,
                null
            )
            chipStrokeWidth = resources.getDimensionPixelOffset(R.dimen.dimen_1dp).toFloat()
            chipBackgroundColor = ResourcesCompat.getColorStateList(
                resources,
                R.color.white,
                null
            )
            setTextStartPaddingResource(R.dimen.dimen_7dp)
            setTextEndPaddingResource(R.dimen.dimen_7dp)
            setIconStartPaddingResource(R.dimen.dimen_1dp)
            setIconEndPaddingResource(R.dimen.dimen_1dp)
            gravity = Gravity.CENTER
        }
    }

    private fun selectImages() {
        // One picture; the factory leaves GIFs out of the list.
        ImagePickerFactory.buildImagePicker(requireContext(), this, arrayListOf(), 1, REQUEST_GALLERY)
            .startAlbum()
    }

    /**
     * Reports in afterTextChanged, not onTextChanged as the name and email watchers do, so the
     * value it sends follows the formatting watcher's edit.
     */
    private fun phoneNumberTextWatcher() = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            viewModel.onPhoneChanged(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData delivers only once the view lifecycle is started, after setupViews has added
        // the watchers, so each setText here also fires the name watcher and sends the shown value
        // back to the view model.
        viewModel.nameState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PersonalProfileEditorViewModel.FieldState.Disable -> {
                    viewBinding.editTextNamePersonalProfileEditor.isEnabled = false
                    viewBinding.editTextNamePersonalProfileEditor.isClickable = false
                    viewBinding.editTextNamePersonalProfileEditor.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gray_AFAFAF
                        )
                    )
                    viewBinding.editTextNamePersonalProfileEditor.setText(state.value)
                }
                is PersonalProfileEditorViewModel.FieldState.DisableNotValue -> {
                    viewBinding.editTextNamePersonalProfileEditor.isEnabled = false
                    viewBinding.editTextNamePersonalProfileEditor.isClickable = false
                    viewBinding.editTextNamePersonalProfileEditor.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gray_AFAFAF
                        )
                    )
                    viewBinding.editTextNamePersonalProfileEditor.setText("")
                }
                is PersonalProfileEditorViewModel.FieldState.Enable -> {
                    viewBinding.editTextNamePersonalProfileEditor.setText(state.value)
                }
            }
        }

        // Phone states also set the country picker, either from the number or from the device
        // locale.
        viewModel.phoneState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PersonalProfileEditorViewModel.FieldState.Disable -> {
                    viewBinding.editTextPhonePersonalProfileEditor.isEnabled = false
                    viewBinding.editTextPhonePersonalProfileEditor.isClickable = false
                    viewBinding.editTextPhonePersonalProfileEditor.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gray_AFAFAF
                        )
                    )
                    applyPhoneNumber(state.value)
                }
                is PersonalProfileEditorViewModel.FieldState.DisableNotValue -> {
                    viewBinding.editTextPhonePersonalProfileEditor.isEnabled = false
                    viewBinding.editTextPhonePersonalProfileEditor.isClickable = false
                    viewBinding.editTextPhonePersonalProfileEditor.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gray_AFAFAF
                        )
                    )
                    viewBinding.editTextPhonePersonalProfileEditor.setText(null)
                    setDefaultCountry()
                }
                is PersonalProfileEditorViewModel.FieldState.Enable -> {
                    // Enable can carry a null number; orEmpty turns it into an empty string, which
                    // falls through to the default country.
                    applyPhoneNumber(state.value.orEmpty())
                }
            }
        }

        // Email is the only field whose Enable state also resets the text colour to black.
        viewModel.emailState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PersonalProfileEditorViewModel.FieldState.Disable -> {
                    viewBinding.editTextEmailPersonalProfileEditor.isEnabled = false
                    viewBinding.editTextEmailPersonalProfileEditor.isClickable = false
                    viewBinding.editTextEmailPersonalProfileEditor.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gray_AFAFAF
                        )
                    )
                    viewBinding.editTextEmailPersonalProfileEditor.setText(state.value)
                }
                is PersonalProfileEditorViewModel.FieldState.DisableNotValue -> {
                    viewBinding.editTextEmailPersonalProfileEditor.isEnabled = false
                    viewBinding.editTextEmailPersonalProfileEditor.isClickable = false
                    viewBinding.editTextEmailPersonalProfileEditor.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.gray_AFAFAF
                        )
                    )
                    viewBinding.editTextEmailPersonalProfileEditor.setText(null)
                }
                is PersonalProfileEditorViewModel.FieldState.Enable -> {
                    viewBinding.editTextEmailPersonalProfileEditor.setText(state.value)
                    viewBinding.editTextEmailPersonalProfileEditor.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.black
                        )
                    )
                }
            }
        }

        // Replaces the picker's built-in dialog with the app's own dialog, listing the library's
        // countries in the picker's language.
        viewBinding.ccpPersonalProfileEditor.overrideClickListener {
            val countries = CCPCountry.getLibraryMasterCountryList(
                context,
                viewBinding.ccpPersonalProfileEditor.languageToApply
            )
            CountryCodePickerDialog.newInstance(countries, object : OnCountrySelectedListener {
                override fun onCountrySelected(country: CCPCountry) {
                viewBinding.ccpPersonalProfileEditor.setCountryForNameCode(country.nameCode)
                // Sends what the picker actually holds after the change, not the chosen country
                // object, so the view model and the picker agree.
                viewModel.setCountryCode(viewBinding.ccpPersonalProfileEditor.selectedCountryNameCode)
            } }).showDialog(childFragmentManager)
        }
        // Called after every observer is registered and before setupViews, so the states it
        // produces find a listener waiting.
        viewModel.loadUser(
            user,
            requireContext(),
            viewBinding.ccpPersonalProfileEditor.languageToApply
        )

        // setOnClickListener makes the button clickable, and the canSave observer below later sets
        // isClickable, so canSave has the last word on whether taps reach savePersonal.
        viewBinding.buttonSavePersonalProfileEditor.setOnClickListener {
            viewModel.savePersonal()
        }

        viewModel.canSave.observe(viewLifecycleOwner) { canSave ->
            viewBinding.buttonSavePersonalProfileEditor.isClickable = canSave
            if (canSave) {
                viewBinding.buttonSavePersonalProfileEditor.setBackgroundResource(R.drawable.btn_bg_blue_corner_8dp)
            } else {
                viewBinding.buttonSavePersonalProfileEditor.setBackgroundResource(R.drawable.bg_gray_bbbfd3_corner_8dp)
            }
        }

        // True swaps in the red-bordered background and shows the warning row; false restores the
        // plain background and removes the row from layout.
        viewModel.emailInvalid.observe(viewLifecycleOwner) { invalid ->
            if (invalid) {
                viewBinding.editTextEmailPersonalProfileEditor.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bg_gray_e9ebf1_corner_8dp_w_red_f80d38_border,
                    null
                )
                viewBinding.consLayoutEmailWarningPersonalProfileEditor.visibility = View.VISIBLE
            } else {
                viewBinding.editTextEmailPersonalProfileEditor.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bg_gray_e9ebf1_corner_8dp,
                    null
                )
                viewBinding.consLayoutEmailWarningPersonalProfileEditor.visibility = View.GONE
            }
        }

        viewModel.phoneInvalid.observe(viewLifecycleOwner) { invalid ->
            if (invalid) {
                viewBinding.editTextPhonePersonalProfileEditor.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bg_gray_e9ebf1_corner_8dp_w_red_f80d38_border,
                    null
                )
                viewBinding.consLayoutPhoneWarningPersonalProfileEditor.visibility = View.VISIBLE
            } else {
                viewBinding.editTextPhonePersonalProfileEditor.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bg_gray_e9ebf1_corner_8dp,
                    null
                )
                viewBinding.consLayoutPhoneWarningPersonalProfileEditor.visibility = View.GONE
            }
        }

        // The options are matched against their label strings; choosing Cancel matches neither and
        // does nothing.
        viewBinding.imageAvatorPersonalProfileEditor.setOnClickListener {
            val takePhoto = resources.getString(R.string.take_photo)
            val choosePhoto = resources.getString(R.string.choose_photo)
            val options = ArrayList(listOf(takePhoto, choosePhoto, resources.getString(R.string.cancel_button)))
            channel?.showOptionList(options, resources.getString(R.string.mine_progress_action_title), object : ActionSheetContract.ActionSheetListener {
                override fun onActionChosen(selected: String) {
                when (selected) {
                    takePhoto -> openCamera()
                    choosePhoto -> selectImages()
                }
            }
                override fun onDismiss() {}
            })
        }

        // Picks the avatar source from the view model's image state: an error dialog, a local
        // file, a remote URL or the default drawable.
        viewModel.imageEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is ProfileEditorState.ErrorState -> {
                    CustomAlertDialog.Builder(requireContext())
                        .setMessage(event.error)
                        .setNegativeButton(R.string.cancel_button, null)
                        .create()
                        .show()
                }
                is ProfileEditorState.FilePathState -> {
                    loadAvatarFile(event.file.absolutePath)
                }
                is ProfileEditorState.UrlState -> {
                    loadAvatarUrl(event.url)
                }
                is ProfileEditorState.ShowDefaultState -> {
                    loadDefaultAvatar()
                }
            }
        }

        // Maps each save outcome to UI work; UiAction.Data with false is the success path that
        // tells the listener and shows the saved snackbar.
        viewModel.saveResult.observe(viewLifecycleOwner) { event ->
            when (event) {
                is UiAction.Data -> {
                    if (event.item) {
                        channel?.apply {
                            removeChatCallback(object : ChatContract.ChatCallback {
                                override fun onConfirm() {}

                                override fun onCancel() {}
                            })
                        }
                    } else {
                        listener?.onSaved()
                        showSavedSnackbar()
                    }
                }
                is UiAction.ShowProgress -> {
                    onComplete()
                }
                is UiAction.Error -> {
                    CustomAlertDialog.Builder(requireContext())
                        .setMessage(event.throwable.getErrorMessage())
                        .setNegativeButton(R.string.ok_button, null)
                        .create()
                        .show()
                }
                is UiAction.ProvideShowMultipleLanguagesError -> {
                    CustomAlertDialog.Builder(requireContext())
                        .setTitleRes(event.errorTitle)
                        .setMessageRes(event.errorMessage)
                        .setNegativeButton(R.string.ok_button, null)
                        .create()
                        .show()
                }
                is UiAction.DismissProgress -> {
                    detachToolbar()
                }
            }
        }

        setupViews()
    }

    /**
     * The snackbar is anchored in a dedicated coordinator layout, which is brought to the front so
     * that it draws above sibling views.
     */
    private fun showSavedSnackbar() {
        val snackbar = CustomSnackbars.makeTitleSnackbar(
            requireContext(),
            viewBinding.coordinatorLayoutSnackbarAlignmentPersonalProfileEditor,
            getString(R.string.personal_profile_editor_profile_saved),
            null,
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_circular_success_green_24px,
                null
            ),
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.bg_white_corner_4dp_border_green_79e28b,
                null
            ),
            Snackbar.LENGTH_SHORT
        )
        viewBinding.coordinatorLayoutSnackbarAlignmentPersonalProfileEditor.bringToFront()
        snackbar.show()
    }

    /**
     * A meaningful number shows its local form from PhoneNumberFormatter, and its country is
     * looked up from the full number; an empty or unmatched number uses the device locale's
     * country.
     */
    private fun applyPhoneNumber(phoneNumber: String) {
        if (DisplayText.isMeaningful(phoneNumber)) {
            val localNumber = PhoneNumberFormatter.toLocalNumber(phoneNumber)
            viewBinding.editTextPhonePersonalProfileEditor.setText(localNumber)

            val country = CCPCountry.getCountryForNumber(
                requireContext(),
                viewBinding.ccpPersonalProfileEditor.languageToApply,
                phoneNumber
            )
            if (country != null) {
                viewBinding.ccpPersonalProfileEditor.setCountryForNameCode(country.nameCode)
                viewModel.setCountryCode(viewBinding.ccpPersonalProfileEditor.selectedCountryNameCode)
            } else {
                setDefaultCountry()
            }
        } else {
            setDefaultCountry()
        }
    }

    /**
     * Uses the device locale's country, such as "US" for an English (United States) locale, and
     * then reports whatever code the picker ended up with.
     */
    private fun setDefaultCountry() {
        viewBinding.ccpPersonalProfileEditor.setCountryForNameCode(Locale.getDefault().country)
        viewModel.setCountryCode(viewBinding.ccpPersonalProfileEditor.selectedCountryNameCode)
    }

    /**
     * The radius is truncated to whole pixels, so 2dp at density 2.625 gives 5.25 and becomes 5;
     * this one uses a smaller radius than the photo loaders, which use 5dp.
     */
    private fun loadDefaultAvatar() {
        val corner = resources.getDimension(R.dimen.dimen_2dp).toInt()
        // Glide is given the application context, so the load is not tied to this fragment's
        // lifecycle.
        Glide.with(JalmenixApplication.getInstance())
            .load(R.drawable.ic_avator_64px)
            .placeholder(R.drawable.ic_avator_64px)
            .transform(
                GlideRoundedCornersWithBorder(
                    Glide.get(requireContext()).bitmapPool,
                    Color.parseColor("#ffffff"),
                    corner,
                    0
                )
            )
            .into(viewBinding.imageAvatorPersonalProfileEditor)
    }

    /**
     * Skips both disk and memory caches so that a new image written to the same file path is read
     * again instead of being served from cache.
     */
    private fun loadAvatarFile(avatarUrl: String) {
        val corner = resources.getDimension(R.dimen.dimen_5dp).toInt()
        Glide.with(JalmenixApplication.getInstance())
            .load(avatarUrl)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .placeholder(R.drawable.ic_avator_64px)
            .transform(
                GlideRoundedCornersWithBorder(
                    Glide.get(requireContext()).bitmapPool,
                    Color.parseColor("#ffffff"),
                    corner,
                    0
                )
            )
            .into(viewBinding.imageAvatorPersonalProfileEditor)
    }

    /**
     * Remote avatars keep Glide's default caching, unlike loadAvatarFile.
     */
    private fun loadAvatarUrl(avatarUrl: String) {
        val corner = resources.getDimension(R.dimen.dimen_5dp).toInt()
        Glide.with(JalmenixApplication.getInstance())
            .load(avatarUrl)
            .placeholder(R.drawable.ic_avator_64px)
            .transform(
                GlideRoundedCornersWithBorder(
                    Glide.get(requireContext()).bitmapPool,
                    Color.parseColor("#ffffff"),
                    corner,
                    0
                )
            )
            .into(viewBinding.imageAvatorPersonalProfileEditor)
    }
}
