package app.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.AutoFixNormal
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material.icons.filled.Tab
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.panel.getBorderColorIcon
import app.ui.panel.getSpaceDashboardIcon
import app.ui.panel.getTimelineIcon
import app.ui.util.layers
import app.ui.util.translate
import app.ui.AppComposablesKt
import app.util.AppUtilsKt
import app.io.MineComposables
import app.support.AppUtils
import app.support2.AppUtils as SupportAppUtils
import app.tortabex.wordstudy.WordStudyUi
import app.bible.ui.BibleComposables
import app.bible.ui.BibleIcons
import app.help.ui.BaseDecoder
import com.fasterxml.jackson.databind.deser.std.h0_2
import v4.ToolIcons

// Parses recipe text into grouped guides.
object RecipeParser {

    // Entry line: a section header when group 1 is "##", otherwise a recipe; group 2 is the title, group 3 the key.
    val entryPattern = "".toRegex()
    // Step line; group 1 is the step text.
    val stepPattern = "".toRegex()

    // Names of the available guide icons.
    val iconNames = listOf(
        "home", "language", "translate", "heart", "phone", "computer", "lightbulb", "warning",
        "book", "touch", "bookmark", "back", "info", "image", "dictionary", "explore", "speech",
        "zoom", "listen", "palette", "link", "textsize", "", "highlight", "eraser", "select",
        "margin", "note", "textbox", "lasso", "layers", "sketch", "study", "search", "commentary",
        "people", "tree", "", "timeline", "map", "crown", "calendar", "fire", "star", "chart",
        "timer", "sync", "backup", "panels", "tab", "settings", "download"
    )

    // Resolves an icon name to its vector image; unknown names get the book icon.
    fun iconFor(name: String): ImageVector {
        return when (name) {
            "home" -> AppUtilsKt.getHomeIcon()
            "language" -> translate()
            "translate" -> translate()
            "heart" -> SupportAppUtils.getFavoriteIcon()
            "phone" -> Icons.Filled.PhoneAndroid
            "computer" -> Icons.Filled.Computer
            "lightbulb" -> AppUtils.getLightbulbIcon()
            "warning" -> Icons.Filled.Warning
            "book" -> AppComposablesKt.getAutoStoriesIcon()
            "touch" -> Icons.Filled.TouchApp
            "bookmark" -> WordStudyUi.bookmarkIcon()
            "back" -> MineComposables.getArrowBackIcon()
            "info" -> WordStudyUi.infoIcon()
            "image" -> MineComposables.getImageIcon()
            "dictionary" -> AppUtils.getMenuBookIcon()
            "explore" -> h0_2.y()
            "speech" -> Icons.Filled.RecordVoiceOver
            "zoom" -> Icons.Filled.ZoomIn
            "listen" -> ToolIcons.getListenIcon()
            "palette" -> AppUtilsKt.getPaletteIcon()
            "link" -> h0_2.z()
            "textsize" -> BibleComposables.getFormatSize()
            "ai" -> BibleComposables.getAutoAwesome()
            "highlight" -> getBorderColorIcon()
            "eraser" -> Icons.Filled.AutoFixNormal
            "select" -> Icons.Filled.SelectAll
            "margin" -> h0_2.B()
            "note" -> k5.F.B()
            "textbox" -> Icons.Filled.TextFields
            "pen" -> WordStudyUi.penIcon()
            "lasso" -> ToolIcons.getLassoIcon()
            "layers" -> layers()
            "sketch" -> MineComposables.getDrawIcon()
            "study" -> Icons.Filled.School
            "search" -> k5.F.C()
            "commentary" -> AppUtils.getLibraryBooksIcon()
            "people" -> AppComposablesKt.getGroupsIcon()
            "tree" -> Icons.Filled.AccountTree
            "timeline" -> getTimelineIcon()
            "map" -> AppComposablesKt.getMapIcon()
            "crown" -> AppComposablesKt.getWorkspacePremiumIcon()
            "calendar" -> BaseDecoder.getCalendarMonth()
            "fire" -> BibleIcons.getFireIcon()
            "star" -> BibleIcons.getStarIcon()
            "chart" -> AppUtilsKt.getBarChartIcon()
            "timer" -> MineComposables.getScheduleIcon()
            "sync" -> AppComposablesKt.getSyncIcon()
            "backup" -> k5.F.y()
            "panels" -> getSpaceDashboardIcon()
            "tab" -> Icons.Filled.Tab
            "settings" -> AppUtils.getSettingsIcon()
            "download" -> AppUtilsKt.getDownloadIcon()
            else -> AppComposablesKt.getAutoStoriesIcon()
        }
    }

