/*
 * Holds one person's family-tree record (parents, spouses, known years, a generation-based year
 * estimate, score, article and verse ids) and turns the best available dates into a localized
 * lifespan phrase.
 */
package app.bible

import app.bible.ui.getLocalizedString

class PersonSummary(
    @JvmField val personId: Int,
    val name: String,
    val title: String,
    val isFemale: Boolean,
    @JvmField val fatherId: Int?,
    @JvmField val motherId: Int?,
    val spouseIds: List<Int>,
    val birthYear: Int?,
    val deathYear: Int?,
    val livingYear: Int?,
    @JvmField val generationEstimate: Int,
    @JvmField val score: Float,
    val articleId: Long?,
    @JvmField val verses: IntArray
) {
    /**
     * Falls through from full birth–death years to birth only, then living year, then
     * generationEstimate, which is never null.
     */
    fun describeLifespan(): String {
        val birth = birthYear
        val death = deathYear
        return if (birth != null && death != null) {
            // Years <= 0 are BC, stored astronomically (0 = 1 BC)
            val core = if (birth > 0 || death > 0) {
                if (birth > 0) getLocalizedString("AD {0}–{1}", birth, death)
                else getLocalizedString("{0} BC – AD {1}", 1 - birth, death)
            } else {
                // Example: birth −99 and death −49 give "100–50 BC".
                getLocalizedString("{0}–{1} BC", 1 - birth, 1 - death)
            }
            getLocalizedString("about {0}", core)
        } else if (birth != null) {
            getLocalizedString("born about {0}", formatYear(birth))
        } else if (livingYear != null) {
            getLocalizedString("living about {0}", formatYear(livingYear))
        } else {
            getLocalizedString("about {0} (estimated from the generations)", formatYear(generationEstimate))
        }
    }
}
