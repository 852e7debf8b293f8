package app.ui2

/** What writes: the synths branch on these ordinals, and each has its sound, sounds/<name>.wav. */
enum class PenKind { PEN, HIGHLIGHTER, ERASER }
