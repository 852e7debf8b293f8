/*
 * Packs twenty view-model callbacks into one Function1, with caseId choosing the branch when the
 * object is built. Each branch casts its argument to the type it expects, so a wrong argument
 * throws ClassCastException. Some branches update settings state or the sound player, some stage
 * values on a preferences editor, and some return a lookup result. Branches that return nothing of
 * their own end in Unit.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.bible.BibleVersions
import app.bible.PassageParser
import app.bible.model.Markup
import app.bible.ui.BibleComposables
import app.io.PrefsEditorWrapper
import app.ui.openDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Any caseId outside 0..19 falls through to the else branch, which sets the highlighter size.
 */
class SettingsSaveAction(
  private val owner: BibleViewModel,
  private val caseId: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
  override fun invoke(value: Any?): Any? {
    when (caseId) {
      0 -> owner.fastInk.value = value as Boolean
      // The writing-sound player's enabled flag is kept in step with the setting.
      1 -> { owner.writingSoundsOn.value = value as Boolean; owner.writingSoundPlayer.enabled = value }
      // The volume is clamped before it is stored, so 1.4 becomes 1.0 and -0.2 becomes 0.0, and
      // the player receives the clamped value.
      2 -> { owner.soundVolume.floatValue = (value as Float).coerceIn(0f, 1f); owner.writingSoundPlayer.volume = owner.soundVolume.floatValue }
      3 -> owner.optionFlag.value = value as Boolean
      4 -> owner.hlAllVersions.value = value as Boolean
      5 -> owner.updateMarkup(value as Markup)
      6 -> owner.addMarkup(value as Markup)
      7 -> {
        val code = value as String
        // The focused panel is clamped into the layout's range, so index 5 with three panels
        // becomes 2.
        val index = owner.focusedPanel().coerceIn(0, owner.panelLayout().panels.lastIndex)
        owner.prepareVersionChange()
        owner.setPanelVersion(index, code)
      }
      // Here apply is Kotlin's scope function on the editor, so this branch only stages values;
      // nothing is saved until the holder of the editor commits it.
      8 -> (value as PrefsEditorWrapper).editor.apply {
        putString("tool", owner.tool().name)
        putInt("penColor", owner.penColor.intValue); putInt("hlColor", owner.hlColor.intValue); putInt("penSize", owner.penSize.intValue); putInt("hlSize", owner.hlSize.intValue)
        putBoolean("snap", owner.snap()); putBoolean("fingerDraw", owner.fingerDraw()); putBoolean("fingerDrawAuto", owner.fingerDrawAuto.value)
        putString("sideButton", owner.sideButton().name); putBoolean("headings", owner.headings()); putString("lineSpacing", owner.lineSpacing().name)
        putBoolean("partialEraser", owner.partialEraser()); putBoolean("fastInk", owner.fastInk.value); putBoolean("trackReading", owner.trackReading())
        putString("autoBackup", owner.autoBackup.value.name); putString("backupFolder", owner.backupFolder.value); putBoolean("underline", owner.underline())
        putBoolean("readMode", owner.readMode())
        putString("newPanelVersion", owner.newPanelVersion.value)
        putString("textFont", owner.textFont().name); putInt("textSize", owner.textSize().points); putBoolean("paragraphs", owner.paragraphs()); putBoolean("expandToFit", owner.expandToFit.value)
        putString("notePlace", owner.notePlace.value.name); putBoolean("marginsAllPanels", owner.marginsAllPanels.value); putBoolean("foldMargins", owner.foldMargins())
        putBoolean("verseNumbers", owner.verseNumbers()); putBoolean("redLetters", owner.redLetters()); putBoolean("writingSounds", owner.writingSounds()); putFloat("soundVolume", owner.soundVolume.floatValue); putBoolean("markDifferences", owner.markDifferences.value); putBoolean("hlAllVersions", owner.hlAllVersions.value)
        putBoolean("compareVersions", owner.compareVersions.value); putBoolean("originalView", owner.originalView.value); putBoolean("sayOriginal", owner.sayOriginal.value)
        putBoolean("versePanel", owner.versePanel.value)
        // The stored key name differs from the property name, so any reader of this setting must
        // use "verseCommentary2".
        putBoolean("verseCommentary2", owner.verseCommentary.value)
        putBoolean("glance", owner.glance.value); putBoolean("speakers", owner.speakers()); putBoolean("pictures", owner.pictures()); putBoolean("glassStyle", owner.glassStyle.value)
        putFloat("glassClear", owner.glassClear.floatValue)
        putBoolean("modernCountries", owner.modernCountries.value); putString("lastBibleVersion", owner.lastBibleVersion.value)
        putString("lastOfflineVersion", owner.lastOfflineVersion())
        putBoolean("hardWords", owner.hardWords()); putBoolean("aidNames", owner.aidNames.value)
        putBoolean("aidCustoms", owner.aidCustoms.value); putBoolean("aidSymbols", owner.aidSymbols.value); putBoolean("aidChrist", owner.aidChrist())
        putBoolean("marginLeft", owner.marginLeft()); putBoolean("marginRight", owner.marginRight())
        putBoolean("marginGrid", owner.marginGrid.value)
        putBoolean("studyPeek", owner.studyPeek.value)
        putBoolean("commentaryButton", owner.commentaryButton.value)
        putString("theme", owner.theme().name); putLong("activeLayer", owner.activeLayer.longValue)
        // Each stored float is saved under its own key.
        for ((key, c) in owner.floatPrefs.entries) putFloat(key, c)
        putString("tabs", owner.encodeTabs(owner.tabs))
        putInt("activeTab", owner.activeTab.intValue)
        // The branch yields Unit, but invoke still returns Unit from its last line.
        Unit }

      9 -> (value as PrefsEditorWrapper).editor.putString("nltKey", owner.nltKey.value)
      10 -> {
        val code = value as String
        // A storage object is returned only for a version that is both enabled and downloaded;
        // every other code yields null.
        return if (BibleVersions.getEnabledVersions().any { it.code == code && it.downloaded }) owner.versionFor(code).storage else null
      }
      11 -> {
        // The fraction becomes a truncated percentage, so 0.456 shows as 45%.
        val status = BibleComposables.getLocalizedString("Preparing word studies… {0}%", (value as Float * 100).toInt())
        // The status is posted to the main dispatcher, so invoke returns before the status is set.
        owner.viewModelScope.launch(Dispatchers.Main) { owner.setWordStudyStatus(status) }
      }
      // True when the text contains at least one reference link, matched against the default
      // version's book names.
      12 -> return PassageParser.findRefLinks(value as String, owner.defaultVersion.bookNames).isNotEmpty()
      13 -> (value as PrefsEditorWrapper).editor.putString("youversionKey", owner.youVersionKey.value)
      // True when the key is not in the cache yet.
      14 -> return !owner.cache.containsKey(value as String)
      // Only the first two ints of the array are read; a shorter array throws.
      15 -> { val (a, b) = value as IntArray; return owner.valueAt(a, b) }

      16 -> (value as PrefsEditorWrapper).editor.putString("esvKey", owner.esvKey.value)
      17 -> (value as PrefsEditorWrapper).editor.putString("apiBibleKey", owner.apiBibleKey.value)
      // Opens the database with the given name under the storage root and returns it to the
      // caller.
      18 -> return openDatabase(owner.storage.root(), value as String, true, false, 4)
      19 -> owner.penSize.intValue = value as Int
      else -> owner.hlSize.intValue = value as Int
    }
    // Every branch that sets state, stages prefs or launches work ends here and returns Unit.
    return Unit
  }
}
