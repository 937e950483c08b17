package testing

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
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

/** The Compose semantics nodes under [view] (unmerged), level by level. */
fun composeNodes(view: View): List<SemanticsNode> = when (view) {
    is RootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { nodes ->
        nodes.flatMap(SemanticsNode::children).takeIf { it.isNotEmpty() }
    }.flatten().toList()
    is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
    else -> emptyList()
}

/** Texts shown under [view], Compose content included (read from its semantics tree). */
fun composeTexts(view: View): List<String> = composeNodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

/** Runs the click action of the Compose node under [root] that shows [text], or of its nearest clickable parent. */
fun clickComposeText(root: View, text: String) = composeNodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
    .let { node -> generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config } }
    .config[SemanticsActions.OnClick].action!!.invoke()
