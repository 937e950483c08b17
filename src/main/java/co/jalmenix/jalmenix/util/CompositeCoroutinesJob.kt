package co.jalmenix.jalmenix.util

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

@StabilityInferred(parameters = 0)
class CompositeCoroutinesJob {
    private var jobs: ConcurrentMap<Int, Job> = ConcurrentHashMap()

    fun add(job: Job) {
        // Keys come from hashCode, so two distinct jobs with equal hashes share one slot.
        val key = job.hashCode()
        // A job already stored under the same key is cancelled before being replaced
        jobs[job.hashCode()]?.cancel()
        jobs[key] = job
    }

    /** `tracker += job`, the form most callers use, is [add]. */
    operator fun plusAssign(job: Job) = add(job)

    /**
     * Cancels and forgets every stored job; the parent scope is cancelled only when one is passed
     * in.
     */
    fun cancel(cause: CancellationException? = null, parent: CoroutineScope? = null) {
        jobs.values.forEach { job ->
            job.cancel(cause)
        }
        jobs.values.clear()
        parent?.cancel(cause)
    }

    fun findCompletedJob(): Job? {
        // Returns the first stored job whose children have all completed; a job with no children
        // matches at once.
        return jobs.values.find {
            it.children.all { job ->
                job.isCompleted
            }
        }
    }
}
