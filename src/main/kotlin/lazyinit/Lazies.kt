package lazyinit

/**
 * Lazy fields of the screens: the initializer runs on the first read of value, once.
 */
object Lazies {

    /** For fields that only the main thread reads. */
    fun <T> unsynchronizedLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

    /** For fields that other threads may read too: the first read creates the value under a lock. */
    fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
}
