/*
 * Renders one screen and everything layered over it through a single invoke that branches on
 * variant. Variant 0 keeps its state holders and callbacks in composer slots, and rebuilds each
 * one only when its slot is empty or when a captured value reports a change; that value is usually
 * viewModel or a launcher built earlier. That pass then writes importSourceHandler and
 * openDialogAction into viewModel and draws MainScaffoldContent. After the scaffold it draws at
 * most one ScreenDialog picked by dialogState, the dialogs tied to viewModel state, one progress
 * overlay and the message dialog. The other variant picks, or builds and caches, a color scheme
 * for viewModel.currentTheme() and nests a fresh variant-0 instance inside it.
 */
package app.ui2

import androidx.compose.foundation.layout.FillElement
import app.common.SharedDialogs
import app.confirm.ConfirmOverlays
import app.detail.DetailDialogs
import app.notice.NoticeDialogs
import app.pending.PendingItem
import app.prompt.PromptDialogs
import app.records.DetailRecord
import com.tortabex.app.ui.ConfirmDialogs

/**
 * Composable body of the screen. Variant 0 draws the content with its launchers and dialogs;
 * any other variant wraps variant 0 in the color scheme of the current theme.
 */
class ImportScreenContent(
    @JvmField val viewModel: BibleViewModel,
    @JvmField val actionHandler: ReaderActionHandler,
    @JvmField val messageState: M.c0_2,
    @JvmField val variant: Int,
) : y5.p_2 {

    /**
     * Both branches cast composerArg to M.p_2 and changedArg to Number, so an argument of any
     * other type, or null, throws before anything is drawn. The method returns the value read from
     * j5.B_2.a whenever it does not throw.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val unit = j5.B_2.a
        val messageState = this.messageState
        val viewModel = this.viewModel
        // Only 0 takes the drawing path, and every other value, negative ones included, takes the
        // theme path. The theme path builds an instance with variant 0 as its content, so the
        // nesting stops after one level.
        when (variant) {
            0 -> {
                val composer = composerArg as M.p_2
                // The body is skipped only when the low two bits of changedArg equal 2 and
                // composer.B() is true. For example, changedArg 6 gives 6 and 3 = 2, so B decides,
                // while 7 gives 3 and the body always runs. The theme path uses the same test.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    composer.U(1849434622)
                    // dialogSlot is filled only when it equals the empty marker, and no key is
                    // compared, so M.d_2.R(null, policy) is not called again on later passes. The
                    // holder starts at null, which the ScreenDialog switch below treats as no
                    // dialog.
                    var dialogSlot = composer.K()
                    val empty = M.l_2.a
                    val policy = M.W_2.m
                    if (dialogSlot === empty) {
                        dialogSlot = M.d_2.R(null, policy)
                        composer.e0(dialogSlot)
                    }
                    val dialogState = dialogSlot as M.c0_2
                    // snackbarHostState is also made only when its slot is empty, with no key. The
                    // same instance is handed to SnackbarMessageEffect and to MainScaffoldContent.
                    var snackbarSlot = C.p_2.g(1849434622, composer, false)
                    if (snackbarSlot === empty) {
                        snackbarSlot = J.f3_2()
                        composer.e0(snackbarSlot)
                    }
                    val snackbarHostState = snackbarSlot as J.f3_2
                    composer.p(false)

                    // dialogTrigger is cast to a non-null Boolean, so a null value would throw
                    // here. The value goes to M.d_2.f next to the effect, and the effect object is
                    // rebuilt only when h(viewModel) is true or the slot is empty.
                    val triggerValue = viewModel.dialogTrigger.getValue() as Boolean
                    composer.U(-1633490746)
                    val triggerChanged = composer.h(viewModel)
                    var triggerSlot = composer.K()
                    if (triggerChanged || triggerSlot === empty) {
                        // DialogTriggerEffect captures viewModel and dialogState, the same holder
                        // the ScreenDialog switch reads, plus a trailing null.
                        triggerSlot = DialogTriggerEffect(viewModel, dialogState, null)
                        composer.e0(triggerSlot)
                    }
                    val triggerEffect = triggerSlot as y5.p_2
                    composer.p(false)
                    M.d_2.f(composer, triggerValue, triggerEffect)

                    // snackbarMessage is cast to String?, so unlike dialogTrigger a null value
                    // does not throw; it is passed as is beside SnackbarMessageEffect.
                    val messageValue = viewModel.snackbarMessage.getValue() as String?
                    composer.U(-1633490746)
                    val messageChanged = composer.h(viewModel)
                    var messageSlot = composer.K()
                    if (messageChanged || messageSlot === empty) {
                        messageSlot = SnackbarMessageEffect(viewModel, snackbarHostState, null)
                        composer.e0(messageSlot)
                    }
                    val messageEffect = messageSlot as y5.p_2
                    composer.p(false)
                    M.d_2.f(composer, messageValue, messageEffect)

                    // Picker launcher
                    composer.U(5004770)
                    // The picker is a chain of four links: ViewModelCallback(viewModel, 11),
                    // wrapped by ResultCallback(3, ...), handed to rememberResultLauncher with
                    // contract f.b_2(3), and then wrapped by LaunchPicker. Each link is rebuilt
                    // when the link before it reports a change through h or f, so a new viewModel
                    // renews every link down to launchPicker, which ImportSourceHandler captures.
                    val pickedChanged = composer.h(viewModel)
                    var pickedSlot = composer.K()
                    if (pickedChanged || pickedSlot === empty) {
                        pickedSlot = ViewModelCallback(viewModel, 11)
                        composer.e0(pickedSlot)
                    }
                    val onPicked = pickedSlot as y5.l_2
                    composer.p(false)
                    composer.U(-172093551)
                    val pickContract = f.b_2(3)
                    composer.U(5004770)
                    val onPickedChanged = composer.f(onPicked)
                    var pickResultSlot = composer.K()
                    if (onPickedChanged || pickResultSlot === empty) {
                        pickResultSlot = ResultCallback(3, onPicked)
                        composer.e0(pickResultSlot)
                    }
                    val onPickResult = pickResultSlot as y5.l_2
                    composer.p(false)
                    val pickLauncher = SharedDialogs.rememberResultLauncher(pickContract, onPickResult, composer)
                    composer.U(5004770)
                    val pickLauncherChanged = composer.h(pickLauncher)
                    var launchPickerSlot = composer.K()
                    if (pickLauncherChanged || launchPickerSlot === empty) {
                        launchPickerSlot = LaunchPicker(pickLauncher, 1)
                        composer.e0(launchPickerSlot)
                    }
                    val launchPicker = launchPickerSlot as y5.a_2
                    // These two p(false) calls balance the U(5004770) and U(-172093551) calls
                    // above, which keeps each U in this method matched by exactly one p(false).
                    composer.p(false)
                    composer.p(false)

                    // Document picker
                    composer.U(5004770)
                    // The document opener has no result-callback link:
                    // ViewModelCallback(viewModel, 12) goes straight to rememberOpenDocument with
                    // false, 0 and 1. openDocument is then captured by ImportSourceHandler.
                    val documentChanged = composer.h(viewModel)
                    var documentSlot = composer.K()
                    if (documentChanged || documentSlot === empty) {
                        documentSlot = ViewModelCallback(viewModel, 12)
                        composer.e0(documentSlot)
                    }
                    val onDocumentPicked = documentSlot as y5.l_2
                    composer.p(false)
                    val openDocument = DocumentLaunchers.rememberOpenDocument(false, onDocumentPicked, composer, 0, 1)

                    // Launcher taking an input, with its input kept across recreation
                    val saveInputs = arrayOfNulls<Any>(0)
                    composer.U(1849434622)
                    var initSlot = composer.K()
                    if (initSlot === empty) {
                        initSlot = SavedStateInit(16)
                        composer.e0(initSlot)
                    }
                    val initialValue = initSlot as y5.a_2
                    composer.p(false)
                    val savedState = n0.c_2.P(saveInputs, null, initialValue, composer, 3072, 6) as M.c0_2
                    composer.U(-1633490746)
                    // On Boolean, `or` does not short-circuit, so composer.f(savedState) and
                    // composer.h(viewModel) are both called on every pass even when the first
                    // returns true. With `||`, the second call would be skipped. The same holds
                    // for every other `or` chain in this method.
                    val takenChanged = composer.f(savedState) or composer.h(viewModel)
                    var takenSlot = composer.K()
                    if (takenChanged || takenSlot === empty) {
                        // StateCallback takes savedState first here, but viewModel first at the
                        // PDF and selection sites. Its third argument also differs at each site (1
                        // here, 2 and 0 there), so the argument order and number must be kept per
                        // site.
                        takenSlot = StateCallback(savedState, viewModel, 1)
                        composer.e0(takenSlot)
                    }
                    val onTaken = takenSlot as y5.l_2
                    composer.p(false)
                    composer.U(2080476447)
                    val takeContract = f.b_2(7)
                    composer.U(5004770)
                    val onTakenChanged = composer.f(onTaken)
                    var takeResultSlot = composer.K()
                    if (onTakenChanged || takeResultSlot === empty) {
                        takeResultSlot = ResultCallback(4, onTaken)
                        composer.e0(takeResultSlot)
                    }
                    val onTakeResult = takeResultSlot as y5.l_2
                    composer.p(false)
                    // The take chain mirrors the picker chain with contract f.b_2(7),
                    // ResultCallback(4, ...) and LaunchWithInput. launchTake is cast to y5.l_2,
                    // while launchPicker is cast to y5.a_2.
                    val takeLauncher = SharedDialogs.rememberResultLauncher(takeContract, onTakeResult, composer)
                    composer.U(5004770)
                    val takeLauncherChanged = composer.h(takeLauncher)
                    var launchTakeSlot = composer.K()
                    if (takeLauncherChanged || launchTakeSlot === empty) {
                        launchTakeSlot = LaunchWithInput(takeLauncher, 1)
                        composer.e0(launchTakeSlot)
                    }
                    val launchTake = launchTakeSlot as y5.l_2
                    composer.p(false)
                    composer.p(false)

                    // Document creation launchers
                    composer.U(5004770)
                    // The three creators differ only in MIME type and callback. Zip uses
                    // ViewModelCallback(viewModel, 13), PDF uses StateCallback over
                    // pdfExportState, and PNG uses ViewModelCallback(viewModel, 14). createZip
                    // serves startZipExport and the backup dialog; createPdf and createPng go to
                    // ExportHandler, and createPdf also goes to PdfExportCallback.
                    val zipChanged = composer.h(viewModel)
                    var zipSlot = composer.K()
                    if (zipChanged || zipSlot === empty) {
                        zipSlot = ViewModelCallback(viewModel, 13)
                        composer.e0(zipSlot)
                    }
                    val onZipCreated = zipSlot as y5.l_2
                    composer.p(false)
                    val createZip = DocumentLaunchers.rememberCreateDocument("application/zip", onZipCreated, composer)
                    composer.U(1849434622)
                    // pdfExportState is made once from null with no key, so it is not replaced
                    // when viewModel changes. The PDF callbacks are rebuilt around it but keep
                    // capturing the same holder.
                    var pdfStateSlot = composer.K()
                    if (pdfStateSlot === empty) {
                        pdfStateSlot = M.d_2.R(null, policy)
                        composer.e0(pdfStateSlot)
                    }
                    val pdfExportState = pdfStateSlot as M.c0_2
                    val pdfChanged = C.p_2.w(composer, false, -1633490746, viewModel)
                    var pdfSlot = composer.K()
                    if (pdfChanged || pdfSlot === empty) {
                        pdfSlot = StateCallback(viewModel, pdfExportState, 2)
                        composer.e0(pdfSlot)
                    }
                    val onPdfCreated = pdfSlot as y5.l_2
                    composer.p(false)
                    val createPdf = DocumentLaunchers.rememberCreateDocument("application/pdf", onPdfCreated, composer)
                    composer.U(5004770)
                    val pngChanged = composer.h(viewModel)
                    var pngSlot = composer.K()
                    if (pngChanged || pngSlot === empty) {
                        pngSlot = ViewModelCallback(viewModel, 14)
                        composer.e0(pngSlot)
                    }
                    val onPngCreated = pngSlot as y5.l_2
                    composer.p(false)
                    val createPng = DocumentLaunchers.rememberCreateDocument("image/png", onPngCreated, composer)
                    composer.U(5004770)
                    val restoreChanged = composer.h(viewModel)
                    var restoreSlot = composer.K()
                    if (restoreChanged || restoreSlot === empty) {
                        // The restore opener uses ViewModelCallback(viewModel, 15), and only the
                        // confirm button content of the RESTORE dialog captures it.
                        restoreSlot = ViewModelCallback(viewModel, 15)
                        composer.e0(restoreSlot)
                    }
                    val onRestorePicked = restoreSlot as y5.l_2
                    composer.p(false)
                    val openRestoreDocument = DocumentLaunchers.rememberOpenDocument(false, onRestorePicked, composer, 0, 1)

                    // Callbacks handed to the view model and the content
                    composer.U(-1224400529)
                    // ImportSourceHandler captures five values, and a change in any one of them
                    // rebuilds it. Because launchPicker and launchTake are themselves rebuilt from
                    // viewModel, a new viewModel renews this handler by more than one route.
                    val sourceChanged = composer.f(launchPicker) or composer.h(viewModel) or composer.f(savedState) or
                        composer.f(launchTake) or composer.f(openDocument)
                    var sourceSlot = composer.K()
                    if (sourceChanged || sourceSlot === empty) {
                        sourceSlot = ImportSourceHandler(launchPicker, viewModel, openDocument, savedState, launchTake, 7)
                        composer.e0(sourceSlot)
                    }
                    val importSourceHandler = sourceSlot as y5.l_2
                    composer.p(false)
                    composer.U(5004770)
                    val zipLauncherChanged = composer.f(createZip)
                    var zipExportSlot = composer.K()
                    if (zipLauncherChanged || zipExportSlot === empty) {
                        // startZipExport wraps createZip with 4 and goes to the scaffold, while
                        // the backup dialog builds its own LauncherAction with 3 around the same
                        // createZip. Both are rebuilt whenever createZip changes.
                        zipExportSlot = LauncherAction(4, createZip)
                        composer.e0(zipExportSlot)
                    }
                    val startZipExport = zipExportSlot as y5.a_2
                    val exportChanged = C.p_2.w(composer, false, -1746271574, viewModel) or composer.f(createPdf) or
                        composer.f(createPng)
                    var exportSlot = composer.K()
                    if (exportChanged || exportSlot === empty) {
                        // ExportHandler(6, viewModel, createPdf, createPng) is rebuilt when
                        // viewModel or either launcher changes, and it reaches the scaffold as
                        // exportHandler.
                        exportSlot = ExportHandler(6, viewModel, createPdf, createPng)
                        composer.e0(exportSlot)
                    }
                    val exportHandler = exportSlot as y5.l_2
                    var confirmOverlaySlot = C.p_2.g(1849434622, composer, false)
                    if (confirmOverlaySlot === empty) {
                        // confirmOverlayState starts at FALSE and is made only once. The scaffold
                        // and the overlay's close action both hold it, and the overlay below is
                        // drawn only while it reads true.
                        confirmOverlaySlot = M.d_2.R(java.lang.Boolean.FALSE, policy)
                        composer.e0(confirmOverlaySlot)
                    }
                    val confirmOverlayState = confirmOverlaySlot as M.c0_2
                    composer.p(false)
                    // Both assignments to viewModel sit outside the slot checks, so every pass
                    // that is not skipped writes the current instances into viewModel before the
                    // scaffold and dialogs are drawn.
                    viewModel.importSourceHandler = importSourceHandler
                    composer.U(5004770)
                    var openDialogSlot = composer.K()
                    if (openDialogSlot === empty) {
                        // openDialogAction wraps dialogState with 11 and is made once, which
                        // matches the holder because dialogState is never replaced after its first
                        // pass.
                        openDialogSlot = DialogStateAction(dialogState, 11)
                        composer.e0(openDialogSlot)
                    }
                    val openDialogAction = openDialogSlot as y5.a_2
                    composer.p(false)
                    viewModel.openDialogAction = openDialogAction

                    composer.U(2129344868)
                    // onConfirm acts on dialogState with 12 and onClose acts on
                    // confirmOverlayState with 13. Both are made once, since neither holder is
                    // ever replaced.
                    if (confirmOverlayState.getValue() as Boolean) {
                        composer.U(5004770)
                        var confirmSlot = composer.K()
                        if (confirmSlot === empty) {
                            confirmSlot = DialogStateAction(dialogState, 12)
                            composer.e0(confirmSlot)
                        }
                        val onConfirm = confirmSlot as y5.a_2
                        var closeSlot = C.p_2.g(5004770, composer, false)
                        if (closeSlot === empty) {
                            closeSlot = DialogStateAction(confirmOverlayState, 13)
                            composer.e0(closeSlot)
                        }
                        val onClose = closeSlot as y5.a_2
                        composer.p(false)
                        ConfirmOverlays.ConfirmOverlay(viewModel, onConfirm, onClose, composer, 432)
                    }
                    composer.p(false)

                    // The scaffold captures eight values: actionHandler, viewModel, dialogState,
                    // confirmOverlayState, messageState, the snackbar host and both export
                    // actions. It is wrapped by U.f_2.b under key -1800301983 and placed in
                    // r.f_2.a together with fillMaxSize.
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    r.f_2.a(
                        fillMaxSize, null, false,
                        U.f_2.b(
                            -1800301983,
                            MainScaffoldContent(
                                actionHandler, dialogState, viewModel, snackbarHostState, confirmOverlayState,
                                startZipExport, exportHandler, messageState,
                            ),
                            composer,
                        ),
                        composer, 3078, 6,
                    )

                    // Dialog selected through dialogState
                    val dialog = dialogState.getValue() as ScreenDialog?
                    when (dialog) {
                        // With no dialog selected, a U/p(false) pair still runs under its own key,
                        // so every branch of this switch issues balanced calls.
                        null -> {
                            composer.U(1603629353)
                            composer.p(false)
                        }
                        // Each simple dialog gets a dismiss DialogStateAction over dialogState
                        // with its own number: 14, 15 and 16 for the first three, then 17, 4 and 5
                        // for PDF export, about and statistics. Each is made once because
                        // dialogState never changes.
                        ScreenDialog.PREFERENCES -> {
                            composer.U(2129874909)
                            composer.U(5004770)
                            var dismissSlot = composer.K()
                            if (dismissSlot === empty) {
                                dismissSlot = DialogStateAction(dialogState, 14)
                                composer.e0(dismissSlot)
                            }
                            val onDismiss = dismissSlot as y5.a_2
                            composer.p(false)
                            ScreenDialogs.PreferencesDialog(viewModel, onDismiss, composer, 48)
                            composer.p(false)
                        }
                        ScreenDialog.DISPLAY -> {
                            composer.U(2129877304)
                            composer.U(5004770)
                            var dismissSlot = composer.K()
                            if (dismissSlot === empty) {
                                dismissSlot = DialogStateAction(dialogState, 15)
                                composer.e0(dismissSlot)
                            }
                            val onDismiss = dismissSlot as y5.a_2
                            composer.p(false)
                            ScreenDialogs.DisplayDialog(viewModel, onDismiss, composer, 48)
                            composer.p(false)
                        }
                        ScreenDialog.LANGUAGE -> {
                            composer.U(2129879577)
                            composer.U(5004770)
                            var dismissSlot = composer.K()
                            if (dismissSlot === empty) {
                                dismissSlot = DialogStateAction(dialogState, 16)
                                composer.e0(dismissSlot)
                            }
                            val onDismiss = dismissSlot as y5.a_2
                            composer.p(false)
                            ScreenDialogs.LanguageDialog(viewModel, onDismiss, composer, 48)
                            composer.p(false)
                        }
                        // The PDF confirm callback is rebuilt when viewModel or createPdf changes.
                        // It captures pdfExportState, the same holder that the PDF creator's
                        // StateCallback captures.
                        ScreenDialog.PDF_EXPORT -> {
                            composer.U(2129882236)
                            composer.U(-1224400529)
                            val pdfDialogChanged = composer.h(viewModel) or composer.f(createPdf)
                            var confirmSlot = composer.K()
                            if (pdfDialogChanged || confirmSlot === empty) {
                                confirmSlot = PdfExportCallback(viewModel, dialogState, pdfExportState, createPdf)
                                composer.e0(confirmSlot)
                            }
                            val onConfirm = confirmSlot as y5.l_2
                            var dismissSlot = C.p_2.g(5004770, composer, false)
                            if (dismissSlot === empty) {
                                dismissSlot = DialogStateAction(dialogState, 17)
                                composer.e0(dismissSlot)
                            }
                            val onDismiss = dismissSlot as y5.a_2
                            composer.p(false)
                            ScreenDialogs.PdfExportDialog(viewModel, onConfirm, onDismiss, composer, 384)
                            composer.p(false)
                        }
                        ScreenDialog.ABOUT -> {
                            composer.U(2129895508)
                            composer.U(5004770)
                            var dismissSlot = composer.K()
                            if (dismissSlot === empty) {
                                dismissSlot = DialogStateAction(dialogState, 4)
                                composer.e0(dismissSlot)
                            }
                            val onDismiss = dismissSlot as y5.a_2
                            composer.p(false)
                            ScreenDialogs.AboutDialog(onDismiss, composer, 6)
                            composer.p(false)
                        }
                        ScreenDialog.STATISTICS -> {
                            composer.U(2129897631)
                            composer.U(5004770)
                            var dismissSlot = composer.K()
                            if (dismissSlot === empty) {
                                dismissSlot = DialogStateAction(dialogState, 5)
                                composer.e0(dismissSlot)
                            }
                            val onDismiss = dismissSlot as y5.a_2
                            composer.p(false)
                            StatisticsDialogs.StatisticsDialog(viewModel, onDismiss, composer, 48)
                            composer.p(false)
                        }
                        // The backup dialog gets four actions. The first is LauncherAction(3,
                        // createZip), rebuilt when createZip changes; the other three are
                        // DialogStateAction values over dialogState with 6, 7 and 8, each made
                        // once. this.viewModel is the same object as the local viewModel.
                        ScreenDialog.BACKUP -> {
                            composer.U(2129900586)
                            composer.U(5004770)
                            val zipDialogChanged = composer.f(createZip)
                            var exportZipSlot = composer.K()
                            if (zipDialogChanged || exportZipSlot === empty) {
                                exportZipSlot = LauncherAction(3, createZip)
                                composer.e0(exportZipSlot)
                            }
                            val onExportZip = exportZipSlot as y5.a_2
                            var firstSlot = C.p_2.g(5004770, composer, false)
                            if (firstSlot === empty) {
                                firstSlot = DialogStateAction(dialogState, 6)
                                composer.e0(firstSlot)
                            }
                            val firstAction = firstSlot as y5.a_2
                            var secondSlot = C.p_2.g(5004770, composer, false)
                            if (secondSlot === empty) {
                                secondSlot = DialogStateAction(dialogState, 7)
                                composer.e0(secondSlot)
                            }
                            val secondAction = secondSlot as y5.a_2
                            var thirdSlot = C.p_2.g(5004770, composer, false)
                            if (thirdSlot === empty) {
                                thirdSlot = DialogStateAction(dialogState, 8)
                                composer.e0(thirdSlot)
                            }
                            val thirdAction = thirdSlot as y5.a_2
                            composer.p(false)
                            BackupDialogs.BackupDialog(
                                this.viewModel, onExportZip, firstAction, secondAction, thirdAction, composer, 28032,
                            )
                            composer.p(false)
                        }
                        // The confirm and dismiss contents are wrapped anew through U.f_2.b on
                        // each pass. Only the confirm content captures openRestoreDocument, so
                        // this dialog is the only place the restore opener is reached. The dismiss
                        // action over dialogState uses 9.
                        ScreenDialog.RESTORE -> {
                            composer.U(2129916064)
                            composer.U(5004770)
                            var dismissSlot = composer.K()
                            if (dismissSlot === empty) {
                                dismissSlot = DialogStateAction(dialogState, 9)
                                composer.e0(dismissSlot)
                            }
                            val onDismiss = dismissSlot as y5.a_2
                            composer.p(false)
                            ConfirmDialogs.ConfirmDialog(
                                onDismiss,
                                U.f_2.b(823883524, ConfirmButtonContent(openRestoreDocument, dialogState, 0), composer),
                                null,
                                U.f_2.b(822049158, DismissButtonContent(dialogState, 8), composer),
                                null, DialogTexts.confirmTitle, DialogTexts.confirmText, null, composer,
                                1772598, 148,
                            )
                            composer.p(false)
                        }
                        else -> {
                            composer.U(2129875278)
                            composer.p(false)
                            throw B1.c_2()
                        }
                    }

                    // Dialogs driven by view model state
                    val pendingItem = viewModel.pendingItem.getValue() as PendingItem?
                    composer.U(2129941455)
                    // Each dialog in this part has its own null or Boolean check, so unlike the
                    // ScreenDialog switch several can be drawn in one pass. Each dismiss is a
                    // ViewModelAction rebuilt with viewModel, numbered 9 through 15 in the order
                    // the dialogs appear.
                    if (pendingItem != null) {
                        composer.U(5004770)
                        val pendingChanged = composer.h(viewModel)
                        var dismissSlot = composer.K()
                        if (pendingChanged || dismissSlot === empty) {
                            dismissSlot = ViewModelAction(viewModel, 9)
                            composer.e0(dismissSlot)
                        }
                        val onDismiss = dismissSlot as y5.a_2
                        composer.p(false)
                        ScreenDialogs.PendingItemDialog(viewModel, pendingItem, onDismiss, composer, 0)
                    }
                    composer.p(false)
                    val sharedContent = viewModel.sharedContent.getValue() as SharedContent?
                    composer.U(2129944114)
                    if (sharedContent != null) {
                        composer.U(5004770)
                        val sharedChanged = composer.h(viewModel)
                        var dismissSlot = composer.K()
                        if (sharedChanged || dismissSlot === empty) {
                            dismissSlot = ViewModelAction(viewModel, 10)
                            composer.e0(dismissSlot)
                        }
                        val onDismiss = dismissSlot as y5.a_2
                        composer.p(false)
                        SharedDialogs.SharedContentDialog(viewModel, sharedContent, onDismiss, composer, 0)
                    }
                    composer.p(false)
                    val detailRecord = viewModel.detailRecord.getValue() as DetailRecord?
                    composer.U(2129946930)
                    if (detailRecord != null) {
                        composer.U(5004770)
                        val detailChanged = composer.h(viewModel)
                        var dismissSlot = composer.K()
                        if (detailChanged || dismissSlot === empty) {
                            dismissSlot = ViewModelAction(viewModel, 11)
                            composer.e0(dismissSlot)
                        }
                        val onDismiss = dismissSlot as y5.a_2
                        composer.p(false)
                        DetailDialogs.DetailDialog(viewModel, detailRecord, onDismiss, composer, 0)
                    }
                    composer.p(false)
                    val infoText = viewModel.infoText.getValue() as String?
                    composer.U(2129949716)
                    if (infoText != null) {
                        composer.U(5004770)
                        val infoChanged = composer.h(viewModel)
                        var dismissSlot = composer.K()
                        if (infoChanged || dismissSlot === empty) {
                            dismissSlot = ViewModelAction(viewModel, 12)
                            composer.e0(dismissSlot)
                        }
                        val onDismiss = dismissSlot as y5.a_2
                        composer.p(false)
                        SharedDialogs.InfoTextDialog(viewModel, infoText, onDismiss, composer, 0)
                    }
                    composer.p(false)
                    // selectedIndex is read as Int? and unboxed only once it is non-null.
                    // onSelected is StateCallback(viewModel, dialogState, 0), so the selection
                    // dialog's callback holds the same holder the ScreenDialog switch reads.
                    val selectedIndex = viewModel.selectedIndex.getValue() as Int?
                    composer.U(2129952656)
                    if (selectedIndex != null) {
                        val index = selectedIndex.toInt()
                        composer.U(-1633490746)
                        val selectionChanged = composer.h(viewModel)
                        var selectionSlot = composer.K()
                        if (selectionChanged || selectionSlot === empty) {
                            selectionSlot = StateCallback(viewModel, dialogState, 0)
                            composer.e0(selectionSlot)
                        }
                        val onSelected = selectionSlot as y5.l_2
                        composer.p(false)
                        ScreenDialogs.SelectionDialog(viewModel, index, onSelected, composer, 0)
                    }
                    composer.p(false)

                    // Progress overlays, at most one at a time
                    val isBlocking = viewModel.isBlocking
                    val blocking = isBlocking.getValue() as Boolean
                    val isLoading = viewModel.isLoading
                    val isSyncing = viewModel.isSyncing
                    // The if chain sets the priority as blocking, then syncing, then loading. With
                    // isBlocking and isSyncing both true, only BlockingProgress draws; with all
                    // three false, an empty group under its own key runs instead.
                    if (blocking) {
                        composer.U(2129965351)
                        ProgressOverlays.BlockingProgress(viewModel, composer, 0)
                        composer.p(false)
                    } else if (isSyncing.getValue() as Boolean) {
                        composer.U(2129967084)
                        SyncOverlay.SyncProgress(viewModel, composer, 0)
                        composer.p(false)
                    } else {
                        if (isLoading.getValue() as Boolean) {
                            composer.U(2129968902)
                            ProgressOverlays.LoadingProgress(viewModel, composer, 0)
                        } else {
                            composer.U(1604540939)
                        }
                        composer.p(false)
                    }
                    // All three flags are read again and passed as keys to M.d_2.g together with
                    // OverlayStateEffect, so that call sees every flag, not only the one that won
                    // the priority chain above.
                    val blockingKey = isBlocking.getValue() as Boolean
                    val loadingKey = isLoading.getValue() as Boolean
                    val syncingKey = isSyncing.getValue() as Boolean
                    composer.U(5004770)
                    val overlayChanged = composer.h(viewModel)
                    var overlaySlot = composer.K()
                    if (overlayChanged || overlaySlot === empty) {
                        overlaySlot = OverlayStateEffect(viewModel, null)
                        composer.e0(overlaySlot)
                    }
                    val overlayEffect = overlaySlot as y5.p_2
                    composer.p(false)
                    M.d_2.g(blockingKey, loadingKey, syncingKey, overlayEffect, composer)
                    // HintHost is drawn on every pass, whatever the value of showHint; showHint
                    // only governs HintDialog.
                    HintOverlays.HintHost(viewModel, composer, 0)

                    composer.U(2129985597)
                    if (viewModel.showHint.getValue() as Boolean) {
                        composer.U(5004770)
                        val hintChanged = composer.h(viewModel)
                        var dismissSlot = composer.K()
                        if (hintChanged || dismissSlot === empty) {
                            dismissSlot = ViewModelAction(viewModel, 13)
                            composer.e0(dismissSlot)
                        }
                        val onDismiss = dismissSlot as y5.a_2
                        composer.p(false)
                        HintOverlays.HintDialog(viewModel, onDismiss, composer, 0)
                    }
                    composer.p(false)
                    composer.U(2129988246)
                    if (viewModel.showPrompt.getValue() as Boolean) {
                        composer.U(5004770)
                        val promptChanged = composer.h(viewModel)
                        var dismissSlot = composer.K()
                        if (promptChanged || dismissSlot === empty) {
                            dismissSlot = ViewModelAction(viewModel, 14)
                            composer.e0(dismissSlot)
                        }
                        val onDismiss = dismissSlot as y5.a_2
                        composer.p(false)
                        PromptDialogs.PromptDialog(viewModel, onDismiss, composer, 0)
                    }
                    composer.p(false)
                    composer.U(2129990677)
                    if (viewModel.showNotice.getValue() as Boolean) {
                        composer.U(5004770)
                        val noticeChanged = composer.h(viewModel)
                        var dismissSlot = composer.K()
                        if (noticeChanged || dismissSlot === empty) {
                            dismissSlot = ViewModelAction(viewModel, 15)
                            composer.e0(dismissSlot)
                        }
                        val onDismiss = dismissSlot as y5.a_2
                        composer.p(false)
                        NoticeDialogs.NoticeDialog(viewModel, onDismiss, composer, 0)
                    }
                    composer.p(false)

                    // Message dialog; an empty message is passed on as null
                    val message = messageState.getValue() as String?
                    if (message != null) {
                        val shownMessage = if (message.length == 0) null else message
                        composer.U(5004770)
                        var dismissSlot = composer.K()
                        if (dismissSlot === empty) {
                            dismissSlot = DialogStateAction(messageState, 10)
                            composer.e0(dismissSlot)
                        }
                        val onDismiss = dismissSlot as y5.a_2
                        composer.p(false)
                        MessageDialogs.MessageDialog(shownMessage, onDismiss, composer, 48)
                    }
                }
            }
            else -> {
                val composer = composerArg as M.p_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    // The ordinal picks the scheme: 0 gives lightScheme, 1 gives darkScheme and 3
                    // gives sepiaScheme. Any other ordinal, such as 2, takes the built-and-cached
                    // path. The code compares ordinals rather than theme values, so reordering the
                    // enum changes which themes get the fixed schemes.
                    val theme = viewModel.currentTheme()
                    val ordinal = theme.ordinal
                    val colorScheme: J.Y_2
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 3) {
                                // Other themes get a color scheme built from their colors, cached per theme
                                val cache = ThemeColors.schemeCache
                                // A null result from cache.get(theme) is the only trigger for
                                // building, and cache.put follows it. Each theme's scheme is
                                // therefore computed once and reused on later passes.
                                var scheme = cache.get(theme)
                                if (scheme == null) {
                                    val isDark = theme.isDark
                                    // Dark themes pass 0.32 and light themes 0.22 as the third
                                    // argument when container is derived from backgroundColor and
                                    // primaryColor. container then fills several positions of the
                                    // scheme in both branches.
                                    val containerFraction = if (isDark) 0.32F else 0.22F
                                    val background = theme.backgroundColor
                                    val primary = theme.primaryColor
                                    val container = f0.L_2.t(background, primary, containerFraction)
                                    val onPrimary: Long
                                    // The comparison is strict: a u(primary) result of exactly 0.4
                                    // takes f0.t_2.d, and only results above 0.4, such as 0.5,
                                    // take the color made from the constant.
                                    if (f0.L_2.u(primary) > 0.4F) {
                                        onPrimary = f0.L_2.d(4279308561L)
                                    } else {
                                        onPrimary = f0.t_2.d
                                    }
                                    val step: Float
                                    // step is 0.05 for dark themes and 0.035 for light ones. In
                                    // the dark branch tripleStep is 0.15, and lowest, high,
                                    // highest and low get 0.025, 0.05, 0.1 and 0.15. variantTone,
                                    // lowTone and brightTone are built from identical arguments.
                                    if (isDark) {
                                        step = 0.05F
                                    } else {
                                        step = 0.035F
                                    }
                                    val text = theme.textColor
                                    val base = theme.backgroundColor
                                    if (isDark) {
                                        val tripleStep = 3 * step
                                        val variantTone = f0.L_2.t(base, text, tripleStep)
                                        val accent = theme.accentColor
                                        // outlineTone puts accent first and base second at 0.35,
                                        // the reverse of the base-first order used by the text
                                        // tones, and dimTone pairs base with f0.t_2.b at 0.3.
                                        val outlineTone = f0.L_2.t(accent, base, 0.35F)
                                        val dimTone = f0.L_2.t(base, f0.t_2.b, 0.3F)
                                        val lowestTone = f0.L_2.t(base, text, 0.5F * step)
                                        val highTone = f0.L_2.t(base, text, step)
                                        val highestTone = f0.L_2.t(base, text, step * 2)
                                        val lowTone = f0.L_2.t(base, text, tripleStep)
                                        val brightTone = f0.L_2.t(base, text, tripleStep)
                                        val panel = theme.panelColor
                                        val outlineColor = theme.outlineColor
                                        val primaryColor = theme.primaryColor
                                        val accentColor = theme.accentColor
                                        // The dark scheme comes from calling J.Y_2 directly with
                                        // positional arguments, while the light one goes through
                                        // J.a0_2.e. Position alone ties each color to its slot, so
                                        // moving an argument changes which slot gets that color.
                                        scheme = J.Y_2(
                                            primaryColor, onPrimary, container, text, L.b_2.d, accentColor, panel,
                                            container, text, primaryColor, L.b_2.h, container, text, base, text, base,
                                            text, variantTone, accent, accent, L.b_2.e, L.b_2.c, L.b_2.a, L.b_2.f,
                                            L.b_2.b, L.b_2.g, outlineTone, outlineColor, L.b_2.i, brightTone, panel,
                                            highTone, highestTone, lowTone, lowestTone, dimTone,
                                        )
                                    } else {
                                        // The light branch uses a doubleStep of 0.07. textBlend,
                                        // textBlend2 and textBlend3 get identical arguments, while
                                        // textStep uses the plain step of 0.035. panelBlend and
                                        // panelBlend2 are both built from base and panelColor at
                                        // 0.5, and accentBlend uses 0.3 where the dark outlineTone
                                        // uses 0.35.
                                        val white = f0.t_2.d
                                        val panelBlend = f0.L_2.t(base, theme.panelColor, 0.5F)
                                        val doubleStep = 2 * step
                                        val textColor = theme.textColor
                                        val textBlend = f0.L_2.t(base, textColor, doubleStep)
                                        val accent = theme.accentColor
                                        val accentBlend = f0.L_2.t(accent, base, 0.3F)
                                        val panel = theme.panelColor
                                        val panelBlend2 = f0.L_2.t(base, panel, 0.5F)
                                        val background2 = theme.backgroundColor
                                        val textStep = f0.L_2.t(background2, text, step)
                                        val textBlend2 = f0.L_2.t(base, text, doubleStep)
                                        val textBlend3 = f0.L_2.t(base, text, doubleStep)
                                        val panel2 = theme.panelColor
                                        val primaryColor = theme.primaryColor
                                        val textColor2 = theme.textColor
                                        scheme = J.a0_2.e(
                                            primaryColor, onPrimary, container, textColor2, theme.accentColor, white,
                                            container, textColor2, primaryColor, container, textColor2, base,
                                            textColor2, panelBlend, textColor, textBlend, accent, accent, accentBlend,
                                            theme.outlineColor, panel2, background2, textStep, textBlend2, panelBlend2,
                                            panel, textBlend3, 334496784, 0,
                                        )
                                    }
                                    cache.put(theme, scheme)
                                }
                                // Every branch assigns colorScheme exactly once before it is used.
                                colorScheme = scheme as J.Y_2
                            } else {
                                colorScheme = ThemeColors.sepiaScheme
                            }
                        } else {
                            colorScheme = ThemeColors.darkScheme
                        }
                    } else {
                        colorScheme = ThemeColors.lightScheme
                    }
                    // typography is read from AppTypography.typographyState on every pass; it is
                    // not cached alongside the scheme.
                    val typography = AppTypography.typographyState.getValue() as J.Y3_2
                    val actionHandler = this.actionHandler
                    // The content is a new ImportScreenContent with variant 0, built from the same
                    // viewModel, actionHandler and messageState, so both variants share those
                    // objects. It is wrapped by U.f_2.b under key -1588844041.
                    J.T0_2.a(
                        colorScheme, null, typography,
                        U.f_2.b(-1588844041, ImportScreenContent(viewModel, actionHandler, messageState, 0), composer),
                        composer, 3072,
                    )
                }
            }
        }
        // The same value is returned whether the body ran or was skipped.
        return unit
    }
}
