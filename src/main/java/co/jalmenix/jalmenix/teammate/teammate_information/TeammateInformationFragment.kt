/*
 * Shows one teammate's profile (avatar, name, email, phone, employee code, role, shops,
 * availability) taken from the fragment arguments. In the TeammateInformation view type it also
 * lets the user open an action sheet to edit, set online or offline, enable, disable or delete
 * that teammate. onAttach reads the arguments first, so teammate, teammateList and viewType are
 * set before attachToolbar and onViewCreated use them. The lazily built view model feeds LiveData
 * streams that set the toolbar icon, open the action sheet, re-bind refreshed profile data and
 * report deletions. fillTeammateInfo can run several times for one view, so it clears its old
 * observers and shop chips before adding new ones.
 */
package co.jalmenix.jalmenix.teammate.teammate_information

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import co.jalmenix.jalmenix.JalmenixApplication
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.action_bottom_sheet.ActionSheetContract
import co.jalmenix.jalmenix.api.retrofit.DefaultReplyHistoryChatbotMessageTypeAdapter
import co.jalmenix.jalmenix.api.retrofit.OmniApi
import co.jalmenix.jalmenix.api.retrofit.OminchatApi
import co.jalmenix.jalmenix.api.retrofit.RetrofitConverterFactory
import co.jalmenix.jalmenix.api.struct.response.QuaroVikHistoryContractElement
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.custom_view.EditorEvent
import co.jalmenix.jalmenix.custom_view.dialog.CustomAlertDialog
import co.jalmenix.jalmenix.data.bean.ShopInformation
import co.jalmenix.jalmenix.databinding.FragmentTeammateInformationBinding
import co.jalmenix.jalmenix.teammate.TeammateActionMenu
import co.jalmenix.jalmenix.teammate.TeammateRepository
import co.jalmenix.jalmenix.teammate.editor.TeammateEditorFragment
import co.jalmenix.jalmenix.util.AvailabilityIndicatorUtil
import co.jalmenix.jalmenix.util.BaseFragment
import co.jalmenix.jalmenix.util.DisplayText
import co.jalmenix.jalmenix.util.UiResult
import co.jalmenix.jalmenix.util.permission.RoleStringUtil
import co.jalmenix.jalmenix.util.putEnum
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.GsonBuilder
import net.quameren.HttpClientFactory
import app.realm.NoOpDataSource
import app.data.remote.RemoteDataSourceImpl
import app.chat.JalmenixRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import image.BorderTransformation
import app.bootstrap.ToolbarView
import java.util.ArrayList

class TeammateInformationFragment() : BaseFragment() {

