/*
 * Builds a one-row Compose form for adding a mobile number. Two remembered states live only inside
 * this composable and survive recomposition: the dialing code, which the picker dialog writes, and
 * the typed digits, which the text field writes. The add button's colour and enabled state are
 * worked out again from isClickable and the typed number on every recomposition, so when a caller
 * flips isClickable the button greys out with no further call.
 */
package co.jalmenix.jalmenix.custom_view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import co.jalmenix.jalmenix.R
import co.jalmenix.jalmenix.custom_view.dialog.picker.country.CountryCodePickerDialog
import co.jalmenix.jalmenix.custom_view.dialog.picker.country.OnCountrySelectedListener
import com.hbb20.CCPCountry
import com.hbb20.CountryCodePicker
import java.util.Locale

/**
 * A mobile number row: the country's dialing code (tap to pick another country, when a fragment
 * manager is given), the local number and an add button. The button hands both to performAction
 * while isClickable holds and a number is typed; the number is then cleared if
 * shouldClearPhoneNumberOnConfirm, asked before the hand-over (which may disable adding), says so.
 */
@Composable
fun MobileNumberVerifyComposeView(
    performAction: (nation: String, phone: String) -> Unit,
    isClickable: State<Boolean>,
    shouldClearPhoneNumberOnConfirm: () -> Boolean,
    fragmentManager: FragmentManager?
) {
    val context = LocalContext.current
    // Starts from the device's country, as the number editor does.
    var nation by remember {
        // Matches the default locale's country against the library's English country list by name
        // code; with no match the code stays empty until a country is picked.
        mutableStateOf(
            CCPCountry.getLibraryMasterCountryList(context, CountryCodePicker.Language.ENGLISH)
                .firstOrNull { it.nameCode.equals(Locale.getDefault().country, ignoreCase = true) }
                ?.phoneCode ?: ""
        )
    }
    var phone by remember { mutableStateOf("") }
    // Reading isClickable.value here subscribes this composable to it, so a change redraws the
    // button; since the field keeps digits only, not blank simply means at least one digit.
    val canAdd = isClickable.value && phone.isNotBlank()

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = "+$nation",
            modifier = Modifier.clickable(enabled = fragmentManager != null) {
                // The click is disabled without a manager, so this only runs with one; each tap
                // builds a fresh country list for the dialog.
                fragmentManager?.let { manager ->
                    CountryCodePickerDialog.newInstance(
                        CCPCountry.getLibraryMasterCountryList(context, CountryCodePicker.Language.ENGLISH),
                        object : OnCountrySelectedListener {
                            override fun onCountrySelected(country: CCPCountry) {
                                // Only the dialing code changes; the typed number is kept.
                                nation = country.phoneCode
                            }
                        }
                    ).showDialog(manager)
                }
            }
        )
        Spacer(modifier = Modifier.width(8.dp))
        // Drops every non-digit, including a typed plus sign, spaces and dashes, so pasting
        // 555-0100 leaves 5550100.
        BasicTextField(
            value = phone,
            onValueChange = { phone = it.filter { c -> c.isDigit() } },
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            modifier = Modifier.weight(1f)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.mobile_number_add),
            color = colorResource(if (canAdd) R.color.blue_408FFF else R.color.gray_808080),
            modifier = Modifier
                .background(colorResource(R.color.white))
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .clickable(enabled = canAdd) {
                    // Asked before performAction because that call may turn adding off and change
                    // the answer; swapping the order would decide the clearing by the state after
                    // the hand-over.
                    val clear = shouldClearPhoneNumberOnConfirm()
                    performAction(nation, phone)
                    // With clear true, after adding 5550100 the field empties and canAdd turns
                    // false until new digits are typed.
                    if (clear) phone = ""
                }
        )
    }
}
