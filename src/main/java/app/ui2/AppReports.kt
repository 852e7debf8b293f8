package app.ui2

import android.content.Context
import android.content.Intent

/** Kinds of screen, by width. */
enum class TabletKind { Phone, Small, Large }

/** What the app-opened report goes on watching: the screen's width class. */
internal fun appOpenedWatch(vm: BibleViewModel) = vm.screenKind.value

/** Opens a link as Android does, with an ACTION_VIEW intent. */
class IntentUriHandler(private val context: Context) : androidx.compose.ui.platform.UriHandler {
    override fun openUri(uri: String) =
        context.startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
