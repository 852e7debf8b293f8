package app.util

import java.security.SecureRandom

private val random = SecureRandom()

/** [length] random hexadecimal digits, for ids such as the usage id. */
fun randomHex(length: Int): String = buildString { repeat(length) { append("0123456789abcdef"[random.nextInt(16)]) } }
