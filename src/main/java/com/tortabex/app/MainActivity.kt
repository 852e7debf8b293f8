/*
 * Starts the app: onCreate fills process-wide holders from the package and the settings
 * preferences, installs a handler that writes crashes to crash.txt, then either shows a plain
 * crash screen when that file exists or builds the view model and the Compose UI. From the crash
 * screen, one button hands the report to ClickHandler and the other leads on to start through a
 * DeferredAction.
 */
package com.tortabex.app

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.bible.UsageTracker
import app.callbacks.AppState
import app.callbacks.ApplicationHolder
import app.callbacks.ClickHandler
import app.callbacks.PendingIntentCheckCoroutine
import app.callbacks.PrefsStore
import app.io.DocumentStore
import app.tasks.DeferredAction
import app.ui2.AppRoot
import app.ui2.BibleViewModel
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import java.io.File

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApplicationHolder.application = application
        val settings = getSharedPreferences("settings", Context.MODE_PRIVATE)
        // A missing versionName becomes an empty string.
        AppState.appName = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        AppState.debugMode = settings.getBoolean("debugMode", false)
        AppState.session = PendingIntentCheckCoroutine(AppUpdateManagerFactory.create(this))
        UsageTracker.init(PrefsStore(settings))
        // A crash is written down, and the next start offers to e-mail it.
        val crash = File(filesDir, "crash.txt")
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // The default handler is shared by the whole process, so the check stops a re-created
        // activity from wrapping its own CrashWriter again.
        if (previous !is CrashWriter) Thread.setDefaultUncaughtExceptionHandler(CrashWriter(crash, previous))
        enableEdgeToEdge()
        // A file left by the last run replaces the normal UI until the user chooses.
        if (crash.exists()) showCrash(crash) else start()
    }

    private fun start() {
        val factory = viewModelFactory { initializer { BibleViewModel(DocumentStore(application)) } }
        // ViewModelProvider keeps the view model across configuration changes; the factory runs
        // only when none exists yet for this activity.
        val viewModel = ViewModelProvider.create(this, factory)[BibleViewModel::class]
        setContent { AppRoot(viewModel, this) }
    }

    /** The crash screen: what went wrong, the e-mail button and a way on. */
    private fun showCrash(crash: File) {
        // The whole stack trace is read into memory and passed on as the report.
        val report = crash.readText()
        val send = Button(this).apply { text = "E-mail the report" }
        send.setOnClickListener(ClickHandler(send, this, report))
        val skip = Button(this).apply { text = "Continue" }
        skip.setOnClickListener(ClickHandler(crash, DeferredAction { start() }))
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = "The app stopped last time. Send us the report?" })
            addView(send)
            addView(skip)
        })
    }

    /** Writes an uncaught exception's stack trace to [file], then hands it on. */
    private class CrashWriter(val file: File, val next: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, error: Throwable) {
            // A failed write is swallowed so the previous handler still gets the error.
            runCatching { file.writeText(error.stackTraceToString()) }
            next?.uncaughtException(thread, error)
        }
    }
}
