/*
 * Renders an illustration on a background dispatcher (Default for kind "map", IO otherwise) and,
 * unless the result is null, stores it in the view model's bitmaps, with bitmapOrder tracking
 * insertion order for eviction.
 */
package app.ui2

import app.bible.Illustration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadMap(
    definition: Illustration,
    db: BibleViewModel,
    cacheKey: String,
    imgCache: androidx.compose.ui.text.font.FontFamily.Resolver,
) {
    val dispatcher = if (definition.kind == "map") Dispatchers.Default else Dispatchers.IO
    val logMessage = withContext(dispatcher) {
        renderIllustration(definition, db, imgCache)
    } ?: return

    db.bitmaps[cacheKey] = logMessage
    // Remove followed by addLast moves an existing key to the newest end instead of adding it
    // twice.
    db.bitmapOrder.remove(cacheKey)
    db.bitmapOrder.addLast(cacheKey)
    // Тримаємо в кеші не більше 24 зображень
    while (db.bitmapOrder.size > 24) {
        val oldKey = db.bitmapOrder.removeFirst()
        db.bitmaps.remove(oldKey)
        db.bitmapStates.remove(oldKey)
    }
}
