/*
 * An Android ViewModel subclass that holds no state or methods.
 */
package co.jalmenix.jalmenix.default_reply_management.labels

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel

@StabilityInferred(parameters = 1)
class LabelsViewModel : ViewModel()
