/*
 * Loads one of three datasets for the search engine, chosen by kind. Kind 0 puts the bundled
 * search database in place when it is missing and opens it read-only. Kind 1 builds Gloss entries
 * from topic_list and their meanings from topic_meaning. Any other kind reads the weight table
 * into an id-to-votes map.
 */
package app.bible

import app.support.AppUtils
import app.ui.openDatabase
import okio.FileSystem

/**
 * The result type depends on kind, so callers must cast the returned value themselves.
 */
class BibleDataLoader(val database: SearchEngine, val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        // Copies the bundled search database on first use and removes older versions of it.
        0 -> database.context.databasePath(SEARCH_DB).let { dest ->
            if (!FileSystem.SYSTEM.exists(dest)) {
                // Other search_v files are deleted only when the current file is missing, and the
                // current file's own name is excluded.
                dest.parent?.let { parent ->
                    AppUtils.listOrNull(parent)?.filter { it.name.startsWith("search_v") && it.name != dest.name }
                        ?.forEach { AppUtils.delete(it) }
                }
                BibleVersions.cacheFile(database.context, "study/search.db", dest)
            }
            database.context.appContext.openDatabase(dest.toString(), readOnly = true)
        }

        1 -> {
            // The ORDER BY keeps each topic's rows in ord order, which groupBy preserves; a NULL
            // label or refs column throws.
            val meanings = database.readDatabase
                .query("SELECT topic, label, refs FROM topic_meaning ORDER BY topic, ord", null)
                .use { c -> buildList { while (c.cursor.moveToNext()) add(Triple(c.cursor.getInt(0), c.cursor.getString(1)!!, c.cursor.getString(2)!!)) } }
            val smartByTopic = meanings.groupBy({ it.first }, { SmartGroup(it.second, BibleVersions.parseVerseRanges(it.third)) })
            // Each comma-separated ref keeps only the text before a dash, and non-numeric parts
            // are dropped, so "12-15,20" gives [12, 20].
            val groupsByTopic = meanings.groupBy({ it.first }, { it.third.split(',').mapNotNull { s -> s.substringBefore('-', s).toIntOrNull() } })
            database.readDatabase
                .query("SELECT id, name, phrases, strongs FROM topic_list ORDER BY id", null)
                .use { c ->
                    buildList {
                        while (c.cursor.moveToNext()) {
                            val id = c.cursor.getInt(0)
                            val g = Gloss(mid = id, name = c.cursor.getString(1)!!, phrases = c.cursor.getString(2)!!.split(*charArrayOf()), strongs = c.cursor.getString(3)!!.split(*charArrayOf()).filter { it.isNotBlank() }, smartGroups = smartByTopic[id].orEmpty())
                            // Interleaves the verse lists: every first entry, then every second entry, and so on.
                            g.chosenMeanings = groupsByTopic[id].orEmpty().let { gs ->
                                (0 until (gs.maxOfOrNull { it.size } ?: 0)).flatMap { i -> gs.mapNotNull { it.getOrNull(i) } }.toList()
                            }
                            add(g)
                        }
                    }
                }
        }

        else -> database.readDatabase.query("SELECT id, votes FROM weight", null).use { c ->
            HashMap<Int, Int>(32768).apply { while (c.cursor.moveToNext()) put(c.cursor.getInt(0), c.cursor.getInt(1)) }
        }
    }
}

/**
 * The search_v prefix matches the cleanup filter in kind 0, so this file is kept while other
 * versions are removed.
 */
private const val SEARCH_DB: String = "search_v3.db"
