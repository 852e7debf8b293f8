/*
 * Holds one search hit's display data; toString prints its fields under the short name T.
 */
package app.ui2

import app.icons.ItemIcon

/**
 * One search hit.
 */

data class SearchResultItem2(
    val title: String,
    val line: String,
    val picture: String?,
    val icon: ItemIcon,
    val key: String,
) {
    override fun toString(): String =
        "T(title=$title, line=$line, picture=$picture, icon=$icon, key=$key)"
}
