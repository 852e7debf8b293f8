package app.ui2

import kotlinx.coroutines.CoroutineScope

// Виконує блок лише після того, як модель готова
fun BibleViewModel.runOnScope(block: suspend CoroutineScope.() -> Unit): suspend CoroutineScope.() -> Unit = {
    ready.e0()
    block()
}
