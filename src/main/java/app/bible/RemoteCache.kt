package app.bible

import android.content.Context
import app.callbacks.ApplicationHolder
import app.support.AppUtils
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The sync's files in the user's Google Drive, in the app's own hidden folder (appDataFolder),
 * through the Drive v3 REST API with the access token [token]. The API's address is the
 * driveEndpoint setting, Google's own unless set.
 */
class RemoteCache(private val token: String, @Suppress("UNUSED_PARAMETER") flags: Int) {
    companion object {
        const val DEFAULT_ENDPOINT = "https://www.googleapis.com"

        fun endpoint(): String = ApplicationHolder.application?.getSharedPreferences("settings", Context.MODE_PRIVATE)
            ?.getString("driveEndpoint", null) ?: DEFAULT_ENDPOINT
    }

    private val base = endpoint().trimEnd('/')

    /** Every file in the app's folder. */
    fun list(): List<RemoteFile> {
        val files = ArrayList<RemoteFile>()
        var page: String? = null
        do {
            val url = "$base/drive/v3/files?spaces=appDataFolder&pageSize=1000&fields=" + AppUtils.urlEncode("nextPageToken,files(id,name)") +
                (page?.let { "&pageToken=" + AppUtils.urlEncode(it) } ?: "")
            val json = JSONObject(request("GET", url, null, null).decodeToString())
            val array = json.optJSONArray("files")
            for (i in 0 until (array?.length() ?: 0)) {
                val file = array!!.getJSONObject(i)
                files += RemoteFile(file.getString("id"), file.getString("name"))
            }
            page = json.optString("nextPageToken").ifEmpty { null }
        } while (page != null)
        return files
    }

    fun download(file: RemoteFile): ByteArray = request("GET", "$base/drive/v3/files/${file.id}?alt=media", null, null)

    /** Creates the file [name] in the app's folder (a multipart upload: its metadata, then [bytes]). */
    fun upload(bytes: ByteArray, name: String) {
        val boundary = "sync" + System.nanoTime()
        val metadata = JSONObject().put("name", name).put("parents", org.json.JSONArray().put("appDataFolder")).toString()
        val body = ("--$boundary\r\nContent-Type: application/json; charset=UTF-8\r\n\r\n$metadata\r\n" +
            "--$boundary\r\nContent-Type: application/octet-stream\r\n\r\n").encodeToByteArray() + bytes + "\r\n--$boundary--\r\n".encodeToByteArray()
        request("POST", "$base/upload/drive/v3/files?uploadType=multipart&fields=id", body, "multipart/related; boundary=$boundary")
    }

    fun delete(file: RemoteFile) {
        request("DELETE", "$base/drive/v3/files/${file.id}", null, null)
    }

    /** One call with the token; a refused token throws [StreamException], another failure IOException. */
    fun request(method: String, url: String, body: ByteArray?, contentType: String?): ByteArray {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = method
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            connection.setRequestProperty("Authorization", "Bearer $token")
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", contentType)
                connection.outputStream.use { it.write(body) }
            }
            val code = connection.responseCode
            if (code == 401) throw StreamException("access refused")
            if (code !in 200..299) throw IOException("Drive answered $code")
            return connection.inputStream.use { it.readBytes() }
        } finally {
            connection.disconnect()
        }
    }
}
