/*
 * Declares paired add and remove methods through which callers attach and detach consumers of
 * Configuration values.
 */
package app.android

import android.content.res.Configuration
import androidx.core.util.Consumer

interface ConfigurationHost {
  fun addOnConfigurationChangedListener(listener: Consumer<Configuration>)
  fun removeOnConfigurationChangedListener(listener: Consumer<Configuration>)
}
