/*
 * Counts web search results into a shared counter: kind 0 unwraps the block and hands its result
 * list to a kind 1 instance, which adds the list's size.
 */
package app.bible

import com.anthropic.models.messages.WebSearchToolResultBlock
import kotlin.jvm.internal.Ref

class CitationCollector(private val counter: Ref.IntRef, private val kind: Int) : (Any?) -> Unit {
	override fun invoke(o: Any?) {
		when (this.kind) {
			0 -> (o as WebSearchToolResultBlock).content().resultBlocks().ifPresent(
				CitationCollector(this.counter, 1)::invoke)

			else -> this.counter.element += (o as List<*>).size
		}
	}
}
