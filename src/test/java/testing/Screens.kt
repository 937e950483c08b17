package testing

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import co.jalmenix.jalmenix.R
import org.robolectric.Robolectric

/** A resumed AppCompatActivity in the app's theme, the host the app's screens and sheets expect (Compose mended first). */
fun themedActivity(): AppCompatActivity {
    resetComposeDispatcher()
    return Robolectric.buildActivity(AppCompatActivity::class.java).create().start().resume().get().apply { setTheme(R.style.AppTheme) }
}

/**
 * A set-up (visible) AppCompatActivity in the app's theme whose content is an empty R.id.layout_main_container,
 * the container the app's main screen puts its fragments in (Compose mended first, see resetComposeDispatcher).
 */
fun fragmentHost(): AppCompatActivity {
    resetComposeDispatcher()
    return Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply {
        setTheme(R.style.AppTheme)
        setContentView(FrameLayout(this).apply { id = R.id.layout_main_container })
    }
}

/** Adds [fragment] to [container] (the activity's content by default) at once and hands it back. */
fun <T : Fragment> AppCompatActivity.show(fragment: T, container: Int = android.R.id.content, tag: String? = null): T {
    supportFragmentManager.beginTransaction().add(container, fragment, tag).commitNow()
    return fragment
}

/** Texts shown under [view], Compose content included (read from its semantics tree). */
fun composeTexts(view: View): List<String> = when (view) {
    is RootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { nodes ->
        nodes.flatMap(SemanticsNode::children).takeIf { it.isNotEmpty() }
    }.flatten().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }.toList()
    is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
    else -> emptyList()
}
