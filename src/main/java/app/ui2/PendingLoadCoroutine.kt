package app.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.bible.model.VerseRef

internal suspend fun pendingLoad(
	listState: LazyListState,
	pendingScroll: MutableState<VerseRef?>,
	targetIndex: MutableIntState
) {
	// A reference is pending but no target position is known yet
	if (pendingScroll.value != null && targetIndex.intValue < 0) {
		// This repeats on every call while targetIndex stays negative.
		listState.scrollToItem(3)
	}
}
