package app.util

/** The log tag of an object: its class's simple name. */
fun logTag(any: Any): String = any.javaClass.simpleName
