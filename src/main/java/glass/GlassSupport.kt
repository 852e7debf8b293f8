package glass

import android.os.Build

object GlassSupport {
    /** Blur render effects need Android 12 (API 31). */
    val isBlurAvailable: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
