package app.assets

import android.content.res.AssetManager

/** The lines of the asset at [path]. */
fun AssetManager.readLines(path: String): List<String> = open(path).bufferedReader().use { it.readLines() }
