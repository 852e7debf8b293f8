package app.bible

import java.io.IOException

/** A pack that the downloads index offers: its version, format, size, SHA-256 checksum, file and notes. */
class Source(
    val id: String,
    val version: Int,
    val format: Int,
    val size: Long,
    val sha: String,
    val file: String,
    val notes: String,
)

/** A download that was stopped before it finished; its part stays, to carry on from. */
class CancelledException(message: String) : IOException(message)
