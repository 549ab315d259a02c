// Stand-in for the pay SDK's single-result chain (callable, scheduled, mapped, flat-mapped and
// result singles): each emits one value or one error to whoever subscribes.
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.Executors

abstract class PaySingle<T> {
    /** Either side may be null; that outcome is then dropped for this subscriber. */
    abstract fun subscribe(onSuccess: ((T) -> Unit)?, onError: ((Throwable) -> Unit)?)
}

/** Runs the callable at each subscription and emits what it returns or throws. */
class CallableSingle<T>(private val callable: () -> T) : PaySingle<T>() {
    override fun subscribe(onSuccess: ((T) -> Unit)?, onError: ((Throwable) -> Unit)?) {
        val value = try {
            callable()
        } catch (error: Exception) {
            onError?.invoke(error)
            return
        }
        onSuccess?.invoke(value)
    }
}

class MappedSingle<A, B>(private val source: PaySingle<A>, private val mapper: (A) -> B) : PaySingle<B>() {
    override fun subscribe(onSuccess: ((B) -> Unit)?, onError: ((Throwable) -> Unit)?) {
        source.subscribe({ value ->
            val mapped = try {
                mapper(value)
            } catch (error: Exception) {
                onError?.invoke(error)
                return@subscribe
            }
            onSuccess?.invoke(mapped)
        }, onError)
    }
}

/** Lets values through and hands each error to the mapper. */
class ErrorMappedSingle<T>(private val source: PaySingle<T>, private val mapper: (Throwable) -> Throwable) :
    PaySingle<T>() {
    override fun subscribe(onSuccess: ((T) -> Unit)?, onError: ((Throwable) -> Unit)?) {
        source.subscribe(onSuccess) { onError?.invoke(mapper(it)) }
    }
}

class FlatMappedSingle<A, B>(private val source: PaySingle<A>, private val mapper: (A) -> PaySingle<B>) :
    PaySingle<B>() {
    override fun subscribe(onSuccess: ((B) -> Unit)?, onError: ((Throwable) -> Unit)?) {
        source.subscribe({ value ->
            val next = try {
                mapper(value)
            } catch (error: Exception) {
                onError?.invoke(error)
                return@subscribe
            }
            next.subscribe(onSuccess, onError)
        }, onError)
    }
}

/** Emits once through its Emitter and replays that outcome to every subscriber, early or late. */
class ResultSingle<T> : PaySingle<T>() {
    private val lock = Any()
    private var done = false
    private var value: T? = null
    private var error: Throwable? = null
    private val waiting = mutableListOf<Pair<((T) -> Unit)?, ((Throwable) -> Unit)?>>()

    inner class Emitter {
        fun success(value: T) = finish(value, null)

        fun error(error: Throwable) = finish(null, error)
    }

    private fun finish(result: T?, failure: Throwable?) {
        val subscribers = synchronized(lock) {
            if (done) return
            done = true
            value = result
            error = failure
            waiting.toList().also { waiting.clear() }
        }
        subscribers.forEach { deliver(it.first, it.second) }
    }

    override fun subscribe(onSuccess: ((T) -> Unit)?, onError: ((Throwable) -> Unit)?) {
        synchronized(lock) {
            if (!done) {
                waiting.add(onSuccess to onError)
                return
            }
        }
        deliver(onSuccess, onError)
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliver(onSuccess: ((T) -> Unit)?, onError: ((Throwable) -> Unit)?) {
        val failure = error
        if (failure != null) onError?.invoke(failure) else onSuccess?.invoke(value as T)
    }
}

object SingleResults {
    /** Subscribes to the source once, now, and keeps its outcome for any number of subscribers. */
    @JvmStatic
    fun <T> wrap(source: PaySingle<T>): ResultSingle<T> {
        val result = ResultSingle<T>()
        val emitter = result.Emitter()
        source.subscribe(emitter::success, emitter::error)
        return result
    }
}

object SingleChains {
    /** Applies one step of a chain to the single before it. */
    @JvmStatic
    fun <A, B> chain(source: PaySingle<A>, step: (PaySingle<A>) -> PaySingle<B>): PaySingle<B> = step(source)
}

object PaySchedulers {
    private val background: Executor = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "pay-background").apply { isDaemon = true }
    }

    @JvmStatic
    fun background(): Executor = background
}

object SingleScheduling {
    /** Subscribes to the single on subscribeOn and hands its outcome over on observeOn. */
    @JvmStatic
    fun <T> schedule(subscribeOn: Executor, single: PaySingle<T>, observeOn: Executor): PaySingle<T> =
        object : PaySingle<T>() {
            override fun subscribe(onSuccess: ((T) -> Unit)?, onError: ((Throwable) -> Unit)?) {
                subscribeOn.execute {
                    single.subscribe(
                        { value -> observeOn.execute { onSuccess?.invoke(value) } },
                        { error -> observeOn.execute { onError?.invoke(error) } },
                    )
                }
            }
        }
}

/** A chain step that maps the value and lets errors through. */
abstract class ValueStep<A, B> : (PaySingle<A>) -> PaySingle<B> {
    abstract fun map(value: A): B

    override fun invoke(source: PaySingle<A>): PaySingle<B> = MappedSingle(source, ::map)
}

/** A chain step that maps the error and lets values through. */
abstract class ErrorStep<T> : (PaySingle<T>) -> PaySingle<T> {
    abstract fun map(error: Throwable): Throwable

    override fun invoke(source: PaySingle<T>): PaySingle<T> = ErrorMappedSingle(source, ::map)
}
