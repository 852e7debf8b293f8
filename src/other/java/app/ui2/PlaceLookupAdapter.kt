package app.ui2

/** Exposes [BibleViewModel.validPlace] as an `(a, b, text) -> Any?` lookup. */
class PlaceLookupAdapter(private val vm: BibleViewModel) {
    /**
     * Arguments pass through unchanged; the result is whatever validPlace returns.
     */
    operator fun invoke(a: Int, b: Int, text: String): Any? =
        vm.validPlace(a, b, text)
}
