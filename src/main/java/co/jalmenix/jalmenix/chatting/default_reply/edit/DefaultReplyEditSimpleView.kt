/*
 * A minimal editor view that has no toolbar or host unless they are passed in. Activity results
 * are forwarded unchanged to the base class's composerMainActivityResult. clearAndRefresh redraws
 * the message, then the media list, then the button state, in the same order the other editor
 * views use.
 */
package co.jalmenix.jalmenix.chatting.default_reply.edit

import android.content.Intent
import androidx.fragment.app.Fragment
import app.bootstrap.FragmentHost
import app.bootstrap.ToolbarView
import co.jalmenix.jalmenix.api.struct.status.PlatformType
import co.jalmenix.jalmenix.chatting.default_reply.repository.MediaValueObject
import co.jalmenix.jalmenix.chatting.default_reply.viewmodel.DefaultReplyEditAdapterViewModel
import co.jalmenix.jalmenix.databinding.FragmentDefaultReplyEditBinding

class DefaultReplyEditSimpleView(
    override val bing: FragmentDefaultReplyEditBinding,
    override var title: String,
    override var mediaValueArray: Array<MediaValueObject>,
    override var maxCount: Int,
    override var message: String,
    override val uiStatusEnum: BaseDefaultReplyEditWidgetView.Status,
    override val defaultReplyEditAdapterViewModel: DefaultReplyEditAdapterViewModel,
    override val v: Fragment,
    override val iToolbar: ToolbarView? = null,
    override val mainActivityToDo: FragmentHost? = null,
    override val platform: PlatformType,
    override val platformForCompressor: PlatformType
) : BaseDefaultReplyEditWidgetView() {

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        composerMainActivityResult(requestCode, resultCode, data)
    }

    fun clearAndRefresh() {
        // No AI-text callback is passed here, so the base method's default is used.
        showMessageLayout()
        showMediaList()
        // Runs after both sections are redrawn.
        changeButtonStatus()
    }
}
