/*
 * Shows a case's WhatsApp group as a Compose screen of two tabs over a horizontal pager: basic
 * information first, members second. Once the view exists, it asks the view model to load the
 * group. It then collects the view model's member action sheets for as long as the view lives.
 * renderPage draws each pager page from the view model's state and from helper objects built with
 * this fragment.
 */
package co.jalmenix.jalmenix.chatting.group_information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.util.fragmentArgument
import kotlinx.coroutines.launch

/**
 * The WhatsApp group of a case: a pager with the group's basic information and its members, where
 * numbers can be added and members' actions (error message, removal) opened.
 */
class GroupInformationFragment : Hilt_GroupInformationFragment() {

    /** The pager's pages, in order. */
    enum class Page(val titleRes: Int) {
        /**
         * Tab titles follow the order of these entries, and the tab at index i scrolls to pager
         * page i, so this order must match the order in which renderPage draws its pages.
         */
        GroupInformation(R.string.customer_information_basic_info),
        GroupMembers(R.string.group_information_group_members)
    }

    companion object {
        const val TAG = "GroupInformationFragment"

        /** groupType is the group's channel, sent with every member change. */
        @JvmStatic
        fun newInstance(groupId: String, groupType: String): GroupInformationFragment =
            GroupInformationFragment().apply {
                // Both values must be set here, before the fragment is shown, because
                // onViewCreated reads groupId to load the group.
                this.groupId = groupId
                this.groupType = groupType
            }

        /**
         * These accessors let code outside the class read the fragment's private view model and
         * arguments.
         */
        @JvmStatic
        fun viewModelOf(fragment: GroupInformationFragment): GroupInformationViewModel = fragment.viewModel

        @JvmStatic
        fun groupIdOf(fragment: GroupInformationFragment): String = fragment.groupId

        @JvmStatic
        fun groupTypeOf(fragment: GroupInformationFragment): String = fragment.groupType
    }

    private var groupId: String by fragmentArgument()
    private var groupType: String by fragmentArgument()

    private val viewModel by viewModels<GroupInformationViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { MainView() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs every time the view is created, so returning to the fragment reloads the
        // group. showGroup clears both lists before refilling them, so entries do not pile up.
        viewModel.loadGroup(requireContext(), groupId)
        // actionSheet keeps no replay, so a member's action sheet emitted while nothing collects
        // is dropped. Collecting in the view lifecycle scope ends the collection when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actionSheet.collect(ActionSheetCollector(this@GroupInformationFragment))
        }
    }

    @Composable
    private fun MainView() {
        val pagerState = rememberPagerState(pageCount = PagerPageCount)
        val scope = rememberCoroutineScope()
        LaunchedEffect(pagerState) { trackPagerIndex(pagerState) }
        Column(modifier = Modifier.fillMaxSize()) {
            // selectedTabIndex reads the pager's current page, so swiping the pager also moves the
            // tab indicator.
            TabRow(selectedTabIndex = pagerState.currentPage) {
                // A tap animates the pager to that tab's page, and the row then follows through
                // currentPage.
                Page.entries.forEachIndexed { index, page ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(stringResource(page.titleRes)) }
                    )
                }
            }
            // renderPage receives the view model's State objects and snapshot lists rather than
            // copies of them, so a page redraws when the group reloads.
            HorizontalPager(state = pagerState) { page ->
                renderPage(
                    page = page,
                    groupMemberMoreOnClickState = viewModel.editState,
                    groupMemberMoreOnClick = MemberSelectAction(this@GroupInformationFragment),
                    groupInformationList = viewModel.groupInformationList,
                    groupMemberList = viewModel.groupMemberList,
                    mobilePerformAction = SendWhatsappAction(this@GroupInformationFragment),
                    mobileIsClickable = viewModel.mobileIsClickable,
                    shouldClearPhoneNumberOnConfirm = AddMobileEnabledProvider(this@GroupInformationFragment),
                    fragmentMan = childFragmentManager
                )
            }
        }
    }
}
