package co.jalmenix.jalmenix.teammate.editor

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.bootstrap.ToolbarView
import co.jalmenix.jalmenix.ImageEditor.BitmapCallback
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.SelectionElement
import co.jalmenix.jalmenix.custom_view.mobile.PhoneValidation
import co.jalmenix.jalmenix.databinding.FragmentTeammateEditorBinding
import co.jalmenix.jalmenix.personal_profile_editor.ProfileEditorState
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.BitmapStore
import co.jalmenix.jalmenix.util.PhoneNumberFormatter
import co.jalmenix.jalmenix.util.UserManager
import com.bumptech.glide.Glide
import com.sangcomz.fishbun.FishBun
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter
import kotlinx.coroutines.launch

/**
 * Edits a teammate's profile: photo, name, email, mobile number, role, employee code and shops.
 * The view model keeps the edited and the saved values; the collectors of this package turn its
 * flows into the views' states, and saving sends the profile to the console server.
 */
class TeammateEditorFragment : BaseFragment() {

    /** The teammate being edited; set by newInstance and not saved. */
    lateinit var teammate: Author

    private var _binding: FragmentTeammateEditorBinding? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding: FragmentTeammateEditorBinding get() = _binding!!

    val viewModel: TeammateEditorViewModel by viewModels(factoryProducer = ViewModelInitializer)

    /** Key of the shop chip whose removal waits for the server's bound-customer count. */
    private var pendingRemovedShopKey: Int? = null

    /** Where the camera writes the photo; one file per fragment. */
    private val photoUri: Uri by lazy {
        BitmapStore.getUriForFile(requireContext(), BitmapStore.createTempImageFile(requireContext()))
    }

    companion object {
        const val TAG = "TeammateEditorFragment"
        /** Fragment result sent on a successful save, so the lists that opened the editor reload. */
        const val RESULT_SAVED = "TeammateEditorFragment.saved"
        private const val REQUEST_CAMERA = 1001
        private const val REQUEST_GALLERY = 1002

        fun newInstance(teammate: Author): TeammateEditorFragment {
            val fragment = TeammateEditorFragment()
            fragment.teammate = teammate
            return fragment
        }

        fun binding(fragment: TeammateEditorFragment) = fragment.binding

        fun viewModel(fragment: TeammateEditorFragment) = fragment.viewModel

        /** Takes a photo with the camera app into the fragment's photo file. */
        fun takePhoto(fragment: TeammateEditorFragment) {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.photoUri)
            fragment.startActivityForResult(intent, REQUEST_CAMERA)
        }

