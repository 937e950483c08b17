package co.jalmenix.jalmenix.default_reply_management.default_reply_settings

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import app.bootstrap.FragmentHost
import co.jalmenix.jalmenix.api.retrofit.GenericRetrofitService
import co.jalmenix.jalmenix.api.retrofit.RetrofitApiFactory
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent
import co.jalmenix.jalmenix.api.struct.response.DefaultReplyContent.Target
import co.jalmenix.jalmenix.chatting.default_reply.repository.DefaultReplyRepository
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.SelectionSearchDialog
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.databinding.FragmentDefaultReplySettingsBinding
import co.jalmenix.jalmenix.default_reply_management.ShopInformationUiParcelize
import co.jalmenix.jalmenix.default_reply_management.default_reply_label_selector.DefaultReplyLabelPickerFragment
import co.jalmenix.jalmenix.default_reply_management.default_reply_settings.been.DefaultReplySettingsKeepValue
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.default_reply_management.DefaultReplyManagementFragment
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.DefaultErrorMessageResolver
import co.jalmenix.jalmenix.util.ContentUiState
import co.jalmenix.jalmenix.util.permission.RoleStringUtil

/**
 * Settings page of a saved reply (second step after its content): title, labels and who may use
 * it (everyone, only me, some roles, some shops). Save creates ([TYPE.CREATE]) or updates
 * ([TYPE.EDIT]) the reply through [DefaultReplySettingsViewModel]; leaving hands the entered
 * values back to the content page as "DefaultReplySettingsResult".
 */
class DefaultReplySettingsFragment : BaseFragment() {

    /** Whether the page creates a new reply or edits an existing one. */
    enum class TYPE { CREATE, EDIT }

    private var binding: FragmentDefaultReplySettingsBinding? = null
    private lateinit var viewModel: DefaultReplySettingsViewModel

    /** The page's view model; the selection and text listeners push their values into it. */
    fun getViewModel(): DefaultReplySettingsViewModel = viewModel

    /** The host that shows this page, used to go back to the management list after saving. */
    fun getFragmentHost(): FragmentHost? = navigationHost

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        val content = readParcelable(args, ARG_CONTENT, DefaultReplyContent::class.java)
        val api = RetrofitApiFactory.createConsoleApi(GenericRetrofitService)
        viewModel = ViewModelProvider(
            this,
            DefaultReplySettingsViewModelFactory(
                content, DefaultReplyRepository(api), DefaultErrorMessageResolver(), args.getSerializable(ARG_TYPE) as TYPE
            )
        )[DefaultReplySettingsViewModel::class.java]
        // A changed content alone makes an edit savable.
        viewModel.isUpdated = args.getBoolean(ARG_CONTENT_CHANGED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentDefaultReplySettingsBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val args = requireArguments()
        val content = readParcelable(args, ARG_CONTENT, DefaultReplyContent::class.java)
        val keepValue = readParcelable(args, ARG_KEEP_VALUE, DefaultReplySettingsKeepValue::class.java)
        val shops = readShops(args)

        viewModel.selectedShopList = shops.map { ShopInformation().apply { code = it.code; name = it.name } }.toMutableList()
        binding.editTextTitle.setText(keepValue?.title ?: content?.title ?: "")
        binding.editTextTitle.doAfterTextChanged { TitleChangeListener(this).invoke(it?.toString() ?: "") }

        binding.tagFlexbox.setAddClickListener { labels -> showLabelPicker(labels) }
        binding.tagFlexbox.setCloseIconOnClickListener { _, labels -> viewModel.updateLabels(labels) }
        (keepValue?.labels ?: content?.labels)?.let { binding.tagFlexbox.setAllData(it); viewModel.updateLabels(it) }

        binding.checkBoxAllTeammates.setOnClickListener { viewModel.selectTarget(Target.everyone) }
        binding.checkBoxOnlyMe.setOnClickListener { viewModel.selectTarget(Target.current_user) }
        binding.checkBoxDesignatedRole.setOnClickListener { viewModel.selectTarget(Target.specific_roles) }
        binding.checkBoxDesignatedStore.setOnClickListener { viewModel.selectTarget(Target.specific_locations) }
        binding.spinnerRoles.setOnClickListener { showRoleSelection() }
        binding.spinnerStores.setOnClickListener { showShopSelection() }
        // Roles a reply can be limited to, by role id; the reply's own are chosen again (its shops
        // are above), and its target shows them.
        viewModel.updateRoleNames(RoleStringUtil.getAllRoles(requireContext())
            .mapTo(ArrayList()) { (role, name) -> RoleSelectionElement(role, name) })
        (keepValue?.targetRoles ?: content?.targetRoles)?.let { viewModel.updateSelectedRoles(it) }
        (keepValue?.target ?: content?.target)?.let { viewModel.selectTarget(it) }

        viewModel.target.observe(viewLifecycleOwner) { target ->
            binding.checkBoxAllTeammates.isChecked = target == Target.everyone
            binding.checkBoxOnlyMe.isChecked = target == Target.current_user
            binding.checkBoxDesignatedRole.isChecked = target == Target.specific_roles
            binding.checkBoxDesignatedStore.isChecked = target == Target.specific_locations
            binding.consLayoutDesignatedRole.visibility = if (target == Target.specific_roles) View.VISIBLE else View.GONE
            binding.consLayoutDesignatedStore.visibility = if (target == Target.specific_locations) View.VISIBLE else View.GONE
        }
        viewModel.roleNames.observe(viewLifecycleOwner) { binding.spinnerRoles.setData(it.toTypedArray()) }
        viewModel.shopNames.observe(viewLifecycleOwner) { binding.spinnerStores.setData(it.toTypedArray()) }
        // Once the team's shops are in, the chosen shops show under their names.
        viewModel.allShopsState.observe(viewLifecycleOwner) {
            if (it is ContentUiState.Data) viewModel.updateSelectedShops(viewModel.selectedShopList)
        }
        viewModel.buttonState.observe(viewLifecycleOwner) {
            binding.includeButtons.posButton.isEnabled = it is ButtonState.ButtonEnable
        }
        viewModel.addState.observe(viewLifecycleOwner) { onSaved(it) }
        viewModel.editState.observe(viewLifecycleOwner) { onSaved(it) }

        binding.includeButtons.nagButton.setOnClickListener { leave() }
        binding.includeButtons.posButton.setOnClickListener {
            if (viewModel.type == TYPE.CREATE) viewModel.postAddDefaultReply() else viewModel.putEditDefaultReply()
        }
        viewModel.updateButtonState()
    }

