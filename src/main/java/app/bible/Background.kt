/*
 * Record pairing a label and text with a list of topic links.
 */
package app.bible

import java.util.ArrayList

data class Background(val label: String, val text: String, val links: ArrayList<TopicLink>)
