/*
 * getValue requires the arguments to exist, so a property must be set before it is read. Int and
 * String values get typed puts; any other value must be Serializable or null.
 */
package delegates

import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KProperty

/**
 * Keeps a fragment property in its arguments under the property's name, so it survives recreation.
 */
object DefaultDelegate {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    operator fun <T> getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.requireArguments().get(property.name) as T

    operator fun <T> setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        // The first write creates the bundle and attaches it to the fragment.
        val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        when (value) {
            is Int -> args.putInt(property.name, value)
            is String -> args.putString(property.name, value)
            else -> args.putSerializable(property.name, value as Serializable?)
        }
    }
}