        /** Picks one picture from the gallery. */
        fun choosePhoto(fragment: TeammateEditorFragment) {
            FishBun.with(fragment)
                .setImageAdapter(GlideAdapter())
                .setCamera(false)
                .setMaxCount(1)
                .setMinCount(1)
                .setRequestCode(REQUEST_GALLERY)
                .startAlbum()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTeammateEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilt by the system (rotation, restore) without its teammate, the editor closes.
        if (!::teammate.isInitialized) {
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        // The view model's flows keep no values, so every collector starts before the teammate is
        // loaded into them.
        observe()
        setupViews()
        viewModel.initTeammate(requireContext(), teammate, UserManager.instance.currentUser)
        viewModel.callAllShops()
    }

    override fun attachToolbar(toolbar: ToolbarView) {
        super.attachToolbar(toolbar)
        toolbar.setTitle(getString(R.string.teammate_edit_members_profile))
    }

    private fun observe() {
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { EditorStateObserver(this@TeammateEditorFragment).observe() }
        scope.launch { viewModel.emailFlow.collect(ViewStateCollector(this@TeammateEditorFragment)) }
        scope.launch { viewModel.employCodeFlow.collect(ProgressCollector(this@TeammateEditorFragment)) }
        scope.launch { viewModel.roleSelectedFlow.collect(TitleCollector(this@TeammateEditorFragment)) }
        scope.launch { viewModel.shopsFlow.collect(ShopListCollector(this@TeammateEditorFragment)) }
        scope.launch { viewModel.saveResultFlow.collect(DialogStateCollector(this@TeammateEditorFragment)) }
        scope.launch { ShopListResultObserver(this@TeammateEditorFragment).observe() }
        scope.launch { SaveConfirmObserver(this@TeammateEditorFragment).observe() }
        scope.launch { StringFlowObserver(this@TeammateEditorFragment).observe() }
        scope.launch { viewModel.showByRoleMutableSharedFlow.collect {} }
        scope.launch {
            viewModel.roleVisibilityFlow.collect { visibility ->
                // Employee code and shops belong to the OMO roles only.
                val omo = visibility is TeammateEditorViewModel.RoleVisibilityEvent.ShowByRoleOMO
                binding.employeeIdLabel.isVisible = omo
                binding.employeeIdStatus.isVisible = omo
                binding.shopsLabel.isVisible = omo
                binding.shopsSpinner.isVisible = omo
            }
        }
        scope.launch {
            viewModel.customerFlow.collect { state ->
                DeleteResultCollector(this@TeammateEditorFragment).emit(state)
                if (state is TeammateEditorViewModel.CustomerState.NoCustomer) {
                    binding.shopsSpinner.removeChipAt(state.index)
                    pendingRemovedShopKey?.let { key -> viewModel.updateShops(viewModel.shops - key) }
                }
                pendingRemovedShopKey = null
            }
        }
        scope.launch { viewModel.imageFlow.collect { showImage(it) } }
        scope.launch { viewModel.showSaveStatus.collect { changed -> binding.submitLabel.isEnabled = changed } }
    }

    private fun setupViews() {
        binding.nameStatus.setText(teammate.name)
        binding.nameStatus.addTextWatcher(textWatcher { viewModel.setName(it) })
        binding.emailStatus.setText(teammate.email)
        binding.emailStatus.addTextWatcher(textWatcher { viewModel.setEmail(false, it) })
        binding.employeeIdStatus.setText(teammate.employCode)
        binding.employeeIdStatus.addTextWatcher(textWatcher { viewModel.setEmployeeId(it) })

        binding.mobileNumberEditor.fragmentManager = childFragmentManager
        binding.mobileNumberEditor.attachLifecycle(viewLifecycleOwner)
        // The listener goes first: the saved number's own check reports it at once, and the save
        // state waits for a phone value. A number in error is no new phone (as an e-mail in error is
        // no change): the saved one stands. A valid number is kept as the personal profile editor's
        // buildFullPhone keeps it, dial code + normalized national number ("0988 123 456" in Taiwan is
        // "+886988123456"), so the reopened editor finds it unchanged; an emptied field stays "".
        binding.mobileNumberEditor.mobileNumberEditorStatusListener = { status ->
            val dialCode = binding.mobileNumberEditor.getCountryCodeWithPlus().orEmpty()
            val number = binding.mobileNumberEditor.getPhoneNumber().orEmpty()
            if (status is PhoneValidation.Error) viewModel.setMobileNumber("", viewModel.originalPhone)
            else viewModel.setMobileNumber(dialCode,
                if (status is PhoneValidation.Correct) PhoneNumberFormatter.normalizeNumber(dialCode + number) else number)
        }
        binding.mobileNumberEditor.setNationNumber(teammate.phone)

        binding.cameraImage.setOnClickListener {
            val options = arrayListOf(getString(R.string.take_photo), getString(R.string.choose_photo),
                getString(R.string.remove_photo))
            channel?.showOptionList(options, "", PhotoActionListener(this))
        }
        binding.roleSpinnerText.setOnClickListener { showRolePicker() }
        binding.shopsSpinner.setOnClickListener { showShopPicker() }
        binding.shopsSpinner.removeChipListener = { index, key ->
            // The shop goes only when no customer is bound to it there (see customerFlow).
            pendingRemovedShopKey = key
            viewModel.setRemoveIndexShop(teammate.id, index, key)
            true
        }
        binding.submitLabel.setOnClickListener { viewModel.sendEditor() }
    }

    private fun showRolePicker() {
        val roles = viewModel.roleList
        channel?.showOptionList(ArrayList(roles.map { it.second }), binding.roleLabel.text.toString(),
            object : ActionSheetContract.ActionSheetListener {
                override fun onActionChosen(title: String) {
                    val index = roles.indexOfFirst { it.second == title }
                    if (index >= 0) viewModel.setSelectRole(index)
                }

                override fun onDismiss() {}
            })
    }

    private fun showShopPicker() {
        SelectionSearchDialog.newInstance(
            title = binding.shopsLabel.text.toString(),
            data = ArrayList<SelectionElement>(viewModel.allShops),
            selectedData = ArrayList<SelectionElement>(viewModel.shops.values),
            nagButtonTitle = getString(R.string.cancel_button),
            posButtonTitle = getString(R.string.ok_button),
            onSelectedListener = ShopSelectionListener(this)
        ).show(childFragmentManager, SelectionSearchDialog.TAG)
    }

    private fun showImage(state: ProfileEditorState) {
        val request = Glide.with(this)
        when (state) {
            is ProfileEditorState.UrlState -> request.load(state.url)
            is ProfileEditorState.FilePathState -> request.load(state.file)
            else -> request.load(R.drawable.ic_avator_64px)
        }.placeholder(R.drawable.ic_avator_64px).circleCrop().into(binding.headshotImage)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        val uri = when (requestCode) {
            REQUEST_CAMERA -> photoUri
            REQUEST_GALLERY -> data?.getParcelableArrayListExtra<Uri>(FishBun.INTENT_PATH)?.firstOrNull()
            else -> null
        } ?: return
        // The picture is cropped and edited first; the edited bitmap becomes the new photo.
        channel?.editImage(uri, BitmapCallback { bitmap -> viewModel.setImageBitmap(requireContext(), bitmap) })
    }

    fun showProgress() = onRefresh()

    fun hideProgress() = onComplete()

    fun dismissProgress() = onComplete()

    /**
     * Leaves the editor after a successful save, telling the list that opened it. The edited
     * teammate takes the saved values, so the teammate page it came from shows them again.
     */
    fun navigateBack() {
        teammate.name = viewModel.userName
        teammate.email = viewModel.originalEmail
        teammate.phone = viewModel.originalPhone
        teammate.employCode = viewModel.employeeId
        teammate.role = viewModel.originalRole.first
        teammate.avatar = viewModel.originalImageUrl
        teammate.shopInformations.clear()
        teammate.shopInformations.addAll(viewModel.savedShops.values)
        parentFragmentManager.setFragmentResult(RESULT_SAVED, Bundle())
        parentFragmentManager.popBackStack()
    }

    private fun textWatcher(onChanged: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = onChanged(s?.toString().orEmpty())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
