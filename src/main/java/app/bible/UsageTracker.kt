/*
 * Queues usage events in shared preferences and sends them in batches from a single-threaded IO
 * scope. init must run first: it stores the PrefsStore, creates the usage id, rolls over app time
 * and starts a flush; the tracking methods do nothing until then. trackEvent builds a JSON event
 * with common properties, keeps the newest 200 stored, enforces a daily cap of 30 and schedules a
 * flush. Events and flushes happen only while AppState.debugMode is true. trackAppTime and
 * trackFeature keep per-day totals in preferences and feed trackEvent.
 */
package app.bible

import android.content.SharedPreferences
import app.callbacks.AppState
import app.callbacks.PrefsStore
import app.io.JsonList
import app.io.JsonMap
import app.io.PrefsEditorWrapper
import app.io.JsonConverter
import app.ui2.Localization
import app.util.randomHex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import java.util.HashSet

object UsageTracker {
	/**
	 * With parallelism limited to 1, coroutines on this scope never run in parallel, and
	 * SupervisorJob keeps one failing job from cancelling the scope.
	 */
	val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))
	val sender = BoundedSender(25)
	var prefs: PrefsStore? = null
	var flushJob: Job? = null
	var featureDay = -1L
	val featuresUsedToday = HashSet<String>()

	fun trackEvent(event: String, props: Map<String, Any> = emptyMap(), isImportant: Boolean = false) {
		val store = this.prefs ?: return
		if (!AppState.debugMode) return
		// Important events bypass both the usage-stats opt-out and the daily cap below.
		if (this.prefs?.let { (it.value as SharedPreferences).getBoolean("usageStats", true) } != true && !isImportant) return
		val now = System.currentTimeMillis()
		val day = now / (24 * 60 * 60 * 1000)
		// Day numbers are days since the epoch in UTC; the count carries over only within the same
		// day, so stored day 19000 read on day 19001 restarts at 0.
		val count = if ((store.value as SharedPreferences).getLong("usageDay", -1L) == day) store.int(0, "usageCount") else 0
		if (count >= 30 && !isImportant) return
		val data = JsonMap()
		val properties = JsonMap()
		// JsonMap.put takes the value first and the key second.
		data.put(event, "event")
		properties.put("YOUR_MIXPANEL_TOKEN", "token")
		properties.put(store.string("usageId", "").orEmpty(), "distinct_id")
		properties.put(now, "time")
		properties.put(randomHex(16), "\$insert_id")
		properties.put("Android", "\$os")
		properties.put(AppState.appName, "\$app_version_string")
		properties.put("Android", "platform")
		properties.put(Localization.languageCode(), "app_language")
		props.forEach { (key, value) -> properties.put(value, key) }
		data.put(properties, "properties")
		val pending = loadQueue(store)
		pending.add(data)
		val queue = JsonList()
		pending.values.let {
			// Keeps only the newest 200 events, e.g. 201 pending copies indices 1 to 200.
			for (i in maxOf(0, it.size - 200) until it.size) queue.add(pending.getValue(i))
		}
		store.saveUsage(isImportant, day, count, queue)
		this.scheduleFlush(if (event == "App opened") 5000L else 60000L)
	}

	/**
	 * A missing or unparsable stored queue yields an empty list instead of throwing.
	 */
	fun loadQueue(store: PrefsStore): JsonList =
		runCatching { JsonList(store.string("usageQueue", "[]") ?: "[]") }
			.getOrNull() ?: JsonList()

	fun scheduleFlush(delay: Long) {
		if (!AppState.debugMode) return
		// At most one flush is pending; requests made while it waits are dropped, so its delay
		// wins.
		if (this.flushJob?.isActive == true) return
		this.flushJob = this.scope.launch { UsageFlushJob(delay).run() }
	}

	// Reports the previous day's time in app once a new day starts.
	fun trackAppTime(opened: Int) {
		val store = this.prefs ?: return
		val day = System.currentTimeMillis() / (24 * 60 * 60 * 1000)
		val stored = store.value as SharedPreferences
		val lastDay = stored.getLong("appTimeDay", -1L)
		if (lastDay != day) {
			val yesterday = store.int(0, "appTimeSec")
			// Reports only a real earlier day with at least 10 seconds; the -1 default fails the
			// range check.
			if (lastDay in 0L..<day && yesterday >= 10)
				trackEvent("Time in app", mapOf(
					"minutes" to yesterday / 6 / 10.0,
					"days ago" to (day - lastDay).toInt(),
				))
			val editor = stored.edit()
			val wrappedEditor = PrefsEditorWrapper(editor).editor
			wrappedEditor.putLong("appTimeDay", day)
			wrappedEditor.putInt("appTimeSec", maxOf(0, opened))
			editor.apply()
			return
		}
		if (opened <= 0) return
		val editor = stored.edit()
		val wrapper = PrefsEditorWrapper(editor)
		val secondsToday = store.int(0, "appTimeSec")
		wrapper.editor.putInt("appTimeSec", secondsToday + opened)
		editor.apply()
	}

	fun trackFeature(feature: String) {
		val store = this.prefs ?: return
		val day = System.currentTimeMillis() / (24 * 60 * 60 * 1000)
		if (day == featureDay && featuresUsedToday.contains(feature)) return
		if (day != featureDay) {
			featureDay = day
			featuresUsedToday.clear()
		}
		featuresUsedToday.add(feature)
		val saved = store.string("usageFeatures", "") ?: ""
		// Stored as day:features, e.g. "19000:search,notes"; without a colon the whole string is
		// taken as the day and the list is empty.
		val parts = saved.substringBefore(':', saved) to saved.substringAfter(':', "").split(',').filter { it.isNotEmpty() }
		val features = if (parts.first == day.toString()) parts.second else emptyList()
		if (features.contains(feature)) return
		store.edit({
			editor.putString("usageFeatures", "$day:" + (features + feature).joinToString(","))
		}, false)
		trackEvent("Feature used", mapOf("feature" to feature))
	}

	fun init(prefs: PrefsStore) {
		this.prefs = prefs
		this.featureDay = -1L
		this.featuresUsedToday.clear()
		if (!prefs.contains("usageId")) {
			val editor = (prefs.value as SharedPreferences).edit()
			val wrapper = PrefsEditorWrapper(editor)
			wrapper.editor.putString("usageId", randomHex(32))
			editor.apply()
		}
		// Passing 0 rolls over a new day without adding time, then flushes queued events at once.
		this.trackAppTime(0)
		this.scheduleFlush(0L)
	}

	private fun PrefsStore.saveUsage(isImportant: Boolean, day: Long, count: Int, queue: JsonList) =
		edit({
			editor.putLong("usageDay", day)
			// Important events reset the daily count to 1 instead of incrementing it.
			editor.putInt("usageCount", (if (isImportant) 0 else count) + 1)
			editor.putString("usageQueue", JsonArray(queue.values.map(JsonConverter::toJsonElement)).toString())
		}, false)
}
