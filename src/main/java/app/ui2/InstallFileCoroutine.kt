/*
 * Installs a user-picked pack file and then reports the outcome through the view model. The
 * install runs on the IO dispatcher with any exception captured into a Result instead of thrown.
 * Back on the caller's context, the installing flag is cleared and then either a success message
 * naming the pack or a localized error message is shown.
 */
package app.ui2

import app.bible.ui.BibleComposables
import app.io.PickedFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class InstallFileCoroutine(
    private val viewModel: BibleViewModel,
    private val source: PickedFile,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val result = withContext(Dispatchers.IO) {
            runCatching { viewModel.installPickedPack(source) }
        }

        // This is cleared before either branch runs, so the flag drops after a success and after a
        // failure alike.
        viewModel.isInstalling.value = false
        val installedId = result.getOrNull()

        if (result.isSuccess) {
            // On success the Result value is the installed version id, which is passed on and then
            // turned into a display name for the message.
            viewModel.onVersionInstalled(installedId as String)
            val codeLabel = BibleViewModel.packDisplayName(installedId)

            viewModel.showMessage(BibleComposables.getLocalizedString(
                "{0} installed: ready to use, also offline.",
                codeLabel
            ))
        }

        val error = result.exceptionOrNull()
        if (error != null) {
            val rawMessage = error.message
            // An exception without a message gets a generic localized explanation instead.
            val message = if (rawMessage == null) {
                BibleComposables.getLocalizedString("it isn't an Ink & Word download")
            }
                            else {
                                rawMessage
                            }

            // The first character is lowercased with the root locale so the error reads as the
            // tail of the sentence, e.g. "Bad header" ends up as the prefix followed by "bad
            // header."; an empty message leaves just the prefix and the period.
            var text = BibleComposables.getLocalizedString("Couldn't install that file: ") +
                                        (if (message.length > 0) {
                                            val first = message[0]
                                            val replaced = first.lowercase(Locale.ROOT)
                replaced + message.substring(1)
                                        }
                                        else {
                                            message
                                        }) + "."

            viewModel.showMessage(text)
        }
    }
}
