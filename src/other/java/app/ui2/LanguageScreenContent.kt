/*
 * Draws the parts of a language-picking screen, and mode chooses which part an instance emits.
 * Mode 0 and any value other than 0 to 2 give a text button running a LanguageDialogAction, 1
 * gives the Continue button, and 2 gives the radio list with download progress. Every part reads
 * the shared selectedCode state. A non-null languageCode marks a download in progress, which hides
 * Continue, disables the rows and shows progress. Click callbacks are cached in the composer's
 * remembered values and rebuilt only when their keys change.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.common.LabelSemantics
import app.text.formatMessage

/**
 * Called as a composable body with the composer and change flags; the four constructor values are
 * fixed per instance, so one instance always draws the same part.
 */
@Suppress("UNCHECKED_CAST")
class LanguageScreenContent(
    private val repository: BibleViewModel,
    private val languageCode: String?,
    private val selectedCode: MutableState<String>,
    private val mode: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Shortcut for the Continue button: it fixes mode at 1 and takes selectedCode before
     * languageCode.
     */
    constructor(repository: BibleViewModel, selectedCode: MutableState<String>, languageCode: String?) :
        this(repository, languageCode, selectedCode, 1)

    override fun invoke(composer: Composer, flags: Int) {
        val langCode = languageCode
        // Each branch tests flags together with composer.skipping and skips its whole group when
        // both allow it; otherwise it emits its content.
        when (mode) {

            // Text button running the dialog action for the current language
            0 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1746271574)
                    // The callback depends on the repository instance and the language code, so a
                    // change in either replaces the remembered LanguageDialogAction.
                    val changed = composer.changedInstance(repository) or composer.changed(langCode)
                    var button = composer.rememberedValue()
                    if (changed || button === Composer.Empty) {
                        // Passes 0 where the last branch passes 1; otherwise both buttons are
                        // built from the same inputs.
                        button = LanguageDialogAction(repository, langCode, selectedCode, 0)
                        composer.updateRememberedValue(button)
                    }
                    composer.endReplaceableGroup()
                    TextButton(
                        button as () -> Unit, null, false, null, null, null, null, null, null,
                        PrimaryButtonContent.content, composer, 805306368, 510,
                    )
                }
            }

            // Continue button, shown only while no language is being downloaded
            1 -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (langCode == null) {
                    composer.startReplaceableGroup(-1633490746)
                    // Keyed only on the repository instance, since this branch runs only when
                    // langCode is null.
                    val changed = composer.changedInstance(repository)
                    var button = composer.rememberedValue()
                    if (changed || button === Composer.Empty) {
                        // RepositoryStateAction receives the repository and the same selectedCode
                        // state the list compares against, so the highlighted code reaches it
                        // through shared state.
                        button = RepositoryStateAction(repository, selectedCode, 9)
                        composer.updateRememberedValue(button)
                    }
                    composer.endReplaceableGroup()
                    // Tagged languageContinue so UI tests can find the button.
                    TextButton(
                        button as () -> Unit, Modifier.testTag("languageContinue"), false, null, null,
                        null, null, null, null, ContinueButtonContent.content, composer, 805306416, 508,
                    )
                }
            }

            // Language list with radio buttons and the download progress
            2 -> {
                // Inverted form of the other branches' skip test: content is emitted unless both
                // the flag test and composer.skipping allow skipping, in which case the else
                // branch skips the group.
                if ((flags and 3) != 2 || !composer.skipping) {
                    // Column with 4 dp between children, aligned to the start edge; its children
                    // are one row per language followed by the optional progress block.
                    val arrangement = Arrangement.spacedBy(4.dp)
                    val modifier = Modifier
                    val columnPolicy = columnMeasurePolicy(arrangement, Alignment.Start, composer, 6)
                    val columnHash = composer.compositeKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = materializeModifier(composer, modifier)
                    val columnFactory = ComposeUiNode.Constructor
                    // Opens the column's layout node: a new node is created on first composition
                    // (inserting), otherwise the existing one is reused. The endNode at the end of
                    // this branch closes it, so every child emitted below lands inside it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setColumnHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is applied again only when inserting or when it differs from
                    // the stored one, which avoids a node update on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        composer.updateRememberedValue(columnHash)
                        composer.apply(columnHash, setColumnHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
                    composer.startReplaceableGroup(431078850)
                    // Destructures each entry into code and display name; rows appear in the order
                    // repository.languages() returns them.
                    for ((code, name) in repository.languages()) {
                        val rowBase = Modifier.fillMaxWidth(1.0f)
                        // Rows can only be picked while nothing is being downloaded
                        val enabled = langCode == null
                        composer.startReplaceableGroup(-1633490746)
                        // Remembered per row and keyed on code, so rows whose code changes get
                        // fresh callbacks.
                        val selectChanged = composer.changed(code)
                        var onSelect = composer.rememberedValue()
                        if (selectChanged || onSelect === Composer.Empty) {
                            onSelect = LanguageCodeAction(code, selectedCode, 4)
                            composer.updateRememberedValue(onSelect)
                        }
                        composer.endReplaceableGroup()
                        // Whole-row click with no click label or role, disabled during a download;
                        // the 2 dp vertical padding is applied after clickable, so it lies inside
                        // the clickable area.
                        val clickableModifier = rowBase
                            .clickable(enabled, null, null, onSelect as () -> Unit)
                            .padding(vertical = 2.dp)
                        composer.startReplaceableGroup(-1633490746)
                        val semanticsChanged = composer.changed(code)
                        var properties = composer.rememberedValue()
                        if (semanticsChanged || properties === Composer.Empty) {
                            // Row semantics are built from the code and selectedCode and
                            // remembered per code; the false argument below keeps descendants from
                            // being merged.
                            properties = LabelSemantics(code, 3, selectedCode)
                            composer.updateRememberedValue(properties)
                        }
                        composer.endReplaceableGroup()
                        val rowModifier = clickableModifier
                            .semantics(false, properties as SemanticsPropertyReceiver.() -> Unit)
                            .testTag("language-$code")
                        // Row lays its children out left to right, vertically centred; its node
                        // setup mirrors the column's above.
                        val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
                        val rowHash = composer.compositeKeyHash
                        val rowLocals = composer.currentCompositionLocalMap
                        val rowMaterialized = materializeModifier(composer, rowModifier)
                        val rowFactory = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(rowFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(rowLocals, ComposeUiNode.SetResolvedCompositionLocals)
                        val setRowHash = ComposeUiNode.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != rowHash) {
                            composer.updateRememberedValue(rowHash)
                            composer.apply(rowHash, setRowHash)
                        }
                        Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
                        // Reading selectedCode.value during composition means a change to the
                        // selection recomposes this content and moves the checked radio.
                        val isSelected = selectedCode.value == code
                        composer.startReplaceableGroup(-1633490746)
                        val radioChanged = composer.changed(code)
                        var onRadio = composer.rememberedValue()
                        if (radioChanged || onRadio === Composer.Empty) {
                            // A separate action from the row-click one (5 here versus 4), also
                            // keyed on code.
                            onRadio = LanguageCodeAction(code, selectedCode, 5)
                            composer.updateRememberedValue(onRadio)
                        }
                        composer.endReplaceableGroup()
                        // The radio is enabled under the same condition as the row click: no
                        // download in progress.
                        RadioButton(isSelected, onRadio as () -> Unit, null, langCode == null, null, null, composer, 0, 52)
                        // Language name in the theme's titleMedium style, read from
                        // LocalTypography.
                        Text(
                            name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer.consume(LocalTypography).titleMedium, composer, 0, 0, 65534,
                        )
                        // Closes this language's row node before the next iteration opens one.
                        composer.endNode()
                    }
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(431096800)
                    // The progress block appears only while a download code is set, and it sits in
                    // its own group after the rows.
                    if (langCode != null) {
                        // Looks up progress for that code; a missing entry yields null and selects
                        // the indeterminate bar below.
                        val progress = repository.downloadProgress[langCode]
                        // The {0} placeholder is filled with
                        // BibleViewModel.languageName(langCode).
                        val label = formatMessage("Downloading {0}\u2026", BibleViewModel.languageName(langCode))
                        val style = composer.consume(LocalTypography).bodyMedium
                        Text(
                            label, Modifier.padding(top = 8.dp), 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, style, composer, 48, 0, 65532,
                        )
                        if (progress != null) {
                            composer.startReplaceableGroup(431105067)
                            composer.startReplaceableGroup(5004770)
                            // The provider is rebuilt whenever the progress value changes, so the
                            // indicator reads the latest fraction.
                            val progressChanged = composer.changed(progress)
                            var progressValue = composer.rememberedValue()
                            if (progressChanged || progressValue === Composer.Empty) {
                                progressValue = FloatLambda(progress, 4)
                                composer.updateRememberedValue(progressValue)
                            }
                            composer.endReplaceableGroup()
                            // Full-width determinate bar that reads its progress through a lambda.
                            LinearProgressIndicator(
                                progressValue as () -> Float, Modifier.fillMaxWidth(1.0f), 0L, 0L, 0, 0.0f,
                                null, composer, 48, 124,
                            )
                        } else {
                            // No progress known yet: indeterminate indicator
                            composer.startReplaceableGroup(431107694)
                            LinearProgressIndicator(Modifier.fillMaxWidth(1.0f), 0L, 0L, 0, 0.0f, composer, 6, 30)
                        }
                        // Ends whichever inner group the branch above opened.
                        composer.endReplaceableGroup()
                    }
                    composer.endReplaceableGroup()
                    // Closes the column node opened at the start of this branch; every row and the
                    // progress block are its children.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Second text button running the dialog action for the current language
            else -> {
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1746271574)
                    val changed = composer.changedInstance(repository) or composer.changed(langCode)
                    var button = composer.rememberedValue()
                    if (changed || button === Composer.Empty) {
                        // Same construction as mode 0 but with 1 as the last argument and the
                        // secondary button label.
                        button = LanguageDialogAction(repository, langCode, selectedCode, 1)
                        composer.updateRememberedValue(button)
                    }
                    composer.endReplaceableGroup()
                    TextButton(
                        button as () -> Unit, null, false, null, null, null, null, null, null,
                        SecondaryButtonContent.content, composer, 805306368, 510,
                    )
                }
            }
        }
    }
}
