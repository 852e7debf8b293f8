/*
 * Holds two untyped slots, primary and secondary, whose types depend on the constructor used, and
 * records that choice in kind. The instance then serves one job. It can dispatch position
 * callbacks through a layout tree and keep depth-sorted node sets. It can merge and flatten
 * JSON-schema-like DataNode trees through per-keyword merger callbacks. It can also look up cached
 * readers, build glyph spans, cap reusable layout slots, forward lifecycle dispatch to parent
 * managers, or dump loader state. Each method casts the slots to the types its constructor stored,
 * so it fails with a cast error on an instance built by a different constructor.
 */
package app.holder

import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import androidx.lifecycle.ViewModelStore
import cache.ReaderCache
import callbacks.CompletionListener
import callbacks.Listener
import data.DataNode
import data.DataReader
import data.DataType
import datanodes.ArrayDataNode
import datanodes.ObjectDataNode
import emoji.GlyphEntry
import emoji.GlyphSpan
import emoji.MatchCallback
import emoji.SpanBuilder
import errors.Checks
import fragment.ScreenManager
import functions.EqualityTest
import functions.ListAppender
import functions.MapFactory
import graphics.EdgeInsets
import items.ItemFactory
import keys.TypeKey
import layout.LayoutSpec
import layout.SlotReusePolicy
import layout.SlotSet
import loader.LoaderEntry
import mappers.Transforms
import maps.BoundedHashMap
import merge.Callback
import merge.ChildForwarder
import merge.EntryFilter
import merge.MergeResult
import merge.NestedFlattener
import merge.NestedMerger
import app.ui.scope.ScopeResolver
import merge.ValueSupplier
import modes.ItemKind
import modifier.ChainNode
import node.Bucket
import node.ComposeApplier
import node.DelegatingNode
import node.LayoutItem
import node.NodeUtils
import node.PositionedNode
import node.SortedNodeSet
import registry.ListenerRegistry
import runtime.ComposerEmptyKey
import runtime.ObservableValue
import runtime.StateFactory
import schema.Keyword
import schema.KeywordBinder
import schema.MergeFunctions
import schema.SchemaVersion
import schema.ValueShape
import streams.Conditions
import streams.Lookups
import suppliers.ConstantSupplier
import tasks.Outcome
import vectors.NodeStack
import java.io.PrintWriter
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.function.BiFunction
import java.util.function.Consumer
import java.util.function.Supplier
import java.util.stream.Collectors
import java.util.stream.Stream
import kotlin.reflect.KClass

/**
 * Each interface method depends on the constructor used: getResult and handleMatch need primary to
 * be null or a SpanBuilder, retainSlots and areCompatible need the ItemFactory form (kind 11), and
 * onComplete needs a ListenerRegistry in primary and a Listener in secondary.
 */
