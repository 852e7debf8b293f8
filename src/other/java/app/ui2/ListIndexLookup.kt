package app.ui2

import kotlin.jvm.internal.Lambda

class ListIndexLookup : Lambda<Any?>, (Any?) -> Any? {

    val type: Int
    val list: List<*>

    constructor(type: Int, list: List<*>) : super(1) {
        this.type = type
        this.list = list
    }

    /**
     * owner is not kept, and this constructor always selects type 16.
     */
    constructor(owner: IntegerKeys, list: List<*>) : super(1) {
        type = 16
        this.list = list
    }

    override fun invoke(index: Any?): Any? = when (type) {
        // Only this lookup returns the element; the others read it and return null.
        16 -> list[(index as Number).toInt()] as Int
        else -> {
            // The list is still indexed, so an out-of-range index throws here too.
            list[(index as Number).toInt()]
            null
        }
    }
}
