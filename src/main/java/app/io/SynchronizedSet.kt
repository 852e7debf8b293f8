/*
 * Mutable hash set in which every operation takes the same private lock, so it can be shared
 * between threads.
 */
package app.io

class SynchronizedSet: MutableSet<Any> {

    private val lock = Any()
    private val set = hashSetOf<Any>()

    override fun add(element: Any) = synchronized(lock) { set.add(element) }

    override fun addAll(elements: Collection<Any>) = synchronized(lock) { set.addAll(elements) }

    override fun clear() = synchronized(lock) { set.clear() }

    /**
     * Returns an iterator over a copy taken under the lock, so iterating doesn't hold the lock and
     * removing through the iterator leaves the set unchanged.
     */
    override fun iterator() = synchronized(lock) { set.toMutableList().iterator() }

    override fun remove(element: Any) = synchronized(lock) { set.remove(element) }

    override fun removeAll(elements: Collection<Any>) = synchronized(lock) { set.removeAll(elements.toHashSet()) }

    override fun retainAll(elements: Collection<Any>) = synchronized(lock) { set.retainAll(elements.toHashSet()) }

    override fun contains(element: Any) = synchronized(lock) { set.contains(element) }

    override fun containsAll(elements: Collection<Any>) = synchronized(lock) { set.containsAll(elements) }

    override val size: Int
        get() = synchronized(lock) { set.size }

    override fun isEmpty() = synchronized(lock) { set.isEmpty() }

}
