/*
 * Each mode fixes one cast pair and one key, so an instance must only see elements of its mode's
 * type, or the cast throws ClassCastException. Keys go through compareValues, which orders null
 * before any value. Modes 5, 9, 12, 14, 15, 21, 22 and 24 swap a and b to sort descending, and
 * mode 18 gets the same effect by negating.
 */
package app.ui2

import app.bible.BibleInfo
import app.bible.ChapterReading
import app.bible.Illustration
import app.bible.SmartVerse
import app.bible.TimelineEntry
import app.bible.model.ChapterInfo
import app.bible.model.TypedNote
import java.util.Comparator

/**
 * Comparators for the app's sorted lists; [mode] picks the element type and sort key.
 * */
internal class SortComparator(
    private val mode: Int
): Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when(mode){
        0 -> {a as Map.Entry<*,*>;b as Map.Entry<*,*>
            // Entry keys are cast to Int?, so map keys of another type throw.
            compareValues(a.key as Int?, b.key as Int?)}
        1 -> {
            a as TimelineEntry;b as TimelineEntry
            compareValues(a.order,b.order)}
        2 -> {a as TimelineItem;b as TimelineItem
            compareValues(a.order,b.order)}
        3 -> {a as TimelineItem;b as TimelineItem
            compareValues(a.order,b.order)}
        4 -> {a as TrackedList;b as TrackedList
            compareValues(a.key,b.key)}
        5 -> {a as TextNote;b as TextNote
            compareValues(b.createdAt,a.createdAt)}
        6 -> {a as String;b as String
            // Lowercasing makes the order ignore case, e.g. "apple" sorts before "Banana", and
            // strings equal after lowercasing compare as 0.
            compareValues(a.lowercase(),b.lowercase())
        }
        7 -> {a as String;b as String
            compareValues(a.lowercase(),b.lowercase())
        }
        8 -> {a as TextBlockData;b as TextBlockData
            compareValues(a.offset,b.offset)}
        9 -> {a as TextBlockData;b as TextBlockData
            compareValues(b.offset,a.offset)}
        10 -> {a as String;b as String
            compareValues(a.lowercase(),b.lowercase())
        }
        11 -> {a as TypedNote;b as TypedNote
            compareValues(a.verse,b.verse)
        }
        12 -> {a as ChapterInfo;b as ChapterInfo
            compareValues(b.order,a.order)
        }
        13 -> {a as Illustration;b as Illustration
            compareValues(a.order,b.order)}
        14 -> {a as ChapterReading;b as ChapterReading
            compareValues(b.order,a.order)}
        15 -> {a as Chapter;b as Chapter
            compareValues(b.order,a.order)
        }
        16 -> {a as Map.Entry<*,*>;b as Map.Entry<*,*>
            // Entries follow the position of their key in Palette.colors rather than the number
            // itself; a key missing from the list gets index -1 and so sorts first.
            compareValues(Palette.colors.indexOf((a.key as Number).toInt()),
                Palette.colors.indexOf((b.key as Number).toInt()))
        }
        17 -> {a as VerseSpan;b as VerseSpan
            compareValues(a.start,b.start)
        }
        18 -> {a as ScoredItem;b as ScoredItem
            // Negating the scores puts the highest first, e.g. 9 before 4.
            compareValues(-a.score,-b.score)}
        19 -> {
            a as SmartVerse;b as SmartVerse
            compareValues(a.order,b.order)}
        20 -> {a as ChapterInfo;b as ChapterInfo
            compareValues(a.order,b.order)
        }
        21 -> {a as ChapterInfo;b as ChapterInfo
            compareValues(b.order,a.order)
        }
        22 -> {a as Pair<*,*>;b as Pair<*,*>
            // Second values are compared swapped, so larger ones come first; seconds that are not
            // Int throw.
            compareValues(b.second as Int?,a.second as Int?)}
        23 -> {a as String;b as String
            compareValues(a.lowercase(),b.lowercase())}
        24 -> {a as okio.Path; b as okio.Path
            // Descending by name.
            compareValues(b.name,a.name)}
        else -> {a as BibleInfo;b as BibleInfo
            // Any mode outside 0 to 24, negatives included, sorts BibleInfo by ascending order.
            compareValues(a.order,b.order)}
    }

}
