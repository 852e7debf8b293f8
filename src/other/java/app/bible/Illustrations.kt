package app.bible

import app.io.StorageLocations

/** Illustration lookups, cached. */
object Illustrations {
   private val verseCache = LocaleScopedCache()

   private val pictureCache = LocaleScopedCache()

   /** The illustration for [file], or null when the `pictures` pack is not available. */
   fun findIllustration(context: StorageLocations, file: String): app.bible.Illustration? {
      // Checked before the cache, so an unavailable pack returns null and caches nothing.
      if (!PackManager.isAvailable(context, "pictures")) return null
      // One map built from the whole pack serves every file lookup; a repeated file name keeps its
      // last line.
      return pictureCache.getOrCompute {
         Packs.pictures(context)
            .lineSequence()
            .mapNotNull { line ->
               if (line.substringBefore(" ") != "I") return@mapNotNull null
               // limit 7 keeps spaces inside the last field, the look.
               val parts = line.split(" ", limit = 7)
               if (parts.size != 7) return@mapNotNull null
               // The start holds three numbers and the end two; a non-number throws and aborts the
               // whole parse.
               val (from, to) = parts[1].split("-").map { it.split(":").map(String::toInt) }
               Illustration(from[0], from[1], from[2], to[0], to[1], parts[3], parts[4], parts[5], parts[6], 0, 0, 0, emptyList(), "pictures")
            }
            .associateBy { it.file }
      }[file]
   }

   /** Illustrations of one chapter, keyed by book * 1000 + chapter. */
   fun findIllustrations(context: StorageLocations, book: Int, chapter: Int): List<app.bible.Illustration> {
      // Keys are book * 1000 + chapter, e.g. book 43 chapter 3 gives 43003.
      val map = verseCache.getOrCompute {
         Packs.pictures(context)
            .edn()
            .read("{")
            .split(";")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .groupBy({ "${it.substringAfter("[").substringBefore(",").toInt()}/${it.substringAfter("[").substringAfter(",").substringBefore("]").substringBefore(",").toInt()}".toIdeaRef().let { ref -> ref.book * 1000 + ref.chapter } }) { location ->
               val first = location.substringAfter("[").substringBefore("]").split(",").map(String::toInt)
               val start = location.substringAfter("]").substringAfter("[").substringBefore("]").split(",").map(String::toInt)
               val end = start.drop(2).ifEmpty { start }
               val look = location.substringAfter("look \"[[")
               app.bible.Illustration(
                  first[0],
                  first[1],
                  start[0],
                  end[0],
                  end[1],
                  first[2].number(),
                  location.substringAfter("\"").substringBefore("\""),
                  location.substringAfter("u2014 ").substringBeforeLast("\""),
                  look.substringBefore("]"),
                  look.substringAfterLast("\"").substringBefore(",").toInt(),
                  look.substringAfterLast(",").substringAfter("[").toInt(),
                  location.substringAfter("| ").toInt()
               )
            }
      }
      return map[book * 1000 + chapter].orEmpty()
   }

   /** Parses `x,y=words` into a [Phrase]; null when malformed. */
   private fun parseLook(s: String): Phrase? {
      // limit 2 lets the words contain '='. Non-numeric coordinates are dropped and then fail the
      // size check.
      val (box, words) = s.split('=', limit = 2).takeIf { it.size == 2 } ?: return null
      val (cx, cy) = box.split(',').mapNotNull(String::toFloatOrNull).takeIf { it.size == 2 } ?: return null
      return Phrase(cx, cy, words)
   }
}
