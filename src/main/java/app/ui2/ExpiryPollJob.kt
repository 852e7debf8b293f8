package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Polls once a second until [expiryTime] has passed, then ends the schedule
 * if it still ends at [expiryTime].
 * */
class ExpiryPollJob(
    private val expiryTime: Long,
    private val owner: BibleViewModel,
){
    suspend operator fun invoke(scope: CoroutineScope) {
        // The loop also ends if the scope stops being active.
        while (scope.isActive &&
            (System.currentTimeMillis() < expiryTime)) delay(1000L)
        // Returns when there is no scheduled end or it no longer equals expiryTime.
        if(owner.scheduledEnd()?.let{it != expiryTime}!=false) return
        owner.onScheduledEnd(true)
    }
}
