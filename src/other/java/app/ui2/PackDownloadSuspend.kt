package app.ui2

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.coroutineScope

/**
 * Producer that runs the pack query in its own coroutine scope and publishes the result as the state's value.
 */
internal fun PackDownloadSuspend(requestId: Int, vm: BibleViewModel, packCode: String): suspend ProduceStateScope<String?>.() -> Unit = {
    value = coroutineScope(QueryCoroutine(requestId, vm, packCode))
}
