/*
 * Runs runChatRequest with the view model, position, text, API key and history inside a coroutine
 * scope, then publishes the result as the produced state value.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.coroutineScope

class ChatAnswerLoader(
    private val vm: BibleViewModel,
    private val pos: Int,
    private val text: String,
    private val apiKey: String,
    private val history: List<ChatMessage>,
) : suspend (ProduceStateScope<Any?>) -> Unit {

    override suspend fun invoke(st: ProduceStateScope<Any?>) {
        val a = coroutineScope { runChatRequest(vm, pos, text, apiKey, history) }
        st.value = a;
    }
}
