/*
 * TypedHolder pairs an Int tag with one untyped value, and each constructor chooses the tag and
 * builds the matching value: collections, a provider graph, curve segments, spring specs, an
 * insets controller or an authorization request. The many interface and helper methods each cast
 * value to the one type they need, so a method works only on a holder whose value has that runtime
 * type; any other pairing fails with ClassCastException. Related groups share the value:
 * preference accessors, a max-heap of Ints kept in a MutableList, selection dragging through
 * SelectionManager, and animation calls forwarded to FloatVectorSpec. Only onSuccess and toString
 * read the tag after construction.
 */
package app.callbacks

import a11y.NodeInfo
import a11y.NodeProvider

import adapter.ResultBinder
import adapter.Wrapper

import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.util.SparseArray
import android.view.View

import animation.DecaySpec
import animation.FloatSpec
import animation.Segment
import animation.SpecProvider
import animation.SpringSpec
import animation.ValueVector
import animation.VectorSpec
import animation.createAnimationState

import annotations.AnnotationMap

import auth.AuthorizationApi
import auth.AuthorizationClient
import auth.AuthorizationService

import binding.CompositeFactory

import check.Errors

import com.google.android.gms.auth.api.identity.AuthorizationRequest

import component.AppModule

import config.Config

import convert.Converter

import descriptor.Descriptor

import factory.LinkedFactory

import fling.FlingBehavior
import fling.FlingResult
import fling.Flings
import fling.StepHandler

import fragment.HostFragment

import handles.HandleState

import inject.Provider
import inject.Providers

import insets.ControllerApi30

import iteration.ValueSequence

import java.io.FileNotFoundException
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Consumer

import kinds.SlotKind

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import listener.SuccessListener

import options.OptionList

import range.Ranges

import remote.RemoteCall
import remote.ResultSink

import schema.CacheKeys

import scroll.ScrollScope

import selection.Adjustment
import selection.DragObserver
import selection.SelectionManager

import signin.ClientFactory

import slots.Slot
import slots.SlotTable

import store.Entries

import streams.Source
import streams.Streams

import style.Feature
import style.Flag
import style.Settings

import support.AssetSource
import support.EditorScope
import support.FloatVectorSpec
import support.ValueCallback

import text.TextValue

import viewmodel.RequestTask
import app.ui2.BibleViewModel
import viewmodel.ThresholdSprings

/**
 * Holds a single [value] whose kind is given by [type]; each method treats [value]
 * as the kind of object that its caller stored.
 */
open class TypedHolder : RemoteCall, DragObserver, ValueSequence, SuccessListener, Converter, Provider, AnnotationMap, VectorSpec, SpecProvider, androidx.lifecycle.B_2, FlingBehavior {
    /**
     * Fixed at construction. Only onSuccess (0 or other) and toString (16) branch on it.
     */
    @JvmField
    val type: Int

    /**
     * The shared state for every method. It is public and mutable, and nothing checks that its
     * class matches type.
     */
    @JvmField
    var value: Any? = null

    /**
     * Stores the request under tag 12 so that accept() can later write it into a Parcel.
     */
    constructor(api: AuthorizationApi, request: AuthorizationRequest) {
        type = 12
        value = request
    }

    /**
     * Takes value and tag exactly as given. For example, tag 16 with a HashMap gives an annotation
     * holder like the one mergeAnnotations returns.
     */
    constructor(value: Any?, type: Int) {
        this.type = type
        this.value = value
    }

    /**
     * The inner tag-14 holder wraps the module, so its provide() returns module.instance. Each
     * provider is created before the factory that takes it: linked needs client, and composite
     * needs linked and base. The outer value is the cached Wrapper around the composite.
     */
    constructor(module: AppModule) {
        type = 15
        val moduleHolder = TypedHolder(module, 14)
        val clientProvider = Providers.cached(ClientFactory(moduleHolder, 1))
        val linkedProvider = Providers.cached(LinkedFactory(moduleHolder, 25, clientProvider))
        val baseProvider = Providers.cached(ClientFactory(moduleHolder, 0))
        val compositeProvider = Providers.cached(CompositeFactory(linkedProvider, baseProvider, moduleHolder, 13))
        value = Providers.cached(Wrapper(compositeProvider))
    }

