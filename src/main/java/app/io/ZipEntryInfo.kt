/*
 * Plain holder of an entry's name, version, crc and size values.
 */
package app.io

class ZipEntryInfo(
    val name: String,
    val version: Int,
    val crc: Long,
    val size: Long
)
