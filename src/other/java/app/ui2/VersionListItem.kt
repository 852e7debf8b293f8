/*
 * Renders one row of a lazy version list inside a Compose composer. It reads the item at the given
 * index from versions and builds a clickable row through VersionRows.row. Kind 0 treats entries as
 * installed BibleVersion values and marks the one whose id matches the tab's current version. Kind
 * 1 treats them as OnlineVersion values with a fixed "tap to add" subtitle and never marks them
 * current. Both kinds build a VersionPick click handler and keep it in the composer's remembered
 * slot, so the handler is reused until one of its inputs changes.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.bible.BibleVersion
import model.OnlineVersion
import app.util.AppUtils

/** A row of the version list: [kind] 0 shows an installed version, 1 an online one that can be added. */
class VersionListItem : (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * Picks the row form that invoke draws. The two constructors fix it to 0 or 1 and otherwise
     * differ only in parameter order.
     */
    @JvmField val kind: Int
    /**
     * Elements must match the kind: BibleVersion for 0 and OnlineVersion for 1, or the cast in
     * invoke fails.
     */
    @JvmField val versions: ArrayList<*>
    @JvmField val tab: ReaderTab
    @JvmField val viewModel: BibleViewModel
    @JvmField val onPicked: Function0<*>
    @JvmField val slot: Int
    @JvmField val scope: J.Y_2

    constructor(versions: ArrayList<*>, tab: ReaderTab, viewModel: BibleViewModel, onPicked: Function0<*>, slot: Int, scope: J.Y_2) {
        kind = 0
        this.versions = versions
        this.tab = tab
        this.viewModel = viewModel
        this.onPicked = onPicked
        this.slot = slot
        this.scope = scope
    }

    constructor(versions: ArrayList<*>, tab: ReaderTab, onPicked: Function0<*>, viewModel: BibleViewModel, slot: Int, scope: J.Y_2) {
        kind = 1
        this.versions = versions
        this.tab = tab
        this.onPicked = onPicked
        this.viewModel = viewModel
        this.slot = slot
        this.scope = scope
    }

    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // If the caller passed no change flag for index, the composer is asked directly.
                // It merges 32 when index changed and 16 when it did not.
                val dirty = if ((changed and 0x30) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
                // When the flags show nothing to redo and the composer is skipping, the row's
                // group is skipped and its earlier output is kept.
                if ((dirty and 0x91) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val version = versions[index] as BibleVersion
                    val id = version.id
                    val key = "version-$id"
                    val tab = this.tab
                    val currentId = tab.versionId()
                    val isCurrent = version.id == currentId
                    composer.startReplaceGroup(-1224400529)
                    // The remembered handler is rebuilt when any value it captures has changed or
                    // nothing is remembered yet. Otherwise the stored VersionPick is reused.
                    val invalid = composer.changed(version) or composer.changedInstance(tab) or
                        composer.changedInstance(viewModel) or composer.changed(onPicked) or composer.changed(slot)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        val pick = VersionPick(version, tab, viewModel, onPicked, slot)
                        composer.updateRememberedValue(pick)
                        onClick = pick
                    }
                    val action = onClick as Function0<*>
                    composer.endReplaceGroup()
                    // The key is "version-" followed by the id, and the row is shown as current
                    // only for the tab's active version.
                    VersionRows.row(scope, id, version.name, key, isCurrent, action, composer, 0, 16)
                }
            }
            else -> {
                val dirty = if ((changed and 0x30) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
                if ((dirty and 0x91) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Title and key both come from name(), and the row is never shown as current.
                    val version = versions[index] as OnlineVersion
                    val title = version.name()
                    val subtitle = AppUtils.translate("Online \u00b7 tap to add")
                    val key = "addOnline-".plus(version.name())
                    composer.startReplaceGroup(-1224400529)
                    val versionChanged = composer.changedInstance(version)
                    val tab = this.tab
                    val invalid = versionChanged or composer.changedInstance(tab) or composer.changed(onPicked) or
                        composer.changedInstance(viewModel) or composer.changed(slot)
                    var onClick = composer.rememberedValue()
                    // Uses the same remember-or-rebuild rule as kind 0, but builds VersionPick
                    // through its other parameter order.
                    if (invalid || onClick === Composer.Empty) {
                        val pick = VersionPick(version, tab, onPicked, viewModel, slot)
                        composer.updateRememberedValue(pick)
                        onClick = pick
                    }
                    val action = onClick as Function0<*>
                    composer.endReplaceGroup()
                    VersionRows.row(scope, title, subtitle, key, false, action, composer, 0, 24)
                }
            }
        }
    }
}
