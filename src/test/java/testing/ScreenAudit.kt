package testing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Looks at a laid-out window as a user would: [look] writes its picture (with native graphics; a blank one
 * otherwise) and each shown view's place and size to [dir], and lists the controls a finger cannot use: a
 * clickable view or input field that is 0 px, lies off the window where nothing scrolls it in, or whose middle a
 * touch does not reach (another view takes it). [touch] taps a view as a finger does, at its middle.
 */
object ScreenAudit {
    private val dir = File("target/screen-walk")

    /** Writes NAME.png and NAME.txt for the window of [root] and hands back its faults ("NAME: id: what"). */
    fun look(root: View, name: String): List<String> {
        dir.mkdirs()
        val faults = mutableListOf<String>()
        val out = StringBuilder("${root.width} x ${root.height} px\n")
        fun walk(v: View, depth: Int) {
            if (v.visibility != View.VISIBLE) return
            val at = IntArray(2).also { v.getLocationInWindow(it) }
            val text = (v as? TextView)?.text?.toString()?.take(40)
            out.append("  ".repeat(depth)).append(idOf(v)).append(' ').append(v.javaClass.simpleName)
                .append(" [${at[0]},${at[1]} ${v.width}x${v.height}]").append(if (text.isNullOrEmpty()) "" else " \"$text\"")
            if (v is TextView && !text.isNullOrEmpty() && background(v) == v.currentTextColor) out.append(" TEXT IN ITS BACKGROUND'S COLOUR")
            if ((v.hasOnClickListeners() && v.isClickable && v.isEnabled) || v is EditText) fault(root, v, at)?.let { faults += "$name: ${idOf(v)}: $it"; out.append(" <- $it") }
            out.append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), depth + 1)
        }
        walk(root, 0)
        File(dir, "$name.txt").writeText(out.toString())
        if (root.width > 0 && root.height > 0) {
            val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(picture))
            File(dir, "$name.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return faults
    }

    private fun fault(root: View, v: View, at: IntArray): String? {
        if (!v.isShown || idOf(v) == "touch_outside") return null // a sheet's own outside area lies under the sheet
        if (v.width == 0 || v.height == 0) return "0 px"
        val scrolls = ancestors(v).any { it is ScrollView || it is NestedScrollView || it is RecyclerView || it is ViewPager2 || it is androidx.viewpager.widget.ViewPager || it is HorizontalScrollView }
        val off = at[0] < 0 || at[1] < 0 || at[0] + v.width > root.width || at[1] + v.height > root.height
        if (off && !scrolls) return "off the window"
        val shown = Rect()
        if (!v.getGlobalVisibleRect(shown)) return if (scrolls) null else "hidden by its parents"
        val taker = receiver(root, shown.exactCenterX(), shown.exactCenterY())
        return if (taker == null || (taker !== v && v !in ancestors(taker) && taker !in ancestors(v))) "a touch at its middle reaches ${taker?.let(::idOf)}" else null
    }

    /** The view a touch at window point (x, y) goes to: the topmost shown view there that takes touches. */
    private fun receiver(v: View, x: Float, y: Float): View? {
        if (v is ViewGroup) {
            val children = (0 until v.childCount).map(v::getChildAt).withIndex().sortedWith(compareBy({ it.value.z }, { it.index })).reversed()
            for ((_, c) in children) if (c.visibility == View.VISIBLE && contains(c, x, y)) receiver(c, x, y)?.let { return it }
        }
        return v.takeIf { it.isClickable || it.isLongClickable || it is EditText }
    }

    private fun contains(v: View, x: Float, y: Float): Boolean {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        return x >= at[0] && x < at[0] + v.width && y >= at[1] && y < at[1] + v.height
    }

    private fun ancestors(v: View) = generateSequence(v.parent as? View) { it.parent as? View }.toList()

    /** The colour behind [v]: the nearest plain-colour background of it or its parents (null when not plain). */
    private fun background(v: View): Int? = (listOf(v) + ancestors(v)).firstNotNullOfOrNull { it.background }.let { (it as? ColorDrawable)?.color }

    fun idOf(v: View): String = if (v.id == View.NO_ID) "-" else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("#${v.id}")

    /** A finger's tap in the middle of [v]'s shown part: down and up through its window, then the main looper runs. */
    fun touch(v: View) {
        val shown = Rect().also { v.getGlobalVisibleRect(it) }
        val root = v.rootView
        val (x, y) = shown.exactCenterX() to shown.exactCenterY()
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), it, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
