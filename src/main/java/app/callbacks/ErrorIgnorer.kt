/*
 * Supplies error callbacks that take a Throwable and do nothing with it, whatever their type
 * value.
 */
package app.callbacks

class ErrorIgnorer(@JvmField val type: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when (type) {
            0 -> {}
            else -> {}
        }
    }

    companion object {
        @JvmField
        val IGNORE_ERROR = ErrorIgnorer(0)

        @JvmField
        val IGNORE_ERROR_ALT = ErrorIgnorer(1)
    }
}
