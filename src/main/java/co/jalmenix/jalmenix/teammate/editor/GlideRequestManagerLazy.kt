/*
 * Each call returns Glide's request manager for the application context, not for a fragment
 * lifecycle.
 */
package co.jalmenix.jalmenix.teammate.editor

import co.jalmenix.jalmenix.JalmenixApplication
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

val GlideRequestManagerLazy: () -> RequestManager = {
    Glide.with(JalmenixApplication.getAppContext())
}
