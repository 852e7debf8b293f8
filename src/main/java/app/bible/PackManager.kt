package app.bible

import app.assets.readLines
import app.compress.decompressed
import app.io.FieldArithmetic as Ed25519
import app.core.HttpResponse
import app.core.JsonObject
import android.content.Context
import app.core.ZipReader
import app.core.asLong
import app.core.forEachEntry
import app.db.openDatabase
import okio.Path.Companion.toOkioPath
import okio.source
import app.io.createDirs
import app.io.delete
import app.io.deleteRecursively
import app.io.fileSize
import app.io.isFile
import app.io.listOrNull
import app.io.moveTo
import app.io.readText
import app.io.writeText
import app.json.JsonException
import app.util.httpGet
import app.bible.ui.getLocalizedString as tr
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.toByteString
import okio.FileSystem
import okio.HashingSink
import okio.Path
import okio.Path.Companion.toPath
import okio.blackholeSink
import okio.buffer
import java.io.IOException

/**
 * Knows which packs are installed, downloads and installs them, and reads files
 * that may come from a downloaded pack instead of the app's assets.
 */
object PackManager {

    // A downloaded language's id: a language tag such as "es", "zh-Hans"
    // or "zh-Hant-TW".
    @JvmField val languageTagRegex =
        "^[a-z]{2,3}(-[A-Za-z0-9]{2,8}){0,2}$".toRegex()

    // The public key that the manifests of downloaded packs are signed with.
    private val publicKey =
        "1vK9P3kVCRap5Z5jvIGW7BOcMW0nxIHuEoe26A8kEDQ=".decodeBase64()!!.toByteArray()

    fun parsePackList(json: String): ArrayList<LanguagePack> {
        val packs = ArrayList<LanguagePack>()
        val root = JsonObject(json)
        val arr = root.getArray("packs")
        for (i in 0 until arr.list.size) {
            val obj = arr.getObject(i)
            // Entries without a "language" object aren't languages and are skipped.
            val lang = obj.map["language"] as? JsonObject ?: continue
            // An entry that lacks an id or fails to parse is skipped instead of failing the whole
            // list.
            val pack = runCatching {
                val languageTag = obj.getString("id")
                parsePack(lang, languageTag)
            }.getOrNull() ?: continue
            packs += pack
        }
        return packs
    }

    /** Reads a language's description; null if it isn't a new language this build can use. */
    fun parsePack(lang: JsonObject, languageTag: String): LanguagePack? {
        if (!languageTagRegex.matches(languageTag)) return null
        if (builtInPacks.any { it.id == languageTag }) return null
        // Languages that need more than this build supports are left out. A missing "needs" counts
        // as 1.
        if (lang.optInt(1, "needs") > 2) return null
        val name = lang.optString("name", "")
        if (name.isBlank()) return null
        val about = lang.optString("about", "")
        val files = listOf("lang/$languageTag/")
        val index = "lang/$languageTag/bibles.tsv"
        val size = lang.optInt(10, "size")
        val tagline = lang.optString("tagline", "").takeUnless { it.isBlank() }
        val contents = lang.optString("contents", "").takeUnless { it.isBlank() }
        val choose = lang.optString("choose", "").takeUnless { it.isBlank() }
        // Only a plain file name is taken for the banner, under the packs' address.
        val cover = lang.optString("banner", "").takeUnless { it.isBlank() }
            ?.takeUnless { '/' in it }
            ?.let { PACKS_URL + it }
        return LanguagePack(languageTag, name, about, files, index, size, tagline, contents, cover, choose)
    }

    /** Puts [packs] in front of the other extra packs, replacing those with the same ids. */
    fun updateInstalled(packs: List<LanguagePack>) {
        if (packs.isEmpty()) return
        // The write happens under the lock; readers read the volatile field without it and always
        // see a whole list.
        synchronized(lock) { installedPacks = packs + installedPacks.filterNot { existing -> packs.any { it.id == existing.id } } }
    }

