// Part of the Play in-app updates stand-in (AppUpdateManager.kt): an install's state, as Play reports it.
package com.google.android.play.core.install

/** An install's state; InstallStatus 11 is "downloaded". */
class InstallState(private val status: Int) {
    fun installStatus(): Int = status
}

fun interface InstallStateUpdatedListener {
    fun onStateUpdate(state: InstallState)
}
