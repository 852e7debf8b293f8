/*
 * A delegated property that stores one value and lets subclasses veto or react to writes. setValue
 * asks beforeChange with the old and new value, stores the new value only on true, and then calls
 * afterChange.
 */
package observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {

    private var value = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // A false return keeps the old value and skips afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    abstract fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean

    open fun afterChange(
        property: KProperty<*>,
        oldValue: V,
        newValue: V
    ) {
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
