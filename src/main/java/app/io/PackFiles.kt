package app.io

import okio.FileSystem
import okio.Path

// Files and folders of the downloaded packs, on the device's file system.

fun Path.createDirs() = FileSystem.SYSTEM.createDirectories(this)

fun Path.delete() = FileSystem.SYSTEM.delete(this, mustExist = false)

fun Path.deleteRecursively() = FileSystem.SYSTEM.deleteRecursively(this, mustExist = false)

/** The file's size in bytes; 0 when there is none. */
fun Path.fileSize(): Long = FileSystem.SYSTEM.metadataOrNull(this)?.takeIf { it.isRegularFile }?.size ?: 0L

fun Path.isFile(): Boolean = FileSystem.SYSTEM.metadataOrNull(this)?.isRegularFile == true

fun Path.listOrNull(): List<Path>? = FileSystem.SYSTEM.listOrNull(this)

/** Moves the file or folder to [target]; false when it can't. */
fun Path.moveTo(target: Path): Boolean = runCatching { FileSystem.SYSTEM.atomicMove(this, target) }.isSuccess

fun Path.readText(): String = FileSystem.SYSTEM.read(this) { readUtf8() }

fun Path.writeText(text: String) = FileSystem.SYSTEM.write(this) { writeUtf8(text) }
