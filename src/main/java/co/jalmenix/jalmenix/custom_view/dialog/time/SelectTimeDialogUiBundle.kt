/*
 * Parcelable dialog input: a title, the selectable time options, and an optional preselected
 * option and hint text.
 */
package co.jalmenix.jalmenix.custom_view.dialog.time

import android.os.Parcelable
import co.jalmenix.jalmenix.custom_view.dialog.time.elements.SelectTimeImpl
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectTimeDialogUiBundle(
  val title: String,
  val selectTimeList: List<SelectTimeImpl>,
  val selectedTime: SelectTimeImpl? = null,
  val hintText: String? = null
) : Parcelable
