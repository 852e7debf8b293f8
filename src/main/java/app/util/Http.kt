package app.util

import app.core.HttpResponse
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** GETs [url] with [headers]; throws IOException when there is no answer. */
@Throws(IOException::class)
fun httpGet(url: String, headers: Map<String, String> = emptyMap()): HttpResponse {
    val connection = URL(url).openConnection() as HttpURLConnection
    try {
        connection.connectTimeout = 15_000
        connection.readTimeout = 30_000
        headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        val code = connection.responseCode
        val body = (if (code >= 400) connection.errorStream else connection.inputStream)?.use { it.readBytes() } ?: ByteArray(0)
        return HttpResponse(code, body)
    } finally {
        connection.disconnect()
    }
}
