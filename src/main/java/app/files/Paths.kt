package app.files

import okio.FileSystem
import okio.Path

/** Makes this folder and the folders above it. */
fun Path.createDirectories() = FileSystem.SYSTEM.createDirectories(this)

fun Path.deleteIfExists() = FileSystem.SYSTEM.delete(this, mustExist = false)

/** The files in this folder, or null when it can't be listed. */
fun Path.listFiles(): List<Path>? = FileSystem.SYSTEM.listOrNull(this)
