package co.jalmenix.jalmenix.util

/** The set of running coroutine jobs a screen or view model cancels together; see [CompositeCoroutinesJob]. */
typealias JobTracker = CompositeCoroutinesJob
