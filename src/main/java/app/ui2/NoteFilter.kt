package app.ui2

import app.bible.MarkRow

/**
 * Filters marks by book and chapter, and checks which verses carry notes.
 * Note keys are encoded as book * 1_000_000 + chapter * 1_000 + verse.
 * */
class NoteFilter(
    val items: ArrayList<Any>,
    val notes: Set<Int>
){
    /**
     * Throws ClassCastException if items holds anything other than MarkRow.
     */
    fun filterByItems(
        layerIds: ArrayList<Any>, book: Int,
        chapter: Int?
    ): ArrayList<Any> {
        val newList=items.mapNotNull {
            val item=it as MarkRow
            if (item.book != book) null
            else if(chapter==null || item.chapter==chapter) item
            else null
        }
        val layerIds2=newList.mapTo(HashSet()){it.layerId}
        // Keeps the order of layerIds, each compared as a Long against the layers of the matching
        // marks.
        return layerIds.filterTo(ArrayList()){layerIds2.contains((it as Number).toLong())}
    }

    fun matchesNote(
        i: Int,
        c: Int?,
        v: Int?
    ): Boolean {
        if (notes.isEmpty()) return false;
        // Example: 43_003_016 gives book 43, chapter 3, verse 16; a null c or v matches any value.
        return notes.any{(it/1000_000==i) &&
                (c==null || (it/1_000)%1000==c) &&
                (v==null || it%1_000==v)}
    }
}
