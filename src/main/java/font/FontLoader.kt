package font

import android.content.res.TypedArray
import android.graphics.Typeface
import android.os.Build
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import androidx.annotation.StyleableRes

/**
 * Helper for loading specific typeface
 */
@RequiresApi(Build.VERSION_CODES.O)
object FontLoader {

    /**
     * Reads the font at the given index of the styled attributes.
     */
    @JvmStatic
    @DoNotInline
    fun loadFont(typedArray: TypedArray, @StyleableRes index: Int): Typeface {
        // Assumes a font resource is set at this index; the non-null assertion throws if getFont
        // returns null for it.
        return typedArray.getFont(index)!!
    }
}