    fun collectSections(guide: StudyGuide, sections: List<HelpTopic>): List<String> {
        val paragraphs = mutableListOf<String>()
        for ((sectionKey, paragraphNums) in guide.resources) {
            val source = sections.find { it.key == sectionKey }?.lines ?: continue
            val available = source.filter { line -> parseImage(line) == null }
            // "- " lines open a group; other lines join the latest group,
            // and lines before the first group are left out.
            val groups = mutableListOf<MutableList<String>>()
            for (line in available) {
                if (line.startsWith("- ")) groups.add(mutableListOf(line))
                else groups.lastOrNull()?.add(line)
            }
            // Numbered groups are read only when every number is in range;
            // otherwise the whole section is read.
            val selected = if (paragraphNums.isEmpty()) available
                else if (paragraphNums.any { it > groups.size }) available
                else paragraphNums.flatMap { groups[it - 1] }
            paragraphs.addAll(selected)
        }
        return paragraphs
    }

    // "##" entries open sections, other entries start recipes whose detail lines follow them.
    fun parseRecipe(text: String): GroupedItems {
        var current = text.replace(Regex(""), "")

        var labels: List<String> = emptyList()          // names from the "start:" line
        val groups = mutableListOf<PassageGroup>() // recipe sections
        var title = ""
        var section = ""
        var anchors = mutableListOf<StudyGuide>()     // guides of the current section
        var recipe: MutableMap<String, Any>? = null   // in-progress recipe

        @Suppress("UNCHECKED_CAST")
        fun finishRecipe() {
            val r = recipe ?: return
            anchors.add(StudyGuide(
                    r["key"] as String,
                    section,
                    r["title"] as String,
                    (r["icon"] as String?) ?: "book",
                    r["picture"] as String?,
                    (r["what"] as String?) ?: "",
                    (r["where"] as String?) ?: "",
                    r["steps"] as List<String>,
                    r["tips"] as List<String>,
                    r["see"] as List<String>,
                    r["more"] as List<Pair<String, List<Int>>>
            ))
            recipe = null
        }
        fun finishGroup() {
            finishRecipe()
            if (section.isNotEmpty()) {
                groups.add(PassageGroup(section = section, guides = anchors, label = title))
            }
            anchors = mutableListOf()
        }

        for (rawLine in current.lines()) {
            val line = rawLine.trim()
            if (line.isEmpty() || line.startsWith("# ")) continue // blank or comment
            if (line.startsWith("start:")) {
                labels = line.removePrefix("start:").trim().split(*charArrayOf()).filter { it.isNotBlank() }
                continue
            }
            val entry = entryPattern.find(line)
            if (entry != null) {
                if (entry.groupValues[1] == "##") {      // section header
                    finishGroup()
                    section = entry.groupValues[3]
                    title = entry.groupValues[2]
                } else {                                    // recipe entry
                    finishRecipe()
                    recipe = mutableMapOf(
                        "key" to entry.groupValues[3],
                        "title" to entry.groupValues[2],
                        "steps" to mutableListOf<String>(),
                        "tips" to mutableListOf<String>(),
                        "see" to listOf<String>(),
                        "more" to mutableListOf<Pair<String, List<Int>>>())
                }
                continue
            }

            val r = recipe ?: continue

            if (line.startsWith("= ")) {
                // "= tag content" lines
                val parts = line.removePrefix("= ").split(*charArrayOf(), limit = 2).map { it.trim() }
                val tag = parts[0]
                val content = parts.getOrElse(1) { "" }
                when (tag) {
                    "icon" -> r["icon"] = content
                    "picture" -> r["picture"] = content
                    "see" -> r["see"] = content.split(*charArrayOf()).filter { it.isNotBlank() }
                    "more" -> {
                        val bits = content.split(*charArrayOf(), limit = 2)
                        val indices = bits.getOrNull(1)?.trim()
                                ?.split(*charArrayOf())?.mapNotNull { it.toIntOrNull() } ?: listOf()
                        @Suppress("UNCHECKED_CAST") val more = r["more"] as ArrayList<Pair<String, List<Int>>>
                        more.add(Pair(bits[0].trim(), indices))
                    }
                }
            } else if (line.startsWith("@ ")) {
                r["where"] = line.removePrefix("@ ")
            } else if (line.startsWith("+ ")) {
                @Suppress("UNCHECKED_CAST") val tips = r["tips"] as ArrayList<String>
                tips.add(line.removePrefix("+ "))
            } else if (stepPattern.containsMatchIn(line)) {
                @Suppress("UNCHECKED_CAST") val steps = r["steps"] as ArrayList<String>
                steps.add(stepPattern.find(line)!!.groupValues[1])
            } else {
                // other lines extend the "what" text
                r["what"] = listOfNotNull(r["what"] as String?, line).joinToString(" ")
            }
        }

        finishGroup() // flush last group

        return GroupedItems(
                topItems = labels,
                midItems = groups
        )
    }
}
