/*
 * Renders one selectable teammate row with a checkbox, avatar, name, role and an optional phone or
 * email line, and highlights every match of the current search keyword. It reads the search-type
 * and keyword states on each recomposition, maps the search type to an AlneDorSearchType, and uses
 * that to choose which text gets highlighted and whether the extra line is shown. Taps on the
 * checkbox go to onAddOrRemoveClick. When that callback returns false, the box is forced back to
 * unchecked, so the caller can refuse a selection.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import android.view.View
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
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.api.struct.response.AgentField
import co.jalmenix.jalmenix.batch_processing_selector.batch_owener_transfer.domain.AlneDorSearchType
import co.jalmenix.jalmenix.chatkit.Author
import co.jalmenix.jalmenix.custom_view.TickCheckBox
import co.jalmenix.jalmenix.custom_view.dialog.selection_search_dialog.element.ValueSelectionElement
import co.jalmenix.jalmenix.util.extensions.findAllIndices
import co.jalmenix.jalmenix.util.permission.RoleStringUtil

/**
 * Every parameter has a default, so the function can be previewed as it stands. The caller owns
 * the selection state in memberItemData.selectedState and decides through onAddOrRemoveClick
 * whether a tap is accepted.
 */
@Preview
@Composable
inline fun CollaborateMemberItemComposeView(
    memberItemData: SelectableTeammateItem = SelectableTeammateItem(Author().apply {
        name = "User Name"
        role = 1
        avatar = "https://avatars.example/u/1?v=4"
        email = "member"
    }, false),
    index: Int = 0,
    noinline onAddOrRemoveClick: (memberData: AgentField<*, *>, index: Int, isChecked: Boolean) -> Boolean = { _, _, _ -> true },
    searchType: State<ValueSelectionElement> = mutableStateOf(ValueSelectionElement("NAME", "")),
    searchValue: State<String> = mutableStateOf("user"),
) {
    val white = colorResource(R.color.white)
    val blue = colorResource(R.color.blue_408FFF)
    val stringKeyWord = searchValue.value
    // The enum constant's name is matched against the element's role field. If no constant
    // matches, the value is null, and the row shows neither name highlighting nor the extra info
    // line.
    val alneDorSearchValue = AlneDorSearchType.entries.firstOrNull { it.name == searchType.value.role }

    val name = buildAnnotatedString {
        append(memberItemData.author.name)
        // Name highlighting applies only while searching by NAME with a non-empty keyword.
        // Otherwise the plain name is shown.
        if (alneDorSearchValue == AlneDorSearchType.NAME && stringKeyWord.isNotEmpty()) {
            val nameIndices = memberItemData.author.name.findAllIndices(
                stringKeyWord,
                true,
            )
            // Each match is treated as a pair of inclusive start and end indices, but addStyle
            // takes an exclusive end, hence the +1. For example, a match reported as (2, 4)
            // colours characters 2 to 4 by passing end 5.
            nameIndices.forEach { range ->
                addStyle(SpanStyle(color = blue), start = range.first, end = range.second + 1)
            }
        }
    }
    // Holds the highlighted text and its icon resource. It is non-null only for PHONE or EMAIL
    // searches with a non-empty keyword, and it decides whether the bottom row is drawn at all.
    val bottomInfo: Pair<AnnotatedString, Int>? = when (alneDorSearchValue) {
        AlneDorSearchType.PHONE -> {
            if (stringKeyWord.isNotEmpty()) {
                val additionalInfo = buildAnnotatedString {
                    append(memberItemData.author.phone)
                    val nameIndices = memberItemData.author.phone.findAllIndices(
                        stringKeyWord,
                        true,
                    )
                    nameIndices.forEach { range ->
                        addStyle(SpanStyle(color = blue), start = range.first, end = range.second + 1)
                    }
                }
                // The phone icon resource goes with the highlighted phone text, so one value
                // carries both parts of the bottom row.
                Pair(additionalInfo, R.drawable.ic_phone_gray_7788ac_16px)
            } else {
                null
            }
        }

        AlneDorSearchType.EMAIL -> {
            if (stringKeyWord.isNotEmpty()) {
                val additionalInfo = buildAnnotatedString {
                    append(memberItemData.author.email)
                    val nameIndices = memberItemData.author.email.findAllIndices(
                        stringKeyWord,
                        true,
                    )
                    nameIndices.forEach { range ->
                        addStyle(SpanStyle(color = blue), start = range.first, end = range.second + 1)
                    }
                }
                // The email icon goes with the highlighted email, in the same way as the phone
                // case.
                Pair(additionalInfo, R.drawable.ic_email_gray_7878ac_16px)
            } else {
                null
            }
        }

        // These search types, and an unmatched type, show no extra line, so the row stays at name
        // plus role.
        AlneDorSearchType.NAME, AlneDorSearchType.EMPLOYEE_CODE, null -> {
            null
        }
    }
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(color = white)) {
        Spacer(modifier = Modifier.size(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checkbox is a classic View hosted in Compose. The factory builds it once, and
            // update runs after the factory and again whenever a state read inside it changes,
            // such as selectedState.
            AndroidView(
                factory = { context -> TickCheckBox(context).apply {
                    // The initial checked state comes from the caller's selection state, not from
                    // the view's own memory.
                    isChecked = memberItemData.selectedState.value
                    setOnClickListener {
                        if (!onAddOrRemoveClick.invoke(
                                memberItemData.author,
                                index,
                                isChecked
                            )
                        ) isChecked = false
                    }
                } },
                modifier = Modifier.size(24.dp),
                onRelease = { it.setOnClickListener(null) },
                update = {
                    it.isChecked = memberItemData.selectedState.value
                    it.setOnClickListener(null)
                    it.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The view's current isChecked is passed along. A false result from
                            // the caller undoes the check, so a refused selection never stays
                            // visibly ticked.
                            if (!onAddOrRemoveClick.invoke(
                                    memberItemData.author,
                                    index,
                                    it.isChecked
                                )
                            ) {
                                it.isChecked = false
                            }
                        }
                    },
                    )
                }
            )

            Spacer(modifier = Modifier.size(14.dp))

            // The box is 52dp and aligned to the top of the row, so the avatar stays at the top
            // when the text column grows taller with the extra line.
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .align(Alignment.Top),
            ) {
                // Coil loads the avatar URL. The same default avatar drawable is shown both while
                // it loads and if the load fails.
                AsyncImage(
                    model = memberItemData.author.avatar,
                    contentDescription = null,
                    modifier = Modifier
                        .size(52.dp)
                        .clip(androidx.compose.foundation.shape.CircleShape),
                    placeholder = androidx.compose.ui.res.painterResource(id = R.drawable.ic_avator_64px),
                    error = androidx.compose.ui.res.painterResource(id = R.drawable.ic_avator_64px)
                )
                // The 8dp badge is offset by 40dp on each axis inside the 52dp box, so it sits
                // near the bottom-right of the avatar, covering 40 to 48dp.
                Image(
                    painter = painterResource(id = R.drawable.ic_badge_online_green),
                    contentDescription = null,
                    modifier = Modifier
                        .offset(40.dp, 40.dp)
                        .size(8.dp)
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            Column {
                Text(
                    text = name,
                    fontSize = 14.sp,
                    color = colorResource(R.color.black),
                    fontWeight = FontWeight.Medium,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // RoleStringUtil maps the numeric role to a string resource id, which
                // stringResource then resolves for the current locale.
                Text(
                    text = stringResource(
                        RoleStringUtil.getRoleStringRes(
                            memberItemData.author.role
                        )
                    ),
                    fontSize = 12.sp,
                    color = colorResource(R.color.gray_575A69),
                    fontWeight = FontWeight.Medium,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The icon and text row appears only when bottomInfo was built. For every other
                // search state the column ends after the role text and spacer.
                if (bottomInfo != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(id = bottomInfo.second),
                            contentDescription = null,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = bottomInfo.first,
                            fontSize = 12.sp,
                            color = colorResource(R.color.gray_7788ac),
                            fontWeight = FontWeight.W600,
                        )
                    }
                }

            }
        }
        Spacer(modifier = Modifier.size(7.dp))
        // A full-width, 1dp divider closes each row, so stacked items are separated without extra
        // spacing from the list.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(R.color.gray_e9ebf1)),
            thickness = 1.dp
        )
    }
}

@Preview
@Composable
private fun CollaborateMemberItemComposeViewPreview() {
    // The sample author has no phone set, while the search below is by PHONE with keyword "12".
    // Any highlighting depends on what Author holds as its default phone.
    val memberItemData = SelectableTeammateItem(
        Author().apply {
            name = "User Name"
            role = 1
            avatar = "https://avatars.example/u/1?v=4"
            email = "member"
        },
        false
    )

    // remember keeps these states across preview recompositions. Their values select the PHONE
    // branch, so the preview shows the bottom info row whenever the keyword is non-empty.
    val searchType = remember { mutableStateOf(ValueSelectionElement("PHONE", "")) }
    val searchValue = remember { mutableStateOf("12") }

    CollaborateMemberItemComposeView(
        memberItemData = memberItemData,
        index = 0,
        onAddOrRemoveClick = { _, _, _ -> true },
        searchType = searchType,
        searchValue = searchValue,
    )
}
