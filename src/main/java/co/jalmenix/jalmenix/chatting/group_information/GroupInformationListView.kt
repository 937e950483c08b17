/*
 * Renders a group-information screen in Jetpack Compose as one vertical list, where each
 * ListInformationItem entry picks the row composable that draws it. ListInformationItemComposeView
 * walks the list inside a LazyColumn and sends headers to HeaderItemComposeView, the
 * mobile-verification entry to MobileItemComposeView and member entries to UserItemComposeView.
 * Callbacks, click state and the FragmentManager given to the list are passed unchanged to the row
 * that uses them. A member row shows an avatar, the name or phone, an optional status chip hosted
 * through AndroidView, an optional more button, and a divider unless it is the last entry of the
 * whole list.
 */
package co.jalmenix.jalmenix.chatting.group_information

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentManager
import coil.compose.AsyncImage
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.GroupMemberResponse
import co.jalmenix.jalmenix.api.struct.response.GroupMemberResponseField
import co.jalmenix.jalmenix.custom_view.TagChip
import co.jalmenix.jalmenix.custom_view.compose.MobileNumberVerifyComposeView

/**
 * Holds only composable member functions and no fields, so every row is drawn purely from its
 * arguments.
 */
class GroupInformationListView {

    /**
     * The header row shows the title in gray and then the count in green, 10dp apart. groupCount
     * is displayed exactly as given, such as "2/2", and no counting or formatting happens here.
     */
    @Composable
    fun HeaderItemComposeView(
        item: InformationHeader = InformationHeader(
            title = "Basic Information",
            groupCount = "2/2"
        )
    ){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = 0.dp,
                    top = 16.dp,
                    end = 0.dp,
                    bottom = 8.dp
                )
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
            ) {
                Text(
                    text = item.title,
                    color = colorResource(R.color.gray_808080),
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = item.groupCount,
                    color = colorResource(R.color.green_4cd964)
                )
            }
        }
    }

    /**
     * The defaults build a sample list of a header, the mobile entry and two members, which the
     * preview draws. A null groupMemberMoreOnClick is passed down to every member row, and each of
     * them then omits its more button.
     */
    @Preview
    @Composable
    fun ListInformationItemComposeView(
        list: List<ListInformationItem> = listOf<ListInformationItem>(
            InformationHeader(
                title = "Basic Information",
                groupCount = "2/2"
            ),
            MobileInformationText,
            GroupMemberData(groupMemberResponseField = GroupMemberResponse(phone = "8860900000000", name = "Jamie")),
            GroupMemberData(groupMemberResponseField = GroupMemberResponse(phone = "8860900000000")),
        ),
        mobilePerformAction: MobileActionFunc = { _, _ -> },
        mobileIsClickable: State<Boolean> = mutableStateOf(true),
        groupMemberMoreOnClick : Selected? = {},
        shouldClearPhoneNumberOnConfirm: ShouldClearPhoneNumberOnConfirm = { true },
        fragmentMan: FragmentManager? = null
    ){
        // The 16dp side padding is applied once to the whole list, so each row composable leaves
        // its own start and end padding at 0dp.
        LazyColumn(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 0.dp,
                    bottom = 0.dp,
                )
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Items are addressed by index rather than by element so that the index can decide
            // whether a member row gets a divider.
            items(list.size) { index ->
                val item = list[index]
                when (item) {
                    is InformationHeader  -> HeaderItemComposeView(item)
                    // The mobile entry is matched by equality with MobileInformationText rather
                    // than by a type check, and it receives all four mobile-related arguments.
                    MobileInformationText -> MobileItemComposeView(mobilePerformAction, mobileIsClickable, shouldClearPhoneNumberOnConfirm, fragmentMan)
                    is GroupMemberData -> UserItemComposeView(item, groupMemberMoreOnClick, list.size - 1 != index)
                }
            }
        }
    }

    /**
     * Wraps MobileNumberVerifyComposeView in 12dp of top and bottom padding and passes every
     * parameter straight through without changing it.
     */
    @Composable
    fun MobileItemComposeView(
        mobilePerformAction: MobileActionFunc = { _, _ -> },
        mobileIsClickable: State<Boolean> = mutableStateOf(true),
        shouldClearPhoneNumberOnConfirm: ShouldClearPhoneNumberOnConfirm = { true },
        fragmentMan: FragmentManager? = null
    ){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = 0.dp,
                    top = 12.dp,
                    end = 0.dp,
                    bottom = 12.dp
                )
        ) {
            MobileNumberVerifyComposeView(
                performAction = mobilePerformAction,
                isClickable = mobileIsClickable,
                shouldClearPhoneNumberOnConfirm = shouldClearPhoneNumberOnConfirm,
                fragmentManager = fragmentMan
            )
        }
    }

    /**
     * Draws one member as an avatar, a text column, a status chip and a more button in a single
     * row. showDivider has no default, so the caller decides how the row ends.
     */
    @Composable
    fun UserItemComposeView(
        item: GroupMemberData = GroupMemberData(groupMemberResponseField = GroupMemberResponse()),
        groupMemberMoreOnClick : Selected? = {},
        showDivider: Boolean,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = 0.dp,
                    top = 12.dp,
                    end = 0.dp,
                    bottom = 0.dp
                )
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                modifier = Modifier
            ) {
                // The same default avatar drawable serves as both the placeholder and the error
                // image. A picture that is still loading or fails to load therefore shows the
                // default avatar at the fixed 42dp size.
                AsyncImage(
                    model = item.profilePicture,
                    contentDescription = null,
                    placeholder = painterResource(R.drawable.ic_avator_64px),
                    error = painterResource(R.drawable.ic_avator_64px),
                    modifier = Modifier
                        .size(42.dp)
                )
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) gives the text column all the leftover width, which pushes the chip
                // and the more button to the end of the row.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                ) {
                    // The name is read once and reused for both the title choice and the subtitle
                    // check.
                    val nameValue = item.nameOrEmpty
                    Text(
                        text = if(nameValue.isNotEmpty()) nameValue else item.phoneOrEmpty,
                        color = colorResource(R.color.black),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The phone subtitle shows only when a name is present, so a nameless
                    // member shows the phone once, as the title.
                    if(nameValue.isNotEmpty()){
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = item.phoneOrEmpty,
                            color = colorResource(R.color.gray_808080),
                            fontSize = 12.sp,
                        )
                    }
                }
                // This 12dp spacer is added even when no chip follows, so the gap before the more
                // button stays the same.
                Spacer(modifier = Modifier.width(12.dp))
                // The status is found by taking the first enum entry whose value equals
                // item.status. When no entry matches, the let block is skipped and no chip view is
                // created at all.
                GroupMemberResponseField.GroupMemberStatus.entries.firstOrNull { it.value == item.status}
                    ?.let {status ->
                        val modifierStyleAndText = when(status){
                            // NONE and VALID still create a TagChip, but with a 0dp by 0dp
                            // modifier, ShowStyle.None and empty text, so it takes no space in the
                            // row.
                            GroupMemberResponseField.GroupMemberStatus.NONE,
                            GroupMemberResponseField.GroupMemberStatus.VALID -> {
                                Triple(Modifier
                                    .align(Alignment.CenterVertically)
                                    .width(0.dp)
                                    .height(0.dp),
                                    TagChip.ShowStyle.None,
                                    "")
                            }
                            // Each remaining status supplies a vertically centred modifier, a chip
                            // style and a localized label. REJECT and FAIL_TO_DELETE share the red
                            // style and differ only in their text.
                            GroupMemberResponseField.GroupMemberStatus.INVITING -> {
                                Triple(Modifier
                                    .align(Alignment.CenterVertically),
                                    TagChip.ShowStyle.FullYellowCorner180,
                                    stringResource(R.string.group_information_invited))
                            }
                            GroupMemberResponseField.GroupMemberStatus.REJECT -> {
                                Triple(Modifier
                                    .align(Alignment.CenterVertically),
                                    TagChip.ShowStyle.FullRedCorner180,
                                    stringResource(R.string.group_information_failed_to_add))
                            }
                            GroupMemberResponseField.GroupMemberStatus.DELETING -> {
                                Triple(Modifier
                                    .align(Alignment.CenterVertically),
                                    TagChip.ShowStyle.FullPurpleCorner180,
                                    stringResource(R.string.group_information_pending_removal))
                            }
                            GroupMemberResponseField.GroupMemberStatus.FAIL_TO_DELETE -> {
                                Triple(Modifier
                                    .align(Alignment.CenterVertically),
                                    TagChip.ShowStyle.FullRedCorner180,
                                    stringResource(R.string.group_information_removal_failed))
                            }
                        }
                        // The factory builds the TagChip once with its starting style. update
                        // re-applies both the style and the text on each recomposition, so when a
                        // member's status changes, the existing view shows the new chip instead of
                        // keeping its first one.
                        AndroidView(
                            modifier = modifierStyleAndText.first,
                            factory = { context ->
                                TagChip(context, modifierStyleAndText.second).apply {
                                    setText(modifierStyleAndText.third)
                                }
                            },
                            update = {
                                it.setStyle(modifierStyleAndText.second)
                                it.setText(modifierStyleAndText.third)
                            }
                        )
                    }
                // The icon and its 16dp spacer appear only when a callback exists. A click passes
                // the whole GroupMemberData to the callback, not just an id.
                groupMemberMoreOnClick?.let { action ->
                    Spacer(modifier = Modifier.width(16.dp))
                    Image(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .clickable(
                                onClick = { action(item) },
                            ),
                        painter = painterResource(R.drawable.ic_more_selected_24px),
                        contentDescription = "more selected"
                    )
                }
            }
            // The divider is indented by 54dp, which is the 42dp avatar plus the 12dp spacer, so
            // it starts under the text column. The 11dp spacer plus the 1dp divider add up to the
            // 12dp used in the else branch, so every row has the same bottom spacing whether it
            // shows a divider or not.
            if(showDivider){
                Spacer(modifier = Modifier.height(11.dp))
                HorizontalDivider(
                    thickness = 1.dp,
                    color = colorResource(R.color.gray_e9ebf1),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 54.dp
                        )
                )
            } else {
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }

}