    /**
     * Tag 10 gives the list used by the heap methods and iterator(). Tag 22 gives the map read by
     * getSchemaEntry. Any tag not listed gets a coroutine scope on a SupervisorJob, using IO
     * threads limited to two at once.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            10 -> value = ArrayList<Any?>()
            11 -> value = SparseArray<Any?>(10)
            // Value stays null, so toString prints "[null]", size() returns 0 and getAnnotation
            // returns null.
            16 -> {}
            19 -> value = Entries()
            21 -> value = NodeProvider(this)
            22 -> value = ConcurrentHashMap<Any, Any>(16)
            // accessOrder = true, so iteration runs from least to most recently accessed entry.
            23 -> value = LinkedHashMap<Any, Any>(0, 0.75f, true)
            28 -> value = LinkedHashSet<Any>()
            else -> value = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(2))
        }
    }

    // Builds one row of curve segments for each interval between consecutive times.
    constructor(modes: IntArray, times: FloatArray, points: Array<FloatArray>) {
        type = 24
        // n times give n-1 intervals. times must not be empty, because a count of -1 makes
        // arrayOfNulls throw. modes needs count entries, and points needs count+1 rows.
        val count = times.size - 1
        val segments = arrayOfNulls<Array<Segment>>(count)
        // Both values carry over between intervals. A mode code outside 0–5 reuses the previous
        // interval's mode.
        var lastMode = 1
        var mode = 1
        for (index in 0 until count) {
            when (modes[index]) {
                // Code 0 gives mode 3 and leaves lastMode unchanged, so a later code 3 still
                // alternates from the earlier base.
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                // Starting from lastMode 1, modes [3,3,3] give 2, 1, 2. A code 1 or 2 in between
                // resets the base.
                3 -> {
                    // alternates between the two modes on consecutive entries
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val coords = points[index]
            // This rounds coords.size/2 up. For example, 4 coordinates give 2 segments, reading
            // pairs (0,1) and (2,3).
            val segmentCount = coords.size / 2 + coords.size % 2
            val row = Array(segmentCount) { segment ->
                val offset = segment * 2
                // Each segment runs from times[index] to times[index+1], and from a point pair in
                // row index to the same pair in row index+1.
                Segment(mode, times[index], times[index + 1], points[index][offset], points[index][offset + 1], points[index + 1][offset], points[index + 1][offset + 1])
            }
            segments[index] = row
        }
        value = segments
    }

    constructor(view: View) {
        type = 20
        // From API 30 (R) the view goes to ControllerApi30. Older versions wrap it in a Wrapper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = ControllerApi30(view)
            controller.view = view
            value = controller
        } else {
            value = Wrapper(view)
        }
    }

    constructor(x: Float, y: Float, threshold: ValueVector?) {
        type = 26
        // Without a threshold, a tag-25 holder supplies its SpringSpec through get(). Either
        // object becomes the FloatVectorSpec that the animation overrides forward to.
        val specs: Any = if (threshold != null) ThresholdSprings(x, y, threshold) else TypedHolder(x, y)
        value = FloatVectorSpec(specs)
    }

    constructor(x: Float, y: Float) {
        type = 25
        value = SpringSpec(x, y, 0.01f)
    }

    fun emptyResult(): NodeInfo? {
        return null
    }

    /**
     * Needs a tag-22 ConcurrentHashMap of descriptor to inner map. It returns the inner entry
     * under CacheKeys.PRIMARY, or null when the descriptor is absent.
     */
    fun getSchemaEntry(descriptor: Descriptor): Any? {
        val key = CacheKeys.PRIMARY
        val map = (value as ConcurrentHashMap<Any, Any>)[descriptor] as Map<Any?, Any?>?
        return if (map != null) map[key] else null
    }

    /**
     * These accessors need a SharedPreferences value. The boolean and string versions take the key
     * first, while the float, int and long versions take the default first.
     */
    fun getBoolean2(key: String, defaultValue: Boolean): Boolean {
        return (value as SharedPreferences).getBoolean(key, defaultValue)
    }

    fun getFloat2(defaultValue: Float, key: String): Float {
        return (value as SharedPreferences).getFloat(key, defaultValue)
    }

    fun getInt2(defaultValue: Int, key: String): Int {
        return (value as SharedPreferences).getInt(key, defaultValue)
    }

    fun getLong2(defaultValue: Long, key: String): Long {
        return (value as SharedPreferences).getLong(key, defaultValue)
    }

