package co.jalmenix.jalmenix

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.bootstrap.FragmentHost
import app.bootstrap.Refreshable

/**
 * Contract of the main shell: MainPresenter is the [ChatView] that screens and MainActivity call;
 * MainActivity is the [ChatPresenter] the presenter drives. Holds the members the built files use.
 */
interface ChatContract {

    /** Result of a step that can succeed or be abandoned: success → onConfirm, failure/cancel → onCancel. */
    interface ChatCallback {
        fun onConfirm()
        fun onCancel()
    }

    /** Implemented by MainPresenter; held by MainActivity and by the screens through ChannelHolder. */
    interface ChatView {
        fun showAlert(userId: String)
        fun isCurrentRoom(roomId: String): Boolean
        fun registerDeviceToken(deviceId: String, token: String)
        fun unregisterDeviceToken(deviceId: String?, token: String, callback: ChatCallback)
        fun createIconButton(listener: View.OnClickListener): ImageView
        fun setNavigationIcon(icon: Drawable, listener: View.OnClickListener)
        fun setToolbarIcon(icon: Drawable, listener: View.OnClickListener)
        fun setToolbarTitle(title: String)
        fun showProgress()
        fun showContent()
        fun refreshList()
        fun showEmptyState()
        fun hideKeyboard()
        fun updateBadge(id: String, count: Int)
        fun showTwoLineMessage(title: CharSequence, message: CharSequence)
        fun showTwoLineTitle(title: CharSequence, subtitle: CharSequence)
        fun addFragment(fragment: Fragment, tag: String)
        fun replaceFragment(fragment: Fragment, tag: String)
        fun createActionTextView(listener: View.OnClickListener?): TextView
        fun clearSearch()
        fun clearSelection()
        fun dismissDialog()
        fun dismissSheet()
        fun removeChatCallback(listener: ChatCallback?)
        fun closeDrawer()
        fun finishView()
        fun refreshHeader()
        fun dismissAll()
        fun clearInput()
        fun resetToolbar()
    }

    /** Implemented by MainActivity; held by MainPresenter.view. */
    interface ChatPresenter : FragmentHost, Refreshable {
        fun attachPresenter(chatView: ChatView)
        fun createActionTextView(listener: View.OnClickListener?): TextView
        fun createAvatarButton(listener: View.OnClickListener): ImageView
        fun onCallbackAttached(callback: ChatCallback)
        fun onLogout()
        fun openUrl(url: String)
        fun showSnackbar(message: String)
        fun openDrawer()
        fun closeDrawer()
    }
}
