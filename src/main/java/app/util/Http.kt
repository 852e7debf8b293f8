package app.util

import app.bible.ui.HttpClient
import app.core.HttpResponse
import java.io.IOException

/** GETs [url] with [headers]; throws IOException when there is no answer. */
@Throws(IOException::class)
fun httpGet(url: String, headers: Map<String, String> = emptyMap()): HttpResponse =
    HttpClient.request(url, headers = headers, timeoutMillis = 30_000).let { HttpResponse(it.status, it.body) }
