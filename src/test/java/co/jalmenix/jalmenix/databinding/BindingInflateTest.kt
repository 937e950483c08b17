package co.jalmenix.jalmenix.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper

import co.jalmenix.jalmenix.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every binding class inflates its own layout in the app theme: bind fails when the layout lacks a bound view or has it under another type. */
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // Reflection: 279 binding classes, each with its own static inflate; listing calls by hand would be as long as the bindings.
        val dir = File(ActivityMainBinding::class.java.getResource("ActivityMainBinding.class")!!.toURI()).parentFile
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }.map { Class.forName("co.jalmenix.jalmenix.databinding." + it.removeSuffix(".class")) }
        assertTrue("binding classes found: ${bindings.size}", bindings.size > 100)
        val failures = bindings.mapNotNull { type ->
            val inflates = type.methods.filter { it.name.startsWith("inflate") && Modifier.isStatic(it.modifiers) }
            try {
                // Into a parent, so <merge> layouts inflate too: (inflater, parent, attach) where there is one; view-binding
                // <merge> layouts have only (inflater, parent), some named inflateInto.
                val three = inflates.firstOrNull { it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)) }
                val two = inflates.firstOrNull { it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java)) }
                when {
                    three != null -> three.invoke(null, inflater, FrameLayout(context), true)
                    else -> two!!.invoke(null, inflater, FrameLayout(context))
                }
                null
            } catch (e: InvocationTargetException) {
                "${type.simpleName}: ${e.cause}"
            }
        }
        assertEquals(bindings.size.toString() + " bindings", "", failures.joinToString("\n"))
    }
}
