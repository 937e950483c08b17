package testing

import android.widget.FrameLayout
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
