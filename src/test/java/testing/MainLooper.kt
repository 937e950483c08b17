package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Idles the main looper until [done] holds, for results that come back from another thread (MockWebServer
 * answers, coroutines), checking every 10 ms; fails with "timed out waiting for [what]" (plus [detail], read at
 * that time) after [timeoutMs]. [stepMs] > 0 also moves the looper clock that far each round, for delayed posts.
 */
fun idleMainUntil(what: String, timeoutMs: Long = 10_000, stepMs: Long = 0, detail: () -> String = { "" }, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        val looper = shadowOf(Looper.getMainLooper())
        if (stepMs > 0) looper.idleFor(Duration.ofMillis(stepMs)) else looper.idle()
        if (done()) return
        if (System.currentTimeMillis() >= deadline) throw AssertionError("timed out waiting for $what${detail()}")
        Thread.sleep(10)
    }
}
