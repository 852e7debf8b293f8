package app.bible

import java.util.ArrayList

data class InTextMap(val verse: Int, val focus: Set<String>, val caption: String, val view: ArrayList<String>?)