    /** All known packs: the extra ones first, then the built-in ones. */
    fun getAllPacks(): ArrayList<LanguagePack> =
        ArrayList(installedPacks + builtInPacks)

    /** The packs this build knows about. */
    private val builtInPacks = listOf(
        LanguagePack("pictures", "Illustrations", "The 1,390 pictures of the Bible's stories, the book covers, the customs pictures and photos of 718 Bible places", listOf("illustrations/", "covers/", "customs/", "places/"), "illustrations/1-1-1.webp", 133, null, null, null, null),
        LanguagePack("az", "Bible A–Z", "The articles on the people, places and subjects of the Bible", listOf("study/az.db"), "study/az.db", 3, null, null, null, null),
        LanguagePack("commentaries", "Classic commentaries", "Matthew Henry, Calvin, Gill, Spurgeon, the Pulpit Commentary and seventeen more (the Ink & Word Commentary is built in)", listOf("commentaries/"), "commentaries/mhc.db.xz", 96, null, null, null, null),
        LanguagePack("es", "Espa\u00f1ol", "The Reina-Valera 1909 with Strong's numbers", listOf("lang/es/"), "lang/es/bibles.tsv", 6, null, null, null, null),
        LanguagePack("zh-Hans", "\u7b80\u4f53\u4e2d\u6587", "The Chinese Union Version (Simplified) with Strong's numbers", listOf("lang/zh-Hans/"), "lang/zh-Hans/bibles.tsv", 8, null, null, null, null),
        LanguagePack("zh-Hant", "\u7e41\u9ad4\u4e2d\u6587", "The Chinese Union Version (Traditional) with Strong's numbers", listOf("lang/zh-Hant/"), "lang/zh-Hant/bibles.tsv", 8, null, null, null, null),
    )

    /** Languages that aren't built in, described by the downloads index or by downloaded packs. */
    @Volatile
    private var installedPacks: List<LanguagePack> = emptyList()

    /** The packs that aren't [LanguagePack.hasLanguageEntry], leaving out "az". */
    fun getDownloadable(): ArrayList<LanguagePack> =
        ArrayList(getAllPacks().filter { !it.hasLanguageEntry() && it.id != "az" })

    /** Whether [path] can be read, from a downloaded pack or from the app's assets. */
    fun isFileAvailable(ctx: Context, path: String): Boolean {
        // A path under no pack counts as built into the app.
        val pack = findPackForPath(ctx, path) ?: return true
        if (getInstalledVersion(ctx, pack.id) != null && (packDir(ctx, pack.id) / path).isFile()) return true
        // A pack's asset only counts when the pack's own index is built in too.
        return hasPackFiles(ctx, pack.id) &&
            runCatching { ctx.assets.open(path).close(); true }.getOrDefault(false)
    }

    /** Where a downloaded pack's files go. */
    fun packDir(ctx: Context, packId: String): Path =
        ctx.dataDir.toOkioPath() / "packs" / packId

    /** Reads a pack file, from the downloaded files if they have it or from the built-in files if not. */
    fun openPackFile(ctx: Context, path: String): okio.Source {
        val pack = findPackForPath(ctx, path)
        if (pack != null) {
            val downloaded = packDir(ctx, pack.id) / path
            if (downloaded.isFile()) return FileSystem.SYSTEM.source(downloaded)
        }
        return ctx.assets.open(path).source()
    }

    /** Whether a pack is downloaded or its files are built into the app. */
    fun isAvailable(ctx: Context, packId: String): Boolean =
        getInstalledVersion(ctx, packId) != null || hasPackFiles(ctx, packId)

    /** Whether the built-in files hold the pack's own index, plain or as '.xz'. */
    fun hasPackFiles(ctx: Context, packId: String): Boolean {
        val path = findBuiltIn(packId).probe
        if (runCatching { ctx.assets.open(path).close(); true }.getOrDefault(false)) return true
        return runCatching { ctx.assets.open("$path.xz").close(); true }.getOrDefault(false)
    }

