package util

import lazyinit.Lazies

/** The lazy fields of some screens: unsynchronized, as Lazies.unsynchronizedLazy. */
object LazyFactory {

    fun <T> create(initializer: () -> T): Lazy<T> = Lazies.unsynchronizedLazy(initializer)
}
