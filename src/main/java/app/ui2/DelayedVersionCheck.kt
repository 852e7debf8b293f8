package app.ui2

import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import app.bible.VersionSource
import app.config.AppConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * After a short delay, starts a version check unless updates are disabled
 * or the last check was less than 20 hours ago.
 * */
class DelayedVersionCheck(private val owner: BibleViewModel){
    suspend operator fun invoke(){
        delay(10000L)
        val channel = AppConfig.updateChannel
        if (channel != VersionSource.NONE) {
            val currentTimeMillis = System.currentTimeMillis()
            // 72,000,000 ms is 20 hours; with no stored "versionChecked" the value reads as 0 and
            // the check runs.
            if (currentTimeMillis - owner.sharedPreferences.getLong("versionChecked", 0L) >= 72000000L) {
                // Runs in viewModelScope and gets the same timestamp that passed the 20-hour test.
                owner.viewModelScope.launch {
                    VersionCheckJob(channel, owner, currentTimeMillis).run()
                }
            }
        }
    }
}
