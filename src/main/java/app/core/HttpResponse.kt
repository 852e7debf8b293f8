package app.core

/** An HTTP answer: its status code and body. */
class HttpResponse(val code: Int, val body: ByteArray)
