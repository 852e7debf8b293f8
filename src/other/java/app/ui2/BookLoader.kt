/*
 * Loads the book list for the view model's current version off the main thread, then publishes
 * either the books or an error message into the view model's state.
 */
package app.ui2

internal class BookLoader(private val viewModel: BibleViewModel) {
    suspend fun load() {
        val result = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            kotlin.runCatching { viewModel.dispatcher.fetchBooks(viewModel.state.version) }
        }
        // A success clears any earlier error, while a failure leaves the books already shown
        // unchanged.
        if (result.isSuccess) {
            viewModel.books.value = result.getOrThrow()
            viewModel.loadError.value = null
        }
        if (result.isFailure) {
            viewModel.loadError.value = localized("Can't reach books.example just now: check the internet connection.")
        }
    }
}
