/*
 * Turns one value into a key, label, icon constant or list, and which conversion it does is fixed
 * by `kind` at construction. Because the class is an `(Any?) -> Any?`, an instance can be passed
 * wherever a one-argument lambda is expected. Kind 28 alone works by side effect.
 */
package app.bible.model

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.bible.AzName
import app.bible.BibleTopic
import app.bible.FocusController
import app.bible.TagFilter
import app.bible.Topic
import app.bible.TimelineEntry
import app.bible.ui.getLocalizedString
import app.ui2.ChatPassage
import app.ui2.PersonAvatar
import app.ui2.TextNote

class SwitchMapper(val kind: Int) : (Any?) -> Any? {
	override fun invoke(p: Any?): Any? {
                return when (kind) {
                        // Kind 0 builds the same entry format that `MarginText.withMarks` writes
                        // and `parseMarks` reads: book 1, chapter 2, verse -1, unsigned gives
                        // "1-2-ffffffff-u".
                        0 -> {
                            val f = p as SearchOptions
                            "${f.book}-${f.chapter}-${f.verse.toUInt().toString(16)}${if (f.unsigned) "-u" else ""}"
                        }
                            // Kinds 1, 2, 6, 7 and 19 put `p` into a template without a cast, so
                            // any value is accepted and null gives text such as "bnull".
                            1 -> "b$p"
                            2 -> "v$p"
                            3 -> (p as TagFilter).text()
                            4 -> "n${(p as AzName).id}"
                            5 -> "a${(p as BibleTopic).idHash()}"
                            6 -> "d$p"
                            7 -> "t$p"
                            8 -> "here:${(p as Topic).key}"
                            9 -> (p as Topic).key
                            // Keeps the part before the first " &" and lowercases it, so "Faith &
                            // Works" becomes "faith".
                            10 -> (p as TagFilter).text().substringBefore(" &").lowercase()
                            11 -> (p as TagFilter).text()
                            12 -> PersonAvatar.GOLD
                            13 -> {
                                    val f = p as FocusController
                                    if (f.person.female) PersonAvatar.WOMAN else PersonAvatar.MAN
                            }
                            14 -> (p as TimelineEntry).label
                            15 -> emptyList<Any>()
                            16 -> (p as Heading).verse
                            17 -> (p as Heading).level
                            18 -> emptyList<Any>()
                            19 -> "“$p”"
                            20 -> (p as ChatPassage).label
                            21 -> (p as HighlightEntry).highlight.id
                            22 -> (p as Bookmark).id
                            23 -> (p as TagFilter).text()
                            24 -> {
                                val f = p as CrossRef
                                "r${f.toStart}-${f.toEnd}"
                            }
                            25 -> (p as TextNote).color
                            26 -> (p as TextNote).startIndex
                            27 -> (p as TextNote).endIndex
                            28 -> {
                                // Sets the receiver's content description; the `Unit` it returns
                                // carries nothing.
                                val receiver = p as SemanticsPropertyReceiver
                                receiver.contentDescription = getLocalizedString("Only this colour")
                                Unit
                            }
                            else -> {
                                // Any kind outside 0..28 ends up here, so `p` must be a
                                // `SearchHit`, giving for example "40.5.3".
                                val f = p as SearchHit
                                "${f.book}.${f.chapter}.${f.verse}"
                            }
                    }
	}
}