  /**
   * Holds views only between onCreateView and onDestroyView; reach it through getBinding.
   */
  private var binding: FragmentTeammateInformationBinding? = null
  /**
   * Built on first access from attachToolbar or observeViewModel. ViewModelProvider keys the
   * instance to this fragment's ViewModelStore, so an existing view model is returned and the
   * factory is not used again while that store lives.
   */
  private val viewModel: TeammateInformationViewModel by lazy {
    // Client for the console base URL, with the auth HTTP client and the app's own converter
    // factory.
    val omniApi = Retrofit.Builder()
        .baseUrl(app.bootstrap.BuildConfig.CONSOLE_API_URL)
        .client(HttpClientFactory.createAuthClient())
        .addConverterFactory(RetrofitConverterFactory.create())
        .build()
        .create(OmniApi::class.java)
    // Second client on a different base URL. Its Gson registers
    // DefaultReplyHistoryChatbotMessageTypeAdapter so history message payloads of that type decode
    // through the adapter.
    val ominchatApi = Retrofit.Builder()
        .baseUrl(app.bootstrap.BuildConfig.API_BASE_URL)
        .client(HttpClientFactory.createCookieClient(60L))
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
            .registerTypeAdapter(QuaroVikHistoryContractElement.Data.Message::class.java,
                DefaultReplyHistoryChatbotMessageTypeAdapter())
            .create()))
        .build()
        .create(OminchatApi::class.java)
    // The repository gets both APIs plus the shared JalmenixRepository singleton built from the
    // remote and no-op data sources.
    val repository = TeammateRepository(
        omniApi,
        ominchatApi,
        JalmenixRepository.getInstance(RemoteDataSourceImpl.getInstance(), NoOpDataSource.getInstance()))
    val factory = TeammateInformationViewModelFactory(repository)
    ViewModelProvider(this, factory).get(TeammateInformationViewModel::class.java)
  }

  /**
   * Null when the caller passed no list. deleteResult removes the deleted teammate from it.
   */
  private var teammateList : ArrayList<Author>? = null
  private var teammate : Author? = null
  /**
   * The default only holds until onAttach overwrites it from the arguments.
   */
  private var viewType : TeammateInformationViewType = TeammateInformationViewType.TeammateInformation


  companion object {
    const val TAG = "TeammateInformationFragment"

    /**
     * Argument keys shared by newInstance and onAttach; renaming one side alone would leave the
     * fields unset.
     */
    const val EXTRA_TEAMMATE = "TEAMMATE"
    const val EXTRA_TEAMMATE_LIST = "TEAMMATE_LIST"
    const val EXTRA_VIEW_TYPE = "VIEW_TYPE"

    /**
     * Puts everything in arguments so the values survive fragment recreation. onAttach reads the
     * view type back with getString and valueOf, so putEnum and that read must stay in step.
     */
    fun newInstance(
        teammate: Author,
        teammateList: ArrayList<Author>?,
        teammateInformationViewType: TeammateInformationViewType)
        : TeammateInformationFragment {
      val fragment = TeammateInformationFragment()
      val bundle = Bundle()
      bundle.putParcelable(EXTRA_TEAMMATE, teammate)
      bundle.putParcelableArrayList(EXTRA_TEAMMATE_LIST, teammateList)
      bundle.putEnum(EXTRA_VIEW_TYPE, teammateInformationViewType)
      fragment.arguments = bundle
      return fragment
    }
  }

  /**
   * Sets the toolbar title for the current view type. Only TeammateInformation also re-binds the
   * profile and asks for available actions.
   */
  override fun attachToolbar(toolbar: ToolbarView) {
    super.attachToolbar(toolbar)
    when (viewType) {
      TeammateInformationViewType.TeammateInformation -> {
        val title = getString(R.string.teammate_information_toolbar_title)
        toolbar.setTitle(title)
        // Also when shown again after a page above it closes: the toolbar's More button comes
        // back, and the teammate as the editor may have saved it.
        fillTeammateInfo(teammate)
        // The answer comes back on availabilityEvent, which observeViewModel turns into the More
        // icon. fillTeammateInfo above reads binding, so this branch needs the view to exist.
        teammate?.let { viewModel.checkAvailableActions(it) }
      }
      TeammateInformationViewType.AssignedAgentInformation -> {
        val title = getString(R.string.customer_teammate_action_assigned_salesperson_information)
        toolbar.setTitle(title)
      }
      else -> {
      }
    }
  }

  /**
   * Arguments are read here, before any view is created. With no arguments, every field keeps its
   * default.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    val args = arguments

    args?.let {
      args.getParcelable<Author>(EXTRA_TEAMMATE)?.let { teammate = it}
      args.getParcelableArrayList<Author>(EXTRA_TEAMMATE_LIST)?.let { teammateList = it }
      // A missing entry falls back to the empty string, and valueOf throws
      // IllegalArgumentException on that. Arguments must therefore come from newInstance.
      args.getString(EXTRA_VIEW_TYPE, "").let {
        viewType = TeammateInformationViewType.valueOf(it)
      }
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Not attached to the container here; the fragment manager attaches the returned root.
    binding = FragmentTeammateInformationBinding.inflate(inflater, container, false)
    return getBinding().root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the view references so this fragment holds no views while it has none.
    binding = null
  }


  /**
   * Shown in the shops box when the teammate has no shops, matching the dash used for a missing
   * email or phone.
   */
  private fun createEmptyValueView() : TextView {
    val textView = TextView(requireContext())
    textView.text = "-"
    return textView
  }

  private fun createShopChip(shop : ShopInformation) : TextView {
    val textView = TextView(requireContext())
    textView.text = shop.name

    // setTextAppearance(int) exists only from API 23. Older devices get the colour and text size
    // set one by one instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      textView.setTextAppearance(R.style.chipFontTxSize12Blue408fffRobotoBold)
    } else {
      textView.setTextColor(ResourcesCompat.getColor(textView.resources, R.color.jalmenix_blue, null))
      textView.textSize = ResourcesCompat.getFloat(textView.resources, R.dimen.text_size_12sp)
    }
    textView.background = ResourcesCompat.getDrawable(
        textView.resources,
        R.drawable.bg_white_border_blue_corner_240,
        null)
    // The padding is 8dp left and right and 4dp top and bottom, inside the rounded border
    // drawable.
    textView.setPadding(textView.resources.getDimensionPixelOffset(R.dimen.dimen_8dp),
        textView.resources.getDimensionPixelOffset(R.dimen.dimen_4dp),
        textView.resources.getDimensionPixelOffset(R.dimen.dimen_8dp),
        textView.resources.getDimensionPixelOffset(R.dimen.dimen_4dp))
    return textView
  }

  /**
   * Closes the channel drawer and keyboard, binds the profile, then picks behaviour by view type.
   * Only TeammateInformation observes the view model; AssignedAgentInformation is read-only and
   * just scrolls the toolbar to the top.
   */
  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    val channelDrawerController = channel
    channelDrawerController?.closeDrawer()
    channelDrawerController?.hideKeyboard()
    fillTeammateInfo(teammate)
    when (viewType) {
      TeammateInformationViewType.TeammateInformation -> {
        observeViewModel()
      }
      TeammateInformationViewType.AssignedAgentInformation -> {
        val toolbar = toolbar
        toolbar?.scrollToTop()
      }
      else -> {
      }
    }
  }

  /**
   * Throws if called before onCreateView or after onDestroyView has cleared binding.
   */
  private fun getBinding() = binding!!

  /**
   * Every observer is bound to viewLifecycleOwner, so each stops at onDestroyView and is
   * registered again on the next onViewCreated.
   */
  private fun observeViewModel() {
    viewModel.availabilityEvent.observe(viewLifecycleOwner) {
      // True puts the More icon in the toolbar's nav slot. False only scrolls the toolbar; this
      // branch does not set any icon.
      if (it) {
        val toolbar = toolbar

        toolbar?.let {
          val icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_more_white_24px, null)
          icon?.let {
            toolbar.setNavIcon(icon, View.OnClickListener {
              // Uses the teammate field at click time. The actions to show arrive later on
              // assignmentResult.
              teammate?.let { viewModel.showMoreActions(it) }
            })
          }

        }
      } else {
        val toolbar = toolbar
        toolbar?.scrollToTop()
      }
    }

    viewModel.assignmentResult.observe(viewLifecycleOwner) {
      // actions is a pair: string resources for the labels and drawable resources for the icons.
      // Both are mapped in order, so label n goes with icon n.
      when (it) {
        is TeammateActionMenu.TeammateItemMoreActions -> {
          val channelDrawerController = channel
          channelDrawerController?.let { drawer ->
            val itemList = ArrayList(it.actions.first.map { resources.getString(it) })
            val actionIconList = ArrayList(it.actions.second.map {
              ContextCompat.getDrawable(requireContext(), it)
            })
            drawer.showOptionList(
                itemList,
                it.clickedItem.name,
                object : ActionSheetContract.ActionSheetListener {
              override fun onActionChosen(action: String?) {
                // The sheet returns the chosen label text, which handleTeammateAction matches
                // against string resources.
                handleTeammateAction(action, it.clickedItem)
              }

              override fun onDismiss() {
              }
            })
          }
        }
        else -> {
        }
      }
    }

    viewModel.teammates.observe(viewLifecycleOwner) {
      // Data re-binds the profile with the fresh teammate. The progress states map to onRefresh
      // and onComplete, and errors go to onChannelError.
      when (it) {
        is UiResult.Data -> {
          // update view with teammate We get
          fillTeammateInfo(it.item as Author)
        }
        is UiResult.DismissProgress -> {
          onComplete()
        }
        is UiResult.Empty -> {
        }
        is UiResult.Error -> {
          onChannelError(it.throwable)
        }
        is UiResult.ShowProgress -> {
          onRefresh()
        }
      }
    }

    viewModel.deleteResult.observe(viewLifecycleOwner) {
      // On success the deleted teammate leaves the local list and the channel selection is
      // cleared.
      when (it) {
        is UiResult.Data -> {
          if (teammateList != null) {
            teammateList!!.remove(it.item)
          }
          //update channel
          val channelDrawerController = channel
          channelDrawerController?.clearSelection()
        }
        is UiResult.DismissProgress -> {
          onComplete()
        }
        is UiResult.Empty -> {
        }
        is UiResult.Error -> {
          onChannelError(it.throwable)
        }
        is UiResult.ShowProgress -> {
          onRefresh()
        }
      }
    }
  }

  /**
   * Matches by localized label text, so the labels the view model supplies must resolve to these
   * same strings. A label with no match does nothing, because this when has no else branch.
   */
  private fun handleTeammateAction(
      action : String?,
      item : Author) {
    when (action) {
      getString(R.string.teammate_edit_members_profile) -> {
        //Edit teammate's profile
        navigationHost?.commitFragment(TeammateEditorFragment.newInstance(item), TeammateEditorFragment.TAG)
      }

      getString(R.string.contact_action_action_set_offline_dialog_item) -> {
        // goOffline
        val alertDialog = CustomAlertDialog.Builder(requireContext())
        alertDialog.setTitleRes(R.string.teammate_action_set_offline_dialog_title)
        alertDialog.setMessageRes(R.string.teammate_action_set_offline_dialog_content)
        // Offline and online both call putChangeTeammateAvailability with only the teammate; no
        // target state is passed. Only the dialog texts differ.
        alertDialog.setPositiveButton(R.string.ok_button) { dialog, which -> viewModel.putChangeTeammateAvailability(item) }
        alertDialog.setNegativeButton(R.string.cancel_button) { dialog, which ->
        }
        alertDialog.create().show()
      }

      getString(R.string.contact_action_action_set_online_dialog_item) -> {
        // goOnline
        val alertDialog = CustomAlertDialog.Builder(requireContext())
        alertDialog.setTitleRes(R.string.teammate_action_set_online_dialog_title)
        alertDialog.setMessageRes(R.string.teammate_action_set_online_dialog_content)
        alertDialog.setPositiveButton(R.string.ok_button) { dialog, which -> viewModel.putChangeTeammateAvailability(item) }
        alertDialog.setNegativeButton(R.string.cancel_button) { dialog, which ->
        }
        alertDialog.create().show()
      }

      getString(R.string.contact_action_action_disable_this_account_dialog_item) -> {
        //disable account
        val alertDialog = CustomAlertDialog.Builder(requireContext())
        alertDialog.setTitleRes(R.string.teammate_action_disable_dialog_title)
        alertDialog.setMessageRes(R.string.teammate_action_disable_dialog_content)
        // Every change runs only from a positive dialog button. The cancel handlers are empty, so
        // dismissing leaves the teammate unchanged.
        alertDialog.setPositiveButton(R.string.teammate_action_dialog_disable_button) { dialog, which -> viewModel.putDeactivateTeammate(item) }
        alertDialog.setNegativeButton(R.string.cancel_button) { dialog, which -> }
        alertDialog.create().show()
      }

      getString(R.string.contact_action_action_enable_this_account_dialog_item) -> {
        //enable account
        val alertDialog = CustomAlertDialog.Builder(requireContext())
        alertDialog.setTitleRes(R.string.teammate_action_enable_dialog_title)
        // Unlike the other four dialogs, enabling sets no message, only a title.
        alertDialog.setPositiveButton(R.string.teammate_action_dialog_enable_button) { dialog, which -> viewModel.putActivateTeammate(item) }
        alertDialog.setNegativeButton(R.string.cancel_button) { dialog, which -> }
        alertDialog.create().show()
      }

      getString(R.string.contact_action_action_delete_this_account_dialog_item) -> {
        //delete account
        val alertDialog = CustomAlertDialog.Builder(requireContext())
        alertDialog.setTitleRes(R.string.teammate_action_delete_dialog_title)
        alertDialog.setMessageRes(R.string.teammate_action_delete_dialog_content)
        alertDialog.setPositiveButton(R.string.teammate_action_dialog_delete_button) { dialog, which -> viewModel.putDeleteTeammate(item) }
        alertDialog.setNegativeButton(R.string.cancel_button) { dialog, which -> }
        alertDialog.create().show()
      }
    }
  }

  /**
   * Re-binds every profile field. A null teammate leaves the views as they are.
   */
  private fun fillTeammateInfo(teammate : Author?) {
    teammate?.let {
      //load avatar
      loadAvatar(teammate.avatar)

      //name
      getBinding().nameInfo.setInfoText(teammate.name)

      //email
      val email = getBinding().emailInfo
      // When isMeaningful is false, a dash replaces the value.
      if (DisplayText.isMeaningful(teammate.email)) {
        email.setInfoText(teammate.email)
      } else {
        email.setInfoText("-")
      }
      // This method runs more than once per view. Without the removal, each call would add another
      // observer and one tap would start several intents.
      email.informationItemViewLiveData.removeObservers(viewLifecycleOwner)
      email.informationItemViewLiveData.observe(viewLifecycleOwner) {
        event->
        when(event) {
          is EditorEvent.InformationTextReachedMaxHeight -> {
          }
          is EditorEvent.InformationTextClicked -> {
            if (DisplayText.isMeaningful(teammate.email)) {
              // ACTION_SENDTO with a mailto URI is answered only by apps that send messages to
              // that address.
              val emailString = "mailto:" + teammate.email
              val intent = Intent(Intent.ACTION_SENDTO)
              intent.data = Uri.parse(emailString)
              try {
                startActivity(intent)
              } catch (e : ActivityNotFoundException) {
                // When no app can handle the intent, the exception text is shown instead of
                // crashing.
                Toast.makeText(context, e.message, Toast.LENGTH_SHORT)
                    .show()
              }
            } else {
              Toast.makeText(context, "No Email Address.", Toast.LENGTH_SHORT)
                  .show()
            }
          }
          is EditorEvent.ActionIconClicked -> {
          }
        }
      }

      //phone
      val phone = getBinding().phoneInfo
      if (DisplayText.isMeaningful(teammate.phone)) {
        phone.setInfoText(teammate.phone)
      } else {
        phone.setInfoText("-")
      }
      phone.informationItemViewLiveData.removeObservers(viewLifecycleOwner)
      phone.informationItemViewLiveData.observe(viewLifecycleOwner) {
        event->
        when(event) {
          is EditorEvent.InformationTextReachedMaxHeight -> {
          }
          is EditorEvent.InformationTextClicked -> {
            if (DisplayText.isMeaningful(teammate.phone)) {
              // ACTION_DIAL only opens the dialer pre-filled, so no call permission is needed.
              // Uri.fromParts encodes the number as the scheme-specific part.
              val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", teammate.phone, null))
              try {
                startActivity(intent)
              } catch (e : ActivityNotFoundException) {
                Toast.makeText(context, e.message, Toast.LENGTH_SHORT)
                    .show()
              }
            } else {
              Toast.makeText(context, "No Phone Number.", Toast.LENGTH_SHORT)
                  .show()
            }
          }
          is EditorEvent.ActionIconClicked -> {
          }
        }
      }

      //employee id
      val employeeCode = getBinding().employeeIdInfo
      if (DisplayText.isMeaningful(teammate.employCode)) {
        employeeCode.setInfoText(teammate.employCode)
      } else {
        employeeCode.setInfoText("-")
      }

      //role
      getBinding().roleInfo.setInfoText(RoleStringUtil.getRoleName(teammate.role))

      //shop
      val shopsFlexbox = getBinding().shopsFlexbox
      // Clearing first keeps a re-bind from stacking duplicate chips. An empty shop list shows a
      // single dash view.
      shopsFlexbox.removeAllViews()
      if (teammate.shopInformations.isEmpty()) {
        shopsFlexbox.addView(createEmptyValueView())
      } else {
        for (shopInformation in teammate.shopInformations) {
          shopsFlexbox.addView(createShopChip(shopInformation))
        }
      }

      //available
      val availabilityText = getBinding().availabilityText
      // Text and background both come from the pair (isAvailable, isDeactivated), so the label and
      // its colour always describe the same state.
      availabilityText.text = availabilityText.resources
          .getString(AvailabilityIndicatorUtil.getAvailabilityTextRes(
              teammate.isAvailable,
              teammate.isDeactivated))
      availabilityText.background = ResourcesCompat.getDrawable(
          availabilityText.resources,
          AvailabilityIndicatorUtil.getAvailabilityBackgroundRes(teammate.isAvailable, teammate.isDeactivated),
          null)
    }
  }

  private fun loadAvatar(url: String?) {
    // The corner value is 5dp converted to pixels and truncated; at 2.0 density, for example, that
    // is 10.
    val radius = resources.getDimension(R.dimen.dimen_5dp).toInt()
    // Uses the application context, so the load is not tied to this fragment's lifecycle.
    Glide.with(JalmenixApplication.getAppContext())
        .load(url)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(true)
        .placeholder(R.drawable.ic_avator_64px)
        .transform(BorderTransformation(radius, Color.parseColor("#ffffff")))
        .into(getBinding().avatarImage)
  }

}