    /**
     * Downloads a pack and installs it, carrying on from a part left by an earlier try.
     * It throws for a pack that will not come whole or will not match its checksum.
     */
    fun downloadPack(
        ctx: Context,
        source: Source, onProgress: (done: Long, total: Long) -> Unit, isCancelled: () -> Boolean,
    ) {
        if (source.format > 1) {
            throw IOException(tr("This download needs a newer version of the app"))
        }
        val staging = (ctx.dataDir.toOkioPath() / "packs" / ".downloads").also { it.createDirs() }
        // Parts of this pack's other versions are removed.
        staging.listOrNull()
            ?.filter {
                // Keeps only this version's part file, so a resumed download carries on from it
                // while parts left by other versions of the pack are removed.
                it.name.startsWith(source.id + "-") && it.name != source.file + ".part"
            }
            ?.forEach { it.delete() }
        val part = staging / (source.file + ".part")
        // The bytes already saved from an earlier try; each chunk is asked for from here.
        var done = part.fileSize()
        // A part longer than the expected size can't be this file, so the download starts over
        // from zero.
        if (done > source.size) {
            part.delete()
            done = 0L
        }
        onProgress(done, source.size)
        while (done < source.size) {
            if (isCancelled()) throw CancelledException(tr("Stopped"))
            // The range end is inclusive. With size 10,000,000 and done 0, end is 4,194,303, so
            // "bytes=0-4194303" asks for 4,194,304 bytes; the last chunk, from 8,388,608, ends at
            // 9,999,999.
            val end = minOf(done + CHUNK, source.size) - 1
            // Asks for the range up to three times, waiting longer after each failure.
            fun fetchWithRetries(): HttpResponse {
                var attempt = 0
                while (true) {
                    try {
                        return httpGet(PACKS_URL + source.file, headers = mapOf("Range" to "bytes=$done-$end"))
                    } catch (e: IOException) {
                        if (attempt >= 2) {
                            throw IOException(
                                tr("No internet, or the connection dropped. Try again to carry on where it stopped"),
                                e,
                            )
                        }
                        // Waits 1 s after the first failure and 2 s after the second; the third
                        // failure throws, so there are three tries in all.
                        Thread.sleep(1000L shl attempt)
                        attempt++
                    }
                }
            }
            val response = fetchWithRetries()
            val wrote = when (response.code) {
                200 -> {
                    // The whole file came instead of the range: only what follows
                    // the part already saved is kept.
                    response.body.copyOfRange(done.toInt().coerceAtMost(response.body.size), response.body.size)
                }
                206 -> response.body
                404 -> throw IOException(tr("The download isn't on the website any more. Try again later"))
                else -> throw IOException("The website answered ${response.code}")
            }
            // Without this an empty answer would leave done unchanged and the loop would ask for
            // the same range forever.
            if (wrote.isEmpty()) throw IOException(tr("The download stopped early"))
            FileSystem.SYSTEM.appendingSink(part).buffer().use {
                it.write(wrote)
            }
            // A short answer only moves done as far as it got; the next pass asks for the rest.
            done += wrote.size

            onProgress(done, source.size)
        }
        // The whole file is checked against the index's checksum before it is opened.
        val sha = HashingSink.sha256(blackholeSink())
        FileSystem.SYSTEM.source(part).buffer().use { it.readAll(sha) }
        // Compared as lowercase hex, so the index's checksum must be lowercase. A mismatch deletes
        // the part, and the next try starts from zero.
        if (sha.hash.hex() != source.sha) {
            part.delete()
            throw IOException(tr("The download was damaged. Try again"))
        }
        try {
            verifyAndInstall(ctx, source.id, part)
        } finally {
            // The part is removed whether installing succeeds or throws, so a failed install means
            // downloading again.
            part.delete()
        }
    }

