package co.jalmenix.jalmenix.util.thread

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.idleMainUntil
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Background work handed to the thread switcher: its result reaches the main thread, and its flow ends. */
@RunWith(RobolectricTestRunner::class)
class ThreadSwitchingFlowHelperTest {

    @Test
    fun aTaskDeliversItsResultAndItsFlowEnds() {
        val closed = CountDownLatch(1)
        var delivered: String? = null
        ThreadSwitchingFlowHelper().performAsyncTask(object : AbstractAsyncTaskCallBack<String>() {
            override fun doInBackground() = "done"
            override fun onSuccess(result: String?) { delivered = result }
            // Runs in the producer's awaitClose, once the flow's channel is closed.
            override fun onStart() = closed.countDown()
        })
        idleMainUntil("the result") { delivered != null }
        assertEquals("done", delivered)
        assertTrue("the task's flow never ended", closed.await(5, TimeUnit.SECONDS))
    }
}
