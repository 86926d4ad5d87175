/*
 * A typed key-value bag whose map lives in the base class as internal, so subclasses in the module
 * write it while outside code reads through get. Empty ignores its map and always returns null.
 */
package core.extras

/**
 * Extra values keyed by [Key]; [MutableExtras] is the implementation that can be changed.
 */
abstract class Extras {
    internal val map: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * Key of an extras value of type [T].
     */
    interface Key<T>

    /**
     * Returns the value for [key], or null if there is none.
     */
    abstract operator fun <T> get(key: Key<T>): T?

    /**
     * Extras that hold no values.
     */
    object Empty : Extras() {
        override fun <T> get(key: Key<T>): T? = null
    }
}
