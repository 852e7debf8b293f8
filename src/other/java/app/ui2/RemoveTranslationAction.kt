/*
 * Builds click handlers that remove one translation or every installed module from a source. Panes
 * showing it fall back to KJV, the selection is cleared and the cached connection is closed before
 * the files are deleted.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.bible.OpenBible
import app.common.tr
import kotlinx.coroutines.launch

/**
 * The dialog closes at once, and deleteSource runs in the background only after every matching
 * module is detached.
 */
internal fun removeSourceAction(
	viewModel: BibleViewModel,
	source: String,
	dialogState: MutableState<String?>
): () -> Unit = {
	dialogState.value = null
	OpenBible.installedModules().filter { it.source == source }.forEach { module ->
		// Panes showing a removed module fall back to the KJV
		viewModel.paneLayout().panes.forEachIndexed { index, pane ->
			if (pane.translation == module.id) {
				viewModel.setPaneTranslation(index, "KJV")
			}
		}
		if (viewModel.selectedTranslation.value == module.id) {
			viewModel.selectedTranslation.value = null
		}
		// The entry leaves the map under openedBiblesLock, but the close runs outside the lock,
		// and a failure to close is swallowed.
		val opened = synchronized(viewModel.openedBiblesLock) {
			viewModel.openedBibles.remove(module.id)
		}
		if (opened != null) {
			runCatching { opened.connection.close() }
		}
	}
	viewModel.viewModelScope.launch { viewModel.deleteSource(source) }
}

/**
 * The module is deleted on the calling thread, and the dialog closes only after the message is
 * shown.
 */
internal fun removeTranslationAction(
	viewModel: BibleViewModel,
	translation: String,
	dialogState: MutableState<String?>
): () -> Unit = {
	// Panes showing the removed translation fall back to the KJV
	viewModel.paneLayout().panes.forEachIndexed { index, pane ->
		if (pane.translation == translation) {
			viewModel.setPaneTranslation(index, "KJV")
		}
	}
	if (viewModel.selectedTranslation.value == translation) {
		viewModel.selectedTranslation.value = null
	}
	val opened = synchronized(viewModel.openedBiblesLock) {
		viewModel.openedBibles.remove(translation)
	}
	if (opened != null) {
		runCatching { opened.connection.close() }
	}
	OpenBible.deleteModule(viewModel.context, translation)
	viewModel.showMessage(tr("{0} removed.", translation))
	dialogState.value = null
}
