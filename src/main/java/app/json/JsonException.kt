package app.json

import java.io.IOException

/** JSON that doesn't have the shape its reader needs. */
class JsonException(message: String) : IOException(message)
