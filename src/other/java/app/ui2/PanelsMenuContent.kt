/*
 * Builds the panel layout menu entries, picking them by screen size. A small screen offers only a
 * split entry, and only while panels are off. A larger screen offers side, stacked and three-panel
 * entries, and the single and close entries follow on any screen. Clicks go to ComposeScreens with
 * a numeric code or to ToggleLoadingAction with 0 or 1, each handler remembered under its keys and
 * given pageOptions.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Dropdown entries for choosing the panel layout; the active layout gets a trailing mark. */
@Composable
fun ColumnScope.PanelsMenuContent(
    controller: BibleViewModel,
    panelsEnabled: Boolean,
    compactLayout: Boolean,
    stackedLayout: Boolean,
    pageOptions: MutableState<Boolean>,
) {
    if (controller.isSmallScreen()) {
        // Split is offered only while panels are off and never carries a check mark; its icon
        // follows the stacked flag.
        if (!panelsEnabled) {
            DropdownMenuItem(
                text = PanelLambdas.Split,
                onClick = remember(controller) { ComposeScreens(controller, pageOptions, 19) },
                modifier = Modifier.testTag("panelsSplit"),
                leadingIcon = { PanelsLayoutIcon(stackedLayout) },
            )
        }
    } else {
        // Side is checked when panels are on and neither compact nor stacked; with panels on and
        // stacked on, Stack is checked instead.
        DropdownMenuItem(
            text = PanelLambdas.Side,
            onClick = remember(compactLayout, controller, panelsEnabled) {
                // The lambda is rebuilt when the compact flag, controller or panels flag changes,
                // so the toggle sees their current values.
                ToggleLoadingAction(compactLayout, controller, panelsEnabled, pageOptions, 0)
            },
            modifier = Modifier.testTag("panelsSide"),
            leadingIcon = PanelLambdas.SideContent,
            trailingIcon = if (panelsEnabled && !compactLayout && !stackedLayout) PanelLambdas.Checked else null,
        )

        // Stack differs from Side only in passing 1 and in being checked when the stacked flag is
        // on.
        DropdownMenuItem(
            text = PanelLambdas.Stack,
            onClick = remember(compactLayout, controller, panelsEnabled) {
                ToggleLoadingAction(compactLayout, controller, panelsEnabled, pageOptions, 1)
            },
            modifier = Modifier.testTag("panelsStack"),
            leadingIcon = PanelLambdas.StackContent,
            trailingIcon = if (panelsEnabled && !compactLayout && stackedLayout) PanelLambdas.Checked else null,
        )

        // Three is checked on the compact flag alone, whatever the panels flag is.
        DropdownMenuItem(
            text = PanelLambdas.Three,
            onClick = remember(controller) { ComposeScreens(controller, pageOptions, 20) },
            modifier = Modifier.testTag("panelsThree"),
            leadingIcon = PanelLambdas.ThreeContent,
            trailingIcon = if (compactLayout) PanelLambdas.Checked else null,
        )
    }

    // Single is checked and disabled while panels are off, so the active layout cannot be picked
    // again.
    DropdownMenuItem(
        text = PanelLambdas.Single,
        onClick = remember(controller) { ComposeScreens(controller, pageOptions, 21) },
        modifier = Modifier.testTag("panelsSingle"),
        leadingIcon = PanelLambdas.SingleContent,
        trailingIcon = if (!panelsEnabled) PanelLambdas.Checked else null,
        enabled = panelsEnabled,
    )

    // Close, set apart by a divider, appears only while panels are on.
    if (panelsEnabled) {
        HorizontalDivider()
        DropdownMenuItem(
            text = PanelLambdas.Close,
            onClick = remember(controller) { ComposeScreens(controller, pageOptions, 22) },
            modifier = Modifier.testTag("panelsClose"),
            leadingIcon = PanelLambdas.CloseContent,
        )
    }
}
