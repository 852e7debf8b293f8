package com.tortabex.app

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsDisplayed
import device.runOnScreen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun firstRunShowsWelcomeThenIntroThenHome() = runOnScreen { screen ->
        screen.find("Welcome to Ink & Word").assertIsDisplayed()
        screen.command("tap Get started")
        screen.find("intro").assertIsDisplayed()
        screen.command("tap Not now")
        screen.find("home").assertIsDisplayed()
    }

    @Test
    fun studyOpensTheBibleScreenWithItsPanelAndBackReturnsHome() = runOnScreen { screen ->
        screen.command("tap Get started")
        screen.command("tap Not now")
        screen.command("tap Study")
        screen.find("panelPane").assertIsDisplayed()
        screen.command("back")
        screen.find("home").assertIsDisplayed()
    }

    @Test
    fun finishedOnboardingIsRememberedAtTheNextStart() {
        runOnScreen { screen ->
            screen.command("tap Get started")
            screen.command("tap Not now")
        }
        runOnScreen { screen ->
            screen.find("home").assertIsDisplayed()
            assertTrue(screen.ui.onAllNodes(androidx.compose.ui.test.hasTestTag("welcome")).fetchSemanticsNodes().isEmpty())
        }
    }
}
