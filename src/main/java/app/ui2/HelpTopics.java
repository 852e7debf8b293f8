/*
 * Holds the help topic titles as one static list, built once when the class loads and kept in the
 * order given here.
 */
package app.ui2;

import java.util.List;

public abstract class HelpTopics {
    /**
     * The list holds eighteen titles. Because position is the only ordering, inserting a title
     * shifts every later title down by one.
     */
    public static final List topics = kotlin.collections.CollectionsKt.listOf(new String[]{"Getting around", "Panels and tabs", "Verse details",
            "Hebrew and Greek word by word", "Word studies", "Searching", "Dictionary, topics and commentary",
            "Commentaries", "AI chat (online)", "Customs & feasts, Symbols & numbers", "Names and places",
            "Sketch pages", "My notes", "Reading stats", "Focus time", "Layers", "Settings",
            "Downloads: Bible A\u2013Z, pictures and commentaries"});
}
