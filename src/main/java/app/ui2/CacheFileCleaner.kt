package app.ui2

import java.io.File
import kotlinx.coroutines.CoroutineScope

/** Deletes the online Bibles' chapter caches [files], with their journals. */
class CacheFileCleaner(private val files: List<File>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (file in files) {
            file.delete()
            File(file.path + "-journal").delete()
        }
    }
}
