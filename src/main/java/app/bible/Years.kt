package app.bible

import app.bible.ui.getLocalizedString

/** A year as "{0} BC" or "AD {0}"; years <= 0 are BC, counted astronomically (0 = 1 BC). */
fun formatYear(year: Int) =
        if (year <= 0) getLocalizedString("{0} BC", 1 - year) else getLocalizedString("AD {0}", year)
