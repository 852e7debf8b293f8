/*
 * Callback over a captured list of drawn paths. Mode 0 builds recoloured copies and hands both the
 * originals and the copies to BibleComposables.updateSelection; any other mode adds each path to
 * the view model, records one edit for the whole batch, then calls onDone with an empty set.
 */
package app.ui2;

import app.bible.model.DrawnPath;
import app.bible.model.Edit;
import app.bible.ui.BibleComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Mode 0 recolours each drawn path with the current pen colour and applies the result;
// otherwise adds the paths back, records the edit and reports an empty selection.
public final class SyncCompletionCallback implements Function0 {

	public final int mode;

	public final java.util.ArrayList items;
	public final BibleViewModel viewModel;
	public final Function1 onDone;
	public SyncCompletionCallback(java.util.ArrayList items, BibleViewModel viewModel, Function1 onDone, int mode) {
		this.mode = mode;
		this.items = items;
		this.viewModel = viewModel;
		this.onDone = onDone;
	}
	@Override
	public final Object invoke() {
		int mode = this.mode;
		switch (mode) {
			case 0:
				java.util.ArrayList items = this.items;
				BibleViewModel viewModel = this.viewModel;
				// The new list is sized to the item count, since a collection's own size is used
				// over the default of 10.
				java.util.ArrayList arrayList = new java.util.ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
				java.util.Iterator<DrawnPath> it = items.iterator();
				while (it.hasNext()) {
					DrawnPath drawnPath = it.next();
					// Underlined paths take the primary colour and others the secondary colour.
					DrawnPath drawnPath2 = DrawnPath.copy(drawnPath, 0L, null, drawnPath.underline ? viewModel.primaryColor.getValue() : viewModel.secondaryColor.getValue(), 0L, false, null, 0.0f, 0, 251);
					arrayList.add(drawnPath2);
				}
				BibleComposables.updateSelection(items, this.viewModel, this.onDone, arrayList);
				return Unit.INSTANCE;
				default:
					java.util.ArrayList items2 = this.items;
					java.util.Iterator<DrawnPath> it2 = items2.iterator();
					while (true) {
						boolean hasNext = it2.hasNext();
						BibleViewModel viewModel2 = this.viewModel;
						if (!hasNext) {
							// Runs only after every path has been added; the edit pairs an empty
							// list with the added paths.
							viewModel2.recordEdit(new Edit(kotlin.collections.EmptyList.INSTANCE, items2));
							kotlin.collections.EmptySet emptySet = kotlin.collections.EmptySet.INSTANCE;
							this.onDone.invoke(emptySet);
							Unit unit2 = Unit.INSTANCE;
							return unit2;
						} else {
							viewModel2.addDrawnPath((DrawnPath) it2.next());
						}
					}
				}
	}
}
