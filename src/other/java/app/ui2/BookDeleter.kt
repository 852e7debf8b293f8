/*
 * Runs one of several actions on a chapter target, chosen by kind. Kind 0 sets the pen colour when
 * standalone and then stops refreshing. Kind 1 deletes a sketch's database rows and then its image
 * files. Every other kind stores the target in the Bible preferences.
 */
package app.ui2

import android.database.Cursor
import app.bible.model.ChapterInfo
import app.bible.model.ColourLabel
import app.bible.StudyDataSource

class BookDeleter(
    private val activity: ViewModelHolder,
    private val target: ChapterInfo?,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                if (activity.isStandalone()) {
                    // The colour changes only when both the standalone check passes and a target
                    // exists, but refreshing is switched off in either case.
                    if (target != null) activity.setColour(ColourLabel.PEN)
                }
                activity.setRefreshing(false)
            }
            1 -> {
                // Removes the sketch and its rows, then the image files it referenced
                val bible = activity.bibleVersions
                val db = bible.getDatabase()

                // This branch requires a non-null target; a null target throws here, before any
                // row is read or deleted.
                val args = arrayOf(target!!.bookId.toString())
                val cursor = db.rawQuery2("SELECT file FROM images WHERE book = ?", args)
                // The paths are gathered before the images rows are deleted, because those rows
                // are the only source of the file names used in the final loop.
                val paths = ArrayList<String>()
                cursor.use { it ->

                    val cursor: Cursor = it.cursor
                    while (cursor.moveToNext()) {
                        val path = cursor.getString(0)!!
                        paths.add(path)
                    }
                }
                val tables = listOf("strokes", "images", "texts")
                for (element in tables) {
                    db.deleteRows(element, "book = ?", arrayOf(target!!.bookId.toString()))
                }
                // The sketch row is matched by the target's id, while the three tables above are
                // matched by its bookId.
                db.deleteRows("sketches", "id = ?", arrayOf(target!!.id.toString()))

                for (path in paths) {
                    val file = activity.storage.fileFor(path)
                    StudyDataSource.deleteFile(file)
                }
            }

            2 -> {

                val bible = activity.bibleVersions
                // Kind 2 and every unmatched kind do the same thing: they pass the possibly null
                // target to setPreferences.
                bible.setPreferences(target)
            }
            else -> {

                val bible = activity.bibleVersions
                bible.setPreferences(target)
            }
        }
    }
}
