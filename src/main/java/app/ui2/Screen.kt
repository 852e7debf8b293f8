package app.ui2

/** The top-level screens, switched by the view model's state. */
enum class Screen { HOME, BIBLE, EDITOR, CHAT }
