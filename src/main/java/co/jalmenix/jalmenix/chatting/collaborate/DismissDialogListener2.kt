/*
 * Closes whichever dialog is clicked, ignoring which button produced the click.
 */
package co.jalmenix.jalmenix.chatting.collaborate

import android.content.DialogInterface

object DismissDialogListener2 : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
