/*
 * Draws one selectable teammate row for a lazy list. The class is itself the item-content lambda,
 * so the list calls invoke with its scope and an index, and renderMemberItem reads the teammate at
 * that index from the shared snapshot list. Selection goes through a platform CheckBox, which
 * passes each change to the add-or-remove callback along with the agent and index; the callback's
 * Boolean decides whether a check stays. The filter option and search text are read from State
 * objects on each composition. They decide which part of the name, email or phone is colored and
 * whether a contact row appears under the role.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import android.widget.CheckBox
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.AgentField
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.domain.AlneDorSearchType
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.ValueSelectionElement
import co.jalmenix.jalmenix.util.extensions.findAllIndices
import co.jalmenix.jalmenix.util.permission.RoleStringUtil

/**
 * Because the class implements the composable function type, an instance can be handed straight to
 * a lazy list as its item content. The list and both State holders are shared with the caller, so
 * any change to them recomposes the rows that read them.
 */
class EditCollaborateMemberListItem(
    private val fragment: EditCollaborateMemberListBottomSheetFragment,
    private val teammateList: SnapshotStateList<SelectableTeammateItem>,
    private val memberOnAddOrRemoveClick: (item: AgentField<*, *>, index: Int, removeChecked: Boolean) -> Boolean,
    private val filterOptionState: State<ValueSelectionElement>,
    private val searchTextState: State<String>
    ) : @Composable LazyItemScope.(index: Int) -> Unit {


    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        renderMemberItem(p1, p2)
    }

    @Composable
    fun renderMemberItem(scope: LazyItemScope, index: Int) {
        // The index must lie within teammateList. Reading the SnapshotStateList here also makes
        // this row recompose when the entry at this index is replaced.
        val teammateItem = teammateList[index]
        val onAddOrRemoveClick =  memberOnAddOrRemoveClick
        val filterOption = filterOptionState
        val searchText = searchTextState
        // Reading value during composition subscribes the row, so choosing another filter option
        // redraws it.
        val ww = filterOption.value
        // This is null when the selected option's key matches no AlneDorSearchType name. In
        // that case no part of the name is highlighted and no email or phone row is shown.
        val filterOptionValue =
            AlneDorSearchType.entries.find {
                ww.key == it.name
            }

        // The keyword is used only for the NAME highlight, and only when it is not empty; an empty
        // keyword leaves the name plain.
        val keyword = searchText.value

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(colorResource(id = R.color.white))
        ) {
            Spacer(Modifier.size(8.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // AndroidView runs factory once to build the view, then runs update right after it
                // and again on later recompositions, so update's listener replaces the one set in
                // factory. In update, the listener is removed while isChecked is copied from
                // selectedState, so syncing the box never looks like a user tap. When the callback
                // returns false the box is reset, and that reset fires the same listener again
                // with isChecked false. onRelease removes the listener so a released view keeps no
                // callback.
                AndroidView(
                    factory = { context ->
                        CheckBox(context).apply {
                            // The callback's Boolean result is ignored here; the listener that
                            // update sets is the one that acts on it.
                            setOnCheckedChangeListener { _, isChecked ->
                                onAddOrRemoveClick(teammateItem.agent, index, isChecked)
                            }
                        }
                    },
                    modifier = Modifier.size(24.dp),
                    onRelease = { checkBox ->
                        checkBox.setOnCheckedChangeListener(null)
                    },
                    update = { checkBox ->
                        // The box shows the item's selection; a change the callback refuses is
                        // put back to unchecked.
                        checkBox.setOnCheckedChangeListener(null)
                        checkBox.isChecked = teammateItem.selectedState.value
                        checkBox.setOnCheckedChangeListener { box, isChecked ->
                            if (!onAddOrRemoveClick(teammateItem.agent, index, isChecked)) box.isChecked = false
                        }
                    }
                )
                Spacer(Modifier.size(14.dp))
                // The 8 dp badge is offset 40 dp on both axes inside the 52 dp avatar box, so it
                // covers 40 to 48 dp, near the lower-right edge of the circle.
                Box(
                    modifier = Modifier
                        .size(52.dp)
                        .align(Alignment.Top)
                ) {
                    // The avatar is loaded from the agent's avatar value. The same placeholder
                    // drawable shows while it loads and if loading fails.
                    AsyncImage(
                        model = teammateItem.agent.avatar,
                        contentDescription = null,
                        modifier = Modifier
                            .size(52.dp)
                            .clip(CircleShape),
                        placeholder = painterResource(id = R.drawable.ic_avator_64px),
                        error = painterResource(id = R.drawable.ic_avator_64px)
                    )
                    Image(
                        modifier = Modifier
                            .offset(40.dp, 40.dp)
                            .size(8.dp),
                        painter = painterResource(id = R.drawable.ic_badge_online_green),
                        contentDescription = null
                    )
                }
                Spacer(Modifier.width(16.dp))
                // The full name is always appended first. Colored spans are only added on top of
                // it, so the text itself never changes, only its styling.
                val name = buildAnnotatedString {
                    append(teammateItem.agent.name)

                    // Highlight every match of the keyword in the name
                    if(filterOptionValue == AlneDorSearchType.NAME){
                        if (keyword.isNotEmpty()) {
                            // Each pair is read as an inclusive start and end, so end is second +
                            // 1 to match addStyle's exclusive end. For example, a pair (0, 1)
                            // colors the first two characters.
                            teammateItem.agent.name.findAllIndices(
                                keyword = keyword,
                                true
                            )
                                .forEach { (first, second) ->
                                    addStyle(
                                        SpanStyle(
                                            color = colorResource(id = R.color.blue_408FFF)
                                        ),
                                        start = first,
                                        end = second + 1
                                    )
                                }
                        }
                    }



                }

                Column {

                    // The name is medium weight at 14 sp in black, and any matched spans are blue.
                    Text(
                        name, color = colorResource(id = R.color.black),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )

                    Spacer(Modifier.height(4.dp))

                    // The label shown is a string resource chosen from the agent's role.
                    Text(
                        stringResource(id = RoleStringUtil.getRoleStringRes(teammateItem.agent.role)) ,
                        color = colorResource(id = R.color.gray_575A69),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )

                    Spacer(Modifier.height(8.dp))
                    // This holds either a pair of highlighted text and icon resource, or null,
                    // which hides the contact row. Only EMAIL or PHONE with non-empty search text
                    // gives a pair; NAME, an unmatched key, or an empty search all give null.
                    val filterResultField = when (filterOptionValue) {
                        AlneDorSearchType.EMAIL -> {
                            if (searchText.value.isNotEmpty()) {

                                // The whole email is shown, and every match of the search text is
                                // colored, ignoring case, using the same inclusive-end rule as the
                                // name.
                                val result = buildAnnotatedString {
                                    append(teammateItem.agent.email)
                                    teammateItem.agent.email.findAllIndices(
                                        searchText.value,
                                        ignoreCase = true
                                    ).forEach { index ->
                                        addStyle(
                                            SpanStyle(
                                                color = colorResource(id = R.color.blue_408FFF)
                                            ),
                                            start = index.first,
                                            end = index.second + 1
                                        )
                                    }
                                }
                                Pair(result, R.drawable.ic_email_gray_7878ac_16px)
                            } else {
                                null
                            }
                        }
                        AlneDorSearchType.PHONE -> {
                            if (searchText.value.isNotEmpty()) {
                                // This is built the same way as the email text, but from the phone
                                // number, and it is paired with the phone icon.
                                val result = buildAnnotatedString {
                                    append(teammateItem.agent.phone)
                                    teammateItem.agent.phone.findAllIndices(
                                        searchText.value,
                                        ignoreCase = true
                                    ).forEach { index ->
                                        addStyle(
                                            SpanStyle(
                                                color = colorResource(id = R.color.blue_408FFF)
                                            ),
                                            start = index.first,
                                            end = index.second + 1
                                        )
                                    }
                                }
                                Pair(result, R.drawable.ic_phone_gray_7788ac_16px)
                            } else {
                                null
                            }
                        }
                        else -> {
                            null
                        }
                    }
                    // The icon and highlighted text sit side by side with 8 dp between them.
                    if(filterResultField != null){
                        Row(
                            modifier = Modifier,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Image(
                                painter = painterResource(id = filterResultField.second),
                                contentDescription = null)
                            Spacer(Modifier.width(8.dp))
                            Text(
                                filterResultField.first, color = colorResource(id = R.color.gray_7788ac),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
            }
        }



        Spacer(Modifier.size(7.dp))
        // The divider is 1 dp thick, fills the item's width and has a gray background.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.gray_e9ebf1)),
            thickness = 1.dp
        )

    }


}
