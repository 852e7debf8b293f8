// Stand-in for androidx.core's WindowInsetsControllerCompat (not served here): light or dark
// system bar icons, set through the platform's WindowInsetsController.
package androidx.core.view

import android.view.View
import android.view.Window
import android.view.WindowInsetsController

class WindowInsetsControllerCompat(private val window: Window, private val view: View) {
    fun setAppearanceLightStatusBars(light: Boolean) =
        setAppearance(light, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)

    fun setAppearanceLightNavigationBars(light: Boolean) =
        setAppearance(light, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)

    private fun setAppearance(light: Boolean, flag: Int) {
        window.insetsController?.setSystemBarsAppearance(if (light) flag else 0, flag)
    }
}
