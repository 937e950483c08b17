package testing

import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Idles the main looper until [done] holds, for results that come back from another thread (MockWebServer
 * answers, coroutines), checking every 10 ms; fails with "timed out waiting for [what]" (plus [detail], read at
 * that time) after [timeoutMs]. [stepMs] > 0 also moves the looper clock that far each round, for delayed posts.
 */
fun idleMainUntil(what: String, timeoutMs: Long = 30_000, stepMs: Long = 0, detail: () -> String = { "" }, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        val looper = shadowOf(Looper.getMainLooper())
        if (stepMs > 0) looper.idleFor(Duration.ofMillis(stepMs)) else looper.idle()
        if (done()) return
        if (System.currentTimeMillis() >= deadline) throw AssertionError("timed out waiting for $what${detail()}")
        Thread.sleep(10)
    }
}

/**
 * Mends Compose's one AndroidUiDispatcher.Main for this test. Robolectric empties the main looper and makes a new
 * Choreographer between tests, so a dispatch an earlier test left scheduled is dropped while the dispatcher still
 * counts it as pending and never posts again: later screens' effects (collectAsLazyPagingItems, …) never run.
 * Points it and its frame clock at this test's Choreographer, clears the pending marks and drains what waits.
 */
fun resetComposeDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val choreographer = Choreographer.getInstance()
    ReflectionHelpers.setField(dispatcher, "choreographer", choreographer)
    ReflectionHelpers.setField(dispatcher.frameClock, "choreographer", choreographer)
    ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
    ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
    dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
}
