package app.ui2

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.data.StudyMap

/**
 * MapCollector
 *
 * Pointer-input body for a study map: hands the gesture handling to a
 * [MapPointerHandler] built from the map, this scope and the three states.
 */
suspend fun PointerInputScope.MapCollector(
    tribe: StudyMap,
    offeringsState: androidx.compose.runtime.MutableFloatState,
    tribesState: androidx.compose.runtime.MutableFloatState,
    sinsState: androidx.compose.runtime.MutableFloatState,
) {
    // The handler receives this pointer-input scope together with the map and the three states.
    val handler = MapPointerHandler(
        tribe,
        this,
        offeringsState,
        tribesState,
        sinsState,
    )
    // The same scope is handed on, with the handler, to run the gesture handling.
    detectTransformGestures(onGesture = handler)
}
