package app.callbacks

import android.app.Application
import app.ui2.BibleViewModel
import java.util.concurrent.Future

/** A view model being built ahead of the activity, for [application]; taken at most once. */
object DatabasePreloader {
    @JvmField
    var task: Future<BibleViewModel?>? = null

    @JvmField
    var application: Application? = null
}
