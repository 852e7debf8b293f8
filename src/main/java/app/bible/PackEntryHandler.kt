package app.bible

import kotlin.jvm.internal.Ref

/** Keeps the bytes of pack.json, pack.sig and the language files among the entries it is given. */
class PackEntryHandler(
    private val packBytes: Ref.ObjectRef<ByteArray?>,
    private val signatureBytes: Ref.ObjectRef<ByteArray?>,
    private val languageFiles: HashMap<String, ByteArray>,
) : Function3<String, Boolean, okio.BufferedSource, Boolean> {
    /**
     * Always returns true. A later entry with the same name replaces the earlier bytes.
     */
    override fun invoke(name: String, direct: Boolean, data: okio.BufferedSource): Boolean {
        when {
            name == "pack.json" -> packBytes.element = data.readByteArray()
            name == "pack.sig" -> signatureBytes.element = data.readByteArray()
            // Each language file is keyed by its full entry name.
            name.startsWith("lang/") && name.endsWith("/language.json") -> languageFiles[name] = data.readByteArray()
        }
        return true
    }
}
