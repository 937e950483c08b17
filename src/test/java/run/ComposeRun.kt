package run

import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString

/**
 * The run driver's eyes and fingers on Compose screens (AppRun calls it for each Compose root view): reads the
 * semantics tree, as accessibility services do, and invokes its click, long-click, set-text and scroll actions.
 */
object ComposeRun {

    @JvmStatic
    fun isRoot(v: View) = v is RootForTest

    private fun nodes(v: View): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        // Lays out what changed since the last frame, as a device's draw pass does (Robolectric draws none),
        // so a lazy list that came in or got rows since then has them composed.
        (v as RootForTest).measureAndLayoutForTest()
        walk(v.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    /** What the node shows: its text, else "(description)", else "(unlabelled clickable)" for a click with nothing shown inside it. */
    private fun text(n: SemanticsNode): String? =
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }?.takeIf { it.isNotBlank() }
            ?: n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "($it)" }
            ?: "(unlabelled clickable)".takeIf { SemanticsActions.OnClick in n.config && !labelled(n) }

    /** Whether a text, description or input field shows inside the node (its unmerged children, down). */
    private fun labelled(n: SemanticsNode): Boolean = n.children.any {
        SemanticsProperties.Text in it.config || SemanticsProperties.ContentDescription in it.config || editable(it) || labelled(it)
    }

    private fun editable(n: SemanticsNode) = SemanticsActions.SetText in n.config

    /** The node or its nearest ancestor that answers the click (or long click). */
    private fun actor(n: SemanticsNode, long: Boolean): SemanticsNode? {
        var x: SemanticsNode? = n
        while (x != null) {
            if ((if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick) in x.config &&
                SemanticsProperties.Disabled !in x.config) return x
            x = x.parent
        }
        return null
    }

    /** " [on]"/" [off]" for a switch or check box node (its own or its merged row's state), else "". */
    private fun state(n: SemanticsNode): String {
        var x: SemanticsNode? = n
        while (x != null) {
            x.config.getOrNull(SemanticsProperties.ToggleableState)?.let { return if (it == ToggleableState.On) " [on]" else " [off]" }
            if (x.config.isMergingSemanticsOfDescendants) break
            x = x.parent
        }
        return ""
    }

    /**
     * Prints the texts (`*` clickable, `~` long-clickable, `[N]` input fields added to [fields], `[on]`/`[off]` states,
     * `(unlabelled clickable)` a clickable showing nothing a reader names, such as a bare icon).
     */
    @JvmStatic
    fun print(v: View, fields: MutableList<Any>, out: StringBuilder) {
        for (n in nodes(v)) {
            if (editable(n)) {
                fields += n
                val label = n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: ""
                out.append("  [").append(fields.size).append("] ").append(label).append(": \"")
                    .append(n.config.getOrNull(SemanticsProperties.EditableText)?.text ?: "").append("\"\n")
                continue
            }
            val t = text(n) ?: continue
            val click = if (actor(n, false) != null) "*" else " "
            val long = if (actor(n, true) != null) "~" else " "
            out.append(" ").append(click).append(long).append(' ').append(t.replace('\n', ' ')).append(state(n)).append('\n')
            n.config.getOrNull(SemanticsProperties.CollectionInfo)?.let { out.append("    (list of ").append(it.rowCount).append(" rows)\n") }
        }
    }

    private fun hits(v: View, text: String): List<SemanticsNode> {
        val all = nodes(v).filter { text(it) != null || editable(it) }
        val exact = all.filter { text(it)?.trim()?.removeSurrounding("(", ")").equals(text, true) }
        return exact.ifEmpty { all.filter { text(it)?.contains(text, true) == true } }
    }

    /** How many nodes show [text]. */
    @JvmStatic
    fun count(v: View, text: String) = hits(v, text).size

    /** Clicks (or long-clicks) the node [index] (from 0) of those showing [text]; false when nothing answers it. */
    @JvmStatic
    fun clickAt(v: View, text: String, long: Boolean, index: Int): Boolean {
        val a = actor(hits(v, text)[index], long) ?: return false
        (if (long) a.config[SemanticsActions.OnLongClick] else a.config[SemanticsActions.OnClick]).action?.invoke()
        return true
    }

    /** Clicks (or long-clicks) the first node showing [text] that something answers; false when none. */
    @JvmStatic
    fun click(v: View, text: String, long: Boolean): Boolean {
        for (n in hits(v, text)) {
            val a = actor(n, long) ?: continue
            (if (long) a.config[SemanticsActions.OnLongClick] else a.config[SemanticsActions.OnClick]).action?.invoke()
            return true
        }
        return false
    }

    /** Types into an input field (a node from [print]'s fields). */
    @JvmStatic
    fun type(node: Any, text: String) {
        (node as SemanticsNode).config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
    }

    /** Scrolls the first scrollable list one step (a screen) down, or [up]; false at its end (top) or with none. */
    @JvmStatic
    fun scroll(v: View, up: Boolean): Boolean {
        for (n in nodes(v)) {
            val range = n.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) ?: continue
            if (if (up) range.value() <= 0f else range.value() >= range.maxValue()) return false
            val step = n.size.height.toFloat()
            return n.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, if (up) -step else step) ?: false
        }
        return false
    }

    /** Whether [text] shows on this Compose root. */
    @JvmStatic
    fun shows(v: View, text: String) = hits(v, text).isNotEmpty()
}
