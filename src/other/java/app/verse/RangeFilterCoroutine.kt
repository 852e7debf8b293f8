package app.verse

// Collects the entries whose range contains [position] for the given [key].
class RangeFilterCoroutine(
    @JvmField val resources: ReaderViewModel,
    @JvmField val key: Int,
    @JvmField val position: Int,
    completion: n5.c_2?
) : p5.j_2(2, completion), y5.p_2 {

    override fun create(value: Any?, completion: n5.c_2): n5.c_2 {
        val key = this.key
        val position = this.position
        return RangeFilterCoroutine(resources, key, position, completion)
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o as M5.u_2, o1 as n5.c_2) as RangeFilterCoroutine).invokeSuspend(j5.B_2.a)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        v4.b_2.I(result)
        val rangeIndex = C3.x1_2.a
        val context = resources.context
        val cacheKey = C3.y_2(context, 20)
        // A key with no entry gives null, and the filter then runs over an empty list.
        val computedRanges = (C3.x1_2.c.a(cacheKey) as Map<Any?, *>)[key] as List<*>?
        val entries: Iterable<*> = computedRanges ?: k5.v_2.c
        val matching = ArrayList<Any?>()
        for (entry in entries) {
            val range = entry as j5.q_2
            val start = (range.c as Number).toInt()
            val end = (range.i as Number).toInt()
            val position = this.position
            // Both bounds are inclusive. A range of 3 to 7 matches positions 3 and 7 but not 8.
            if (start <= position && position <= end) {
                matching.add(entry)
            }
        }
        // Capacity is sized from the matches.
        val values = ArrayList<Any?>(k5.p_2.q0(matching, 10))
        for (entry in matching) {
            values.add((entry as j5.q_2).j as C3.B_2)
        }
        // Only the j part of each match is returned, in match order.
        return k5.n_2.H0(values)
    }
}
