/*
 * Callback that makes sure the item is shown in the commentary phase, then looks up the reader
 * entry at index and, when that entry is a commentary study position, sets its commentary to the
 * label's id; onDone runs in every case.
 */
package app.ui2;

import app.bible.CommentaryInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Opens the item in the commentary phase if needed, points the study position at the given
// index to the chosen commentary, then runs the follow-up callback.
public final class CommentaryHighlightCallback implements Function0 {

	public final SlotKind kind;

	public final BibleViewModel viewModel;
	public final ReaderBase item;
	public final Function0 onDone;
	public final int index;
	public final CommentaryInfo labelConfig;
	public CommentaryHighlightCallback(SlotKind kind, BibleViewModel viewModel, ReaderBase item, Function0 onDone, int index, CommentaryInfo labelConfig) {
		this.kind = kind;
		this.viewModel = viewModel;
		this.item = item;
		this.onDone = onDone;
		this.index = index;
		this.labelConfig = labelConfig;
	}
	@Override
	public final Object invoke() {
		if (this.kind != SlotKind.COMMENTARY) {
			// Done before buildItems is read, so the list is built after the item is opened.
			this.viewModel.openItem(this.item, Phase.COMMENTARY);
		}
		StudyPosition position = null;
		// getOrNull yields null for an index outside the list, which skips setCommentary.
		Object entry = kotlin.collections.CollectionsKt.getOrNull(this.viewModel.readerState().buildItems(), this.index);
		boolean isStudyPosition = entry instanceof StudyPosition;
		if (isStudyPosition) {
			position = (StudyPosition) entry;
		}
		if (position != null && position.kind == Phase.COMMENTARY) {
			this.viewModel.setCommentary(position.position, this.labelConfig.id);
		}
		this.onDone.invoke();
		return Unit.INSTANCE;
	}
}
