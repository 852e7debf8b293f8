package app.ui2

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
    offeringsState: M.f0_2,
    tribesState: M.f0_2,
    sinsState: M.f0_2,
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
    K3.X_2.u(this, handler)
}
