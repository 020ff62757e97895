package fragmentargs

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A String property kept in the fragment's arguments under the property's name; "" when unset.
 */
object FragmentArgumentDelegate : ReadWriteProperty<Fragment, String> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): String =
        thisRef.arguments?.getString(property.name) ?: ""

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: String) {
        val arguments = thisRef.arguments ?: android.os.Bundle().also { thisRef.arguments = it }
        arguments.putString(property.name, value)
    }
}
