package app.callbacks

import androidx.compose.ui.platform.UriHandler

/** A tap's action on a link: kind 4 opens [link], the store's page to rate the app. */
class OpenLinkAction(private val opener: UriHandler, private val kind: Int, private val link: String) : () -> Unit {
    override fun invoke() {
        if (kind == 4) opener.openUri(link)
    }
}
