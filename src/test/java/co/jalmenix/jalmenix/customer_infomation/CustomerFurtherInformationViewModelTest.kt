package co.jalmenix.jalmenix.customer_infomation

import co.jalmenix.jalmenix.api.struct.response.CustomAttribute
import co.jalmenix.jalmenix.customer_infomation.customer_further_infor.CustomerFurtherInformationViewModel
import co.jalmenix.jalmenix.customer_infomation.customer_further_infor.item.DividerItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Further information tab: the custom attributes are split into active and inactive
 * groups, in input order, with one divider only when both groups have rows; attributes without a
 * status are left out, and every update replaces the whole list.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerFurtherInformationViewModelTest {

    private fun attribute(key: String, status: Boolean?) = CustomAttribute(key, null, "v", key, status)

    @Test
    fun activeThenDividerThenInactiveWithoutUnknownStatus() {
        val viewModel = CustomerFurtherInformationViewModel()
        val a = attribute("a", true)
        val b = attribute("b", false)
        val c = attribute("c", null)
        val d = attribute("d", true)
        viewModel.updateAttributes(listOf(b, a, c, d))

        val items = viewModel.items.value!!
        assertEquals(4, items.size)
        assertEquals(listOf(a, d), items.subList(0, 2))
        assertTrue(items[2] is DividerItem)
        assertEquals(b, items[3])
    }

    @Test
    fun oneGroupHasNoDividerAndUpdatesReplaceTheList() {
        val viewModel = CustomerFurtherInformationViewModel()
        viewModel.updateAttributes(listOf(attribute("a", true), attribute("b", true)))
        assertEquals(2, viewModel.items.value!!.size)

        val inactive = attribute("x", false)
        viewModel.updateAttributes(listOf(inactive))
        assertEquals(listOf(inactive), viewModel.items.value)

        viewModel.updateAttributes(listOf(attribute("u", null)))
        assertEquals(emptyList<Any>(), viewModel.items.value)
    }
}