    fun getString2(key: String, defaultValue: String?): String? {
        return (value as SharedPreferences).getString(key, defaultValue)
    }

    fun openAsset(path: String): Source {
        try {
            // Needs an AssetSource value. A missing asset is rethrown as a new
            // FileNotFoundException that carries only the message, with no cause.
            val stream = (value as AssetSource).context.assets.open(path)
            return Streams.source(stream)
        } catch (e: FileNotFoundException) {
            throw FileNotFoundException(e.message)
        }
    }

    /**
     * Returns false for every command. emptyResult and findFallback likewise always return null.
     */
    fun handleCommand(virtualId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /** Removes every copy of the largest value from the heap and returns that value. */
    fun removeMin(): Int {
        // The list must already be a max-heap built by appendCodePointX.
        val list = value as MutableList<Int>
        if (list.size <= 0) {
            Errors.fail("Set is empty")
            throw NullPointerException()
        }
        // Trace: [5,5,3]. Moving 3 to the root gives [3,5], which sifts to [5,3]. The root still
        // equals 5, so it pops again, leaving [3]. The method returns 5.
        val max = list[0]
        // The isNotEmpty check stops the loop once the last copy leaves the list empty.
        while (list.isNotEmpty() && list[0] == max) {
            // Move the last element to the root, then sift it down.
            list[0] = list.last()
            list.removeAt(list.size - 1)
            val size = list.size
            // Only indices below size/2 have at least a left child.
            val half = list.size ushr 1
            var index = 0
            while (index < half) {
                val current = list[index]
                // The children of i are 2i+1 and 2i+2. Here right is computed as (i+1)*2, and left
                // is one less.
                val right = (index + 1) * 2
                val left = right - 1
                val leftValue = list[left]
                // Right is taken only when it exists and is strictly greater than left. If it
                // cannot beat current, the sift stops. Equal children fall through to the left
                // branch.
                if (right < size) {
                    val rightValue = list[right]
                    if (rightValue > leftValue) {
                        if (rightValue > current) {
                            list[index] = rightValue
                            list[right] = current
                            index = right
                            continue
                        }
                        break
                    }
                }
                if (leftValue <= current) {
                    break
                }
                list[index] = leftValue
                list[left] = current
                index = left
            }
        }
        return max
    }

    fun applyCursor(textValue: TextValue, position: Long, isStart: Boolean, adjustment: Adjustment) {
        // Runs SelectionManager.update with the drag data. A collapsed result range means the
        // handle state is Cursor; otherwise it is Selection.
        val state = if (Ranges.isCollapsed(SelectionManager.update(value as SelectionManager, textValue, position, isStart, false, adjustment, false))) HandleState.Cursor else HandleState.Selection
        (value as SelectionManager).setHandleState(state)
    }

    fun acceptSlot(kind: SlotKind, consumer: Consumer<Slot>) {
        // Needs a Config value. The slot array (SlotTable.COUNT long) and the Slot at kind.ordinal
        // are created on first use, so the consumer never gets null, and later calls for the same
        // kind reuse that Slot.
        val table = (value as Config).slotTable
        if (table.slots == null) {
            table.slots = arrayOfNulls(SlotTable.COUNT)
        }
        var slot = table.slots!![kind.ordinal]
        if (slot == null) {
            val slots = table.slots!!
            val ordinal = kind.ordinal
            slot = Slot()
            slots[ordinal] = slot
        }
        consumer.accept(slot)
    }

    override fun isInfinite(): Boolean {
        // The cast still throws if value is not a FloatVectorSpec, before false is returned.
        value as FloatVectorSpec
        return false
    }

    override fun accept(client: Any?, sink: Any?) {
        val gmsClient = client as AuthorizationClient
        val resultSink = sink as ResultSink
        val binder = ResultBinder(resultSink)
        val service = gmsClient.q() as AuthorizationService
        // value must be the request stored by the tag-12 constructor.
        val request = value as AuthorizationRequest
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.descriptor)
        parcel.writeStrongBinder(binder)
        // The 1 written before the request follows the AIDL convention that marks a non-null
        // Parcelable. It is followed by transaction code 1.
        parcel.writeInt(1)
        request.writeToParcel(parcel, 0)
        service.transact(parcel, 1)
    }

    override fun durationNanos(start: ValueVector, end: ValueVector, velocity: ValueVector): Long {
        return (value as FloatVectorSpec).durationNanos(start, end, velocity)
    }

