package co.jalmenix.jalmenix.util

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegates that keep a fragment's values in its arguments (under the property's name), so they
 * survive the fragment being recreated, and Bundle helpers that store enums by name.
 */
fun <T : Any> fragmentArgument(): ReadWriteProperty<Fragment, T> = object : ReadWriteProperty<Fragment, T> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.requireArguments().get(property.name) as? T
            ?: throw IllegalStateException("Argument ${property.name} is not set")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        putArgument(thisRef, property.name, value)
    }
}

/** As [fragmentArgument], but an unset argument reads as null. */
fun <T> fragmentNullableArgument(): ReadWriteProperty<Fragment, T?> = object : ReadWriteProperty<Fragment, T?> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? =
        thisRef.arguments?.get(property.name) as? T

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        putArgument(thisRef, property.name, value)
    }
}

private fun putArgument(fragment: Fragment, key: String, value: Any?) {
    val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
    arguments.putAll(bundleOf(key to value))
}

/** Stores an enum by its name. */
fun Bundle.putEnum(key: String, value: Enum<*>) {
    putString(key, value.name)
}

/** Reads an enum stored by [putEnum]; throws when the key is missing or names no constant. */
inline fun <reified T : Enum<T>> Bundle.getEnum(key: String): T = enumValueOf(getString(key) ?: "")

/** Stores enums by their names. */
fun Bundle.putEnumArray(key: String, values: Array<out Enum<*>>) {
    putStringArray(key, values.map { it.name }.toTypedArray())
}

/** Reads enums stored by [putEnumArray]; a missing key gives an empty array. */
inline fun <reified T : Enum<T>> Bundle.getEnumArray(key: String): Array<T> =
    getStringArray(key)?.map { enumValueOf<T>(it) }?.toTypedArray() ?: emptyArray()

/** Reads a Parcelable extra in the way that works on every API level; null when absent. */
inline fun <reified T : Parcelable> getParcelableCompat(bundle: Bundle, key: String): T? =
    BundleCompat.getParcelable(bundle, key, T::class.java)
