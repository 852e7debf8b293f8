package app.config

import app.bible.VersionSource

/** How this build was made: its updates come from the app's own site. */
object AppConfig {
    val updateChannel = VersionSource.WEBSITE
}
