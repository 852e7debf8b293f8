package app.init

/** Thrown when JSON text can't be read as the shape asked for. */
class JsonParseException(message: String? = null) : RuntimeException(message)
