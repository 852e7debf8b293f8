/*
 * A produceState producer that loads the topic's name map and publishes the result as the state
 * value when done.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.bible.Topic
import kotlinx.coroutines.coroutineScope

class StateLoader7(private val name: Topic, private val model: BibleViewModel) : suspend (ProduceStateScope<Any?>) -> Unit {
  override suspend fun invoke(state: ProduceStateScope<Any?>) {
    state.value = coroutineScope { NameMapLoader(name, model).load() }
  }
}
