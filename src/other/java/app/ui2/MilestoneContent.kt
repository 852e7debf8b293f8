/*
 * A composable body used in three forms, picked by kind: a label followed by a list size, a label
 * with the size in parentheses, or a milestone section for a book. The section draws a localized
 * heading, then a detail surface while a milestone is chosen, then a grid of the book's segments
 * with four to a row. Tapping a tile writes that milestone into the shared MutableState, and both
 * the detail surface and each tile's selected look read that state, so selection survives
 * recomposition.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.bible.ui.BibleComposables

internal class MilestoneContent : Function2<Composer, Int, Unit> {
    // 0: label with count, 1: label with count in parentheses, 2: milestone grid
    val kind: Int
    val index: Int
    val source: Any?
    val extra: Any?

    constructor(index: Int, book: Book, items: MutableState<Milestone?>) {
        // This constructor always builds the milestone section, while the other takes kind from
        // its caller.
        kind = 2
        this.index = index
        source = book
        extra = items
    }

    constructor(viewModel: BibleViewModel, index: Int, list: List<*>, kind: Int) {
        this.kind = kind
        source = viewModel
        this.index = index
        extra = list
    }

    override operator fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the low two bits of changed equal 2 and the composer may skip; in
        // that case skipToGroupEnd keeps the slot table in step.
        if ((changed and 0x3) != 2 || !composer.skipping) {
            when (kind) {
                0 -> {
                    val viewModel = source as BibleViewModel
                    // Falls back to defaultLabel when findLabel gives null or a label whose name
                    // is null.
                    val name = viewModel.findLabel(index)?.name ?: viewModel.defaultLabel(index)
                    Text(name + " " + (extra as List<*>).size)
                }

                1 -> {
                    // A default label L with a list of 3 items shows as "L (3)".
                    Text((source as BibleViewModel).defaultLabel(index) + " (" + (extra as List<*>).size + ")")
                }

                else -> {
                    val book = source as Book
                    @Suppress("UNCHECKED_CAST")
                    val items = extra as MutableState<Milestone?>
                    val segments = book.segments
                    // index and the segment count fill the placeholders, so index 2 with 8
                    // segments reads "Milestones · 2 of 8".
                    val heading = BibleComposables.getLocalizedString(
                        "Milestones · {0} of {1}",
                        index, segments.size
                    )
                    renderTitle(heading, Icons.Filled.EmojiEvents)

                    val m = Modifier

                    run {
                        val v = items.value
                        // The detail surface is shown only while a milestone is chosen, and its
                        // bottom padding reuses the 12 dp corner radius.
                        if (v != null) {
                            val radius = 12.dp
                            val rs = RoundedCornerShape(radius)
                            val ns = MaterialTheme.colorScheme.surfaceContainerLow
                            Surface(
                                modifier = m.fillMaxWidth().padding(bottom = radius),
                                shape = rs,
                                color = ns,
                                content = rememberComposableLambda(1740495172, true, MilestoneRows(v, 10, book))
                            )
                        }
                    }

                    run {
                        // chunked(4) yields rows of at most four, so 10 segments give rows of 4, 4
                        // and 2.
                        val rows = segments.chunked(4)
                        val kt = rows.iterator()

                        while (kt.hasNext()) {
                            val row = kt.next()
                            val h = 1.0f
                            val dp4 = 4.dp
                            val m2 = m.fillMaxWidth(h).padding(vertical = dp4)

                            Row(
                                modifier = m2
                            ) {
                                val it = row.iterator()
                                while (it.hasNext()) {
                                    val milestone = it.next()
                                    // Each tile has weight 1 in its row, so the tiles share the
                                    // row width equally.
                                    Column(
                                        modifier = m.weight(1.0f)
                                            .clip(RoundedCornerShape(12.dp))
                                            .clickable(onClick = { items.value = milestone })
                                            .padding(vertical = dp4)
                                            .semantics { contentDescription = milestone.title },
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // A tile counts as selected when it equals the stored
                                        // milestone, so the marked tile follows items.value.
                                        renderMilestone(milestone, items.value == milestone)
                                        val style = MaterialTheme.typography.labelSmall
                                        // Reached milestones use onSurface for the title, and all
                                        // others use onSurfaceVariant.
                                        val color = if (milestone.isReached()) {
                                            MaterialTheme.colorScheme.onSurface
                                        } else {
                                            MaterialTheme.colorScheme.onSurfaceVariant
                                        }
                                        Text(
                                            text = milestone.title,
                                            modifier = m.padding(start = 2.dp, top = dp4, end = 2.dp),
                                            color = color,
                                            textAlign = TextAlign.Center,
                                            maxLines = 2,
                                            style = style
                                        )
                                    }
                                }
                                // Pad short rows so every tile keeps the same width
                                val sub = 4 - row.size
                                // For a last row of 2 tiles, sub is 2, so two spacers fill the
                                // empty slots.
                                var i = 0
                                while (i < sub) {
                                    Spacer(
                                        modifier = m.weight(1.0f)
                                    )
                                    i++
                                }
                            }
                        }
                    }
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}
