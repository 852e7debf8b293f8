/*
 * Resets BibleCanvas with the items on the IO dispatcher, then, only if the view is dirty, clears
 * that flag and the selection and increments canvasVersion.
 */
package app.ui2

import app.bible.model.LayerMark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resetCanvasLambda(view: BibleViewModel, items: ArrayList<LayerMark>) {
    withContext(Dispatchers.IO) {
        BibleCanvas.reset(items)
    }
    if (view.isCanvasDirty()) {
        view.setCanvasDirty(false)
        view.canvasSelection.value = null
        view.canvasVersion.intValue = view.canvasVersion.intValue + 1
    }
}
