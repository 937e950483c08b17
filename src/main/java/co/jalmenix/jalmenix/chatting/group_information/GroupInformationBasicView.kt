/*
 * Renders a group's basic information as a vertical list of section headers and icon-plus-label
 * rows with Jetpack Compose. BasicInformationComposeView walks the supplied list, picks
 * HeaderItemComposeView or TextItemComposeView by each entry's runtime type, and tells text rows
 * whether to draw a divider below themselves. Text rows show a 24dp icon, a 12dp gap and a label,
 * which can be prefixed by a resolved string resource.
 */
package co.jalmenix.jalmenix.chatting.group_information

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.jalmenix.jalmenix.R

class GroupInformationBasicView {

    @Composable
    fun BasicInformationComposeView(
        list: SnapshotStateList<BasicInformationItem> = mutableStateListOf(
            BasicInformationHeader(R.string.customer_information_basic_info),
            BasicInformationText(
                R.string.group_information_group_with_brackets,
                "Group Name",
                R.drawable.ic_gray_afafaf_menber
            ),
            BasicInformationText(
                text = "Group ID",
                rid = R.drawable.ic_gray_afafaf_note
            )
        )
    ){
        LazyColumn(
            modifier = Modifier
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            // Iterating by index rather than by item lets each row be compared with the last
            // index. Reading the snapshot list here means adding or removing entries recomposes
            // the column.
            items(list.size) { indexListNow ->
                when (val basicInformationItemView = list[indexListNow]) {
                    is BasicInformationHeader -> {
                        // Headers never receive a divider flag, so no divider is drawn after a
                        // header.
                        HeaderItemComposeView(basicInformationItemView)
                    }

                    is BasicInformationText -> {
                        // The flag is false only for the final entry: with three items (indices 0
                        // to 2), index 2 gets no divider while index 1 does.
                        TextItemComposeView(
                            basicInformationItemView,
                            indexListNow != (list.size - 1)
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun HeaderItemComposeView(item: BasicInformationHeader){
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
        ) {
            // The header label comes only from the string resource id, drawn in gray at 13sp.
            Text(
                text = stringResource(item.rId),
                color = colorResource(id = R.color.gray_808080),
                fontSize = 13.sp
            )
        }
    }

    @Composable
    fun TextItemComposeView(item: BasicInformationText, showDivider: Boolean) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A null content description marks the icon as decorative for accessibility
                // services.
                Image(
                    painter = painterResource(id = item.rid),
                    modifier = Modifier.size(24.dp),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(12.dp))
                // A non-null prefixedRid is converted with toInt, resolved as a string resource
                // and joined to text with one space; without it the raw text is shown.
                Text(
                    text = item.prefixedRid?.let {
                        "${stringResource(it.toInt())} ${item.text}"
                    } ?: item.text,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = colorResource(id = R.color.black),
                    fontSize = 16.sp
                )
            }
            if (showDivider) {
                // The 36dp start inset equals the 24dp icon plus the 12dp spacer, so the divider
                // starts under the label instead of under the icon.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 36.dp),
                    thickness = 1.dp,
                    color = colorResource(id = R.color.gray_e9ebf1)
                )
            }
        }
    }
}