@Suppress("UNCHECKED_CAST")
class TypedHolder : CompletionListener, MatchCallback, SlotReusePolicy {
    companion object {
        @JvmStatic
        fun propagateNodeChanges(rootNode: LayoutItem) {
            val layoutState = rootNode.layoutState
            if (layoutState.state == 5 && !layoutState.measurePending && !layoutState.layoutPending &&
                !rootNode.deactivated && rootNode.isPlaced()
            ) {
                val first = rootNode.nodes.head as ChainNode
                // aggregateFlags on the head covers the rest of the chain, so a clear bit here
                // skips the whole scan.
                if ((first.aggregateFlags and 0x100) != 0) {
                    // Walk the chain while any following node still carries the 0x100 kind
                    var head: ChainNode? = first
                    while (head != null) {
                        if ((head.flags and 0x100) != 0) {
                            var curNode: ChainNode? = head
                            var rest: NodeStack? = null
                            // curNode is the node being handled and rest holds matched delegates
                            // still waiting; the inner loop ends once pop yields null.
                            while (curNode != null) {
                                if (curNode is PositionedNode) {
                                    // 256 is the same 0x100 bit tested on the flags.
                                    curNode.onPositioned(NodeUtils.requireCoordinator(curNode, 256))
                                } else if ((curNode.flags and 0x100) != 0 && curNode is DelegatingNode) {
                                    // Descend into the delegates; extra matches are kept on a stack
                                    var child = curNode.delegate
                                    // A single matching delegate is followed directly without
                                    // touching the stack. For delegates A (match), B (no match), C
                                    // (match), A becomes curNode first; at C the count reaches 2,
                                    // so A and then C are pushed and curNode is cleared for the
                                    // pop below.
                                    var actualCount = 0
                                    while (child != null) {
                                        if ((child.flags and 0x100) != 0) {
                                            if (++actualCount == 1) {
                                                curNode = child
                                            } else {
                                                if (rest == null) {
                                                    rest = NodeStack(arrayOfNulls<ChainNode>(16))
                                                }
                                                if (curNode != null) {
                                                    rest.add(curNode)
                                                    curNode = null
                                                }
                                                rest.add(child)
                                            }
                                        }
                                        child = child.next
                                    }
                                    // Exactly one match: loop again on that child instead of
                                    // popping.
                                    if (actualCount == 1) {
                                        continue
                                    }
                                }
                                curNode = NodeUtils.pop(rest)
                            }
                        }
                        // Stops the outer walk once no later chain node carries the bit.
                        if ((head.aggregateFlags and 0x100) == 0) {
                            break
                        }
                        head = head.next
                    }
                }
            }
            // Cleared whether or not the chain was scanned, before the children are visited.
            rootNode.needsPositionDispatch = false
            val cs = rootNode.childrenVector()
            val size = cs.size
            if (size > 0) {
                val items = cs.content
                var i = 0
                // A do-while is used because size was checked to be positive.
                do {
                    propagateNodeChanges(items[i] as LayoutItem)
                } while (++i < size)
            }
        }

        @JvmStatic
        fun collectValues(p_: DataNode): ArrayList<Any?>? {
            val trimmed = ArrayList<Any?>()
            if (p_ is ArrayDataNode) {
                p_.forEach(ListAppender(3, trimmed))
                if (null in trimmed) return null
            } else {
                if (!p_.isValue()) return null
                trimmed.add(p_.asText())
            }
            return trimmed
        }
    }

    /**
     * Set once by each constructor and read by toString. It tells which types primary and
     * secondary hold.
     */
    @JvmField
    val kind: Int

    @JvmField
    var secondary: Any? = null

    @JvmField
    var primary: Any? = null

    /**
     * Stores the given key and value with kind taken from hint; toString reads kind 1 as a pair of
     * EdgeInsets bounds.
     */
    constructor(key: Any?, hint: Int, value: Any?) {
        kind = hint
        primary = key
        secondary = value
    }

    /**
     * Kind 0: the Handler is bound to the main looper whatever thread calls the constructor.
     */
    constructor(cfg: MainThreadTarget) {
        kind = 0
        primary = cfg
        secondary = Handler(Looper.getMainLooper())
    }

    /**
     * Kind 14: secondary is a state value created from applier, which currentSpec reads back.
     */
    constructor(node: LayoutItem, applier: LayoutSpec) {
        kind = 14
        primary = node
        secondary = StateFactory.mutableValue(applier, ComposerEmptyKey.POLICY)
    }

    /**
     * Kind 18: secondary receives the instance the provider returns for class b_2 under a key made
     * from the ViewModelProvider default key prefix and the class's qualified name; dump and
     * toString use this form.
     */
    constructor(owner: androidx.lifecycle.t_2, store: ViewModelStore) {
        kind = 18
        primary = owner
        val factory = x1.b_2.d
        val extras = v1.a_2.b
        val provider = C3.h2(store, factory, extras)
        val modelClass: KClass<*> = x1.b_2::class
        // Local and anonymous classes have no qualified name, so no key can be built and
        // construction fails.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        secondary = provider.p(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName") as x1.b_2
    }

    /**
     * Kind 7: a CopyOnWriteArrayList in primary, so the dispatch methods iterate over a snapshot
     * of its entries.
     */
    constructor(ctx: ScreenManager) {
        kind = 7
        primary = CopyOnWriteArrayList<Any?>()
        secondary = ctx
    }

