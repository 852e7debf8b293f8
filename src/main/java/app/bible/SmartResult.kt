package app.bible

// One smart-search result with the words, forms, lemmas, topics, names and pages it matched.
data class SmartResult(val words: List<String>, val forms: List<String>, val lemmas: List<WordSense>, val topic: StudyEntry?, val name: Record?, val key: List<SmartVerse>, val groups: List<SmartGroup>, val verses: List<SmartVerse>, val pages: List<String>, val listTopic: ListTopic?, val joined: List<String>, val later: List<Int>)
