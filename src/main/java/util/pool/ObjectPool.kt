/*
 * Keeps released objects in a fixed-size array used as a stack and hands them back last-in,
 * first-out; once maxSize objects are held, release refuses more and returns false.
 */
package util.pool

import androidx.core.util.Pools.Pool

internal open class ObjectPool(maxSize: Int) : Pool<Any> {

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
    }

    private val items = arrayOfNulls<Any?>(maxSize)
    private var size: Int = 0

    /**
     * Returns whether or not the [instance] is already in the pool.
     */
    private operator fun contains(instance: Any): Boolean = items.any { it === instance }

    override fun release(instance: Any): Boolean {
        // Membership is by identity (===), so releasing an instance already held throws
        // IllegalStateException.
        check(instance !in this) { "Already in the pool!" }

        if (size < items.size) {
            items[size++] = instance
            return true
        }

        return false
    }

    override fun acquire(): Any? {
        if (size > 0) {
            val item = items[--size]
            // Clearing the slot stops the pool from keeping a reference to an object it has handed
            // out.
            items[size] = null
            return item
        }

        return null
    }
}
