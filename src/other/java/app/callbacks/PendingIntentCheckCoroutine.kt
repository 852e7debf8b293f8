package app.callbacks

import android.app.PendingIntent

import kotlinx.coroutines.suspendCancellableCoroutine

import queue.ListenerQueue

import remote.CallbackExecutors
import remote.FailureEntry

import signin.SignInClient
import signin.SignInResult
import signin.SignInSupport

/** Runs the client's request and reports whether it answered with status 2 and a pending intent. */
class PendingIntentCheckCoroutine(private val client: SignInClient) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        val result = suspendCancellableCoroutine<SignInResult?> { continuation ->
            val task = client.request()
            // Success resumes the coroutine with the result through a type-0 holder.
            task.addSuccessListener(TypedHolder(ResumeCallback(continuation), 0))
            val failureCallback = FailureCallback(continuation, 0)
            (task.listeners as ListenerQueue).add(FailureEntry(CallbackExecutors.MAIN, failureCallback))
            // Listeners are attached after the request starts, so a task that has already finished
            // still delivers to them.
            task.flushIfComplete()
        }
        // A null result or any other status returns false.
        if (result != null && result.statusCode == 2) {
            SignInSupport.ensureReady()
            val intent: PendingIntent? = result.pendingIntent
            return intent != null
        }
        return false
    }
}
