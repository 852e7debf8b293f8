package app.callbacks

/** The repository AppState holds; nothing in the program sets it yet. */
class Item
