package app.bible

import app.function.Transform

/** Takes a string and always yields null. */
internal object NoOpStringFunction : Transform { override fun invoke(x: Any?): Any? { x as String; return null } }
