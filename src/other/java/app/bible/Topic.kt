package app.bible

import app.bible.ui.getLocalizedString
import app.bible.ui.getPluralString

class Topic(
   val key: String,
   var title: String,
){
   /** Short preview: the first item's opening sentence, else the last name's
    *  brief, else a count of the names. */
   var summary: String? = null
      get() {
         // An assigned value always wins; otherwise the preview is rebuilt on every read and never
         // stored. The first sentence ends at the first . ! or ? followed by a space or the end,
         // capped at 160 chars; with none, the first 140 chars are used.
         return field ?: items.firstOrNull()?.text
            ?.replace(Regex("\\[\\[[^|\\]]*\\|([^\\]]*)]]"), "$1") // [[target|label]] → label
            ?.replace(Regex("[*_]"), "")
            ?.trim()
            ?.let { text ->
               Regex("[.!?](\\s|$)").find(text)?.let { text.substring(0, it.range.first + 1).take(160) }
                  ?: text.take(140)
            }
            ?: names.lastOrNull()?.brief?.takeIf { it.isNotBlank() }
            ?: when {
               names.size > 1 && names.all { !it.place } -> getPluralString(names.size, "{0} person", "{0} people", names.size)
               names.size > 1 && names.all { it.place } -> getPluralString(names.size, "{0} place", "{0} places", names.size)
               names.size > 1 -> getLocalizedString("{0} people and places", names.size)
               else -> ""
            }
      }
   var parent: TagFilter? = null
   val names = mutableListOf<AzName>()        // people and places
   val passages = mutableListOf<Passage>()
   val links = mutableListOf<RefLink>()
   val pictures = mutableListOf<Illustration>()

   var tags: List<String> = emptyList()

   /** This entry's topic set: [parent] plus [extras] when a parent is set,
    *  else derived from its names and items. */
   fun topics(): Set<TagFilter> = parent?.let { setOf(it) + extras }
      ?: buildSet {
         if (names.any { !it.place }) add(TagFilter.PEOPLE)
         if (names.any { it.place }) add(TagFilter.PLACES)
         if (items.any { it.categoryType() == ItemKind.CUSTOM }) add(TagFilter.CUSTOMS)
         if (items.any { it.categoryType() != ItemKind.CUSTOM }) add(TagFilter.SYMBOLS)
         // isEmpty() is the set being built here, so TOPICS is added only when no other filter
         // was.
         if (isEmpty()) add(TagFilter.TOPICS)
      }
   val notes = mutableListOf<Phrase>()
   val items = mutableListOf<BibleTopic>()

   /** Further topics added to [parent] in [topics]. */
   var extras: List<TagFilter> = emptyList()

   var alternates: List<String> = emptyList()

   /**
    * Example: top name refs 12, 2 items, 1 link and 3 passages give 12 + 40 + 20 = 72.
    */
   val score get() = (names.maxOfOrNull{ it.refs } ?: 0) + 20 * items.size + 5 * (links.size + passages.size)
}
