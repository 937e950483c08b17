/*
 * Subclasses the journeyapps ViewfinderView without adding behaviour, passing both constructor
 * arguments straight through.
 */
package co.jalmenix.jalmenix.pick_up

import android.content.Context
import android.util.AttributeSet
import com.journeyapps.barcodescanner.ViewfinderView
import kotlin.jvm.JvmOverloads

class ScannerViewfinderView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ViewfinderView(context, attrs)
