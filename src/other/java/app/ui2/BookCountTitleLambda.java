/*
 * Composable text that shows how many entries the captured list holds, using one of two localized
 * formats picked by mode.
 */
package app.ui2;

import java.util.List;
import androidx.compose.runtime.Composer;
import app.bible.ui.BibleComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable title showing the number of books in the captured list.
public final class BookCountTitleLambda implements Function2 {

	public final int mode;

	public final List bookList;
	public BookCountTitleLambda(int mode, List bookList) {
		this.mode = mode;
		this.bookList = bookList;
	}
	@Override
	public final Object invoke(Object o1, Object o2) {
		int mode = this.mode;
		switch (mode) {
			case 0:
				Composer composer = (Composer) o1;
				// Text is emitted unless the low two bits of the second argument equal 2 and the
				// composer allows skipping; for example 6 & 3 = 2 with skipping on takes the else
				// branch and calls skipToGroupEnd.
				if ((((Number) o2).intValue() & 3) != 2 || !composer.getSkipping()) {
					// Mode 0 reads size directly, so it needs a non-null list.
					String format = BibleComposables.getLocalizedString("All \u00b7 {0}", this.bookList.size());
					J.S3_2.b(format, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
				} else {
					composer.skipToGroupEnd();
				}
				return Unit.INSTANCE;
				default:
					Composer composer2 = (Composer) o1;
					if ((((Number) o2).intValue() & 3) != 2 || !composer2.getSkipping()) {
						List list = this.bookList;
						// Here a null list counts as 0 books.
						String format2 = BibleComposables.getLocalizedString("All books ({0})", list != null ? list.size() : 0);
						J.S3_2.b(format2, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
					} else {
						composer2.skipToGroupEnd();
					}
					return Unit.INSTANCE;
				}
	}
}
