/*
 * Describes an installable language pack by its entries, probe, size and optional download and
 * display details.
 */
package app.bible

class LanguagePack(val id: String, val name: String, val path: String, val entries: List<String>,
                   val probe: String, val size: Int, val url: String?, val checksum: String?,
                   val label: String?, val locale: String?) {

    fun hasLanguageEntry() = entries.any { it.startsWith("lang/") }
}
