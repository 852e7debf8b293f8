package app.bible

/**
 * What an in-text mark is, in the order VerseSearch.matchAids switches on: hard words, names, then
 * the aids' categories (BibleTopic.categoryType), customs and the Bible A–Z's entries under the
 * customs switch, symbols and numbers under the symbols one.
 */
enum class ItemKind { HARD, NAME, CUSTOM, SYMBOL, NUMBER, AZ }