    override fun getAnnotation(type: Class<*>): Annotation? {
        // Keys are annotation classes, as mergeAnnotations builds them. A null map gives null.
        val map = value as HashMap<Any?, Any?>? ?: return null
        return map[type] as Annotation?
    }

    override fun endVelocity(start: ValueVector, end: ValueVector, velocity: ValueVector): ValueVector {
        return (value as FloatVectorSpec).endVelocity(start, end, velocity)
    }

    override fun onStart(position: Long, adjustment: Adjustment): Boolean {
        val manager = value as SelectionManager
        // Dragging starts only when selection is active, the text is non-empty and a layout
        // exists. Otherwise false is returned, so the drag is not claimed.
        if (manager.isActive() && manager.currentValue().content.text.length != 0) {
            val state = manager.state
            if (state != null && state.layout() != null) {
                val popup = manager.popup
                if (popup != null) {
                    popup.dismiss()
                }
                // This must be set before applyCursor, which reads manager.dragStart. Setting
                // previousOffset to -1 clears the earlier drag's offset.
                manager.dragStart = position
                manager.previousOffset = -1
                manager.setDragging(true)
                applyCursor(manager.currentValue(), manager.dragStart, true, adjustment)
                return true
            }
        }
        return false
    }

    override fun valueAt(playTimeNanos: Long, start: ValueVector, end: ValueVector, velocity: ValueVector): ValueVector {
        return (value as FloatVectorSpec).valueAt(playTimeNanos, start, end, velocity)
    }

    override fun velocityAt(playTimeNanos: Long, start: ValueVector, end: ValueVector, velocity: ValueVector): ValueVector {
        return (value as FloatVectorSpec).velocityAt(playTimeNanos, start, end, velocity)
    }

    override fun get(index: Int): FloatSpec {
        // Returns the same SpringSpec for every index.
        return value as SpringSpec
    }

    override fun release() {}

    override fun asText(o: Any?): String {
        // A non-String argument throws ClassCastException.
        return o as String
    }

    override fun onSuccess(result: Any?) {
        when (type) {
            // Tag 0 expects a ResumeCallback. Every other tag expects a ValueCallback.
            0 -> (value as ResumeCallback).invoke(result)
            else -> (value as ValueCallback).invoke(result)
        }
    }

    override suspend fun performFling(scope: ScrollScope, initialValue: Float, initialVelocity: Float, onStep: StepHandler): FlingResult {
        // The animation state starts at 0 with the given velocity. initialValue goes separately to
        // Flings.perform, and value must be a DecaySpec.
        return Flings.perform(scope, initialValue, createAnimationState(0.0f, initialVelocity), value as DecaySpec, onStep)
    }

    override fun provide(): Any? {
        return (value as AppModule).instance
    }

    /**
     * Example: values ["a","b","c"] with offset 1. "b" has index 1, so 2 goes to source. If source
     * returns 3, values[2] = "c" is returned. A null result gives null, and an unknown string
     * passes offset-1.
     */
    override fun transform(thisRef: Any?, newValue: Any?): Any? {
        val s = newValue as String
        val optionList = value as OptionList
        val source = optionList.spec.source
        val values = optionList.values
        val index = values.indexOf(s)
        val spec = optionList.spec
        val number = source.transform(thisRef, index + spec.offset) as Int?
        return if (number != null) values[number - spec.offset] as String else null
    }

    override fun iterator(): Iterator<Any?> {
        // Works with the tag 10 or 28 collections, or any other Iterable.
        return (value as Iterable<Any?>).iterator()
    }

    /**
     * Uses the same guards as onStart, but keeps dragStart and moves the end of the selection
     * (isStart false).
     */
    override fun onDrag(position: Long, adjustment: Adjustment): Boolean {
        val manager = value as SelectionManager
        if (manager.isActive() && manager.currentValue().content.text.length != 0) {
            val state = manager.state
            if (state != null && state.layout() != null) {
                applyCursor(manager.currentValue(), position, false, adjustment)
                return true
            }
        }
        return false
    }

    override fun r(owner: Any?) {
        // A null owner is ignored. Otherwise a fragment that still needs a View throws.
        if (owner != null) {
            val fragment = value as HostFragment
            if (fragment.viewRequired) {
                throw IllegalStateException("Fragment " + fragment
                        + " did not return a View from onCreateView() or this was called before onCreateView().")
            }
        }
    }

