package core.extras

/**
 * Mutable implementation of [Extras].
 *
 * Allows modifying the extras values.
 *
 * @param initialExtras initial extras to copy data from
 */
class MutableExtras(initialExtras: Extras = Empty) : Extras() {
    init {
        // Copies entries into this instance, so later sets here do not change initialExtras.
        map.putAll(initialExtras.map)
    }

    /**
     * Retrieves extras value for the given [key], or null if the value isn't contained in this [Extras].
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun <T> get(key: Key<T>): T? = map[key] as T?

    /**
     * Sets extras [value] for the given [key];
     */
    operator fun <T> set(key: Key<T>, value: T?) {
        // A null value is stored as an entry, not removed; get returns null either way.
        map[key] = value
    }
}
