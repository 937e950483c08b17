/*
 * Draws one tappable order card from an OrderDetailsViewData: a title and subtitle on the top row,
 * three label and value rows for purchaser, mobile number and delivery method, then the price with
 * an optional paid or unpaid badge. Every child is placed by ConstraintLayout references from a
 * single createRefs call, and each row hangs from the bottom of the row above. A tap passes the
 * same view data back into its own onClick, so the handler receives the order that was tapped. In
 * the preview, the tooling fills the parameter from OrderDetailsSampleProvider.
 */
package co.jalmenix.jalmenix.pick_up.management

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.compose.AutoResizeText
import co.jalmenix.jalmenix.custom_view.compose.FontSizeRange
import co.jalmenix.jalmenix.custom_view.compose.WhiteRoundedBackground8dpShape

@Preview
@Composable
fun OrderDetailsItemViewCompose(
    @PreviewParameter(provider = OrderDetailsSampleProvider::class) orderDetailsViewData: OrderDetailsViewData
) {
    // Only this shape's color and outline are used, both by the background modifier below.
    val shape = WhiteRoundedBackground8dpShape()

    // Modifier order matters here: the shadow and background come before padding, so the 12dp sits
    // inside the white card and not around it.
    val cardModifier = Modifier
        .shadow(elevation = 24.dp, spotColor = colorResource(id = R.color.black_20_99abc6))
        .background(shape.color, shape = shape.shape)
        .padding(12.dp)
        .fillMaxWidth()
        .wrapContentHeight()

    ConstraintLayout(modifier = cardModifier
            .clickable {
                orderDetailsViewData.onClick(orderDetailsViewData)
            }
    ) {
        // Ten references come from createRefs. The paidBadge reference stays unused when the paid
        // state draws no badge.
        val (
            title, subtitle,
            purchaserLabel, purchaser,
            mobileNumberLabel, mobileNumber,
            deliveryMethodLabel, deliveryMethod,
            price, paidBadge) = createRefs()

        // The title is pinned to the top-left corner. Every other row is measured down from it.
        AutoResizeText(text = orderDetailsViewData.title,
                fontSizeRange = FontSizeRange(16.sp, 18.sp),
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                style = TextStyle(color = colorResource(id = R.color.black_1D2A44), fontWeight = FontWeight.Bold))

        // Linking both top and bottom to the title centres the subtitle vertically on the title's
        // line and pushes it to the right edge.
        Text(text = orderDetailsViewData.subtitle,
                style = TextStyle(color = colorResource(id = R.color.gray_B4BAC5), fontSize = 13.sp),
                modifier = Modifier.constrainAs(subtitle) {
                    top.linkTo(title.top)
                    bottom.linkTo(title.bottom)
                    end.linkTo(parent.end)
                })

        // 購買人
        AutoResizeText(text = stringResource(id = R.string.booking_purchaser_colon),
                style = TextStyle(color = colorResource(id = R.color.gray_575A69)),
                fontSizeRange = FontSizeRange(12.sp, 14.sp),
                modifier = Modifier.constrainAs(purchaserLabel) {
                    // Each label and its value link to each other, label end to value start and
                    // value start to label end, so the value follows directly after its label. The
                    // next row starts from the label's bottom.
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(purchaser.start)
                })
        Text(text = orderDetailsViewData.purchaser,
                style = TextStyle(color = colorResource(id = R.color.black_1D2A44), fontSize = 14.sp),
                modifier = Modifier.constrainAs(purchaser) {
                    top.linkTo(purchaserLabel.top)
                    start.linkTo(purchaserLabel.end)
                })

        AutoResizeText(text = stringResource(id = R.string.booking_mobile_number_colon),
                fontSizeRange = FontSizeRange(12.sp, 14.sp),
                style = TextStyle(color = colorResource(id = R.color.gray_575A69)),
                modifier = Modifier.constrainAs(mobileNumberLabel) {
                    // The mobile row follows the purchaser label's bottom, the same way the
                    // purchaser row follows the title.
                    top.linkTo(purchaserLabel.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(mobileNumber.start)
                })
        Text(text = orderDetailsViewData.mobileNumber,
                style = TextStyle(color = colorResource(id = R.color.black_1D2A44), fontSize = 14.sp),
                modifier = Modifier.constrainAs(mobileNumber) {
                    top.linkTo(mobileNumberLabel.top)
                    start.linkTo(mobileNumberLabel.end)
                })

        AutoResizeText(text = stringResource(id = R.string.booking_order_delivery_method_colon),
                style = TextStyle(color = colorResource(id = R.color.gray_575A69)),
                fontSizeRange = FontSizeRange(12.sp, 14.sp),
                modifier = Modifier.constrainAs(deliveryMethodLabel) {
                    top.linkTo(mobileNumberLabel.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(deliveryMethod.start)
                })
        Text(text = orderDetailsViewData.deliveryMethod,
                style = TextStyle(color = colorResource(id = R.color.black_1D2A44), fontSize = 14.sp),
                modifier = Modifier.constrainAs(deliveryMethod) {
                    top.linkTo(deliveryMethodLabel.top)
                    start.linkTo(deliveryMethodLabel.end)
                })

        // The barrier sits at whichever bottom is lower, the delivery label's or its value's. For
        // example, if the value wraps onto two lines at 14sp while the label stays on one, the
        // price starts below the second line.
        val deliveryBarrier = createBottomBarrier(deliveryMethodLabel, deliveryMethod)

        AutoResizeText(text = orderDetailsViewData.price,
                fontSizeRange = FontSizeRange(16.sp, 18.sp),
                modifier = Modifier.constrainAs(price) {
                    // The price hangs from the barrier and not from a single text, so a tall
                    // delivery value cannot overlap it.
                    top.linkTo(deliveryBarrier)
                    start.linkTo(parent.start)
                },
                style = TextStyle(color = colorResource(id = R.color.blue_408FFF), fontWeight = FontWeight.Bold))

        // Only PAID and UNPAID draw a badge. Both badges are vertically centred on the price and
        // aligned to the right edge. The background is applied before the 8dp by 4dp padding, so
        // the padding stays inside the coloured pill. CircleShape on a wider-than-tall box gives
        // fully rounded ends.
        when (orderDetailsViewData.paidState) {
            OrderDetailsViewData.PaidState.PAID -> {
                AutoResizeText(text = stringResource(id = R.string.booking_paid),
                    style = TextStyle(color = colorResource(id = R.color.green_217250), fontWeight = FontWeight.Bold),
                    fontSizeRange = FontSizeRange(12.sp, 14.sp),
                    modifier = Modifier
                        .constrainAs(paidBadge) {
                            top.linkTo(price.top)
                            bottom.linkTo(price.bottom)
                            end.linkTo(parent.end)
                        }
                        .background(colorResource(id = R.color.green_afffe3), CircleShape)
                        .padding(horizontal = 8.dp, vertical = 4.dp))
            }
            OrderDetailsViewData.PaidState.UNPAID -> {
                AutoResizeText(
                    text = stringResource(id = R.string.booking_not_paid),
                    fontSizeRange = FontSizeRange(12.sp, 14.sp),
                    style = TextStyle(color = colorResource(id = R.color.red_c90024), fontWeight = FontWeight.Bold),
                    modifier = Modifier
                        .constrainAs(paidBadge) {
                            top.linkTo(price.top)
                            bottom.linkTo(price.bottom)
                            end.linkTo(parent.end)
                        }
                        .background(colorResource(id = R.color.red_ffe2e2), CircleShape)
                        .padding(horizontal = 8.dp, vertical = 4.dp))
            }
            // NOT_SET, and any other state, leaves the price row without a badge.
            OrderDetailsViewData.PaidState.NOT_SET -> {
            }
            else -> {
            }
        }
    }
}
