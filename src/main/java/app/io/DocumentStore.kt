package app.io

import android.content.Context

/** Where the view model reaches the app's context and the files kept in it. */
class DocumentStore(@JvmField val context: Context)