    /**
     * The packs the server offers that are known, after [parsePackList] has read the
     * languages the index describes. The index is kept in [storage] if it is given.
     */
    @Throws(IOException::class)
    fun fetchPackIndex(storage: Context? = null): ArrayList<Source> {
        val response = try {
            httpGet(PACKS_URL + "index.json", headers = mapOf("Cache-Control" to "no-cache"))
        } catch (e: IOException) {
            throw IOException(
                tr("No internet, or inkandword.app can't be reached just now"), e,
            )
        }
        if (response.code != 200) {
            throw IOException(tr("The list of downloads couldn't be fetched ({0})", response.code))
        }
        val body = response.body.decodeToString()
        // A failure here doesn't stop the index; the loop below still throws on an entry without
        // id, version, size, sha256 or file.
        runCatching { updateInstalled(parsePackList(body)) }
        val packs = JsonObject(body).getArray("packs")
        val result = ArrayList<Source>()
        for (i in 0 until packs.list.size) {
            val pack = packs.getObject(i)
            result.add(
                Source(
                    pack.getString("id"),
                    pack.getInt("version"),
                    pack.optInt(1, "format"),
                    asLong(pack.opt("size")) ?: throw JsonException("size is not a number"),
                    pack.getString("sha256"),
                    pack.getString("file"),
                    pack.optString("notes", "").let { if (it == "null") "" else it },
                ),
            )
        }
        // Only the packs that a known LanguagePack describes.
        val shown = result.filterTo(ArrayList()) { item -> getAllPacks().any { it.id == item.id } }
        // Failing to keep a copy of the index doesn't fail the fetch.
        if (storage != null) runCatching {
            val folder = (storage.dataDir.toOkioPath() / "packs").also { it.createDirs() }
            (folder / "index.json").writeText(body)
        }
        return shown
    }

    /** Forgets a pack's cached version, after it is installed or removed. */
    fun clearVersion(ctx: Context, packId: String) {
        synchronized(lock) { versionCache.remove(packDir(ctx, packId).toString()) }
    }

    // Installed versions, by the pack folder's path; 0 where there is none.
    private val versionCache = HashMap<String, Int>()
    private val lock = Any()

    /** The pack that [path] belongs to, or null where the file is built into the app. */
    fun findPackForPath(ctx: Context, path: String): LanguagePack? {
        // The first match wins, and installed packs come before built-in ones.
        val match = getAllPacks().firstOrNull { lp -> lp.entries.any { path.startsWith(it) } }
        if (match != null && path in builtInCommentaryFiles(ctx)) return null
        return match
    }

    /** The files listed in packs/built-in.txt: built in although they sit under a pack's paths. */
    private var builtInCommentaries: Set<String>? = null
    private fun builtInCommentaryFiles(ctx: Context): Set<String> =
        builtInCommentaries ?: runCatching {
            ctx.assets.readLines("packs/built-in.txt")
                .map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        }.getOrDefault(emptySet()).also { builtInCommentaries = it }

    /** Removes a pack's files, and the Bibles that a language pack added to the library. */
    fun uninstall(ctx: Context, packId: String) {
        // findBuiltIn throws for an id that isn't known.
        if (findBuiltIn(packId).hasLanguageEntry()) {
            for (bible in BibleVersions.all().filter { it.pack == packId }) {
                BibleVersions.remove(bible.code)
            }
            BibleVersions.reload()
        }
        packDir(ctx, packId).deleteRecursively()
        clearVersion(ctx, packId)
        if (packId == "commentaries") Commentaries.reset(ctx)
    }

    /** The version in a downloaded pack's pack.json, or null if it isn't downloaded. */
    fun getInstalledVersion(ctx: Context, packId: String): Int? = synchronized(lock) {
        val folder = packDir(ctx, packId).toString()
        // A missing or unreadable pack.json is cached as 0, and stays so until clearVersion.
        val version = versionCache.getOrPut(folder) {
            runCatching {
                JsonObject((packDir(ctx, packId) / "pack.json").readText()).getInt("version")
            }.getOrDefault(0)
        }
        if (version > 0) version else null
    }

