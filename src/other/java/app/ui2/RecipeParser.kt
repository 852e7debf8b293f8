/*
 * Turns a line-based recipe text into sections of study guides, and maps guide icon names to
 * vector images. parseRecipe reads the lines once and keeps the open section and the open recipe
 * as local state. A recipe becomes a StudyGuide only when the next entry, the next section header
 * or the end of the text closes it. A section becomes a PassageGroup only when the next header or
 * the end closes it. collectSections takes a finished StudyGuide and gathers the lines it refers
 * to from a list of HelpTopic sections, and iconFor resolves the icon names that recipes carry.
 */
package app.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.LibraryBooks
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.AutoStories
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Draw
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FormatSize
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material.icons.filled.WorkspacePremium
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
import app.tortabex.wordstudy.WordStudyUi
import app.bible.ui.BibleIcons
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
        // Several names share one image, such as "language" and "translate". Any name without a
        // branch falls through to AutoStories, the same image as "book", so a misspelled icon name
        // still shows that image. Some branches call helper functions instead of the Icons set.
        return when (name) {
            "home" -> Icons.Filled.Home
            "language" -> Icons.Filled.Translate
            "translate" -> Icons.Filled.Translate
            "heart" -> Icons.Filled.Favorite
            "phone" -> Icons.Filled.PhoneAndroid
            "computer" -> Icons.Filled.Computer
            "lightbulb" -> Icons.Filled.Lightbulb
            "warning" -> Icons.Filled.Warning
            "book" -> Icons.Filled.AutoStories
            "touch" -> Icons.Filled.TouchApp
            "bookmark" -> Icons.Filled.Bookmark
            "back" -> Icons.AutoMirrored.Filled.ArrowBack
            "info" -> Icons.Filled.Info
            "image" -> Icons.Filled.Image
            "dictionary" -> Icons.AutoMirrored.Filled.MenuBook
            "explore" -> Icons.Filled.Explore
            "speech" -> Icons.Filled.RecordVoiceOver
            "zoom" -> Icons.Filled.ZoomIn
            "listen" -> ToolIcons.getListenIcon()
            "palette" -> Icons.Filled.Palette
            "link" -> Icons.Filled.Link
            "textsize" -> Icons.Filled.FormatSize
            "ai" -> Icons.Filled.AutoAwesome
            "highlight" -> getBorderColorIcon()
            "eraser" -> Icons.Filled.AutoFixNormal
            "select" -> Icons.Filled.SelectAll
            "margin" -> h0_2.B()
            "note" -> k5.F.B()
            "textbox" -> Icons.Filled.TextFields
            "pen" -> WordStudyUi.penIcon()
            "lasso" -> ToolIcons.getLassoIcon()
            "layers" -> Icons.Filled.Layers
            "sketch" -> Icons.Filled.Draw
            "study" -> Icons.Filled.School
            "search" -> Icons.Filled.Search
            "commentary" -> Icons.AutoMirrored.Filled.LibraryBooks
            "people" -> Icons.Filled.Groups
            "tree" -> Icons.Filled.AccountTree
            "timeline" -> getTimelineIcon()
            "map" -> Icons.Filled.Map
            "crown" -> Icons.Filled.WorkspacePremium
            "calendar" -> Icons.Filled.CalendarMonth
            "fire" -> BibleIcons.getFireIcon()
            "star" -> Icons.Filled.Star
            "chart" -> Icons.Filled.BarChart
            "timer" -> Icons.Filled.Schedule
            "sync" -> Icons.Filled.Sync
            "backup" -> Icons.Filled.Backup
            "panels" -> getSpaceDashboardIcon()
            "tab" -> Icons.Filled.Tab
            "settings" -> Icons.Filled.Settings
            "download" -> Icons.Filled.Download
            else -> Icons.Filled.AutoStories
        }
    }

    /**
     * Gathers, in the order of guide.resources, the lines a guide points to. Each resource entry
     * pairs a section key with paragraph numbers counted from 1.
     */
    fun collectSections(guide: StudyGuide, sections: List<HelpTopic>): List<String> {
        // Lines from all referenced sections are appended one after another, so the result keeps
        // the resource order.
        val paragraphs = mutableListOf<String>()
        for ((sectionKey, paragraphNums) in guide.resources) {
            // A key with no matching HelpTopic adds nothing and is skipped.
            val source = sections.find { it.key == sectionKey }?.lines ?: continue
            // Lines for which parseImage returns a value are dropped before grouping, so paragraph
            // numbers count only the remaining lines.
            val available = source.filter { line -> parseImage(line) == null }
            // "- " lines open a group; other lines join the latest group,
            // and lines before the first group are left out.
            val groups = mutableListOf<MutableList<String>>()
            // Example: lines "intro", "- a", "x", "- b" give two groups, ["- a", "x"] and ["- b"].
            // The line "intro" is in no group.
            for (line in available) {
                // Even if the lines are not empty, no "- " line means groups stays empty. Then any
                // paragraph number is out of range, and the whole section is read.
                if (line.startsWith("- ")) groups.add(mutableListOf(line))
                else groups.lastOrNull()?.add(line)
            }
            // Numbered groups are read only when every number is in range;
            // otherwise the whole section is read.
            val selected = if (paragraphNums.isEmpty()) available
                else if (paragraphNums.any { it < 1 || it > groups.size }) available
                else paragraphNums.flatMap { groups[it - 1] }
            // With three groups, the numbers [2, 3] add groups 2 and 3, and [1, 1] adds group 1
            // twice. The numbers [0] or [4] add every available line, including lines before the
            // first group.
            paragraphs.addAll(selected)
        }
        return paragraphs
    }

    // "##" entries open sections, other entries start recipes whose detail lines follow them.
    fun parseRecipe(text: String): GroupedItems {
        // The rest of the method reads the lines of this copy, not of the original text.
        var current = text.replace(Regex(""), "")

        // Each "start:" line replaces this list, so only the last one counts.
        var labels: List<String> = emptyList()          // names from the "start:" line
        val groups = mutableListOf<PassageGroup>() // recipe sections
        var title = ""
        var section = ""
        // This variable is reassigned, not cleared, after each section is stored. The stored
        // PassageGroup then keeps its own list and later recipes do not change it.
        var anchors = mutableListOf<StudyGuide>()     // guides of the current section
        // Holds the fields of a recipe by key until finishRecipe builds a StudyGuide from them. It
        // is null while no recipe is open.
        var recipe: MutableMap<String, Any>? = null   // in-progress recipe

        // The casts below rely on the entry branch, which always sets key, title, steps, tips, see
        // and more. The icon falls back to "book", and what and where fall back to "".
        @Suppress("UNCHECKED_CAST")
        fun finishRecipe() {
            // Calling this with no open recipe does nothing, so it can be called more than once.
            val r = recipe ?: return
            // The guide takes the section that is current when the recipe is closed, not when it
            // was opened.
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
            // Clearing the recipe stops a later call from adding the same guide twice.
            recipe = null
        }
        // The recipe must be closed before the section changes, or the last recipe of a section
        // would be filed under the next one.
        fun finishGroup() {
            finishRecipe()
            // Recipes that come before any section header are closed into anchors but never
            // stored: no group is added, and the reset below throws them away.
            if (section.isNotEmpty()) {
                // The title is still the one from this section's header, because the caller sets
                // the new title only after this call.
                groups.add(PassageGroup(section = section, guides = anchors, label = title))
            }
            anchors = mutableListOf()
        }

        for (rawLine in current.lines()) {
            val line = rawLine.trim()
            // A "##" header does not start with "# ", so headers are not mistaken for comments.
            if (line.isEmpty() || line.startsWith("# ")) continue // blank or comment
            // The "start:" check comes before the entry match, so a "start:" line is never read as
            // an entry.
            if (line.startsWith("start:")) {
                labels = line.removePrefix("start:").trim().split(*charArrayOf()).filter { it.isNotBlank() }
                continue
            }
            val entry = entryPattern.find(line)
            if (entry != null) {
                // Both branches read the title from group 2 and the key from group 3. Only group 1
                // chooses between a section and a recipe.
                if (entry.groupValues[1] == "##") {      // section header
                    finishGroup()
                    section = entry.groupValues[3]
                    title = entry.groupValues[2]
                } else {                                    // recipe entry
                    // A new entry closes the recipe before it. The list for "see" can be immutable
                    // because "see" is replaced, never appended to.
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

            // Detail lines before the first recipe entry, or while no recipe is open, are ignored.
            val r = recipe ?: continue

            // The prefixes are tested in order: "= ", "@ ", "+ ", then the step pattern. A line is
            // handled only by the first branch that fits, and only lines that fit none of them
            // extend "what".
            if (line.startsWith("= ")) {
                // "= tag content" lines
                val parts = line.removePrefix("= ").split(*charArrayOf(), limit = 2).map { it.trim() }
                val tag = parts[0]
                // A tag with nothing after it gets empty content. Tags other than the four below
                // are ignored.
                val content = parts.getOrElse(1) { "" }
                when (tag) {
                    "icon" -> r["icon"] = content
                    "picture" -> r["picture"] = content
                    "see" -> r["see"] = content.split(*charArrayOf()).filter { it.isNotBlank() }
                    "more" -> {
                        // The first token is the section key. The remaining text gives the
                        // paragraph numbers.
                        val bits = content.split(*charArrayOf(), limit = 2)
                        // Tokens that are not integers are dropped, so "2 x 3" gives [2, 3]. A
                        // "more" line with no numbers gives an empty list, which means the whole
                        // section in collectSections.
                        val indices = bits.getOrNull(1)?.trim()
                                ?.split(*charArrayOf())?.mapNotNull { it.toIntOrNull() } ?: listOf()
                        @Suppress("UNCHECKED_CAST") val more = r["more"] as ArrayList<Pair<String, List<Int>>>
                        // Each "more" line adds one entry, so one recipe can refer to several
                        // sections, or to the same section more than once.
                        more.add(Pair(bits[0].trim(), indices))
                    }
                }
            } else if (line.startsWith("@ ")) {
                // A later "@ " line replaces an earlier one.
                r["where"] = line.removePrefix("@ ")
            } else if (line.startsWith("+ ")) {
                @Suppress("UNCHECKED_CAST") val tips = r["tips"] as ArrayList<String>
                // Tips keep the order of their lines.
                tips.add(line.removePrefix("+ "))
            } else if (stepPattern.containsMatchIn(line)) {
                @Suppress("UNCHECKED_CAST") val steps = r["steps"] as ArrayList<String>
                // The find here repeats the match that containsMatchIn just confirmed, so it
                // returns a result. Only the captured step text is kept.
                steps.add(stepPattern.find(line)!!.groupValues[1])
            } else {
                // other lines extend the "what" text
                r["what"] = listOfNotNull(r["what"] as String?, line).joinToString(" ")
            }
        }

        // Without this final call, the last open recipe and the last section would be lost.
        finishGroup() // flush last group

        // The labels from the "start:" line become the top items, and the finished sections become
        // the middle items.
        return GroupedItems(
                topItems = labels,
                midItems = groups
        )
    }
}
