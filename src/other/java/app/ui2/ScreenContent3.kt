/*
 * Builds one of two Compose panels from a single class whose private constructor keeps three
 * arguments as Any? beside a kind code. The two public constructors fix that code: 0 for the
 * focus-time panel, which takes a DndAccess, a LongState and a MutableState, and 1 for the
 * reader's top bar, which takes three callbacks. invoke dispatches on the kind, and each panel
 * casts selected, timerState and onAction back to the types its own constructor accepted. The same
 * field therefore holds different things per kind, and a panel only works when it was built
 * through its matching constructor.
 */
package app.ui2

import actions.FocusAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.tortabex.app.ui.toolbarBackground
import app.bible.ui.BibleComposables
import focus.DndAccess
import menu.setFlag
import tabs.TabStrip

// Reader panels: kind 0 is the focus-time panel, kind 1 the reader's top bar.
class ScreenContent3 private constructor(
    private val kind: Int,
    private val viewModel: BibleViewModel,
    private val silenced: Boolean,
    private val onBack: () -> Unit,
    private val selected: Any?,
    private val timerState: Any?,
    private val onAction: Any?
) {
    /**
     * Focus constructor: selected is the Do Not Disturb access or null, timerState feeds the focus
     * label, and onAction is the duration state that FocusAction and TimerOptions receive.
     */
    constructor(
        viewModel: BibleViewModel,
        selected: DndAccess?,
        silenced: Boolean,
        timerState: LongState,
        onAction: MutableState<*>,
        onBack: () -> Unit
    ) : this(0, viewModel, silenced, onBack, selected, timerState, onAction)

    /**
     * Top-bar constructor: selected and timerState become the search and text-and-page clicks, and
     * onAction the chapter button's callback; silenced decides whether the pane header is shown.
     */
    constructor(
        viewModel: BibleViewModel,
        silenced: Boolean,
        onBack: () -> Unit,
        selected: () -> Unit,
        timerState: () -> Unit,
        onAction: () -> Unit
    ) : this(1, viewModel, silenced, onBack, selected, timerState, onAction)

    @Composable
    operator fun invoke() {
        // Any kind other than 0 gets the top bar.
        when (kind) {
            0 -> FocusPanel()
            else -> TopBarPanel()
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun FocusPanel() {
        val loading = BibleComposables.getLocalizedString("Read without distractions for a while. Everything in the app works without the internet.")
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A null label means focus time is off and the intro text shows; "on" picks the
            // open-ended text; any other value is put into the {0} placeholder.
            val focus = viewModel.focusTimeLabel((timerState as LongState).longValue)
            Text(
                if (focus == null) loading
                else if (focus == "on") BibleComposables.getLocalizedString("Focus time is on until you end it.")
                else BibleComposables.getLocalizedString("Focus time is on: {0}.", focus)
            )
            val access = selected as DndAccess?
            val duration = onAction as MutableState<*>
            // Three cases: with no access only device-setting advice shows; when silenced a note
            // says notifications are held; otherwise the text asks for permission and an allow
            // button follows.
            if (access == null) {
                Text(
                    BibleComposables.getLocalizedString("To silence notifications, turn on Do Not Disturb or a Focus on your device, and Airplane mode to turn off the internet."),
                    style = MaterialTheme.typography.bodyMedium
                )
            } else if (silenced) {
                Text(
                    BibleComposables.getLocalizedString("Notifications are silenced while it's on (Do Not Disturb; calls and alarms you allow still come through), and come back when it ends."),
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                Text(
                    BibleComposables.getLocalizedString("To silence notifications while you read, allow Ink & Word to turn Do Not Disturb on and off."),
                    style = MaterialTheme.typography.bodyMedium
                )
                // Remembered per access, so recomposition keeps the same action; the duration
                // state goes into it as well.
                val onAllow = remember(access) { FocusAction(access, 15, duration) }
                Button(
                    onClick = onAllow,
                    modifier = Modifier.testTag("focusAllow"),
                    content = FocusLabels.allow
                )
            }
            // Duration choices show only while the label is null, that is, before focus time has
            // started.
            if (focus == null) {
                Text(
                    BibleComposables.getLocalizedString("How long?"),
                    style = MaterialTheme.typography.titleSmall
                )
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TimerOptions(viewModel, onBack, duration)
                }
            }
        }
    }

    @Composable
    private fun TopBarPanel() {
        Column(
            modifier = Modifier.fillMaxWidth().toolbarBackground()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().height(56.dp).padding(start = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (silenced) {
                    // Reads the first pane of the reading layout; the cast throws if that pane is
                    // not a ReadingPane.
                    val pane = viewModel.readingLayout().panes[0] as ReadingPane
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        PaneHeader(viewModel, HeaderAction(0))
                        // Unchecked cast: onAction must be the callback given to the top-bar
                        // constructor.
                        val onChapter = onAction as () -> Unit
                        val onChapterClick = remember(viewModel, onChapter) {
                            ChapterButtonAction(viewModel, onChapter, 5)
                        }
                        TextButton(
                            onClick = onChapterClick,
                            modifier = Modifier.weight(1f, fill = false).widthIn(min = 76.dp).testTag("chapterButton"),
                            contentPadding = PaddingValues(horizontal = 2.dp, vertical = 8.dp)
                        ) {
                            ChapterLabel(pane, viewModel)
                        }
                        PaneIndicator(viewModel, 0)
                    }
                } else {
                    // The weighted spacer takes the header's place, so the trailing buttons stay
                    // at the right edge.
                    Spacer(Modifier.weight(1f))
                }

                // Sync status is shown only when the view model asks for it, and it gets onBack.
                if (viewModel.showsSyncStatus()) SyncStatus(viewModel, onBack)

                setFlag(viewModel)
                IconButton(
                    onClick = selected as () -> Unit,
                    modifier = Modifier.testTag("searchButton"),
                    content = TopBarIcons.search
                )
                // timerState here is the text-and-page callback, not a timer.
                IconButton(
                    onClick = timerState as () -> Unit,
                    modifier = Modifier.testTag("textAndPageButton")
                ) {
                    TextAndPageIcon(viewModel)
                }

                // The tool options are left out whenever the view model hides tools.
                if (!viewModel.hidesTools()) {
                    ToolOptions(viewModel)
                }

                // Remembered per view model so the new-tab action is not rebuilt on each
                // recomposition.
                val onNewTab = remember(viewModel) { NewTabAction(viewModel, 26) }
                IconButton(
                    onClick = onNewTab,
                    modifier = Modifier.padding(end = 4.dp).testTag("newTab"),
                    content = TopBarIcons.newTab
                )
            }
            // The tab strip appears under the bar only when more than one tab is open.
            if (viewModel.tabs.size > 1) {
                TabStrip(viewModel)
            }
        }
    }
}