    /**
     * Kind 19: builds the table in secondary that maps each Keyword to the merger mergeSchemas
     * calls when that keyword has several values. Keywords in one Stream share a single Callback
     * instance, and keywords with no entry fall back to requiring equal values.
     */
    constructor(resolver: ScopeResolver) {
        kind = 19
        primary = resolver
        val items = HashMap<Any?, Any?>()
        val listMerger = Callback(this, 3)
        Stream.of(Keyword.TAG_ALLOF, Keyword.TAG_REQUIRED).forEach(KeywordBinder(items, 6, listMerger))
        items[Keyword.TAG_PROPERTIES] = Callback(this, 5)
        items[Keyword.TAG_DEPENDENT_REQUIRED] = Callback(this, 6)
        items[Keyword.TAG_DEPENDENT_SCHEMAS] = Callback(this, 7)
        val schemaMerger = Callback(this, 0)
        Stream.of(
            Keyword.TAG_ITEMS,
            Keyword.TAG_UNEVALUATED_ITEMS,
            Keyword.TAG_KEYS_WITH_VALUE,
            Keyword.TAG_UNEVALUATED_PROPERTIES
        ).forEach(KeywordBinder(items, 3, schemaMerger))
        items[Keyword.TAG_TYPE] = Callback(this, 1)
        val firstLimitMerger = Callback(this, 2)
        Stream.of(
            Keyword.MAX_PROPERTIES,
            Keyword.MAXIMUM,
            Keyword.MULTIPLE_OF,
            Keyword.MAX_LENGTH,
            Keyword.MAX_ITEMS
        ).forEach(KeywordBinder(items, 4, firstLimitMerger))
        val secondLimitMerger = Callback(this, 4)
        Stream.of(
            Keyword.MIN_LENGTH,
            Keyword.EXCLUSIVE_MINIMUM,
            Keyword.MIN_ITEMS,
            Keyword.MINIMUM,
            Keyword.MIN_PROPERTIES
        ).forEach(KeywordBinder(items, 5, secondLimitMerger))
        secondary = items
    }

    /**
     * Kind 11: the LinkedHashMap serves as scratch per-content-type counters, cleared at the start
     * of each retainSlots call.
     */
    constructor(applier: ItemFactory) {
        kind = 11
        primary = applier
        secondary = LinkedHashMap<Any, Any>()
    }

