package app.ui2

import app.bible.data.FeastEntry

class CallbackAdapter(val value: Any, val type: Int) : E0.n_2 {

    /**
     * annotation is ignored. type 0 does nothing when feastsContent is null.
     */
    override fun a(annotation: E0.m_2) {
        when (type) {
            0 -> feastsContent?.invoke((value as FeastEntry).passage)
            else -> (value as () -> Any?).invoke()
        }
    }
}
