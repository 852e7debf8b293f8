package app.bible

import java.io.IOException

/**
 * Carries a numeric code alongside the message. It is caught by any IOException handler.
 */
class BackupException(val errorCode: Int, message: String) : IOException(message) {
    /** The HTTP status of an online Bible's error. */
    val status: Int get() = errorCode
}

/** An online Bible's service error, with its HTTP status: the same exception. */
typealias BibleException = BackupException