    /**
     * Kind equals v. The value selects what is stored, and any value not listed builds the reader
     * cache form.
     */
    constructor(v: Int) {
        kind = v
        when (v) {
            // Kind 12: a depth-sorted node set in secondary, used by add, remove and toString.
            12 -> {
                primary = r6.d_2.w(ItemKind.NONE, ComposeApplier.INITIALIZER)
                secondary = SortedNodeSet(Bucket(1))
            }

            // Kind 13: two kind-12 holders, with primary as the first set and secondary as the
            // second. schedule, contains and hasPending work on this form.
            13 -> {
                primary = TypedHolder(12)
                secondary = TypedHolder(12)
            }

            16 -> {
                primary = NodeStack(arrayOfNulls<LayoutItem>(16))
            }

            // Kind 17: a reference stack paired with a ReferenceQueue.
            17 -> {
                primary = NodeStack(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any>()
            }

            else -> {
                secondary = AtomicReference<Any>()
                // min(64, 1000) is 64, so the cache is built with 64 and 4000.
                val min = Math.min(64, 1000)
                primary = ReaderCache(min, 4000)
            }
        }
    }

    /**
     * Kind 9: the counter starts at 0.
     */
    constructor(applier: androidx.hardware.a_2) {
        kind = 9
        primary = applier
        secondary = AtomicInteger(0)
    }

    val hasPending: Boolean
        get() = !(((secondary as TypedHolder).secondary as SortedNodeSet).isEmpty() &&
            ((primary as TypedHolder).secondary as SortedNodeSet).isEmpty())

    /**
     * Merges an object node's array keyword into the node itself. For example, with key allOf, the
     * allOf entries are merged recursively first, then the node and every entry are merged as one
     * list of candidates. On success the allOf field is removed and the merged fields are copied
     * into the node. On failure the node keeps its fields, although nested entries may already
     * have been merged.
     */
    fun mergeArrayKeyword(node: DataNode, key: String, seen: MutableMap<Any?, Any?>) {
        if (node !is ObjectDataNode) {
            return
        }
        val entries = node.getField(key)
        if (entries !is ArrayDataNode) {
            return
        }
        entries.forEach(NestedMerger(this, key, seen, 2))
        // One extra slot for the node itself, which goes first so mergeSchemas sees the root's
        // values ahead of the entries' values.
        val candidates = ArrayList<Any?>(entries.children.size + 1)
        candidates.add(node)
        entries.forEach(ListAppender(2, candidates))
        val merged = mergeSchemas(node, candidates, seen) ?: return
        val children = node.children
        children.remove(key)
        children.putAll((merged.get() as ObjectDataNode).children)
    }

    fun collectStringSets(nodes: List<Any?>): com.anthropic.core.c_2? {
        // A LinkedHashMap keeps field names in the order they are first seen.
        val sets: MutableMap<Any?, Any?> = LinkedHashMap()
        // Builds, per field name, the union of string sets across all nodes. For example,
        // [{a:["x"]}, {a:["y","x"], b:["z"]}] gives a={x,y} and b={z}. The result is null if any
        // node is not an object, any field is not an array, or any element is not a plain value.
        for (node in nodes as List<DataNode>) {
            if (node !is ObjectDataNode) {
                return null
            }
            val fields = node.fields()
            while (fields.hasNext()) {
                val entry = fields.next() as Map.Entry<*, *>
                val value = entry.value as DataNode
                // Only arrays made entirely of plain values are accepted
                var values: MutableSet<Any?>? = null
                if (value is ArrayDataNode) {
                    val collected = LinkedHashSet<Any?>()
                    values = collected
                    val elements = value.elements()
                    while (elements.hasNext()) {
                        val element = elements.next() as DataNode
                        if (!element.isValue()) {
                            // One non-value element rejects the whole result; a non-array field
                            // leaves values null with the same effect.
                            values = null
                            break
                        }
                        collected.add(element.asText())
                    }
                }
                if (values == null) {
                    return null
                }
                (sets.computeIfAbsent(entry.key as String, Transforms(20)) as MutableSet<Any?>).addAll(values)
            }
        }
        return com.anthropic.core.c_2(this, 2, sets)
    }

    fun mergeObjects(nodes: List<Any?>): ConstantSupplier? {
        // Returns null unless every node passes Conditions(21). The fields are unioned into a
        // fresh object from the resolver's mapper, and a repeated field must be equal to the first
        // one seen. For example, {a:1} and {a:1,b:2} give {a:1,b:2}, while {a:1} and {a:2} give
        // null.
        if (!nodes.stream().allMatch(Conditions(21))) {
            return null
        }
        val merged = (primary as ScopeResolver).mapper.newObject()
        for (node in nodes as List<DataNode>) {
            val fields = node.fields()
            while (fields.hasNext()) {
                val entry = fields.next() as Map.Entry<*, *>
                if (!merged.has(entry.key as String)) {
                    val key = entry.key as String
                    merged.putNode(entry.value as DataNode, key)
                    continue
                }
                // In Kotlin != calls equals, so equal values in separate node instances still
                // merge.
                if (merged.getField(entry.key as String) != entry.value) {
                    return null
                }
            }
        }
        return ConstantSupplier(merged, 5)
    }

    fun mergeSchemas(root: ObjectDataNode?, candidates: List<Any?>, seen: MutableMap<Any?, Any?>): MergeResult? {
        // Any candidate matching Conditions(26) rules out the merge.
        if (candidates.stream().anyMatch(Conditions(26))) {
            return null
        }
        val schemas = candidates.stream().filter(Conditions(25)).map(Transforms(16))
            .collect(Collectors.toList()) as List<Any?>
        // grouped maps each keyword key to the list of its values across all schemas, in stream
        // encounter order.
        val grouped = schemas.stream().flatMap(Transforms(18))
            .collect(
                Collectors.groupingBy(
                    Transforms(4), MapFactory(23),
                    Collectors.mapping(Transforms(19), Collectors.toList())
                )
            ) as Map<Any?, Any?>
        val resolver = primary as ScopeResolver
        val version = resolver.version
        // Merging goes ahead unless the version is draft 6 or 7 and the ref keyword is present
        // with more than a minimal set of schemas. Minimal means at most one schema without a
        // root, or a root with at most one field and at most two schemas.
        if (version != SchemaVersion.DRAFT_6 && version != SchemaVersion.DRAFT_7 ||
            !grouped.containsKey(Keyword.TAG_REF.keyFor(version)) ||
            (if (root == null) schemas.size <= 1 else root.children.size <= 1 && schemas.size <= 2)
        ) {
            // direct holds the entries EntryFilter(seen, 0) accepts. Any value matching
            // Conditions(27) makes the merge fail.
            val direct = grouped.entries.stream().filter(EntryFilter(seen, 0))
                .collect(Collectors.toMap(Transforms(4), Transforms(17), MergeFunctions(3), MapFactory(23))) as Map<Any?, Any?>
            if (direct.values.stream().anyMatch(Conditions(27))) {
                return null
            }
            // keyed holds the entries EntryFilter(seen, 1) accepts, re-keyed by their Keyword
            // through seen.
            val keyed = grouped.entries.stream().filter(EntryFilter(seen, 1))
                .collect(Collectors.toMap(Lookups(seen, 18), Transforms(17), MergeFunctions(3), MapFactory(23))) as Map<Any?, Any?>
            var combined: LinkedHashMap<Any?, Any?>? = null
            // If keyed contains TAG_IF, combined stays null and the method returns null.
            if (!keyed.containsKey(Keyword.TAG_IF)) {
                val result = LinkedHashMap<Any?, Any?>()
                combined = result
                for (entry in keyed.entries) {
                    val key = entry.key as Keyword
                    var value = entry.value as List<Any?>
                    // With a root, the first allOf value is dropped. If it was the only value, the
                    // keyword is left out entirely.
                    if (key == Keyword.TAG_ALLOF && root != null) {
                        if (value.size == 1) {
                            continue
                        }
                        value = value.subList(1, value.size)
                    }
                    val supplier: Any?
                    if (value.size == 1) {
                        supplier = ValueSupplier(2, value)
                    } else {
                        // Looks up the merger that the kind-19 constructor registered for this
                        // keyword.
                        val function = (secondary as HashMap<*, *>)[key] as BiFunction<Any?, Any?, Any?>?
                        if (function == null) {
                            // Without a merger all values must be equal to the first one
                            val first = value[0] as DataNode
                            val rest = value.subList(1, value.size).stream()
                            supplier = if (rest.allMatch(EqualityTest(first, 5))) {
                                ConstantSupplier(first, 7)
                            } else {
                                null
                            }
                        } else {
                            // The merger gets the whole value list and seen, and a null Supplier
                            // from it rejects the merge.
                            supplier = function.apply(value, seen) as Supplier<*>?
                        }
                    }
                    // One keyword that cannot be combined makes the whole merge fail.
                    if (supplier == null) {
                        combined = null
                        break
                    }
                    result[key] = supplier
                }
            }
            if (combined == null) {
                return null
            }
            return MergeResult(this, combined, direct)
        }
        return null
    }

    fun flattenNested(node: DataNode, key: String) {
        // Inlines nested arrays of the same keyword. For example, with key allOf, [A,
        // {allOf:[B,C]}] becomes [A, B, C]. A wrapper is replaced only if allOf is its only field,
        // so {allOf:[B], type:x} stays as it is. Deeper levels are flattened first by
        // NestedFlattener.
        if (node !is ObjectDataNode) {
            return
        }
        val entries = node.getField(key)
        if (entries !is ArrayDataNode) {
            return
        }
        entries.forEach(NestedFlattener(this, key, 1))
        // Going backwards means that inserting several elements at index does not shift the
        // entries not yet visited, which all sit below it.
        for (index in entries.children.size - 1 downTo 0) {
            val entry = entries.getElement(index)
            if (entry is ObjectDataNode && entry.children.size == 1) {
                val nested = entry.getField(key)
                if (nested is ArrayDataNode) {
                    // Replace the single-key wrapper by the elements of its nested array
                    if (index >= 0) {
                        val children = entries.children
                        if (index < children.size) {
                            children.removeAt(index)
                        }
                    }
                    // Inserting the nested elements backwards at the same index keeps their order:
                    // C goes in first, then B in front of it, giving B, C.
                    for (nestedIndex in nested.children.size - 1 downTo 0) {
                        var element = nested.getElement(nestedIndex)
                        if (element == null) {
                            // Null elements are stored as the array's null node rather than as
                            // null.
                            element = entries.nullNode()
                        }
                        val target = entries.children
                        if (index < 0) {
                            target.add(0, element)
                        } else if (index >= target.size) {
                            target.add(element)
                        } else {
                            target.add(index, element)
                        }
                    }
                }
            }
        }
    }

    fun remove(node: LayoutItem): Boolean {
        // Only attached nodes may be removed. Checks.fail receives the message before the throw.
        if (!node.isAttached()) {
            Checks.fail("DepthSortedSet.remove called on an unattached node")
            throw NullPointerException()
        }
        return (secondary as SortedNodeSet).remove(node)
    }

    fun findReader(type: DataType): DataReader? {
        // Locked on this so lookups do not interleave on the shared cache. Both lookup methods
        // build the key with false as the second argument.
        synchronized(this) {
            val cache = primary as ReaderCache
            val key = TypeKey(type, false)
            return (cache.entries as BoundedHashMap).get(key) as DataReader?
        }
    }

    fun findRawReader(type: Class<*>): DataReader? {
        synchronized(this) {
            val cache = primary as ReaderCache
            val key = TypeKey(type, false)
            return (cache.entries as BoundedHashMap).get(key) as DataReader?
        }
    }

    override fun getResult(): Any? {
        // Stays null until handleMatch adds its first span.
        return primary as SpanBuilder?
    }

    override fun handleMatch(text: CharSequence, start: Int, end: Int, entry: GlyphEntry): Boolean {
        // Entries with bit 4 set get no span, but true is still returned.
        if ((entry.flags and 4) > 0) {
            return true
        }
        if ((primary as SpanBuilder?) == null) {
            // The SpanBuilder is created on the first match and reused for later matches on the
            // same text. Text that is not already Spannable is copied into a SpannableString.
            primary = SpanBuilder(if (text is Spannable) text else SpannableString(text))
        }
        val span = GlyphSpan(entry)
        (primary as SpanBuilder).setSpan(span, start, end, 33)
        return true
    }

    override fun retainSlots(slots: SlotSet) {
        // Kind 11. For example, ten slots of one content type followed by two of another keep the
        // first seven and both others, and remove the last three of the first type from slots.ids.
        val counts = secondary as LinkedHashMap<Any?, Int?>
        counts.clear()
        // Keep at most seven reusable slots for each content type
        val iterator = slots.ids.iterator()
        while (iterator.hasNext()) {
            val slotId = iterator.next()
            val contentType = (primary as ItemFactory).contentTypeOf(slotId)
            // A missing counter starts at 0. A null content type is counted as a group of its own,
            // because LinkedHashMap accepts a null key.
            var count = counts[contentType] ?: 0
            if (count == 7) {
                iterator.remove()
                continue
            }
            count++
            counts[contentType] = count
        }
    }

    override fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean {
        // Two slots can share a reuse only when the factory reports equal content types for them;
        // two null types count as equal.
        val factory = primary as ItemFactory
        return factory.contentTypeOf(slotId) == factory.contentTypeOf(reusableSlotId)
    }

    fun add(node: LayoutItem) {
        if (!node.isAttached()) {
            Checks.fail("DepthSortedSet.add called on an unattached node")
            throw NullPointerException()
        }
        (secondary as SortedNodeSet).add(node)
    }

    fun schedule(node: LayoutItem, both: Boolean) {
        // Kind 13. With both set, the node goes into both sets. Otherwise it goes only into the
        // second set, and only when the first set does not already hold it.
        val secondSet = secondary as TypedHolder
        val firstSet = primary as TypedHolder
        if (both) {
            firstSet.add(node)
            secondSet.add(node)
        } else if (!(firstSet.secondary as SortedNodeSet).contains(node)) {
            secondSet.add(node)
        }
    }

    override fun onComplete(outcome: Outcome) {
        // Removes the listener from the registry under the registry's lock, whatever the outcome.
        val registry = primary as ListenerRegistry
        val listener = secondary as Listener
        synchronized(registry.lock) {
            registry.listeners.remove(listener)
        }
    }

    fun contains(node: LayoutItem, firstOnly: Boolean): Boolean {
        // Kind 13: checks the first set, and the second set too unless firstOnly is set.
        var contains = ((primary as TypedHolder).secondary as SortedNodeSet).contains(node)
        if (!firstOnly) {
            contains = contains || ((secondary as TypedHolder).secondary as SortedNodeSet).contains(node)
        }
        return contains
    }

    fun dispatchFirst(recursive: Boolean) {
        // Kind 7: the parent manager's callbacks are dispatched first, always with true, so the
        // walk goes up through every parent before the local list is checked. The other dispatch
        // methods follow the same order.
        val parent = (secondary as ScreenManager).parent
        if (parent != null) {
            parent.manager().lifecycleCallbacks.dispatchFirst(true)
        }
        // No callback may be registered here: any entry fails
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchSecond(recursive: Boolean) {
        val manager = secondary as ScreenManager
        val activity = manager.host.activity
        val parent = manager.parent
        if (parent != null) {
            parent.manager().lifecycleCallbacks.dispatchSecond(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchThird(recursive: Boolean) {
        val parent = (secondary as ScreenManager).parent
        if (parent != null) {
            parent.manager().lifecycleCallbacks.dispatchThird(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchFourth(recursive: Boolean) {
        val parent = (secondary as ScreenManager).parent
        if (parent != null) {
            parent.manager().lifecycleCallbacks.dispatchFourth(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchFifth(recursive: Boolean) {
        val parent = (secondary as ScreenManager).parent
        if (parent != null) {
            parent.manager().lifecycleCallbacks.dispatchFifth(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchSixth(recursive: Boolean) {
        val parent = (secondary as ScreenManager).parent
        if (parent != null) {
            parent.manager().lifecycleCallbacks.dispatchSixth(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchSeventh(recursive: Boolean) {
        val manager = secondary as ScreenManager
        val activity = manager.host.activity
        val parent = manager.parent
        if (parent != null) {
            parent.manager().lifecycleCallbacks.dispatchSeventh(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchEighth(recursive: Boolean) {
        val parent = (secondary as ScreenManager).parent
        if (parent != null) {
            parent.manager().lifecycleCallbacks.dispatchEighth(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchNinth(recursive: Boolean) {
        val parent = (secondary as ScreenManager).parent
        if (parent != null) {
            parent.manager().lifecycleCallbacks.dispatchNinth(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchTenth(recursive: Boolean) {
        val parent = (secondary as ScreenManager).parent
        if (parent != null) {
            parent.manager().lifecycleCallbacks.dispatchTenth(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchEleventh(recursive: Boolean) {
        val parent = (secondary as ScreenManager).parent
        if (parent != null) {
            parent.manager().lifecycleCallbacks.dispatchEleventh(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    override fun toString(): String {
        // Kind 1 prints the two bounds, kind 12 prints the node set, and kind 18 prints an
        // identity hash of this holder and of the owner's class. Every other kind uses the
        // default.
        when (kind) {
            1 -> return "Bounds{lower=" + (primary as EdgeInsets?) + " upper=" + (secondary as EdgeInsets?) + "}"
            12 -> return (secondary as SortedNodeSet).toString()
            18 -> {
                val builder = StringBuilder(128).append("LoaderManager{")
                    .append(Integer.toHexString(System.identityHashCode(this))).append(" in ")
                val ownerClass = (primary as androidx.lifecycle.t_2).javaClass
                return builder.append(ownerClass.simpleName).append("{")
                    .append(Integer.toHexString(System.identityHashCode(ownerClass))).append("}}").toString()
            }
            else -> return super.toString()
        }
    }

    fun dispatchTwelfth(recursive: Boolean) {
        val parent = (secondary as ScreenManager).parent
        if (parent != null) {
            parent.manager().lifecycleCallbacks.dispatchTwelfth(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchThirteenth(recursive: Boolean) {
        val parent = (secondary as ScreenManager).parent
        if (parent != null) {
            parent.manager().lifecycleCallbacks.dispatchThirteenth(true)
        }
        val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dump(prefix: String, writer: PrintWriter) {
        // Kind 18: returns at once when there are no entries. Otherwise each entry is printed at
        // three indent levels: prefix, prefix plus four spaces, and two more spaces for loader and
        // callback details.
        val model = secondary as x1.b_2
        if (model.b.size > 0) {
            writer.print(prefix)
            writer.println("Loaders:")
            val innerPrefix = "$prefix    "
            var index = 0
            while (true) {
                val loaders = model.b
                if (index >= loaders.size) {
                    return
                }
                val entry = loaders.values[index] as LoaderEntry
                writer.print(prefix)
                writer.print("  #")
                writer.print(model.b.keys[index])
                writer.print(": ")
                writer.println(entry.toString())
                writer.print(innerPrefix)
                writer.print("mId=")
                writer.print(0)
                writer.print(" mArgs=")
                var data: Any? = null
                writer.println(null as Any?)
                writer.print(innerPrefix)
                writer.print("mLoader=")
                writer.println(entry.loader)
                val loader = entry.loader
                val loaderPrefix = "$innerPrefix  "
                writer.print(loaderPrefix)
                writer.print("mId=")
                writer.print(0)
                writer.print(" mListener=")
                writer.println(loader.listener)
                // The loader's flag and task lines are printed only when the matching flags or
                // tasks are set.
                if (loader.started || loader.contentChanged) {
                    writer.print(loaderPrefix)
                    writer.print("mStarted=")
                    writer.print(loader.started)
                    writer.print(" mContentChanged=")
                    writer.print(loader.contentChanged)
                    writer.print(" mProcessingChange=")
                    writer.println(false)
                }
                if (loader.abandoned || loader.reset) {
                    writer.print(loaderPrefix)
                    writer.print("mAbandoned=")
                    writer.print(loader.abandoned)
                    writer.print(" mReset=")
                    writer.println(loader.reset)
                }
                if (loader.task != null) {
                    writer.print(loaderPrefix)
                    writer.print("mTask=")
                    writer.print(loader.task)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                if (loader.cancellingTask != null) {
                    writer.print(loaderPrefix)
                    writer.print("mCancellingTask=")
                    writer.print(loader.cancellingTask)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                if (entry.callbacks != null) {
                    writer.print(innerPrefix)
                    writer.print("mCallbacks=")
                    writer.println(entry.callbacks)
                    val callbacks = entry.callbacks
                    val callbacksPrefix = "$innerPrefix  "
                    writer.print(callbacksPrefix)
                    writer.print("mDeliveredData=")
                    writer.println(callbacks.deliveredData)
                }
                writer.print(innerPrefix)
                writer.print("mData=")
                val current = entry.data
                // When entry.data is the same object as A_2.k, data stays null and "null" is
                // printed.
                if (current !== androidx.lifecycle.A_2.k) {
                    data = current
                }
                val builder = StringBuilder(64)
                if (data == null) {
                    builder.append("null")
                } else {
                    // The data is shown as its class's simple name plus the class's identity hash
                    // in hex, not as its toString.
                    val dataClass = data.javaClass
                    builder.append(dataClass.simpleName)
                    builder.append("{")
                    builder.append(Integer.toHexString(System.identityHashCode(dataClass)))
                    builder.append("}")
                }
                writer.println(builder.toString())
                writer.print(innerPrefix)
                writer.print("mStarted=")
                // An entry counts as started while activeCount is above zero.
                writer.println(entry.activeCount > 0)
                index++
            }
        }
    }

    fun forEachSubschema(schemas: List<Any?>, consumer: Consumer<Any?>) {
        // Passes every schema to consumer, breadth-first. Each round collects the subschemas found
        // under schema-valued keywords, under arrays of schemas (their children), and under named
        // schema maps (their children), and the walk stops after a round that finds none.
        val pending = ArrayList<Any?>(schemas)
        val appender = ListAppender(1, pending)
        val resolver = primary as ScopeResolver
        val schemaKeys = Keyword.keywordsWhere(resolver.version, EqualityTest(ValueShape.SCHEMA, 4)).keys
        val arrayKeys = Keyword.keywordsWhere(resolver.version, EqualityTest(ValueShape.ARRAY_OF_SCHEMAS, 4)).keys
        val namedKeys = Keyword.keywordsWhere(resolver.version, EqualityTest(ValueShape.NAMED_SCHEMAS, 4)).keys
        // Breadth-first walk: each round visits the schemas found in the previous one
        do {
            // The batch copy is needed because the appender adds to pending while the batch is
            // being read; iterating pending directly would change the list mid-loop.
            val batch = ArrayList<Any?>(pending)
            pending.clear()
            for (schema in batch as ArrayList<ObjectDataNode>) {
                consumer.accept(schema)
                schemaKeys.stream().map(Lookups(schema, 17)).forEach(appender)
                arrayKeys.stream().map(Lookups(schema, 17)).filter(Conditions(24)).forEach(ChildForwarder(appender, 0))
                namedKeys.stream().map(Lookups(schema, 17)).filter(Conditions(25)).forEach(ChildForwarder(appender, 1))
            }
        } while (!pending.isEmpty())
    }

    fun currentSpec(): LayoutSpec {
        // Kind 14: reads the state value on each call, so the result reflects the latest stored
        // spec.
        return (secondary as ObservableValue<*>).value as LayoutSpec
    }
}
