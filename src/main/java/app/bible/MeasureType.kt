package app.bible

/** What a unit measures, in the order ComparisonFormatter switches on. */
enum class MeasureType { LENGTH, VOLUME, WEIGHT, WAGES }
