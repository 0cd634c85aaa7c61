package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Reports [exception] to this continuation and rethrows it.
 */
private fun <T> Continuation<T>.resumeWithException(exception: Throwable) {
    // The completion is resumed with the failure first, then the same exception is rethrown so the
    // caller also sees it.
    resumeWith(Result.failure(exception))
    throw exception
}

/**
 * Runs [block] and reports any failure to [completion].
 */
private inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

/**
 * Resumes this coroutine with [Unit] in a cancellable way and reports any failure to [failureTarget].
 */
internal fun Continuation<Unit>.resumeUnitCancellable(
    failureTarget: Continuation<*>
) {
    try {
        // intercepted() routes the resume through the dispatcher in this continuation's context
        // instead of running it on the current thread.
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
       failureTarget.resumeWithException(e)
    }
}

/**
 * Starts the corresponding function as a cancellable coroutine with [completion] as the completion continuation.
 */
@InternalCoroutinesApi
public fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) =
    runSafely(completion) {
        // The coroutine is created without starting; resuming it with Unit is what starts the
        // body, on the dispatcher from completion's context.
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    }

/**
 * Starts the corresponding function with receiver with completion as the completion continuation.
 * This function is equivalent to [startCoroutineCancellable],
 * but is invoked with receiver type [R].
 */
public fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R, completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) = runSafely(completion) {
    // onCancellation is passed through to the resume unchanged.
    createCoroutineUnintercepted(receiver, completion).intercepted()
        .resumeCancellableWith(Result.success(Unit), onCancellation)
}
