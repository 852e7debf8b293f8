/*
 * Record grouping story snapshots under one numeric id and title.
 */
package app.bible

import java.util.ArrayList

data class SameEvent(val id: Int, val title: String, val accounts: ArrayList<StorySnapshot>)
