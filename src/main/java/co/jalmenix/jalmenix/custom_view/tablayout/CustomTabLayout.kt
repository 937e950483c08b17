/*
 * Extends a Material tab strip so that each tab shows a view taken from a list the caller fills
 * through getList() before any tab is created. As each tab is made, newTab() takes the view at
 * that tab's index, removes it from its old container and wraps it in a fresh LinearLayout, so the
 * end tabs can sit centered when scrolled fully. Every scroll position is pushed into a state flow
 * and given out debounced. selectClosestTab() and newTab() both index into the same view list,
 * which must hold at least as many views as there are tabs.
 */
package co.jalmenix.jalmenix.custom_view.tablayout

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlin.math.abs

class CustomTabLayout: TabLayout {

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    /**
     * Views are matched to tabs by position, so their order here is the order of the tabs.
     */
    private val tabViews = mutableListOf<View>()
    fun getList() = tabViews

    /**
     * isEmpty() is true only for the all-zero starting value, which lets collectors tell it apart
     * from a real scroll.
     */
    data class ScrollRange(val l: Int, val t: Int, val oldL: Int, val oldT: Int) {
        fun isEmpty() = l == 0 && t == 0 && oldL == 0 && oldT == 0
    }

    private val scrollRangeState = MutableStateFlow(ScrollRange(0, 0, 0, 0))
    /**
     * A state flow drops values equal to the current one, and debounce(300) emits only after 300
     * ms with no new position, so collectors see where a scroll came to rest.
     */
    val scrollChangedFlow: Flow<ScrollRange> = scrollRangeState.debounce(300)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollRangeState.value = ScrollRange(l, t, oldl, oldt)
    }

    private val rect = Rect()

    override fun newTab(): Tab {
        val tab = super.newTab()
        // The tab is not added yet, so tabCount is the index it will get; tabs past the end of the
        // list keep the default tab view.
        if (tabCount < tabViews.size) {
            val tabWidth = tabViews[tabCount].minimumWidth
            // A view can have only one parent, so it is detached from any container made earlier
            // before it is wrapped again; the cast expects that parent to be a LinearLayout.
            tabViews[tabCount].parent?.let {
                (it as LinearLayout).removeView(tabViews[tabCount])
            }

            // With four views, index 0 gets END, index 3 gets START and indexes 1 and 2 get
            // CENTER; a single view matches the first branch.
            when (tabCount) {
                0 -> {
                    // A tabWidth of 200 gives a 300 px container with the view pushed to its
                    // right, which leaves 100 px of space before the first tab.
                    tab.customView = createTabContainer(Gravity.END, tabWidth, 0.5f)
                        .apply {
                            addView(tabViews[tabCount], LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
                        }
                }
                tabViews.size-1 -> {
                    tab.customView = createTabContainer(Gravity.START, tabWidth, 0.5f)
                        .apply {
                            addView(tabViews[tabCount], LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
                        }
                }
                else -> {
                    tab.customView = createTabContainer(Gravity.CENTER, tabWidth)
                        .apply {
                            addView(tabViews[tabCount], LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
                        }
                }
            }
        }

        return tab
    }

    /**
     * The width is width plus width times scale, cut to an Int; the default scale of 0 keeps it at
     * exactly width.
     */
    private fun createTabContainer(nGravity: Int, width: Int, scale: Float = 0.toFloat()): LinearLayout {
        return LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(width + (width * scale).toInt(), LinearLayout.LayoutParams.MATCH_PARENT)
            gravity = nGravity
        }
    }

    // Selects the tab whose view is horizontally closest to the layout's center.
    fun selectClosestTab() {
        val offset = Point()
        getGlobalVisibleRect(rect, offset)
        // The offset has this view's own scroll subtracted, so it is added back.
        val mid = offset.x + scrollX + width / 2
        var minDistance = Int.MAX_VALUE
        var closestTabIndex = 0
        for (i in 0 until tabCount) {
            tabViews[i].getGlobalVisibleRect(rect)
            val distance = abs(rect.centerX() - mid)
            // A strict comparison means a tie keeps the lower index; if there are no tabs, tab 0
            // is asked for and getTabAt returns null.
            if (distance < minDistance) {
                minDistance = distance
                closestTabIndex = i
            }
        }
        getTabAt(closestTabIndex)?.select()
    }

    /**
     * This clears the padding on each wrapping container, not on the views inside it.
     */
    fun clearTabPadding() {
        for (i in 0 until tabCount) {
            getTabAt(i)?.customView?.setPadding(0,0,0,0)
        }
    }
}
