/*
 * Adapts a callback to E0.n_2: each call to a ignores its argument and passes a VerseRef built
 * from the stored fields.
 */
package app.ui2

class SyncCallback(val callback: (VerseRef) -> Unit, val text: String, val reference: String, val source: String, val kind: Int): E0.n_2{
override fun a(exception: E0.m_2){ callback(VerseRef(kind, text, reference, source)) }

}
