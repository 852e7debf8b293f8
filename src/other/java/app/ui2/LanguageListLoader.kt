/*
 * Loads kingdomWords phrases from the view model's database via a StudyDataSource.
 */
package app.ui2

import app.bible.PhraseLists
import app.bible.StudyDataSource

class LanguageListLoader(val viewModel: BibleViewModel) {

    fun load(): List<Any> = PhraseLists.kingdomWords.load(
        StudyDataSource(viewModel.database, 10)
    )
}
