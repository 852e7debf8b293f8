package app.ui2

import app.support.AppUtils

/**
 * Single three-argument callback whose meaning depends on kind: 0 writes a named entry, 1 passes a
 * Throwable to target, any other value calls release() on a Semaphore target. Arguments and target are cast
 * unchecked, so a mismatched type throws ClassCastException.
 */
class DelegateInvoker(
            val target: Any,
            val kind: Int,
        ) : Function3<Any?, Any?, Any?, Any?> {
            override fun invoke(a: Any?, b: Any?, c: Any?): Any? =
                when (kind) {
                    0 -> {
                        val entryName = a as String
                        val isHashLine = b as Boolean
                        val entry = c as okio.BufferedSource
                        // Only the database and files directly inside the known folders are written out.
                        val ok =
                            entryName == "userdata.db" ||
                                ((entryName.startsWith("images/") || entryName.startsWith("bibles/")) && !entryName.contains("..") && entryName.count { it == '/' } == 1) ||
                                (entryName.startsWith("bibles/online/") && !entryName.contains("..") && entryName.count { it == '/' } == 2)
                        // Hash lines and rejected names are skipped without error.
                        if (!isHashLine && ok) {
                            val destFile = (target as okio.Path).resolve(entryName)
                            destFile.parent?.let { AppUtils.createDirectories(it) }
                            AppUtils.openSink(destFile).use { it.writeAll(entry) }
                        }
                        // Always true, whether or not the entry was written.
                        true
                    }
                    1 -> {
                        a as Throwable
                        @Suppress("UNCHECKED_CAST")
                        (target as (Throwable) -> Unit).invoke(a)
                        Unit
                    }
                    else -> {
                        val dialog = target as kotlinx.coroutines.sync.Semaphore
                        dialog.release()
                        Unit
                    }
                }
        }
