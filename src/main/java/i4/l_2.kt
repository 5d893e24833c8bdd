/*
 * Internal array helpers: one creates an array of a given array's element type, the other checks
 * an end index against a size.
 */
@file:JvmName("l_2")

package i4

internal fun <T> a(reference: Array<T>, size: Int): Array<T> {
        // Uses the runtime component type, so the new array has the same element class.
        return java.lang.reflect.Array.newInstance(reference.javaClass.componentType, size) as Array<T>
}

internal fun Int.b(size: Int) {
    if (this > size) throw IndexOutOfBoundsException("toIndex (" + this + ") is greater than size (" + size + ").")
}
