/*
 * Declares what a toolbar-bearing screen implements: switching send, loading, empty and error
 * states, setting labels, icons and the navigation button, managing search and filter controls,
 * and expanding or collapsing. The add methods hand back the resulting TextView or EditText, so
 * callers can style or update that view afterwards.
 */
package app.bootstrap

import android.graphics.drawable.Drawable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.chat.dialog.EasychatDialog

interface ToolbarView {
    fun disableSend()
    fun enableSend()
    fun showLoading()
    fun hideLoading()
    fun showEmpty()
    fun hideEmpty()
    fun showError()
    fun hideError()
    fun setLabels(title: String, subtitle: String)
    fun refresh()
    fun hideKeyboard()
    fun reset()
    fun scrollToTop()
    fun showInfo(a: String, b: String, c: String)
    fun showDetails(a: String, b: String, c: String, d: String)
    fun clearInput()
    fun hideToolbar()
    /** Shows the navigation button that goes back from a page opened on top. */
    fun showBackButton()
    fun showSearch()
    fun hideSearch()
    fun showFilter()
    /**
     * Accepts null.
     */
    fun setAdapter(adapter: EasychatDialog?)
    fun setNavIcon(resId: Drawable, click: View.OnClickListener)
    fun setTitle(title: String)
    fun setLeftIcon(resId: Drawable, click: View.OnClickListener)
    fun setRightIcon(resId: Drawable, click: View.OnClickListener)
    /**
     * Unlike the other add methods, this one accepts a null listener.
     */
    fun addLeftButton(button: View.OnClickListener?): TextView
    fun addRightButton(button: View.OnClickListener): TextView
    fun addFilterButton(button: View.OnClickListener): TextView
    /**
     * The given watcher receives the text changes of the returned EditText.
     */
    fun addTextInput(textChangedListener: TextWatcher): EditText
    fun setBusy(health: Boolean)
    fun expand()
    fun collapse()
}
