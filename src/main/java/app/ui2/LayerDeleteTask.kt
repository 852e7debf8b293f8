/*
 * Clears drawing data for one layer when invoked, choosing the work by kind. Kind 0 hands deletion
 * to the view model, kind 1 marks sync metadata, and any other kind deletes the layer's rows and
 * image files directly.
 */
package app.ui2

import app.io.Database
import java.io.File

class LayerDeleteTask(
    private val vm: BibleViewModel,
    private val layerLid: Long,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> vm.deleteLayer(layerLid)

            // Here layerLid is a threshold, not an id: every sync_meta row for the four drawing
            // tables whose at is at least layerLid gets at set to 1.
            1 -> vm.syncDatabase.database().execSqlWithArgs(
                "UPDATE sync_meta SET at = 1 WHERE at >= ? AND tbl IN ('sketches', 'strokes', 'texts', 'images')",
                arrayOf(layerLid))

            else -> {
                val d: Database = vm.syncDatabase.database()
                val lid = layerLid.toString()
                // Image files are collected first so they can be removed after the rows are gone
                val imgs: List<String> = d.rawQuery2("SELECT file FROM images WHERE layer_id = ?", arrayOf(lid)).use { cu ->
                    buildList {
                        val c = cu.cursor
                        // A null file value throws here, before any row is deleted.
                        while (c.moveToNext()) add(c.getString(0)!!)
                    }
                }
                // All five deletes share one transaction, and setTransactionSuccessful is reached
                // only if none of them throws.
                d.beginTransaction()
                try {
                    d.deleteRows("strokes", "layer_id = ?", arrayOf(lid))
                    d.deleteRows("highlights", "layer_id = ?", arrayOf(lid))
                    d.deleteRows("images", "layer_id = ?", arrayOf(lid))
                    d.deleteRows("texts", "layer_id = ?", arrayOf(lid))
                    d.deleteRows("layers", "id = ?", arrayOf(lid))
                    d.setTransactionSuccessful()
                } finally {
                    d.endTransaction()
                }
                // This line runs only if the transaction block did not throw. The delete result is
                // ignored, so a missing file is passed over.
                imgs.forEach { File(File(vm.context.filesDir, "images"), it).delete() }
            }
        }

    }


}