    /** Reads the kept index and the downloaded packs' own descriptions, and installs their Bibles. */
    fun loadInstalled(ctx: Context) {
        // The kept index goes in first; the descriptions in downloaded folders then replace
        // entries with the same id.
        runCatching { updateInstalled(parsePackList((ctx.dataDir.toOkioPath() / "packs" / "index.json").readText())) }
        val folders = (ctx.dataDir.toOkioPath() / "packs").listOrNull() ?: emptyList()
        updateInstalled(
            folders.filter { !it.name.startsWith(".") }.mapNotNull { folder ->
                runCatching {
                    val id = folder.name
                    parsePack(JsonObject((folder / "lang" / folder.name / "language.json").readText()), id)
                }.getOrNull()
            },
        )
        for (pack in getAllPacks()) {
            if (pack.hasLanguageEntry()) {
                val id = pack.id
                if (getInstalledVersion(ctx, id) != null) {
                    runCatching { installBibles(ctx, id) }
                }
            }
        }
    }

    /** Unpacks the Bibles listed in a language pack's bibles.tsv and adds them to the library. */
    fun installBibles(ctx: Context, id: String) {
        val version = getInstalledVersion(ctx, id) ?: return
        val lines = runCatching {
            val text = openPackFile(ctx, "lang/$id/bibles.tsv").buffer().use { it.readUtf8() }
            text.lines().filter { !it.isBlank() && !it.startsWith("#") }
        }.getOrDefault(emptyList())
        val dir = ctx.dataDir.toOkioPath() / "bibles"
        dir.createDirs()
        for (line in lines) {
            val columns = line.split('\t')
            // Lines with fewer than six columns are skipped, and extra columns are ignored.
            if (columns.size < 6) continue
            val bibleId = columns[0]
            val name = columns[1]
            val file = columns[2]
            val shortName = columns[3]
            val copyright = columns[4]
            val about = columns[5]
            // The pack's version is in the name, so that a new version is unpacked afresh.
            val target = dir / (file.removeSuffix(".xz").removeSuffix(".db") + "-p" + version + ".db")
            if (!FileSystem.SYSTEM.exists(target)) {
                // Removes what earlier versions of the pack unpacked.
                dir.listOrNull()
                    ?.filter { it.name.startsWith(file.removeSuffix(".xz").removeSuffix(".db") + "-p") }
                    ?.forEach { it.delete() }
                // Unpacks to ".part" and then moves it, so an interrupted unpack never leaves a
                // file under the final name and is redone next time.
                val part = "$target.part".toPath()
                decompressed(openPackFile(ctx, "lang/$id/$file")).use { input ->
                    FileSystem.SYSTEM.sink(part).buffer().use { it.writeAll(input) }
                }
                part.moveTo(target)
            }
            BibleVersions.add(
                ctx,
                BibleVersion(bibleId, name, target.toString(), copyright, shortName, about, true, language = id, pack = id),
            )
            runCatching {
                openDatabase(ctx, target.toString(), writable = false).use { db ->
                    db.rawQuery("SELECT name FROM books ORDER BY id", null).use { result ->
                        ReferenceParser.addCustomNames(
                            buildList {
                                while (result.cursor.moveToNext()) add(result.cursor.getString(0)!!)
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Checks a downloaded pack's signature and files, then installs it in place of any
     * earlier version. [packId], when given, is the id the pack must have. Returns the pack's id.
     */
    fun verifyAndInstall(ctx: Context, packId: String?, part: Path): String {
        var manifest: ByteArray? = null
        var signature: ByteArray? = null
        val languageFiles = HashMap<String, ByteArray>()
        FileSystem.SYSTEM.openReadOnly(part).use { handle ->
            forEachEntry(ZipReader(handle)) { name, data ->
                when {
                    // If a name repeats in the archive, its last entry is the one kept.
                    name == "pack.json" -> { manifest = data.readByteArray() }
                    name == "pack.sig" -> { signature = data.readByteArray() }
                    name.endsWith("/language.json") -> { languageFiles[name] = data.readByteArray() }
                }
            }
        }
        val manifestBytes = manifest ?: throw IOException(tr("This isn't an Ink & Word download"))
        val signatureBytes = signature
        // The signature covers only the pack.json bytes; every other file is checked through the
        // checksum that pack.json gives for it.
        if (signatureBytes == null || !verifySignature(publicKey, signatureBytes, manifestBytes)) {
            throw IOException(tr("This download isn't from Ink & Word, so it wasn't installed"))
        }
        val json = JsonObject(manifestBytes.decodeToString())
        if (json.optInt(1, "format") > 1) {
            throw IOException(tr("This download needs a newer version of the app"))
        }
        val id = json.getString("id")
        // A language this build doesn't know yet brings its own description.
        val newPack = if (getAllPacks().any { it.id == id }) {
            null
        } else {
            languageFiles["lang/$id/language.json"]?.let { bytes ->
                runCatching { parsePack(JsonObject(bytes.decodeToString()), id) }.getOrNull()
            }
        }
        val pack = getAllPacks().firstOrNull { it.id == id }
            ?: newPack ?: throw IOException(tr("This download needs a newer version of the app"))
        // Checked only after the pack is found, so an unknown id with no usable description throws
        // the "newer version" error first.
        if (packId != null && id != packId) {
            throw IOException(tr("The download was the wrong one. Try again"))
        }
        val listed = json.getObject("files")
        // Each file's checksum, by path; only paths inside the pack's own folders are taken.
        val files = HashMap<String, String>()
        for (name in listed.keys()) {
            // Each listed name has to be relative, free of ".." and backslashes, and under one of
            // the pack's paths, so that staging / name stays inside the staging folder.
            if (".." in name || name.startsWith("/") || '\\' in name || pack.entries.none { name.startsWith(it) }) {
                throw IOException(tr("This download is damaged"))
            }
            files[name] = listed.getString(name)
        }
        val staging = ctx.dataDir.toOkioPath() / "packs" / ".installing-$id"
        staging.deleteRecursively()
        staging.createDirs()
        try {
            FileSystem.SYSTEM.openReadOnly(part).use { handle ->
                forEachEntry(ZipReader(handle)) { name, data ->
                    val expected = files[name] ?: return@forEachEntry
                    val target = staging / name
                    target.parent?.createDirs()
                    val sha = HashingSink.sha256(FileSystem.SYSTEM.sink(target))
                    sha.buffer().use { it.writeAll(data) }
                    // The file is hashed as it is written. A mismatch throws, and the finally
                    // block removes staging, so an installed version is left as it was.
                    if (sha.hash.hex() != expected) throw IOException(tr("This download is damaged"))
                    files.remove(name)
                }
            }
            // Whatever is left in files was listed in pack.json but wasn't in the archive.
            if (files.isNotEmpty()) throw IOException(tr("This download is incomplete"))
            (staging / "pack.json").writeText(manifestBytes.decodeToString())
            val target = packDir(ctx, id)
            target.deleteRecursively()
            // Cleared before the move and again afterwards, so a version cached in between isn't
            // kept once the new files are in place.
            clearVersion(ctx, id)
            if (!staging.moveTo(target)) throw IOException(tr("Couldn't install the download"))
        } finally {
            staging.deleteRecursively()
            clearVersion(ctx, id)
        }
        if (newPack != null) updateInstalled(listOf(newPack))
        if (id == "commentaries") {
            // Closes the open commentaries that came from a download, so the new files are read.
            synchronized(Commentaries.lock) {
                // Copies the keys first, because entries are removed while they are looped over.
                for (key in Commentaries.openDatabases.keys.toList()) {
                    if (!Commentaries.builtInNames.contains(key)) {
                        Commentaries.openDatabases.remove(key)?.close()
                    }
                }
            }
        }
        if (findBuiltIn(id).hasLanguageEntry()) BibleVersions.reload()
        // Runs after the new files are in place, so the Bibles are unpacked from the new version.
        if (findBuiltIn(id).hasLanguageEntry()) installBibles(ctx, id)
        return id
    }

    /** Checks an Ed25519 [signature] of [message] against [publicKey]. */
    private fun verifySignature(publicKey: ByteArray, signature: ByteArray, message: ByteArray): Boolean {
        // An Ed25519 public key is 32 bytes, and a signature is 64: R, then s.
        if (publicKey.size != 32 || signature.size != 64) return false
        // Unpacks the public key as the negated point q.
        val q = Array(4) { LongArray(16) }
        val t = LongArray(16)
        val chk = LongArray(16)
        val num = LongArray(16)
        val den = LongArray(16)
        val den2 = LongArray(16)
        val den4 = LongArray(16)
        val den6 = LongArray(16)
        Ed25519.copy(q[2], Ed25519.one)
        for (i in 0 until 16) {
            // Reads the key as sixteen little-endian 16-bit limbs of y.
            q[1][i] = (publicKey[2 * i].toLong() and 0xffL) + ((publicKey[2 * i + 1].toLong() and 0xffL) shl 8)
        }
        // Clears the top bit, which holds the sign of x and isn't part of y.
        q[1][15] = q[1][15] and 0x7fffL
        // Builds num = y² − 1 and den = d·y² + 1, so that x² = num / den.
        Ed25519.multiply(num, q[1], q[1])
        Ed25519.multiply(den, num, Ed25519.constantA)
        Ed25519.subtract(num, num, q[2])
        Ed25519.add(den, q[2], den)
        Ed25519.multiply(den2, den, den)
        Ed25519.multiply(den4, den2, den2)
        Ed25519.multiply(den6, den4, den2)
        // t = num·den⁷ is the base of the square-root power below.
        Ed25519.multiply(t, den6, num)
        Ed25519.multiply(t, t, den)
        val power = t.copyOf()
        // Squares and multiplies for every bit except i = 1, which raises t to 2²⁵² − 3, or (p −
        // 5) / 8.
        for (i in 250 downTo 0) {
            Ed25519.multiply(power, power, power)
            if (i != 1) Ed25519.multiply(power, power, t)
        }
        Ed25519.copy(t, power)
        Ed25519.multiply(t, t, num)
        Ed25519.multiply(t, t, den)
        Ed25519.multiply(t, t, den)
        // x candidate = num·den³·(num·den⁷)^((p − 5) / 8).
        Ed25519.multiply(q[0], t, den)
        Ed25519.multiply(chk, q[0], q[0])
        Ed25519.multiply(chk, chk, den)
        val chkBytes = ByteArray(32)
        val numBytes = ByteArray(32)
        Ed25519.pack(chkBytes, chk)
        Ed25519.pack(numBytes, num)
        // If x²·den isn't num, the candidate is multiplied by the square root of −1.
        if (!chkBytes.contentEquals(numBytes)) Ed25519.multiply(q[0], q[0], Ed25519.constantE)
        Ed25519.multiply(chk, q[0], q[0])
        Ed25519.multiply(chk, chk, den)
        val chkBytes2 = ByteArray(32)
        val numBytes2 = ByteArray(32)
        Ed25519.pack(chkBytes2, chk)
        Ed25519.pack(numBytes2, num)
        // If it still doesn't match, no x exists and the key isn't a point on the curve.
        if (!chkBytes2.contentEquals(numBytes2)) return false
        val xBytes = ByteArray(32)
        Ed25519.pack(xBytes, q[0])
        // Picks the x whose sign is opposite to the key's top bit, so q ends up as the negated key
        // point, −A.
        if ((xBytes[0].toInt() and 1) == (publicKey[31].toInt() and 0xff) shr 7) {
            Ed25519.subtract(q[0], Ed25519.zero, q[0])
        }
        // The fourth coordinate is x·y, with z = 1.
        Ed25519.multiply(q[3], q[0], q[1])

        // The hash of R, the public key and the message, reduced modulo L.
        val hash = (signature.copyOfRange(0, 32) + publicKey + message).toByteString().sha512().toByteArray()
        // Reduces the 64-byte hash modulo the group order L, one high byte at a time, into 32
        // bytes.
        val x = LongArray(64) { hash[it].toLong() and 0xffL }
        for (i in 63 downTo 32) {
            var carry = 0L
            var j = i - 32
            while (j < i - 12) {
                x[j] += carry - 16 * x[i] * Ed25519.groupOrder[j - (i - 32)]
                carry = (x[j] + 128) shr 8
                x[j] -= carry shl 8
                j++
            }
            x[j] += carry
            x[i] = 0L
        }
        var carry = 0L
        for (j in 0 until 32) {
            x[j] += carry - (x[31] shr 4) * Ed25519.groupOrder[j]
            carry = x[j] shr 8
            x[j] = x[j] and 0xffL
        }
        for (j in 0 until 32) {
            x[j] -= carry * Ed25519.groupOrder[j]
        }
        // Carries the limbs down to bytes and writes the reduced scalar back into the first 32
        // bytes of hash.
        for (i in 0 until 32) {
            x[i + 1] += x[i] shr 8
            hash[i] = (x[i] and 0xffL).toByte()
        }

        // p = h·q + s·B
        val p = Array(4) { LongArray(16) }
        // p = h·(−A); adding s·B gives s·B − h·A, which equals R when the signature holds.
        Ed25519.scalarMultiply(p, q, hash)
        val sb = Array(4) { LongArray(16) }
        val s = signature.copyOfRange(32, 64)
        val base = Array(4) { LongArray(16) }
        Ed25519.copy(base[0], Ed25519.constantC)
        Ed25519.copy(base[1], Ed25519.constantD)
        Ed25519.copy(base[2], Ed25519.one)
        Ed25519.multiply(base[3], Ed25519.constantC, Ed25519.constantD)
        Ed25519.scalarMultiply(sb, base, s)
        Ed25519.addPoint(p, sb)

        // Packs p and compares it with R.
        val packed = ByteArray(32)
        val px = LongArray(16)
        val py = LongArray(16)
        val zInverse = LongArray(16)
        val z = p[2]
        val inverse = z.copyOf(z.size)
        // Raises z to p − 2 (2²⁵⁵ − 21) by skipping the multiply at bits 2 and 4, which gives 1/z.
        for (i in 253 downTo 0) {
            Ed25519.multiply(inverse, inverse, inverse)
            if (i != 2 && i != 4) Ed25519.multiply(inverse, inverse, z)
        }
        Ed25519.copy(zInverse, inverse)
        Ed25519.multiply(px, p[0], zInverse)
        Ed25519.multiply(py, p[1], zInverse)
        Ed25519.pack(packed, py)
        val last = packed[31]
        val pxBytes = ByteArray(32)
        Ed25519.pack(pxBytes, px)
        // Puts the sign of x into the top bit, as a point is encoded.
        packed[31] = (((pxBytes[0].toInt() and 1) shl 7) xor last.toInt()).toByte()
        var diff = 0
        // Compares all 32 bytes without stopping at the first difference.
        for (i in 0 until 32) {
            diff = diff or (packed[i].toInt() xor signature[i].toInt())
        }
        return diff == 0
    }

    /** The known pack with the id [packId]; throws [NoSuchElementException] if there is none. */
    fun findBuiltIn(packId: String): LanguagePack =
        getAllPacks().first { it.id == packId }

    /** The size of a file, or of all the files in a folder. */
    fun sizeOf(s: Path): Long {
        if (s.isFile()) return s.fileSize()
        var total = 0L
        // A folder that can't be listed counts as 0.
        for (child in s.listOrNull() ?: return 0) total += sizeOf(child)
        return total
    }

    // The packs' address: the "packsUrl" setting where one is set.
    private val PACKS_URL get() = app.callbacks.ApplicationHolder.application.getSharedPreferences("settings", Context.MODE_PRIVATE)
        .getString("packsUrl", null) ?: "https://downloads.example/packs/"

    /**
     * 4 MiB, which is 4,194,304 bytes per range request.
     */
    private const val CHUNK = 4 * 1024 * 1024L
}
