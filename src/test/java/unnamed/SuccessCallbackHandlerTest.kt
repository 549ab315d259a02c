/*
 * Wraps SuccessCallbackHandler in a java.lang.reflect.Proxy for a local Callback interface. Each
 * onSuccess form writes holder[0] (null when it takes no argument) and counts the latch down once.
 * onError leaves both alone and returns null. The latch starts at 2, so both forms can be counted.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch

class SuccessCallbackHandlerTest {
    interface Callback {
        fun onSuccess(value: Any?)
        fun onSuccess()
        fun onError(error: Any?): Any?
    }

    /**
     * A one-slot array, so the handler can write a result that the test reads back.
     */
    private val holder = arrayOfNulls<Any>(1)
    private val latch = CountDownLatch(2)
    private val callback = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(Callback::class.java), SuccessCallbackHandler(holder, latch)
    ) as Callback

    @Test
    fun onSuccessStoresItsArgumentAndReleasesTheLatch() {
        callback.onSuccess("paid")
        assertEquals("paid", holder[0])
        assertEquals(1, latch.count)

        callback.onSuccess()
        assertNull(holder[0])
        assertEquals(0, latch.count)
    }

    @Test
    fun otherCallsStoreAndReleaseNothing() {
        holder[0] = "kept"
        assertNull(callback.onError("failed"))
        assertEquals("kept", holder[0])
        assertEquals(2, latch.count)
    }
}
