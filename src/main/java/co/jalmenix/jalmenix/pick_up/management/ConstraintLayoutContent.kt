/*
 * Lays out one order's details inside a ConstraintLayout scope: title, subtitle, purchaser, mobile
 * number, delivery method, price and a paid or not-paid pill, all read from an
 * OrderDetailsViewData. content() first writes the shared contentTracker and compositionSource
 * states, then binds each composable to a reference through constrainAs. After each successful
 * composition, a SideEffect wraps a clone of what scope.d0() returns in a RawConstraintSet. On the
 * first pass that set fills the start and end states; on later passes it is sent through the
 * channel. The caller creates all of these states and the channel, and this class only writes to
 * them.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.compose.AutoResizeText
import co.jalmenix.jalmenix.custom_view.compose.FontSizeRange
import kotlinx.coroutines.channels.Channel

/**
 * Holds no state of its own; every constructor value is supplied by the caller and read or written
 * inside content().
 */
class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val orderDetails: OrderDetailsViewData
) {

    @Composable
    fun content() {
        contentTracker.value = Unit
        // Only an Unknown source is replaced; any source already recorded, including Content from
        // an earlier pass, is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        scope.j0()
        with(scope) {
            // Ten references are created, one per element below; some, such as customerName,
            // phoneNumber and pickUpMethod, are named in another element's constraints before
            // their own constrainAs call.
            val (
                orderId,
                orderAndCustomer,
                purchaserTitle,
                customerName,
                phoneTitle,
                phoneNumber,
                pickUpMethodTitle,
                pickUpMethod,
                pickUpLabel,
                statusPill
            ) = createRefs()
            // The title gets an empty constraint block, so it is the anchor: the subtitle and the
            // purchaser label take their start edge from it.
            AutoResizeText(
                text = orderDetails.title,
                fontSizeRange = FontSizeRange(
                    min = 16.sp,
                    max = 18.sp
                ),
                style = TextStyle(
                    color = colorResource(id = R.color.black_1D2A44),
                    fontWeight = FontWeight.Bold
                ),
                modifier = Modifier.constrainAs(orderId) {}
            )
            // The subtitle sits 6dp below the title, start-aligned with it.
            Text(
                text = orderDetails.subtitle,
                style = TextStyle(
                    color = colorResource(id = R.color.gray_B4BAC5),
                    fontSize = 13.sp
                ),
                modifier = Modifier.constrainAs(orderAndCustomer) {
                    start.linkTo(orderId.start)
                    top.linkTo(orderId.bottom, 6.dp)
                }
            )
            // The purchaser label's only vertical link is its bottom to customerName's top, and
            // customerName's top links back to this label's bottom, so the pair is tied to each
            // other and to nothing above.
            AutoResizeText(
                text = stringResource(id = R.string.booking_purchaser_colon),
                fontSizeRange = FontSizeRange(
                    min = 12.sp,
                    max = 14.sp
                ),
                style = TextStyle(
                    color = colorResource(id = R.color.gray_575A69)
                ),
                modifier = Modifier.constrainAs(purchaserTitle) {
                    start.linkTo(orderId.start)
                    bottom.linkTo(customerName.top)
                }
            )
            Text(
                text = orderDetails.purchaser,
                style = TextStyle(
                    color = colorResource(id = R.color.black_1D2A44),
                    fontSize = 14.sp
                ),
                modifier = Modifier.constrainAs(customerName) {
                    top.linkTo(purchaserTitle.bottom)
                    start.linkTo(purchaserTitle.start)
                }
            )
            // The phone label starts 14dp after the purchaser label's end, shares its top, and
            // forms the same two-way vertical link with phoneNumber that the purchaser pair uses.
            AutoResizeText(
                text = stringResource(id = R.string.booking_mobile_number_colon),
                fontSizeRange = FontSizeRange(
                    min = 12.sp,
                    max = 14.sp
                ),
                style = TextStyle(
                    color = colorResource(id = R.color.gray_575A69)
                ),
                modifier = Modifier.constrainAs(phoneTitle) {
                    start.linkTo(purchaserTitle.end, 14.dp)
                    top.linkTo(purchaserTitle.top)
                    bottom.linkTo(phoneNumber.top)
                }
            )
            Text(
                text = orderDetails.mobileNumber,
                style = TextStyle(
                    color = colorResource(id = R.color.black_1D2A44),
                    fontSize = 14.sp
                ),
                modifier = Modifier.constrainAs(phoneNumber) {
                    top.linkTo(phoneTitle.bottom)
                    start.linkTo(phoneTitle.start)
                }
            )
            // The delivery-method label and pickUpMethod link to each other horizontally: the
            // label's end is 16dp before the value's start, and the value's start is 16dp after
            // the label's end. The label also starts 16dp from the parent and sits 18dp below the
            // phone label.
            AutoResizeText(
                text = stringResource(id = R.string.booking_order_delivery_method_colon),
                fontSizeRange = FontSizeRange(
                    min = 12.sp,
                    max = 14.sp
                ),
                style = TextStyle(
                    color = colorResource(id = R.color.gray_575A69)
                ),
                modifier = Modifier.constrainAs(pickUpMethodTitle) {
                    end.linkTo(pickUpMethod.start, 16.dp)
                    start.linkTo(parent.start, 16.dp)
                    top.linkTo(phoneTitle.bottom, 18.dp)
                }
            )
            // Top and bottom both link to the label's edges, so the value is vertically centred on
            // the label whatever their heights.
            Text(
                text = orderDetails.deliveryMethod,
                style = TextStyle(
                    color = colorResource(id = R.color.black_1D2A44),
                    fontSize = 14.sp
                ),
                modifier = Modifier.constrainAs(pickUpMethod) {
                    top.linkTo(pickUpMethodTitle.top)
                    start.linkTo(pickUpMethodTitle.end, 16.dp)
                    bottom.linkTo(pickUpMethodTitle.bottom)
                }
            )
            // The barrier follows whichever of the two bottoms is lower. For example, if the label
            // wraps to two lines and the value has one, the price is placed below the label.
            val guideLine = createBottomBarrier(pickUpMethodTitle, pickUpMethod)
            // The price sits 16dp below the barrier and 16dp from the parent's start edge.
            AutoResizeText(
                text = orderDetails.price,
                fontSizeRange = FontSizeRange(
                    min = 16.sp,
                    max = 18.sp
                ),
                style = TextStyle(
                    color = colorResource(id = R.color.blue_408FFF),
                    fontWeight = FontWeight.Bold
                ),
                modifier = Modifier.constrainAs(pickUpLabel) {
                    top.linkTo(guideLine, 16.dp)
                    start.linkTo(parent.start, 16.dp)
                }
            )
            // The pill depends on paidState: PAID is green, UNPAID is red, and NOT_SET composes
            // nothing, which leaves the statusPill reference with no element bound to it.
            when (orderDetails.paidState) {
                // Modifier order matters here: background comes before padding, so the
                // circle-shaped fill covers the 8dp by 4dp padding and the text sits inside the
                // pill.
                OrderDetailsViewData.PaidState.PAID -> AutoResizeText(
                    text = stringResource(id = R.string.booking_paid),
                    fontSizeRange = FontSizeRange(
                        min = 12.sp,
                        max = 14.sp
                    ),
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(color = colorResource(id = R.color.green_217250)),
                    modifier = Modifier
                        .constrainAs(statusPill) {
                            // Top and bottom are linked to the price, so the pill is vertically
                            // centred on the price and placed 16dp from the parent's end.
                            top.linkTo(pickUpLabel.top)
                            bottom.linkTo(pickUpLabel.bottom)
                            end.linkTo(parent.end, 16.dp)
                        }
                        .background(
                            colorResource(id = R.color.green_afffe3),
                            shape = CircleShape
                        )
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                )
                OrderDetailsViewData.PaidState.UNPAID -> AutoResizeText(
                    text = stringResource(id = R.string.booking_not_paid),
                    fontSizeRange = FontSizeRange(
                        min = 12.sp,
                        max = 14.sp
                    ),
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(color = colorResource(id = R.color.red_c90024)),
                    modifier = Modifier
                        .constrainAs(statusPill) {
                            top.linkTo(pickUpLabel.top)
                            bottom.linkTo(pickUpLabel.bottom)
                            end.linkTo(parent.end, 16.dp)
                        }
                        .background(
                            colorResource(id = R.color.red_ffe2e2),
                            shape = CircleShape
                        )
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                )
                OrderDetailsViewData.PaidState.NOT_SET -> { }
            }
        }

        // The first pass fills both states directly; later passes send the new constraints through the channel.
        SideEffect {
            // What scope.d0() returns is cloned, and the clone is wrapped rather than the object
            // itself, so each pass produces its own RawConstraintSet.
            val endConstraints = RawConstraintSet(scope.d0().clone())
            // If either state is null, both are set. They then refer to the same RawConstraintSet instance.
            if (start.value == null || end.value == null) {
                start.value = endConstraints
                end.value = start.value
            } else {
                // Neither state is touched on this path; after the first pass, each new constraint
                // set leaves only through the channel.
                channel.z(endConstraints)
            }
        }
    }
}
