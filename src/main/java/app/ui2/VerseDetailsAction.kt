package app.ui2

/** Reference to the verse details' done function, which runs [callback]. */
class VerseDetailsAction(
	val kind: Int,
	val callback: (() -> Unit),
) : () -> Unit {
	/**
	 * Every kind runs the same callback, so kind never changes the behaviour.
	 */
	override fun invoke() {
		when (kind) {
			0 -> callback.invoke()
			1 -> callback.invoke()
			2 -> callback.invoke()
			else -> callback.invoke()
		}
	}
}
