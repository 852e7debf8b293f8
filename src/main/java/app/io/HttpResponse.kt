package app.io

/** An HTTP answer: its status and body. */
class HttpResponse(@JvmField val status: Int, @JvmField val body: ByteArray)
