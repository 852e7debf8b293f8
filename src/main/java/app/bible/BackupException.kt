package app.bible

import java.io.IOException

/**
 * Carries a numeric code alongside the message. It is caught by any IOException handler.
 */
class BackupException(val errorCode: Int, message: String) : IOException(message)
