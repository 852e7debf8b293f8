/*
 * Loads PhraseLists.periodMarker from a StudyDataSource built on the view model's context,
 * returned as List<*>.
 */
package app.ui2

import app.bible.PhraseLists
import app.bible.StudyDataSource

suspend fun ChapterListLoader(vm: BibleViewModel): List<*> =
    PhraseLists.periodMarker.load(StudyDataSource(vm.context, 14)) as List<*>
