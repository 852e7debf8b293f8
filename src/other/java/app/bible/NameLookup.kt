/*
 * Acts as a function over Study: kind 0 looks up an Int id; others join a found name's gloss and
 * definition.
 */
package app.bible

class NameLookup(val resolver: Study, val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? =
        when (kind) {
            0 -> (o as Int).let { resolver.lookupById(it) }
            else -> (o as String).let { resolver.findName(it)?.let { n -> n.gloss + " " + n.definition } }
        }
}