    /** The saved-reply label sheet; the picked label joins [labels] on the page and in the view model. */
    private fun showLabelPicker(labels: List<String>) {
        val picker = DefaultReplyLabelPickerFragment.newInstance(DefaultReplyLabelPickerFragment.CallDataType.DefaultReply)
        picker.setOnLabelSelectedListener { label ->
            val all = labels + label
            binding?.tagFlexbox?.setAllData(all)
            viewModel.updateLabels(all)
        }
        picker.show(childFragmentManager, "DefaultReplyLabelPicker")
    }

    /** The roles of [DefaultReplySettingsViewModel.allRoleList], set as the page opens. */
    private fun showRoleSelection() {
        SelectionSearchDialog.newInstance(
            getString(R.string.default_reply_settings_designated_role), ArrayList(viewModel.allRoleList),
            ArrayList(viewModel.selectedRoleList), getString(R.string.cancel_button), getString(R.string.ok_button),
            onSelectedListener = RoleSelectionListener(this)
        ).show(childFragmentManager, "RoleSelection")
    }

    private fun showShopSelection() {
        SelectionSearchDialog.newInstance(
            getString(R.string.default_reply_settings_designated_store), ArrayList(viewModel.allShopList),
            ArrayList(viewModel.selectedShopList), getString(R.string.cancel_button), getString(R.string.ok_button),
            onSelectedListener = ShopSelectionListener(this)
        ).show(childFragmentManager, "ShopSelection")
    }

    /** A saved reply sends the user back to the management list; an error is shown as a toast. */
    private fun onSaved(state: ContentUiState<Unit>) {
        when (state) {
            is ContentUiState.Data -> {
                // The list reloads once it shows again (DefaultReplyManagementFragment's result listener).
                parentFragmentManager.setFragmentResult(DefaultReplyManagementFragment.REQUEST_KEY,
                    bundleOf(DefaultReplyManagementFragment.UPDATE_OR_CREATE_SUCCESS_KEY to true))
                // ConfirmDialogFragment has no saved-reply key, so a plain alert says it and its OK goes back.
                val listener = ConfirmDialogListener(this)
                CustomAlertDialog.Builder(requireContext())
                    .setTitleRes(R.string.default_reply_settings_saved)
                    .setPositiveButton(R.string.ok_button) { _, _ -> listener.onConfirm() }
                    .create().show()
            }
            is ContentUiState.ApiError -> Toast.makeText(requireContext(), state.errorMessage, Toast.LENGTH_SHORT).show()
            is ContentUiState.Error -> Toast.makeText(requireContext(), state.errorMessage, Toast.LENGTH_SHORT).show()
            else -> Unit
        }
    }

    /** Hands the entered values back to the content page and closes this page. */
    private fun leave() {
        parentFragmentManager.setFragmentResult(
            "DefaultReplySettingsResult", bundleOf("SettingsKeepValue" to viewModel.keepValue())
        )
        parentFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun <T> readParcelable(args: Bundle, key: String, type: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) args.getParcelable(key, type) else @Suppress("DEPRECATION") type.cast(args.getParcelable(key))

    @Suppress("DEPRECATION")
    private fun readShops(args: Bundle): List<ShopInformationUiParcelize> =
        args.getParcelableArrayList<ShopInformationUiParcelize>(ARG_SHOPS) ?: emptyList()

    companion object {
        private const val ARG_CONTENT = "content"
        private const val ARG_SHOPS = "shops"
        private const val ARG_TYPE = "type"
        private const val ARG_CONTENT_CHANGED = "isContentChanged"
        private const val ARG_KEEP_VALUE = "settingsKeepValue"

        /** [shops] are the reply's current shops (edit); [settingsKeepValue] restores earlier input. */
        @JvmStatic
        fun newInstance(
            content: DefaultReplyContent?,
            shops: ArrayList<ShopInformationUiParcelize> = ArrayList(),
            type: TYPE,
            isContentChanged: Boolean,
            settingsKeepValue: DefaultReplySettingsKeepValue?
        ) = DefaultReplySettingsFragment().apply {
            arguments = bundleOf(
                ARG_CONTENT to content, ARG_SHOPS to shops, ARG_TYPE to type,
                ARG_CONTENT_CHANGED to isContentChanged, ARG_KEEP_VALUE to settingsKeepValue
            )
        }
    }
}
