/*
 * Speaks one chapter through the controller's speech engine, starting from the verse the
 * controller has saved. The chapter's verses are fetched once and cached on the controller as
 * speedChoices, with lastRequest marking which chapter they belong to. The generation number is
 * checked against chapterIndex after the suspending fetch, so an outdated load neither touches
 * shared state nor speaks. If no verse at or after the saved one exists, playback either restarts
 * from a new range or stops with an end notice. Each spoken verse carries a ReadAloudAdvanceAction
 * that continues reading afterwards.
 */
package app.ui2

import app.bible.BibleVersions
import app.bible.ui.BibleComposables

/** Loads 'chapter' unless it is already loaded, bails out if the generation changed meanwhile, then speaks it from the saved verse on. */
class ReadAloudChapterLoader(
  private val controller: ReadAloudController,
  private val chapter: Triple<String, Int, Int>,
  private val chapterIndex: Int,
) {
  suspend fun load() {
    if (controller.lastRequest != chapter) {
      val verses = controller.vm.loadVerses(chapter.first, chapter.second, chapter.third)
      // The fetch above suspends, so a newer request may have bumped the generation meanwhile;
      // this one then returns without touching any state.
      if (chapterIndex != controller.generation) return
      if (verses.isEmpty()) {
        controller.setSpeaking(false); controller.vm.showMessage(BibleComposables.getLocalizedString("This chapter couldn't be loaded to read aloud."))
        return
      }
      // The cache is filled only after a non-empty result, so a failed load is fetched again next
      // time.
      controller.speedChoices = verses; controller.lastRequest = chapter
    }
    val want = controller.getSpeedPreset() ?: controller.speedChoices.first().verse
    // With verses 1..10, a wanted verse of 5 picks verse 5 and 12 picks nothing; Int.MAX_VALUE is
    // the one value that maps past the end to the last verse.
    val speed = controller.speedChoices.firstOrNull { it.verse >= want } ?: if (want == Int.MAX_VALUE) controller.speedChoices.last() else null
    if (speed == null) {
      // Only a true result from applyRange restarts playback; otherwise reading stops with the
      // end-of-Bible notice.
      val fromStart = controller.applyRange(1, false)
      if (fromStart) controller.restartPlayback()
      else { controller.setSpeaking(false); controller.vm.showMessage(BibleComposables.getLocalizedString("That's the end of the Bible.")) }
      return
    }
    // Saves the verse actually chosen, so wanting 5 in a chapter that skips to 7 stores 7.
    controller.setSpeedPreset(speed.verse)
    // Match the speech engine's language to this translation before reading it.
    val lang = BibleVersions.getEnabledVersions().find { it.code == controller.getVersionName() }?.language ?: "en"
    controller.getSpeechEngine()?.let { eng ->
      val ready = synchronized(eng) { eng.language = lang; eng.ready }
      // Any exception from setLanguage is swallowed, and reading goes on anyway.
      if (ready) runCatching { eng.setLanguage(lang) }
    }
    // Book and chapter are announced only before the chapter's first cached verse.
    val label = if (speed.verse != controller.speedChoices.first().verse) "" else when {
      lang == "es" -> BibleComposables.getLocalizedString("{0}, capítulo {1}. ", controller.vm.versionFor(controller.getVersionName()).book(controller.getRangeStart()).name, controller.getRangeEnd())
      lang.startsWith("zh") -> BibleComposables.getLocalizedString("{0}第{1}章。", controller.vm.versionFor(controller.getVersionName()).book(controller.getRangeStart()).name, controller.getRangeEnd())
      // English takes the book name from the default version, while the other branches use the
      // current translation.
      lang == "en" -> BibleComposables.getLocalizedString("{0}, chapter {1}. ", controller.vm.defaultVersion.book(controller.getRangeStart()).name, controller.getRangeEnd())
      else -> BibleComposables.getLocalizedString("{0}, chapter {1}. ", controller.vm.versionFor(controller.getVersionName()).book(controller.getRangeStart()).name, controller.getRangeEnd())
    }
    // Speaking is switched off if there is no engine, or if speak returns null.
    controller.getSpeechEngine()?.speak(label + speed.text, controller.rateState.floatValue, ReadAloudAdvanceAction(chapterIndex, 1, controller, speed))
      ?: controller.setSpeaking(false)
  }
}
