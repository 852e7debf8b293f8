/*
 * Waits the given delay, then sends up to the first 50 queued usage events from the tracker's
 * preferences as one JSON array. When usage stats are off, only maps whose event is "Feedback
 * sent" are sent. On a true reply, the job rewrites the stored queue without those first entries.
 * If more remain, it clears the tracker's job and schedules another flush a second later.
 */
package app.bible

import android.content.SharedPreferences
import app.io.JsonMap
import app.io.PrefsEditorWrapper
import app.io.JsonConverter
import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonArray
import java.util.ArrayList

class UsageFlushJob(private val intervalMillis: Long) {
	suspend fun run() {
		delay(this.intervalMillis)
		val b = UsageTracker.prefs ?: return
		val q = UsageTracker.loadQueue(b)
		val qSize = q.values.size
		if (qSize == 0) return
		val batchMod50 = minOf(50, qSize)
		val batch = ArrayList<Any?>()
		for (i in 0 until batchMod50) {
			val stats = UsageTracker.prefs
			// With usage stats off, only feedback events are sent.
			if (stats == null || !(stats.value as SharedPreferences).getBoolean("usageStats", true)) {
				val a = q.getValue(i) as? JsonMap
				if ((a?.optString("event", "")) != "Feedback sent") continue
			}
			batch += JsonConverter.wrap(q.getValue(i)) ?: JsonMap.jsonNull
		}
		if (batch.isEmpty()) return
		val r: Result<Boolean> = runCatching {
			UsageTracker.sender
				.invoke(batch.map(JsonConverter::toJsonElement).joinToString(",", "[", "]")) as Boolean
		}
		// A thrown error or a false reply leaves the stored queue as it was.
		if (!r.getOrDefault(false)) return
		val qd = UsageTracker.loadQueue(b)
		val remain = ArrayList<Any?>()
		// Re-reads the queue so events added during the send are kept; the first min(50, qSize)
		// entries are dropped, including skipped ones, so 70 queued leaves 20.
		for (k in minOf(50, qSize)..<qd.values.size) remain += JsonConverter.wrap(qd.getValue(k)) ?: JsonMap.jsonNull
		val editor = (b.value as SharedPreferences).edit()
		val wrapper = PrefsEditorWrapper(editor)
		wrapper.editor.putString("usageQueue", JsonArray(remain.map(JsonConverter::toJsonElement)).toString())
		editor.apply()
		if (remain.isNotEmpty()) {
			// This job is still active here, so without clearing it scheduleFlush would return
			// early.
			UsageTracker.flushJob = null
			UsageTracker.scheduleFlush(1000L)
		}
	}
}
