/*
 * Runs LoadDataCoroutine in a child coroutine scope and stores whatever it returns in storage.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun LoadNextPage(view: BibleViewModel, storage: MutableState<Any?>) {
    val list = coroutineScope(LoadDataCoroutine(view, null) as suspend CoroutineScope.() -> Any?)
    storage.value = list
}
