/*
 * Sends one HTTP request through HttpURLConnection and returns its status and whole body as an
 * HttpResponse. The connection is opened, set up, written to and read, and then disconnected in
 * the finally block, whether the call returned or threw.
 */
package app.bible.ui

import app.io.HttpResponse
import java.net.HttpURLConnection
import java.net.URL

/** The app's plain HTTP calls. */
object HttpClient {
    /** Sends [body] (if any) to [url] and reads the answer, whatever its status; throws when there is no connection. */
    @JvmStatic
    @JvmOverloads
    fun request(
        url: String,
        method: String? = null,
        headers: Map<String, String> = emptyMap(),
        body: ByteArray? = null,
        timeoutMillis: Int = 15_000,
    ): HttpResponse {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // With no method given, a body makes the request a POST, otherwise a GET.
            connection.requestMethod = method ?: if (body != null) "POST" else "GET"
            connection.connectTimeout = timeoutMillis
            connection.readTimeout = timeoutMillis
            headers.forEach { (key, value) -> connection.setRequestProperty(key, value) }
            if (body != null) {
                connection.doOutput = true
                connection.outputStream.use { it.write(body) }
            }
            val status = connection.responseCode
            // For a status of 400 or more the body comes from errorStream, which can be null; the
            // body is then empty rather than missing.
            val stream = if (status >= 400) connection.errorStream else connection.inputStream
            return HttpResponse(status, stream?.use { it.readBytes() } ?: ByteArray(0))
        } finally {
            connection.disconnect()
        }
    }
}
