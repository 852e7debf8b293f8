package app.bible

// One smart-search result with the words, forms, lemmas, topics, names and pages it matched.
data class SmartResult(val words: List<BiblePhrase>, val forms: List<BibleWord>, val lemmas: ArrayList<SmartLemma>, val topic: StudyEntry?, val name: Record?, val key: List<Topic>, val groups: List<Pair<Record, Int>>, val verses: ArrayList<Verse>, val pages: ArrayList<Topic>, val listTopic: ListTopic?, val joined: List<Record>, val later: List<ListTopic>)
