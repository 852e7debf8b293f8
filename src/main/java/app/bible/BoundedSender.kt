package app.bible

import app.bible.ui.HttpClient

/**
 * The usage tracker's sender, as RecordMapper's kind 25 (left out of the build) does it: posts a
 * batch of events, a JSON array, to Mixpanel's track endpoint; true when it took them. The address
 * is the "usageEndpoint" setting's, Mixpanel's own unless set.
 */
class BoundedSender(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(payload: Any?): Any? {
        val msg = payload as String
        val base = UsageTracker.prefs?.string("usageEndpoint", null) ?: "https://api.mixpanel.com"
        return HttpClient.request("$base/track?ip=0", "POST",
                mapOf("Content-Type" to "application/json"), msg.encodeToByteArray()).status in 200 until 300
    }
}
