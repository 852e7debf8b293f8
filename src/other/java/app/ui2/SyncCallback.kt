/*
 * Adapts a callback to LinkInteractionListener: each call to onClick ignores its argument and passes a VerseRef built
 * from the stored fields.
 */
package app.ui2

class SyncCallback(val callback: (VerseRef) -> Unit, val text: String, val reference: String, val source: String, val kind: Int): androidx.compose.ui.text.LinkInteractionListener{
override fun onClick(exception: androidx.compose.ui.text.LinkAnnotation){ callback(VerseRef(kind, text, reference, source)) }

}
