/*
 * Per-entry record that ZipWriter keeps until finish writes its header.
 */
package app.io

internal class CentralDirectoryEntry(
    val name: ByteArray,
    val offset: Long,
    val crc: Int,
    val compressedSize: Long,
    val size: Long
)
