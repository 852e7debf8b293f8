package app.bible

/** The app's state as AppState holds it; nothing yet sets another. */
enum class AppStatus { NONE }