    /** Adds a value to the max-heap unless it equals the first or the last element. */
    fun appendCodePointX(item: Int) {
        val list = value as MutableList<Int>
        // Only the root and the last element are compared, so an equal value deeper in the heap
        // can still be added.
        if (list.isNotEmpty() && (list[0] == item || list[list.size - 1] == item)) {
            return
        }
        // The new slot is the hole. Smaller parents move down into it, and item is written once,
        // at the end.
        var index = list.size
        list.add(item)
        while (index > 0) {
            // Sift the new value up past smaller parents.
            val parent = ((index + 1) ushr 1) - 1
            val parentValue = list[parent]
            if (item <= parentValue) {
                break
            }
            list[index] = parentValue
            index = parent
        }
        list[index] = item
    }

    override fun size(): Int {
        // A null map counts as 0.
        val map = value as HashMap<*, *>?
        return map?.size ?: 0
    }

    fun addExtraData(virtualId: Int, info: NodeInfo, key: String, arguments: Bundle?) {}

    override fun toString(): String {
        return when (type) {
            // Only tag 16 prints its map, or "[null]" when there is none.
            16 -> {
                val map = value as HashMap<*, *>?
                map?.toString() ?: "[null]"
            }
            else -> super.toString()
        }
    }

    fun launchRequest(code: String, first: Int, second: Int) {
        val viewModel = value as BibleViewModel
        val scope = androidx.lifecycle.N_2.h(viewModel)
        // Launches a RequestTask built from the arguments, on the main dispatcher, in the scope
        // obtained for the view model.
        scope.launch(Dispatchers.Main, block = RequestTask(first, second, viewModel, code, null))
    }

    fun hasKey(key: String): Boolean {
        return (value as SharedPreferences).contains(key)
    }

    fun findFallback(virtualId: Int): NodeInfo? {
        return null
    }

    fun applyUpdates(vararg features: Feature) {
        val config = value as Config
        // Options are replaced before settings, each with the result of withFeatures on the same
        // features.
        config.options = config.options.withFeatures(*features) as style.Options
        config.settings = config.settings.withFeatures(*features) as Settings
    }

    fun removeFlag(vararg flags: Flag) {
        // Each flag reads the settings written by the previous flag. Example: flags 0b0110 with
        // mask 0b0100 become 0b0010. A new Settings is built only when bits actually change.
        for (flag in flags) {
            val config = value as Config
            var settings = config.settings
            val inverted = flag.mask().inv()
            val current = settings.flags
            val updated = current and inverted
            if (updated != current) {
                settings = Settings(settings, settings.baseFlags, updated, settings.extraFlags, settings.extraMask, settings.formatFlags, settings.formatMask)
            }
            config.settings = settings
        }
    }

    fun editPreferences(block: (EditorScope) -> Unit, commit: Boolean) {
        // The block edits through an EditorScope before anything is written. commit() writes
        // synchronously, while apply() writes in the background.
        val editor = (value as SharedPreferences).edit()
        block(EditorScope(editor))
        if (commit) {
            editor.commit()
        } else {
            editor.apply()
        }
    }

    companion object {
        /** Merges two annotation holders; on equal annotation types the first holder wins. */
        @JvmStatic
        fun mergeAnnotations(primary: TypedHolder?, secondary: TypedHolder?): TypedHolder? {
            // A null primary, or one with a null or empty map, returns secondary. A null or empty
            // secondary returns primary unchanged. When both are non-empty, a new tag-16 holder is
            // returned, keyed by each annotation's class rather than by the original keys.
            var result = primary
            if (result != null) {
                val primaryMap = result.value as HashMap<*, *>?
                if (primaryMap != null && primaryMap.isNotEmpty()) {
                    if (secondary != null) {
                        val secondaryMap = secondary.value as HashMap<*, *>?
                        if (secondaryMap != null && secondaryMap.isNotEmpty()) {
                            val merged = HashMap<Class<*>, Annotation>()
                            for (annotation in (secondary.value as HashMap<*, *>).values as Collection<Annotation>) {
                                merged[annotation.annotationClass.java] = annotation
                            }
                            for (annotation in (result.value as HashMap<*, *>).values as Collection<Annotation>) {
                                merged[annotation.annotationClass.java] = annotation
                            }
                            result = TypedHolder(merged, 16)
                        }
                    }
                    return result
                }
            }
            return secondary
        }
    }
}
