package app.ui.sketch

import actions.FocusAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.ui.getLocalizedString
import app.ui2.BibleViewModel
import focus.DndAccess
import kotlinx.coroutines.delay

/** Dialog tagged "focusTime" showing the focus timer of [vm] (SketchPanels' FocusTimeDialog, out of the build, is its specification). */
@Composable
fun FocusTimeDialog(vm: BibleViewModel, onDismiss: () -> Unit) {
    // The clock the panel reads, ticking once a second while the dialog shows.
    val now = remember { mutableLongStateOf(System.currentTimeMillis()) }
    LaunchedEffect(vm.focusEnd.value) {
        while (true) {
            now.longValue = System.currentTimeMillis()
            delay(1000)
        }
    }
    val duration = remember { mutableStateOf<Int?>(null) }
    val access = vm.dndAccess
    val running = vm.focusTimeLabel(now.longValue) != null
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onDismiss, Modifier.testTag("focusClose")) { Text(getLocalizedString("Close")) } },
        modifier = Modifier.testTag("focusTime"),
        dismissButton = if (running) ({
            TextButton({ vm.onScheduledEnd(false) }, Modifier.testTag("focusEnd")) { Text(getLocalizedString("End focus time")) }
        }) else null,
        title = { Text(getLocalizedString("Focus time")) },
        text = { FocusPanel(vm, access, access?.granted() == true, now.longValue, duration, onDismiss) },
    )
}

/**
 * What focus time does, the Do Not Disturb access ([access] null: the device has none to give),
 * and, while it is off, how long it lasts (ScreenContent3's FocusPanel, kind 0, as plain Compose).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FocusPanel(viewModel: BibleViewModel, access: DndAccess?, silenced: Boolean, now: Long, duration: MutableState<Int?>, onBack: () -> Unit) {
    val loading = getLocalizedString("Read without distractions for a while. Everything in the app works without the internet.")
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // A null label means no focus time is running, and "on" means it runs until ended.
        val focus = viewModel.focusTimeLabel(now)
        Text(
            if (focus == null) loading
            else if (focus == "on") getLocalizedString("Focus time is on until you end it.")
            else getLocalizedString("Focus time is on: {0}.", focus)
        )
        // Without access, only manual instructions are shown and there is no allow button.
        if (access == null) {
            Text(
                getLocalizedString("To silence notifications, turn on Do Not Disturb or a Focus on your device, and Airplane mode to turn off the internet."),
                style = MaterialTheme.typography.bodyMedium
            )
        } else if (silenced) {
            Text(
                getLocalizedString("Notifications are silenced while it's on (Do Not Disturb; calls and alarms you allow still come through), and come back when it ends."),
                style = MaterialTheme.typography.bodyMedium
            )
        } else {
            Text(
                getLocalizedString("To silence notifications while you read, allow Ink & Word to turn Do Not Disturb on and off."),
                style = MaterialTheme.typography.bodyMedium
            )
            val onAllow = remember(access) { FocusAction(access, 15, duration) }
            Button(onClick = onAllow, modifier = Modifier.testTag("focusAllow")) { Text(getLocalizedString("Allow Do Not Disturb")) }
        }
        // Durations can be picked only while no focus time is running.
        if (focus == null) {
            Text(getLocalizedString("How long?"), style = MaterialTheme.typography.titleSmall)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TimerOptions(viewModel, onBack, duration)
            }
        }
    }
}

/** The focus time's lengths in minutes; null runs until it is ended. */
private val FOCUS_MINUTES = listOf(15, 30, 60, null)

/** A chip for each length: it starts focus time and closes the dialog. */
@Composable
fun TimerOptions(viewModel: BibleViewModel, onBack: () -> Unit, duration: MutableState<Int?>) {
    for (minutes in FOCUS_MINUTES) {
        AssistChip(
            onClick = {
                duration.value = minutes
                viewModel.startFocus(minutes)
                onBack()
            },
            label = { Text(if (minutes == null) getLocalizedString("Until I stop") else getLocalizedString("{0} min", minutes)) },
            modifier = Modifier.testTag("focusFor:" + (minutes ?: "ever")),
        )
    }
}
