package app.ui2

/**
 * Named snapshot of tabs, kept as JSON.
 */
internal class TabsSnapshot(val name: String, val version: Int, val tabsJson: String)
