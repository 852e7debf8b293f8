package app.bible

class PersonSummary(
    val personId: Int,
    val name: String,
    val title: String,
    val hasImage: Boolean,
    val earliestYear: Int?,
    val latestYear: Int?,
    val relatedPersons: ArrayList<Int>,
    val birthYear: Int?,
    val deathYear: Int?,
    val livingYear: Int?,
    val generationEstimate: Int,
    val score: Float,
    val sortKey: Long?,
    val childIds: IntArray
) {
    fun describeLifespan(): String {
        val birth = birthYear
        val death = deathYear
        return if (birth != null && death != null) {
            // Years <= 0 are BC, stored astronomically (0 = 1 BC)
            val core = if (birth > 0 || death > 0) {
                if (birth > 0) getLocalizedString("AD {0}–{1}", birth, death)
                else getLocalizedString("{0} BC – AD {1}", 1 - birth, death)
            } else {
                // Both years are BC here, so birth -9 and death -2 read "10–3 BC".
                getLocalizedString("{0}–{1} BC", 1 - birth, 1 - death)
            }
            getLocalizedString("about {0}", core)
        } else if (birth != null) {
            getLocalizedString("born about {0}", formatYear(birth))
        } else if (livingYear != null) {
            getLocalizedString("living about {0}", formatYear(livingYear))
        } else {
            // This fallback is used when no year is known, since generationEstimate is never null.
            getLocalizedString("about {0} (estimated from the generations)", formatYear(generationEstimate))
        }
    }
}
