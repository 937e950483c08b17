/*
 * Declares a controller with a settable nullable navigation host, a status callback taking a
 * nullable model, and paired toolbar attach and detach.
 */
package co.jalmenix.jalmenix.util

import app.bootstrap.FragmentHost
import app.bootstrap.Refreshable
import app.bootstrap.ToolbarView

interface ChatController {
    var navigationHost: FragmentHost?
    fun onStatusChanged(model: Refreshable?)
    fun attachToolbar(toolbar: ToolbarView)
    fun detachToolbar()
}
